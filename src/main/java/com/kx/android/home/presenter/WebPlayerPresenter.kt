/*
 * Sets up the page's web view and handles in-page navigation. Links using the custom scheme are
 * read as actions, and every other URL is loaded into the same view. playAudio feeds the shared
 * PlayEngine. recognize asks the view to start speech recognition, and onAsrResult later runs the
 * named JavaScript callback with the result. gameFinish posts a score event and, on a zero star
 * count, blanks the page after a delay. initWebView has to run once the view can return its
 * WebView, because that is where settings and both clients are attached; onPause and onResume
 * forward lifecycle calls and timer pausing to it.
 */
package com.kx.android.home.presenter

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import com.kx.android.home.contract.WebPlayerContract
import com.kx.android.home.entity.event.OnWebGameScoreEvent
import com.kx.android.home.model.WebViewPlayerModel
import com.kx.android.lib.musicplayer.standalone.PlayEngine
import com.kx.android.repository.SchemeHelper
import com.kx.baselibrary.mvp.BasePresenter
import com.kx.baselibrary.utils.ToastUtil
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.doAsync

class WebPlayerPresenter : BasePresenter<WebPlayerContract.Model, WebPlayerContract.View>(),
    WebPlayerContract.Presenter {
    override fun createModel(): WebPlayerContract.Model {
        return WebViewPlayerModel()
    }

    override fun initWebView() {
        initWebViewSettings(view?.getWebView())

    }

    /**
     * Holds the content parameter of the latest playAudio link; it becomes null when that
     * parameter is missing.
     */
    private var soundUrl: String? = ""

    override fun onPause() {
        view?.getWebView()?.onPause()
        // pauseTimers here pairs with resumeTimers in onResume, so the two must stay balanced.
        view?.getWebView()?.pauseTimers()
    }

    override fun onResume() {
        view?.getWebView()?.onResume()
        view?.getWebView()?.resumeTimers()
    }

    /**
     * Every branch returns true, so the WebView never handles navigation itself; ordinary URLs are
     * reloaded explicitly in the else branch.
     */
    private var webViewClient = object : WebViewClient() {

        override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {

            if (null != url) {
                if (url.startsWith("kxkks://")) {
                    Log.d("WebPlayerPresenter", "shouldOverrideUrlLoading: $url")
                    val uri = Uri.parse(url)
                    // SchemeHelper decides the action name from the parsed URI; an unknown name
                    // logs, shows a toast and falls through to the final return true.
                    when (SchemeHelper.getAction(uri)) {
                        "playAudio" -> {
                            Log.d("WebPlayerPresenter", "ACTION_PLAY_SOUND:$url")
                            soundUrl = uri.getQueryParameter("content")
                            playVoice(soundUrl)
                            return true
                        }
                        "recognize" -> {
                            Log.d("WebPlayerPresenter", "ACTION_ASR:$url")
                            val text = uri.getQueryParameter("content")
                            val callback = uri.getQueryParameter("callBack")
                            // Both content and callBack are required; if either is absent the link
                            // is still consumed, but only an error is logged.
                            if (text != null && callback != null) {
                                view?.startAsr(text, callback)
                                return true
                            }
                            Log.e("WebPlayerPresenter", "ACTION_ASR 缺少参数:$url")
                            return true
                        }

                        "gameFinish" -> {
                            Log.d("WebPlayerPresenter", "ACTION_GAME_FINISH:$url")
                            val score = uri.getQueryParameter("score")
                            val finishTime = uri.getQueryParameter("finishTime")
                            val starNum = uri.getQueryParameter("starNum")
                            // All three values stay strings from the query; no numeric parsing
                            // happens here.
                            if (score != null && finishTime != null && starNum != null) {

                                EventBus.getDefault().post(
                                    view?.let {
                                        OnWebGameScoreEvent(it.getSceneId(), score, finishTime, starNum)
                                    }
                                )
                                // The check is a string comparison, so "0" matches but "00" does
                                // not; for example starNum=0 clears the page to about:blank about
                                // one second later, while starNum=2 leaves it showing.
                                if (starNum == "0") {
                                    try {
                                        // The sleep runs off the UI thread, and loadUrl is then
                                        // posted back to the UI thread as WebView calls need.
                                        view?.selfActivity?.doAsync {
                                            Thread.sleep(1000)
                                            view?.selfActivity?.runOnUiThread {
                                                webView?.loadUrl("about:blank")
                                            }
                                        }
                                    } catch (e: Exception) {
                                    }
                                    return true
                                }
                                return true
                            }
                            Log.e("WebPlayerPresenter", "ACTION_GAME_FINISH 缺少参数:$url")
                            return true
                        }
                        else -> {
                            Log.e("WebViewPlayerActivity", "未定义的动作 ---> $url ")
                            ToastUtil.show("Undefined:" + SchemeHelper.getAction(url))
                        }
                    }
                } else {
                    // Non-scheme links open in this same view instead of an external browser.
                    webView?.loadUrl(url)
                }
            }

            return true
        }

    }

    /**
     * 播放声音
     */
    override fun playVoice(url: String?) {
        // A null url is ignored; otherwise the engine is released before the new url is set, so
        // each link starts from a fresh player state.
        url?.let {
            PlayEngine.INSTANCE.release()
            PlayEngine.INSTANCE.url = it
            PlayEngine.INSTANCE.start()
        }
    }

    private fun initWebViewSettings(webView: WebView?) {
        // Without a WebView no settings or clients are applied, and later loads use the view's
        // defaults.
        if (webView == null) {
            return
        }
        val setting = webView.settings
        setting.javaScriptEnabled = true
        setting.useWideViewPort = true
        setting.loadWithOverviewMode = true
        setting.setSupportZoom(false)
        setting.builtInZoomControls = false
        setting.displayZoomControls = true
        setting.cacheMode = WebSettings.LOAD_NO_CACHE
        setting.allowFileAccess = true
        setting.javaScriptCanOpenWindowsAutomatically = true
        setting.mediaPlaybackRequiresUserGesture = false
        setting.domStorageEnabled = true
        setting.loadsImagesAutomatically = true
        setting.setDefaultTextEncodingName("utf-8")
        // webViewClient is initialised at construction and never reassigned in this class, so this
        // always installs the scheme-handling client.
        webViewClient?.let {
            webView.webViewClient = it
        }

        webView.webChromeClient = object : WebChromeClient() {

            override fun getDefaultVideoPoster(): Bitmap? {
                // A fresh 10x10 ARGB bitmap is returned as the video poster instead of the
                // default.
                val bm = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)

                return bm
            }


        }
    }

    override fun onAsrResult(callback: String, result: String) {
        // SchemeHelper builds the script string from the callback name and result, and loading it
        // as a URL runs it in the current page.
        val js = SchemeHelper.runJavascript(callback, result)
        Log.d("WebPlayerPresenter", "----->  onAsrResult() $js")
        view?.getWebView()?.loadUrl(js)
    }
}
