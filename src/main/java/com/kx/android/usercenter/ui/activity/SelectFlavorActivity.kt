/*
 * Lets the user pick at most three creation styles in a two-column grid. It starts from entries
 * passed under "flavor" and, when needed, merges in styles fetched through
 * ApiRequester.getCreationStyle. Taps toggle working copies in itemList and recount selectedCount.
 * onDestroy writes the copies back into the passed bean and posts a FlavorSelectEvent. A
 * successful fetch on a screen whose intent did not mark styles as loaded also posts a
 * FlavorLoadedEvent.
 */
package com.kx.android.usercenter.ui.activity

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.me.OpusStyle
import com.kx.android.usercenter.R
import com.kx.android.usercenter.databinding.ActivitySelectFlavorBinding
import com.kx.android.usercenter.entity.ItemSelectionBean
import com.kx.android.usercenter.entity.SelectionListBean
import com.kx.android.usercenter.event.FlavorLoadedEvent
import com.kx.android.usercenter.event.FlavorSelectEvent
import com.kx.baselibrary.base.BaseViewBindingActivity
import com.kx.baselibrary.net.callback.JsonCallback
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.view.GridSpacingItemDecoration
import com.lzy.okgo.model.Response

/**
 * 我的爱好
 */
class SelectFlavorActivity : BaseViewBindingActivity<ActivitySelectFlavorBinding>(), OnItemClickListener {
    private val itemList = arrayListOf<ItemSelectionBean>()
    private val adapter = SelectFlavorAdApter()
    private lateinit var flavorListBean: SelectionListBean
    /**
     * Read from the intent extra "flavorLoaded"; when false, styles are fetched even if entries
     * were passed in.
     */
    private var flavorLoaded = false

    private var selectedCount = 0

    override fun init() {
        setWhiteStatusBar()

        flavorListBean = intent.getSerializableExtra("flavor") as SelectionListBean
        flavorLoaded = intent.getBooleanExtra("flavorLoaded", false)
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

        for (bean: ItemSelectionBean in flavorListBean.selectionList.iterator()) {
            if (bean.isSelected) {
                selectedCount++
            }
            itemList.add(ItemSelectionBean(bean.code, bean.text, bean.isSelected))
        }

        // The request runs when no entries were passed in or flavorLoaded is false; otherwise the
        // passed entries are shown directly. Until a response arrives, the grid stays empty.
        if ((itemList.isEmpty() && selectedCount == 0) || !flavorLoaded) {
            ApiRequester.INSTANCE.getCreationStyle(this, object : JsonCallback<OpusStyle>() {

                override fun onSuccess(response: Response<OpusStyle>?) {
                    val bean = response?.body()
                    bean?.data?.opusStyleList?.let { list ->
                        for (item in list) {
                            // A fetched style is added, unselected, only if no existing entry has
                            // the same code, so passed entries keep their order and selection.
                            // Example: passed codes [3 selected] and fetched ids [1, 3, 5] give [3
                            // selected, 1, 5].
                            var isAdd = true
                            for (bean in itemList) {
                                if (item.id == bean.code) {
                                    isAdd = false
                                    break
                                }
                            }
                            if (isAdd) {
                                itemList.add(ItemSelectionBean(item.id, item.name, false))
                            }
                        }
                        // The adapter is filled with the merged list when the response carries a
                        // style list, and with the passed-in entries otherwise.
                        adapter.setList(itemList)
                    } ?: adapter.setList(itemList)
                    // Posted after any successful response on a screen opened without
                    // flavorLoaded, even when the body carries no style list.
                    if (!flavorLoaded) {
                        postEvent(FlavorLoadedEvent())
                    }
                }

                // On failure only the passed entries are shown, and no loaded event is posted.
                override fun onError(code: Int, msg: String?) {
                    adapter.setList(itemList)
                }
            })
        } else {
            adapter.setList(itemList)
        }
    }

    override fun initBinding(): ActivitySelectFlavorBinding {
        return ActivitySelectFlavorBinding.inflate(layoutInflater)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // selectedCount > 2 means three entries are selected; at that point only taps that
        // deselect an entry go through.
        if (!itemList[position].isSelected && selectedCount > 2) {
            toast("再次点击可取消选择，最多可选择3个")
            return
        }
        selectedCount = 0
        itemList.forEachIndexed { index, bean ->
            if (index == position) {
                bean.isSelected = !bean.isSelected
                Log.d("SelectFlavorActivity", "onItemClick() 点击了:" + bean.text + " 选中：" + bean.isSelected)
            }
            if (bean.isSelected) {
                selectedCount++
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Fetched entries are written back too, so the receiver's bean holds the merged list with the
     * final choices.
     */
    override fun onDestroy() {
        flavorListBean.selectionList.clear()
        flavorListBean.selectionList.addAll(itemList)
        postEvent(FlavorSelectEvent(flavorListBean))
        super.onDestroy()
    }

    class SelectFlavorAdApter : BaseQuickAdapter<ItemSelectionBean, BaseViewHolder>(R.layout.item_post_selector) {
        override fun convert(holder: BaseViewHolder, item: ItemSelectionBean) {
            holder.setText(R.id.tv_text, item.text)
            holder.getView<TextView>(R.id.tv_text).isEnabled = item.isSelected
        }
    }
}
