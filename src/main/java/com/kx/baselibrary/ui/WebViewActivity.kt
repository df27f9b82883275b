/*
 * Opens the page named by the intent's "url" extra in a Tencent WebView and shows the "title"
 * extra in the title bar. init sets the WebView settings and a client that keeps link navigation
 * inside this view, then loads the URL. Back presses walk the WebView history first, and onDestroy
 * releases the WebView.
 */
package com.kx.baselibrary.ui

import android.util.Log
import com.kx.baselibrary.base.BaseViewBindingActivity
import com.kx.baselibrary.databinding.ActivityWebViewBinding
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 *   描述： webView activity
 */
class WebViewActivity : BaseViewBindingActivity<ActivityWebViewBinding>() {
    override fun initBinding() = ActivityWebViewBinding.inflate(layoutInflater)

    override fun init() {
        setWhiteStatusBar()

        binding.webView.settings.apply {
            //启用JavaScript
            setJavaScriptEnabled(true)
            //设置不支持缩放
            setSupportZoom(false)
            //设置缩放工具
            builtInZoomControls = false
            setDisplayZoomControls(true)
            //设置cache
            cacheMode = WebSettings.LOAD_NO_CACHE
            //设置可以访问文件
            allowFileAccess = true
            //设置支持多窗口
            javaScriptCanOpenWindowsAutomatically = true
            //媒体播放不需要用户手势
            setMediaPlaybackRequiresUserGesture(false)
            //设置可以支持localStorage
            domStorageEnabled = true
            //设置加载进来的页面自适应手机屏幕
            useWideViewPort = true
            loadWithOverviewMode = true
            //设置自动加载图片
            loadsImagesAutomatically = true
            //设置编码格式
            defaultTextEncodingName = "utf-8"
        }
        // Loading the URL here and returning true keeps every link inside this WebView; a null url
        // loads nothing, yet it is still reported as handled.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.apply {
                    view?.loadUrl(this)
                }
                Log.d(TAG, "----->  shouldOverrideUrlLoading() called : view = $view, url = $url")
                return true
            }
        }

        // A missing title becomes an empty string rather than null.
        binding.titleBar.setTitleText(intent.getStringExtra("title") ?: "")

        val url = intent.getStringExtra("url")
        // Without a url extra nothing is loaded and the page stays blank.
        url?.let {
            Log.d(TAG, "----->  url:$it")
            binding.webView.loadUrl(it)
        }
    }

    override fun onBackPressed() {
        // The activity closes only once the WebView has no page left to go back to.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "WebViewActivity"
    }
}
