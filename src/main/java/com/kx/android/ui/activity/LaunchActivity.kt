/*
 * Runs the app's launch gate and sends the user on to MainActivity. On first run it shows an
 * agreement popup, and accepting it leads to setup. setup checks phone-state and storage
 * permissions. If any is missing, it shows a permission popup whose confirm callback requests all
 * three through PermissionX. Once everything is granted, the first-run flag is cleared, the X5 web
 * core is preloaded, and after a fixed 1.5 s delay MainActivity replaces this screen.
 */
package com.kx.android.ui.activity

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log

import com.kx.android.net.UMHelper
import com.kx.android.repository.db.DataOperation
import com.kx.android.ui.view.AgreementPopupView
import com.kx.android.ui.view.PermissionPopupView
import com.kx.baselibrary.base.AnalysisActivity
import com.kx.baselibrary.utils.ToastUtil
import com.kx.baselibrary.view.popup.ConfirmPopupView
import com.leaf.library.StatusBarUtil
import com.lxj.xpopup.XPopup
import com.permissionx.guolindev.PermissionX
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.QbSdk.PreInitCallback
import com.umeng.commonsdk.UMConfigure

import org.jetbrains.anko.doAsync

/**
 * 启动App页面
 */
class LaunchActivity : AnalysisActivity(), AgreementPopupView.OnAgreementPopupEvent, PermissionPopupView.OnPermissionPopupEvent {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setColor(this, Color.WHITE)
        StatusBarUtil.setDarkMode(this)
        if (DataOperation.isFirstRun())
            // The popup can't be closed by tapping outside or pressing back, so the user must
            // answer through onAgreementConfirm or onAgreementCancel.
            XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .asCustom(
                    AgreementPopupView(
                        this,
                        this
                    )
                ).show()
        else setup()
    }

    private fun setup() {
        // A single missing permission out of the three is enough to show the permission popup, so
        // the app only moves on when all are granted.
        if (!PermissionX.isGranted(
                this@LaunchActivity,
                Manifest.permission.READ_PHONE_STATE
            )
            || !PermissionX.isGranted(
                this@LaunchActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            || !PermissionX.isGranted(
                this@LaunchActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            //权限申请
            XPopup.Builder(this@LaunchActivity).dismissOnTouchOutside(false).dismissOnBackPressed(
                false
            ).asCustom(
                PermissionPopupView(this@LaunchActivity, this)
            ).show()
        } else {
            // The first-run flag is cleared only here and in the granted request callback. A user
            // who quits before granting sees the agreement popup again on the next launch.
            DataOperation.setFirstRun(false)
            // 预加载x5内核
            initX5WebViewCore()
            // The 1500 ms wait runs on a background thread so the UI stays responsive. Starting
            // the activity has to switch back to the UI thread. finish drops this screen from the
            // back stack.
            doAsync {
                Thread.sleep(1500)
                runOnUiThread {
                    startActivity(Intent(this@LaunchActivity, MainActivity::class.java))
                    overridePendingTransition(0, 0)
                    finish()
                }
            }
        }
        // This runs in both branches, so analytics starts even while the permission popup is
        // waiting. The isInit check skips it when the SDK is already set up.
        if(!UMConfigure.isInit){
            UMHelper.init(this@LaunchActivity)
        }
    }

    /**
     * 预加载x5内核
     */
    fun initX5WebViewCore() {
        // These TBS settings are set before initX5Environment is called below.
        val map: MutableMap<String, Any> = HashMap()
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        QbSdk.initTbsSettings(map)
        val cb: PreInitCallback = object : PreInitCallback {
            // The callbacks only log. Navigation doesn't wait for them, so MainActivity opens
            // after the fixed delay whether or not core setup has finished.
            override fun onViewInitFinished(arg0: Boolean) {
                // x5内核初始化完成的回调
                Log.e("LaunchActivity", " X5内核 onViewInitFinished is $arg0")
            }

            override fun onCoreInitFinished() {
                Log.e("LaunchActivity", " X5内核 onCoreInitFinished")
            }
        }
        //x5内核初始化接口
        QbSdk.initX5Environment(this.applicationContext, cb)
    }

    override fun onAgreementConfirm() {
        setup()
    }

    override fun onAgreementCancel() {
        ConfirmPopupView(
            this@LaunchActivity, "不同意将退出APP", "取消", "退出",
            {
                // The app closes only through this action. The null argument leaves the other
                // choice with no handler here.
                finish()
            }, null
        ).show()
    }

    override fun onPermissionConfirm() {
        PermissionX.init(this)
            .permissions(
                listOf(
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                if (beforeRequest)
                    // If beforeRequest is true, the reason is shown before the system prompt with
                    // a single button. Otherwise the user has already denied, and the dialog
                    // offers confirm or cancel.
                    scope.showRequestReasonDialog(
                        deniedList,
                        "需要以下权限才能正常使用",
                        "我已明白"
                    )
                else scope.showRequestReasonDialog(
                    deniedList,
                    "需要以下权限才能正常使用",
                    "确认",
                    "取消"
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "请在应用程序设置中手动开启权限",
                    "我已明白",
                    "取消"
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    // This mirrors setup's granted branch: clear first-run, preload X5, then open
                    // MainActivity after 1500 ms.
                    DataOperation.setFirstRun(false)
                    // 预加载x5内核
                    initX5WebViewCore()
                    doAsync {
                        Thread.sleep(1500)
                        runOnUiThread {
                            startActivity(Intent(this@LaunchActivity, MainActivity::class.java))
                            overridePendingTransition(0, 0)
                            finish()
                        }
                    }
                } else {
                    // Any denial ends the app. The first-run flag stays set, so the agreement and
                    // permission flow repeats next time.
                    ToastUtil.show("缺少必要权限，程序无法运行")
                    finish()
                }
            }
    }
}
