/*
 * Shows PermissionX's rationale dialog for the denied permissions. Both cases use the same
 * message, but before the request there is a single acknowledge button, and afterwards there are
 * confirm and cancel buttons.
 */
package com.kx.android.home.ui.fragment.comic

import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam
import com.permissionx.guolindev.request.ExplainScope

internal object CheckPermissionExplainReasonCallback : ExplainReasonCallbackWithBeforeParam {

    override fun onExplainReason(
        scope: ExplainScope,
        deniedList: MutableList<String>,
        beforeRequest: Boolean
    ) {
        if (beforeRequest) {
            scope.showRequestReasonDialog(deniedList, "需要以下权限才能正常使用", "我已明白")
        } else {
            scope.showRequestReasonDialog(deniedList, "需要以下权限才能正常使用", "确认", "取消")
        }
    }
}
