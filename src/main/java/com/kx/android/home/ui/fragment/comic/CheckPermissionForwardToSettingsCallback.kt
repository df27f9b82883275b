/*
 * When permissions stay denied, shows PermissionX's dialog that sends the user to the app's
 * settings page, with an acknowledge button and a cancel button.
 */
package com.kx.android.home.ui.fragment.comic

import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.request.ForwardScope

internal object CheckPermissionForwardToSettingsCallback : ForwardToSettingsCallback {
    override fun onForwardToSettings(scope: ForwardScope, deniedList: MutableList<String>) {
        scope.showForwardToSettingsDialog(
            deniedList,
            "您需要去应用程序设置当中手动开启权限",
            "我已明白",
            "取消"
        )
    }
}
