/*
 * Builds the settings screen: every row is routed to one click handler, the logout button is shown
 * only for a logged-in user, and the environment label reflects the current server mode. Clicks
 * either act in place or post an IndexToActivityEvent. Logout ends the session and closes the
 * screen. The environment switch runs only after confirmation: it flips the mode, logs out, then
 * asks for a home reload. The agreement and privacy rows send a titled web page request. The about
 * row opens AboutActivity.
 */
package com.kx.android.usercenter.ui.activity

import android.view.View
import androidx.core.os.bundleOf
import com.kx.android.repository.bean.event.IndexToActivityEvent
import com.kx.android.repository.db.DataOperation
import com.kx.android.usercenter.databinding.ActivitySettingBinding
import com.kx.baselibrary.base.BaseViewBindingActivity
import com.kx.baselibrary.utils.AppUtil
import com.kx.baselibrary.utils.ViewUtil
import com.kx.baselibrary.view.popup.ConfirmPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import org.jetbrains.anko.startActivity

class SettingActivity: BaseViewBindingActivity<ActivitySettingBinding>(), View.OnClickListener {
    override fun init() {
        setWhiteStatusBar()
        ViewUtil.setOnClickListener(this, binding.llGeneral, binding.llRating, binding.llAgreement, binding.llPrivacy, binding.llAbout, binding.btnLogout, binding.llDev)
        if (DataOperation.isLogin()) {
            binding.btnLogout.visibility = View.VISIBLE
        }
        // The environment-switch row is hidden on every launch, although its listener is still
        // registered above.
        binding.llDev.visibility = View.GONE
        toggleEnv()
    }

    override fun initBinding(): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(layoutInflater)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.btnLogout -> {
                DataOperation.doLogout()
                finish()
            }
            binding.llDev -> {
                // The prompt names the target environment, which is the opposite of the current
                // one: with isDevelopmentEnv() true it offers the production label.
                val envStr = if (DataOperation.isDevelopmentEnv()) "正式环境" else "测试服务器"
                ConfirmPopupView(this, "重启应用并切换到${envStr}？", "取消", "确定", object : OnConfirmListener {
                    override fun onConfirm() {
                        // The flag is flipped first, then the session is dropped, so no login
                        // carries over into the other environment before the reload event is
                        // posted.
                        DataOperation.setDevelopmentEnvMode(!DataOperation.isDevelopmentEnv())
                        DataOperation.doLogout()
                        postEvent(IndexToActivityEvent(IndexToActivityEvent.HOME_RELOAD))
                    }
                }, null).show()
            }
            binding.llAgreement -> {
                // The web event carries its page through the bundle keys "title" and "url".
                postEvent(IndexToActivityEvent(IndexToActivityEvent.WEB, bundleOf(Pair("title", "用户协议"), Pair("url", "https://res.example/resource/protocol/service.html"))))
            }
            binding.llPrivacy -> {
                postEvent(IndexToActivityEvent(IndexToActivityEvent.WEB, bundleOf(Pair("title", "隐私政策"), Pair("url", "https://res.example/resource/protocol/privacy.html"))))
            }
            binding.llRating -> {
                AppUtil.launchAppStoreDetail(this)
            }
            binding.llAbout -> {
                startActivity<AboutActivity>()
            }

        }
    }

    /**
     * Despite its name, this only writes the label for the current mode and never changes the mode
     * itself.
     */
    private fun toggleEnv() {
        if (DataOperation.isDevelopmentEnv()) {
            binding.tvMode.text = "测试服务器"
        } else {
            binding.tvMode.text = "正式环境"
        }
    }


}
