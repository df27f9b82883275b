/*
 * Shows one cover image in a pager page: initView loads the "url" argument as a bitmap into the
 * cover view with Glide, and uses a bundled background image if loading fails.
 */
package com.kx.android.diary.ui.writing

import android.view.View
import com.bumptech.glide.Glide
import com.kx.android.diary.R
import com.kx.android.diary.databinding.FragmentDiaryPlayerChildBinding
import com.kx.baselibrary.base.BaseViewBindingFragment

class DiaryPlayerChildFragment :
    BaseViewBindingFragment<FragmentDiaryPlayerChildBinding>(R.layout.fragment_diary_player_child) {

    override fun initBinding(view: View) = FragmentDiaryPlayerChildBinding.bind(view)

    override fun initView() {
        // A missing argument becomes an empty string, which skips the Glide call and leaves the
        // cover as the layout sets it.
        val url = arguments?.getString("url") ?: ""
        try {
            context?.let {
                if (url.isNotEmpty()) {
                    Glide.with(it).asBitmap()
                        .load(url)
                        .error(R.mipmap.ic_diary_player_bg_2)
                        .into(binding.ivCover)
                }

            }
        } catch (e: Exception) {
        }

    }

    override fun lazyInit() {

    }

}
