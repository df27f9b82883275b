/*
 * Shows the saved comic reading history as a list, opens a detail screen when a row is tapped, and
 * deletes a row when its clear icon is tapped. initView loads a HistoryList from DataOperation and
 * builds the adapter on its comicList. Deletions go through historyList, and the adapter is then
 * told which row went away. The edited history is written back in onDestroyView, so initView must
 * have run before that point.
 */
package com.kx.android.home.ui.fragment.history

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.home.R
import com.kx.android.home.ui.activity.ComicDetailOriginalActivity
import com.kx.android.home.ui.activity.ComicDetailUserActivity
import com.kx.android.repository.bean.HistoryList
import com.kx.android.repository.bean.home.ComicDetails
import com.kx.android.repository.db.DataOperation
import com.kx.baselibrary.base.BaseViewBindingFragment
import com.kx.baselibrary.databinding.ItemRecyclerviewOnlyBinding
import com.kx.baselibrary.utils.GlideUtil
import org.jetbrains.anko.startActivity

class ComicHistoryFragment : BaseViewBindingFragment<ItemRecyclerviewOnlyBinding>(R.layout.item_recyclerview_only),
    OnItemClickListener,
    OnItemChildClickListener {
    private lateinit var adapter: ComicHistoryAdapter
    private lateinit var historyList: HistoryList
    override fun initBinding(view: View): ItemRecyclerviewOnlyBinding {
        return ItemRecyclerviewOnlyBinding.bind(view)
    }

    override fun lazyInit() {

    }

    override fun initView() {
        // Both lateinit fields are first set here; click handling and onDestroyView depend on this
        // having run.
        historyList = DataOperation.getComicHistory()
        adapter = ComicHistoryAdapter(historyList.comicList)
        adapter.setOnItemClickListener(this)
        adapter.setOnItemChildClickListener(this)
        binding.rvContent.adapter = adapter
        binding.rvContent.layoutManager = LinearLayoutManager(context)
        adapter.setEmptyView(R.layout.view_status_empty)
    }

    override fun onDestroyView() {
        // Saving happens before super, so deletions made while this view existed are kept.
        DataOperation.saveComicHistory(historyList)
        super.onDestroyView()
    }

    /**
     * opusType 3 opens the original detail screen and 5 opens the user detail screen, each passing
     * the item's seq under "seq". Other types do nothing, and context?.run skips navigation when
     * the fragment has no context.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (historyList.comicList[position].opusInfo.opusType == 3) {
            context?.run {
                startActivity<ComicDetailOriginalActivity>("seq" to historyList.comicList[position].opusInfo.seq)
            }
        } else if (historyList.comicList[position].opusInfo.opusType == 5) {
            context?.run {
                startActivity<ComicDetailUserActivity>("seq" to historyList.comicList[position].opusInfo.seq)
            }

        }
    }

    /**
     * iv_clear is the only registered child view, so this handles clear taps. The entry is removed
     * from historyList first, then the same position is passed to notifyItemRemoved, which relies
     * on the adapter showing that same list.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        historyList.removeComicHistory(position)
        adapter.notifyItemRemoved(position)
    }

    class ComicHistoryAdapter(data: MutableList<ComicDetails.DataBean.OpusPBDetailsBean>) :
        BaseQuickAdapter<ComicDetails.DataBean.OpusPBDetailsBean, BaseViewHolder>(
            R.layout.item_history_comic,
            data
        ) {
        init {
            addChildClickViewIds(R.id.iv_clear)
        }

        override fun convert(holder: BaseViewHolder, item: ComicDetails.DataBean.OpusPBDetailsBean) {
            holder.setText(R.id.tv_title, item.opusInfo?.opusTitle)
            holder.setText(R.id.tv_intro, item.opusInfo?.opusIntro)
            val ivCover = holder.getView<ImageView>(R.id.iv_cover)
            GlideUtil.loadComicCover(ivCover.context, item.opusPBDrama?.images?.original?.f, ivCover)
            // A missing or malformed background colour is ignored
            kotlin.runCatching {
                holder.setBackgroundColor(
                    R.id.view_cover_bg,
                    Color.parseColor(item.opusPBDrama.bgcolor)
                )
            }

            // Both branches set the badge because recycled holders keep the previous row's
            // visibility.
            if (item.opusInfo.opusType == 3) {
                holder.setVisible(R.id.iv_official, true)
            } else {
                holder.setGone(R.id.iv_official, true)
            }
        }

    }
}
