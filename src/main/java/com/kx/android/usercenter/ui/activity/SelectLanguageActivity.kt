/*
 * Shows language options from a SelectionListBean passed in the intent as a two-column grid, with
 * at most one option selected. The options are copied into list, which the adapter displays and
 * onItemClick edits. onDestroy writes list back into the bean and posts it in a
 * LanguageSelectEvent, so the result is delivered whenever the activity is destroyed, not on an
 * explicit save.
 */
package com.kx.android.usercenter.ui.activity

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.usercenter.R
import com.kx.android.usercenter.databinding.ActivitySelectLanguageBinding
import com.kx.android.usercenter.entity.ItemSelectionBean
import com.kx.android.usercenter.entity.SelectionListBean
import com.kx.android.usercenter.event.LanguageSelectEvent
import com.kx.baselibrary.base.BaseViewBindingActivity
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.view.GridSpacingItemDecoration

class SelectLanguageActivity : BaseViewBindingActivity<ActivitySelectLanguageBinding>(), OnItemClickListener {

    lateinit var languageSelection: SelectionListBean
    val list = mutableListOf<ItemSelectionBean>()
    val adapter = PostLanguageAdApter()

    override fun init() {
        setWhiteStatusBar()

        // The intent must carry a SelectionListBean under "language", or this cast throws.
        languageSelection = intent.getSerializableExtra("language") as SelectionListBean
        adapter.setOnItemClickListener(this)
        binding.rvContent.layoutManager = GridLayoutManager(this,2)
        binding.rvContent.addItemDecoration(
            GridSpacingItemDecoration(2,
                DisplayUtil.getDimensionPixelOffset(R.dimen._12dp),true)
        )
        binding.rvContent.adapter = adapter


        // Each option is copied into a new ItemSelectionBean, so taps change list and not the bean
        // until onDestroy.
        languageSelection.selectionList.forEach {
            list.add(ItemSelectionBean(it.code,it.text,it.isSelected))
        }

        adapter.setList(list)
    }

    override fun initBinding(): ActivitySelectLanguageBinding = ActivitySelectLanguageBinding.inflate(layoutInflater)

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Toggles the tapped item and clears all others. Tapping B while A is selected leaves only
        // B selected; tapping B again leaves none selected.
        list.forEachIndexed { index, item ->
            if (index==position){
                item.isSelected = !item.isSelected
                Log.d("PostLanguageActivity","onItemClick() 点击了:${item.text} 选中：${item.isSelected}")
            } else {
                item.isSelected = false
            }

        }
        // The whole grid is refreshed because any item's state may have changed.
        adapter.notifyDataSetChanged()
    }


    override fun onDestroy() {
        // Replaces the bean's options with the edited items before posting it.
        languageSelection.selectionList.clear()
        languageSelection.selectionList.addAll(list)
        postEvent(LanguageSelectEvent(languageSelection))
        super.onDestroy()
    }

    class PostLanguageAdApter: BaseQuickAdapter<ItemSelectionBean, BaseViewHolder>(R.layout.item_post_selector) {
        override fun convert(holder: BaseViewHolder, item: ItemSelectionBean) {
            holder.setText(R.id.tv_text ,item.text)
            // The selected state is shown through the TextView's enabled flag.
            holder.getView<TextView>(R.id.tv_text).isEnabled = item.isSelected
        }
    }
}
