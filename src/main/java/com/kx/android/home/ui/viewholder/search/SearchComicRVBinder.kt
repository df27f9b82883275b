/*
 * Binds a search block that shows its comics as a nested three-column grid and opens a detail
 * screen on tap. convert wraps each entry of data.data with data.keyword, attaches the shared
 * child adapter and a new GridLayoutManager to rvContent, adds spacing once, then loads the list.
 * The binder registers itself as the child adapter's click listener, and onItemClick picks the
 * detail activity from the clicked item's opusType.
 */
package com.kx.android.home.ui.viewholder.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.kx.android.home.R
import com.kx.android.home.entity.search.SearchComicItemBean
import com.kx.android.home.entity.search.SearchComicRecyclerViewBean
import com.kx.android.home.ui.activity.ComicDetailOriginalActivity
import com.kx.android.home.ui.activity.ComicDetailUserActivity
import com.kx.android.home.ui.adapter.search.SearchMainComicAdapter
import com.kx.baselibrary.databinding.ItemRecyclerviewOnlyBinding
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.view.GridSpacingItemDecoration

import org.jetbrains.anko.startActivity

class SearchComicRVBinder : QuickViewBindingItemBinder<SearchComicRecyclerViewBean, ItemRecyclerviewOnlyBinding>(), OnItemClickListener {
    /**
     * Shared by every holder this binder fills. It is first set in convert, and the click listener
     * is attached there too, so onItemClick runs only after a bind.
     */
    private lateinit var childAdapter: SearchMainComicAdapter
    override fun convert(holder: BinderVBHolder<ItemRecyclerviewOnlyBinding>, data: SearchComicRecyclerViewBean) {
        val mLayoutManager = GridLayoutManager(context, 3)
        // A freshly inflated holder has no adapter, so the lateinit field is assigned before its
        // first use below.
        if (holder.viewBinding.rvContent.adapter == null) {
            childAdapter = SearchMainComicAdapter()
        }
        val list = ArrayList<SearchComicItemBean>()
        data.data.forEach { list.add(SearchComicItemBean(data.keyword, it)) }
        holder.viewBinding.rvContent.adapter = childAdapter
        holder.viewBinding.rvContent.layoutManager = mLayoutManager
        // Decorations stack on a RecyclerView, so the spacing is added only on the first bind of
        // each holder.
        if (holder.viewBinding.rvContent.itemDecorationCount == 0) {
            val spacingInPixels = DisplayUtil.getDimensionPixelOffset(R.dimen._12dp)
            holder.viewBinding.rvContent.addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    spacingInPixels,
                    true
                )
            )
        }
        childAdapter.setList(list)
        childAdapter.setOnItemClickListener(this@SearchComicRVBinder)
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemRecyclerviewOnlyBinding {
        return ItemRecyclerviewOnlyBinding.inflate(layoutInflater, parent, false)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast holds because convert fills the child adapter only with SearchComicItemBean
        // instances.
        val item = adapter.data[position] as SearchComicItemBean
        // A tap on any type other than 3 or 5 is ignored.
        if (item.pbListBean.opusType == 3) {
            context.startActivity<ComicDetailOriginalActivity>("seq" to item.pbListBean.opusSeq)
        } else if (item.pbListBean.opusType == 5) {
            context.startActivity<ComicDetailUserActivity>("seq" to item.pbListBean.opusSeq)
        }
    }
}
