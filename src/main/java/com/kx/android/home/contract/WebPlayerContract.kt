/*
 * Declares the web player screen's roles. The view exposes its WebView and scene id and starts
 * speech recognition. The presenter sets up the WebView, receives recognition results by callback
 * name and plays voice from a URL that may be null.
 */
package com.kx.android.home.contract

import com.kx.baselibrary.mvp.BaseModel
import com.kx.baselibrary.mvp.BaseView
import com.tencent.smtt.sdk.WebView

interface WebPlayerContract {
    interface Model : BaseModel {

    }

    interface View : BaseView {
        fun getWebView(): WebView
        /**
         * 开始语音识别
         */
        fun startAsr(keyword: String, callback: String)

        fun getSceneId():Int
    }

    interface Presenter {
        fun initWebView()

        fun onAsrResult(callback: String, result: String)

        fun playVoice(url: String?)
    }
}
