/*
 * Hosts a web page for a study item passed in the arguments, and relays speech-recognition
 * requests from that page to the hosting activity. `initView` keeps the `HtmlBean` and has the
 * presenter set up the web view, and `lazyInit` later loads its URL. When `startAsr` is called, it
 * stores the callback name, registers with EventBus and asks a `ComicPlayerActivity` or
 * `ComicStaticPlayerActivity` host to record. The next `AsrResultEvent` unregisters it and reports
 * "1" or "0" to the presenter along with that stored callback.
 */
package com.kx.android.home.ui.fragment

import android.util.Log
import android.view.View
import com.kx.android.home.R
import com.kx.android.home.contract.WebPlayerContract
import com.kx.android.home.databinding.FragmentWebViewBinding
import com.kx.android.home.entity.event.AsrResultEvent
import com.kx.android.home.presenter.WebPlayerPresenter
import com.kx.android.home.ui.activity.ComicPlayerActivity
import com.kx.android.home.ui.activity.ComicStaticPlayerActivity
import com.kx.android.repository.bean.home.ComicDetails
import com.kx.baselibrary.mvp.BaseMvpFragment
import com.tencent.smtt.sdk.WebView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WebViewPlayerFragment :
    BaseMvpFragment<FragmentWebViewBinding, WebPlayerPresenter>(R.layout.fragment_web_view), WebPlayerContract.View {

    private var data: ComicDetails.DataBean.OpusPBDetailsBean.OpusPBDramaBean.StudyBean.HtmlBean? = null
    /**
     * The callback name from the latest `startAsr`, sent back unchanged with the result.
     */
    private var callback = ""
    private var keyword = ""

    override fun initBinding(view: View) = FragmentWebViewBinding.bind(view)

    override fun initView() {
        arguments?.let {
            val serializable = it.getSerializable("data")
            if (serializable is ComicDetails.DataBean.OpusPBDetailsBean.OpusPBDramaBean.StudyBean.HtmlBean) {
                data = serializable
                // The presenter sets up the web view only when the argument has the expected type;
                // otherwise `data` stays null and nothing is loaded.
                presenter.initWebView()
            }
        }
    }

    override fun lazyInit() {
        data?.htmlUrl?.let { binding.web.loadUrl(it) }
    }

    override fun createPresenter(): WebPlayerPresenter = WebPlayerPresenter()

    /**
     * Each of these is null unless the host is of that type, so `startAsr` reaches at most one
     * activity.
     */
    private val parentActivity
        get() = if (activity is ComicPlayerActivity) activity as ComicPlayerActivity else null
    private val staticPlayerActivity
        get() = if (activity is ComicStaticPlayerActivity) activity as ComicStaticPlayerActivity else null

    override fun onDestroyView() {
        // Unregisters first so that a late recognition result cannot reach a view that is being
        // torn down.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)

        binding.web.run {
            clearHistory()
            clearCache(true)
            // Blanks the page and stops loading before `destroy`. `super` runs last because these
            // calls still use `binding`.
            this.loadUrl("about:blank")
            onPause()
            stopLoading()
            removeAllViews()
            destroy()
        }
        super.onDestroyView()
    }

    /**
     * Gives 0 when no `HtmlBean` was passed.
     */
    override fun getSceneId() = data?.id ?: 0

    override fun getWebView(): WebView = binding.web

    override fun startAsr(keyword: String, callback: String) {
        Log.d("WebViewPlayerFragment", "----->  startAsr() called : keyword = $keyword, callback = $callback")
        this.callback = callback
        this.keyword = keyword
        // Registers only for the span of one recognition; the result handler unregisters again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        parentActivity?.startAsrRecording(keyword)
        staticPlayerActivity?.startAsrRecording(keyword)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAsrResultEvent(event: AsrResultEvent) {
        // Unregisters before handling, so each `startAsr` yields at most one reply. Event types
        // other than success and error send nothing back.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        if (event.type == AsrResultEvent.TYPE_ASR_SUCCESS) { // 语音识别成功
            Log.d("WebViewPlayerFragment", "----->  onAsrResultEvent() = AsrResultEvent.TYPE_RESULT")
            presenter.onAsrResult(callback, "1")
        } else if (event.type == AsrResultEvent.TYPE_ERROR) { // 语音识别失败
            Log.d("WebViewPlayerFragment", "----->  onAsrResultEvent() = AsrResultEvent.TYPE_ERROR")
            presenter.onAsrResult(callback, "0")
        }
    }
}
