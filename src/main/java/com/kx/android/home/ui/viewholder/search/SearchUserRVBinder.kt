/*
 * Binds a search-page section that nests a four-column grid of users inside one list item. convert
 * wraps each of the section's user beans in a SearchMainUserItemBean and gives the inner
 * RecyclerView the child adapter, a layout manager and one spacing decoration. It then loads the
 * wrapped list. A tap on a grid cell comes back to onItemClick, which posts a USER_PROFILE event
 * on the default EventBus with the tapped user's id.
 */
package com.kx.android.home.ui.viewholder.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.kx.android.home.R
import com.kx.android.home.entity.search.SearchMainUserItemBean
import com.kx.android.home.entity.search.SearchUserRecyclerViewBean
import com.kx.android.home.ui.adapter.search.SearchMainUserAdapter
import com.kx.android.repository.bean.event.IndexToActivityEvent
import com.kx.baselibrary.databinding.ItemRecyclerviewOnlyBinding
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.view.GridSpacingItemDecoration
import org.greenrobot.eventbus.EventBus

/**
 * 搜索页面 用户页面 列表
 *
 */
class SearchUserRVBinder : QuickViewBindingItemBinder<SearchUserRecyclerViewBean, ItemRecyclerviewOnlyBinding>(),
    OnItemClickListener {

    /**
     * One field serves every holder this binder binds. It is replaced only when the holder being
     * bound has no adapter yet, so it is always set before setList runs.
     */
    private lateinit var childAdapter: SearchMainUserAdapter

    /**
     * 执行数据绑定
     */
    override fun convert(
        holder: BinderVBHolder<ItemRecyclerviewOnlyBinding>,
        data: SearchUserRecyclerViewBean
    ) {
        val layoutManager = GridLayoutManager(context, 4)
        if (holder.viewBinding.rvContent.adapter == null) {
            childAdapter = SearchMainUserAdapter()
        }
        val list = arrayListOf<SearchMainUserItemBean>()
        data.data.forEach { userBean ->
            list.add(SearchMainUserItemBean(userBean))
        }
        holder.viewBinding.rvContent.adapter = childAdapter
        holder.viewBinding.rvContent.layoutManager = layoutManager
        // Holders are rebound when reused, so without this check each bind would add another
        // decoration and the spacing would pile up. The span count of 4 matches the layout
        // manager.
        if (holder.viewBinding.rvContent.itemDecorationCount == 0) {
            val horizontalOffset = DisplayUtil.getDimensionPixelOffset(R.dimen._12dp)
            holder.viewBinding.rvContent.addItemDecoration(
                GridSpacingItemDecoration(
                    4,
                    horizontalOffset,
                    true
                )
            )
        }
        // setList replaces the child's data, so an empty section leaves an empty grid.
        childAdapter.setList(list)
        childAdapter.setOnItemClickListener(this)
    }

    /**
     * 数据和布局之间的桥梁
     */
    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ) = ItemRecyclerviewOnlyBinding.inflate(layoutInflater, parent, false)

    /**
     * 点击item
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast holds because setList only fills the child adapter with SearchMainUserItemBean
        // entries.
        val item = adapter.data[position] as SearchMainUserItemBean
        EventBus.getDefault().post(
            IndexToActivityEvent(
                IndexToActivityEvent.USER_PROFILE, bundleOf(
                    "userId" to item.data.id
                )
            )
        )
    }
}
