/*
 * Shows a bottom popup with four share targets, passes a tap on any of them to the
 * OpusShareListener given in the constructor, then closes. onCreate routes all four views to the
 * same click handler, and onClick maps the clicked view id to one listener method.
 */
package com.kx.baselibrary.ui

import android.content.Context
import android.view.View
import com.kx.baselibrary.R
import com.lxj.xpopup.core.BottomPopupView

/**
 *   描述： 分享作品 popup view
 */
class OpusSharePopupView(context: Context, private val callback: OpusShareListener) : BottomPopupView(context), View.OnClickListener {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_opus_share
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.ll_qq).setOnClickListener(this)
        findViewById<View>(R.id.ll_wx).setOnClickListener(this)
        findViewById<View>(R.id.ll_pyq).setOnClickListener(this)
        findViewById<View>(R.id.ll_weibo).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_qq -> {
                callback.onShareQQ()
            }
            R.id.ll_wx -> {
                callback.onShareWeiXin()
            }
            R.id.ll_pyq -> {
                callback.onShareTimeline()
            }
            R.id.ll_weibo -> {
                callback.onShareWeiBo()
            }
        }
        // Runs after every click, even for an id that matches no branch, so the popup closes
        // whether or not a callback fired.
        dismiss()
    }

    interface OpusShareListener {
        /**
         * 朋友圈
         */
        fun onShareTimeline()

        /**
         * 微信
         */
        fun onShareWeiXin()

        /**
         * QQ
         */
        fun onShareQQ()

        /**
         * 新浪微博
         */
        fun onShareWeiBo()
    }
}
