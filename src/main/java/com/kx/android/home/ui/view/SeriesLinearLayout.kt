/*
 * Row container for series cards that ignores the width its parent offers and measures itself at a
 * fixed share of the screen, leaving height to the parent.
 */
package com.kx.android.home.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * 系列横滑卡片，一屏 1.2 个：宽度取屏幕宽度 / 1.2
 */
class SeriesLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A 1080 px wide screen gives 1080 / 1.2 = 900 px, so the next card peeks in at the edge.
        val width = (resources.displayMetrics.widthPixels / 1.2f).toInt()
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightMeasureSpec)
    }
}
