/*
 * Shows the default emoticon list in a four-column grid and keeps at most one item selected. Each
 * tap updates the isSelected flags in the shared list, refreshes the changed rows and posts an
 * EmoticonEvent on EventBus with the selected item's text, or an empty event when nothing is
 * selected.
 */
package com.kx.android.lib.recorder

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.kx.android.lib.recorder.view.EmotionAdapter
import com.kx.android.repository.emoticon.EmoticonConfig
import com.kx.android.repository.emoticon.EmoticonManager
import com.kx.baselibrary.base.BaseViewBindingFragment
import com.kx.baselibrary.databinding.ItemRecyclerviewOnlyBinding
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.view.GridSpacingItemDecoration
import org.greenrobot.eventbus.EventBus

class EmoticonDefaultFragment :BaseViewBindingFragment<ItemRecyclerviewOnlyBinding>(R.layout.item_recyclerview_only) ,
        OnItemClickListener {

    private val list: MutableList<EmoticonConfig.EmoticonBean.EmoticonList> = ArrayList()

    override fun initBinding(view:View): ItemRecyclerviewOnlyBinding {
       return ItemRecyclerviewOnlyBinding.bind(view)
    }

    override fun initView() {

    }

    /**
     * Builds the grid only on lazy initialization; change animations are switched off so
     * notifyItemChanged redraws rows without the cross-fade.
     */
    override fun lazyInit() {
        val emotionAdapter = EmotionAdapter()
        val  rvContent= binding.rvContent
        rvContent.layoutManager = GridLayoutManager(context, 4)
        emotionAdapter.setOnItemClickListener(this)
        rvContent.adapter = emotionAdapter
        val animator=rvContent.itemAnimator as SimpleItemAnimator
        animator.supportsChangeAnimations = false
        rvContent.addItemDecoration(GridSpacingItemDecoration(4, DisplayUtil.getDimensionPixelOffset(R.dimen._12dp), true))
        list.addAll(EmoticonManager.INSTANCE.getDefaultList())
        emotionAdapter.setList(list)
    }


    /**
     * Single-choice toggle: tapping another item clears any old selection and selects it, and
     * tapping the selected item deselects it. For example, with item 1 selected, tapping 2 clears
     * 1 and selects 2, and the event carries item 2's text.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        for ((index, value) in list.withIndex()){
           if (index!=position&&value.isSelected){
               value.isSelected=false
               adapter.notifyItemChanged(index)
           }else   if (index==position){
               value.isSelected = !value.isSelected
               adapter.notifyItemChanged(position)
           }
        }
        val select=list.filter { it.isSelected }
        if (select.isNullOrEmpty()){
           //如果未选中
            EventBus.getDefault().post(EmoticonEvent())
        }else{
            select[0].run {
                EventBus.getDefault().post(EmoticonEvent(text = text))
            }

        }

    }

}
