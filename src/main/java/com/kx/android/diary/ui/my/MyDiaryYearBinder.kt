/*
 * Binds plain String items into a year row.
 */
package com.kx.android.diary.ui.my

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.kx.android.diary.databinding.ItemMyDiaryYearBinding

class MyDiaryYearBinder : QuickViewBindingItemBinder<String, ItemMyDiaryYearBinding>() {
    override fun convert(holder: BinderVBHolder<ItemMyDiaryYearBinding>, data: String) {
        // The string is framed by em dashes, so "X" is shown as "— X —".
        holder.viewBinding.tvYear.text = "— $data —"
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemMyDiaryYearBinding =
        ItemMyDiaryYearBinding.inflate(layoutInflater, parent, false)

}
