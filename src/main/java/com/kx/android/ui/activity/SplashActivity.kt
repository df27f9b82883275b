/*
 * Splash screen driven by SplashPresenter. init starts a 1500 ms Timer and asks the presenter for
 * the opening ad. enterApp is the view callback that opens LoginActivity and closes this screen.
 */
package com.kx.android.ui.activity

import android.content.Intent

import com.kx.android.contract.SplashContract
import com.kx.android.databinding.ActivitySplashBinding
import com.kx.android.login.ui.activity.LoginActivity
import com.kx.android.presenter.SplashPresenter
import com.kx.baselibrary.mvp.BaseMvpActivity

import java.util.Timer
import java.util.TimerTask

/**
 * 启动页
 */
class SplashActivity : BaseMvpActivity<ActivitySplashBinding, SplashPresenter>(),
    SplashContract.View {

    private lateinit var delayLoading: Timer


    override fun createPresenter(): SplashPresenter? {
        return SplashPresenter()
    }

    override fun init() {
        //默认加载时间
        delayLoading = Timer()
        delayLoading.schedule(object : TimerTask() {
            override fun run() {
            }
        }, 1500)

        //开屏广告
        presenter.getAd()
    }

    override fun showAdvertisement() {
    }

    override fun enterApp() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        // delayLoading is assigned in init, so this cancel expects init to have run. Cancelling
        // stops the timer's thread from outliving the activity.
        delayLoading.cancel()
        super.onDestroy()
    }

    override fun initBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }
}
