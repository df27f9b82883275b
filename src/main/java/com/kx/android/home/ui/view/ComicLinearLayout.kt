/*
 * Row container for picture-book cards that ignores the width its parent offers and measures
 * itself at a fixed share of the screen, leaving height to the parent.
 */
package com.kx.android.home.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * 绘本横滑卡片，一屏 2.5 个：宽度取屏幕宽度 / 2.5
 */
class ComicLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A 1080 px wide screen gives 1080 / 2.5 = 432 px, truncated by toInt.
        val width = (resources.displayMetrics.widthPixels / 2.5f).toInt()
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightMeasureSpec)
    }
}
