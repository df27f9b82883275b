/*
 * Shows a title and an introduction taken from the fragment's arguments, and reveals the title
 * view only when a "title" argument is present.
 */
package com.kx.android.home.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.kx.android.home.R
import com.kx.android.home.databinding.FragmentOpusIntroBinding
import com.kx.baselibrary.base.BaseViewBindingFragment

class OpusIntroFragment :
    BaseViewBindingFragment<FragmentOpusIntroBinding>(R.layout.fragment_opus_intro) {


    override fun initBinding(v: View): FragmentOpusIntroBinding {
        return FragmentOpusIntroBinding.bind(v)
    }

    override fun initView() {

        // With no arguments nothing is set, so both views keep their layout state; a missing
        // "intro" key falls back to an empty string.
        arguments?.let {
            it.getString("title")?.let { title ->
                binding.tvTitle.visibility = View.VISIBLE
                binding.tvTitle.text = title
            }
            binding.tvIntro.text = it.getString("intro", "")
        }

    }

    override fun lazyInit() {

    }


}
