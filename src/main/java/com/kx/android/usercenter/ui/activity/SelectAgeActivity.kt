/*
 * Lets the user pick at most two age entries from a list passed in the intent under "age", shown
 * in a two-column grid. Taps toggle working copies in itemList, and selectedCount is recounted
 * after each tap. The passed bean only receives the choices in onDestroy, which then posts an
 * AgeSelectEvent carrying it.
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
import com.kx.android.usercenter.databinding.ActivitySelectAgeBinding
import com.kx.android.usercenter.entity.ItemSelectionBean
import com.kx.android.usercenter.entity.SelectionListBean
import com.kx.android.usercenter.event.AgeSelectEvent
import com.kx.baselibrary.base.BaseViewBindingActivity
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.view.GridSpacingItemDecoration

class SelectAgeActivity : BaseViewBindingActivity<ActivitySelectAgeBinding>(), OnItemClickListener {
    private val itemList = arrayListOf<ItemSelectionBean>()
    private val adapter = AgeAdapter()
    private lateinit var ageSelectionListBean: SelectionListBean

    private var selectedCount = 0

    override fun init() {
        setWhiteStatusBar()

        ageSelectionListBean = intent.getSerializableExtra("age") as SelectionListBean
        adapter.setOnItemClickListener(this)
        binding.rvContent.layoutManager = GridLayoutManager(this, 2)
        binding.rvContent.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                DisplayUtil.getDimensionPixelOffset(R.dimen._12dp),
                true
            )
        )
        binding.rvContent.adapter = adapter

        // Entries are copied into new objects so that toggles leave the passed list unchanged
        // until onDestroy; the starting selection count is taken from them here.
        for (bean: ItemSelectionBean in ageSelectionListBean.selectionList.iterator()) {
            if (bean.isSelected) {
                selectedCount++
            }
            itemList.add(ItemSelectionBean(bean.code, bean.text, bean.isSelected))
        }
        adapter.setList(itemList)

    }

    override fun initBinding(): ActivitySelectAgeBinding {
        return ActivitySelectAgeBinding.inflate(layoutInflater)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // selectedCount > 1 means two entries are already selected. A tap on an unselected entry
        // is then refused, while a tap on a selected one still goes through and deselects it.
        // Example: with 2 selected, an unselected tap shows the toast, and a selected tap leaves
        // 1.
        if (!itemList[position].isSelected && selectedCount > 1) {
            toast("再次点击可取消选择，最多可选择2个")
            return
        }
        // The count is rebuilt from every entry rather than adjusted by one.
        selectedCount = 0
        itemList.forEachIndexed { index, bean ->
            if (index == position) {
                bean.isSelected = !bean.isSelected
                Log.d("SelectAgeActivity", "onItemClick() 点击了:" + bean.text + " 选中：" + bean.isSelected)
            }
            if (bean.isSelected) {
                selectedCount++
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * The working copies replace the bean's list before it is posted, so the receiver sees the
     * final choices.
     */
    override fun onDestroy() {
        ageSelectionListBean.selectionList.clear()
        ageSelectionListBean.selectionList.addAll(itemList)
        postEvent(AgeSelectEvent(ageSelectionListBean))
        super.onDestroy()
    }

    class AgeAdapter : BaseQuickAdapter<ItemSelectionBean, BaseViewHolder>(R.layout.item_post_selector) {
        override fun convert(holder: BaseViewHolder, item: ItemSelectionBean) {
            holder.setText(R.id.tv_text, item.text)
            // The text view's enabled state mirrors the entry's selection.
            holder.getView<TextView>(R.id.tv_text).isEnabled = item.isSelected
        }
    }
}
