/*
 * Shows one kind of the user's favorites (audio, video or comic, chosen by the "type" argument) as
 * a paged list with swipe refresh and automatic load-more. Every fetch goes through the presenter
 * with type, page and pageCut, and the reply comes back in showCollectionList, which appends to
 * the fragment-owned list and pushes it to the adapter. onRefresh resets the counters and marks
 * the next reply to replace the list rather than extend it. Row clicks post a detail event, and
 * the edit icon opens a popup whose delete choice calls back into onDelete and then the presenter.
 */
package com.kx.android.usercenter.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.repository.bean.event.IndexToActivityEvent
import com.kx.android.repository.bean.me.CollectionBean
import com.kx.android.usercenter.R
import com.kx.android.usercenter.contract.CollectionContract
import com.kx.android.usercenter.presenter.CollectionPresenter
import com.kx.baselibrary.databinding.ItemRecyclerviewWithRefreshBinding
import com.kx.baselibrary.mvp.BaseMvpFragment
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.GlideUtil
import com.kx.baselibrary.view.popup.MoreOptionPopupView
import com.lxj.xpopup.XPopup

/**
 * 收藏列表
 * 音频1、视频2、漫画3
 */
class FavoritesListFragment :
    BaseMvpFragment<ItemRecyclerviewWithRefreshBinding, CollectionPresenter>(R.layout.item_recyclerview_with_refresh),
    CollectionContract.View, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener,
    OnItemClickListener, OnItemChildClickListener, MoreOptionPopupView.OnOptionListener {

    companion object {
        const val TYPE_AUDIO = 1
        const val TYPE_VIDEO = 2
        const val TYPE_COMIC = 3
    }

    /**
     * Read once in initView, then fixed; it picks the row layout, the query type and which detail
     * event a row click posts.
     */
    private var type = TYPE_AUDIO
    /**
     * Next page index to request; starts at 0 and advances only when a non-empty page arrives.
     */
    private var page = 0
    /**
     * Rows removed locally since the last reset, sent with every request. Example: after pages 0
     * and 1 have loaded and one row is deleted, the next load-more asks for (type, 2, 1).
     */
    private var pageCut = 0
    /**
     * Set by onRefresh and consumed by the next showCollectionList, which clears the list before
     * appending.
     */
    private var isRefresh = false

    /**
     * Lets showCollectionList call loadMoreComplete only for replies that a load-more started.
     */
    private var isLoadMore = false

    private lateinit var adapter: FavoriteListAdapter
    private lateinit var loadMoreModule: BaseLoadMoreModule

    /**
     * Positions from row clicks, popups and deletions all index into this list, so it must stay in
     * step with what the adapter shows.
     */
    private val list = mutableListOf<CollectionBean.DataBean.OpusDataBean>()

    override fun initBinding(view: View): ItemRecyclerviewWithRefreshBinding {
        return ItemRecyclerviewWithRefreshBinding.bind(view);
    }

    override fun initView() {
        // A missing arguments bundle or key falls back to audio.
        type = arguments?.getInt("type", TYPE_AUDIO) ?: TYPE_AUDIO

        // Each type gets its own row layout, and convert looks up the same view ids in whichever
        // one is chosen.
        when (type) {
            TYPE_AUDIO -> {
                adapter = FavoriteListAdapter(layoutResId = R.layout.item_favorite_audio)
            }
            TYPE_VIDEO -> {
                adapter = FavoriteListAdapter(layoutResId = R.layout.item_favorite_videos)
            }
            TYPE_COMIC -> {
                adapter = FavoriteListAdapter(layoutResId = R.layout.item_favorite_comic)
            }
        }
        binding.rvContent.adapter = adapter

        adapter.setOnItemClickListener(this)
        adapter.setOnItemChildClickListener(this)

        binding.refresh.setColorSchemeColors(DisplayUtil.getColor(R.color.colorPrimary))
        binding.refresh.setOnRefreshListener(this)

        // The adapter mixes in LoadMoreModule, which supplies this module; with these flags
        // onLoadMore fires at the list end even when the first page does not fill the screen.
        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.setOnLoadMoreListener(this)
        loadMoreModule.isAutoLoadMore = true
        loadMoreModule.isEnableLoadMoreIfNotFullPage = true

        binding.rvContent.layoutManager = LinearLayoutManager(context)
    }

    /**
     * The first fetch is not started by a swipe, so the spinner is turned on by hand; hideLoading
     * turns it off.
     */
    override fun lazyInit() {
        presenter.getCollectionList(type, page, pageCut)

        binding.refresh.isRefreshing = true
    }

    /**
     * Puts the load-more footer into its failed state so the user can retry.
     */
    override fun onLoadingError(type: Int, message: String) {
        super.onLoadingError(type, message)
        loadMoreModule.loadMoreFail()
    }

    override fun hideLoading() {
        super.hideLoading()
        binding.refresh.isRefreshing = false
    }

    override fun onLoadMore() {
        isLoadMore = true

        presenter.getCollectionList(type, page, pageCut)
    }

    /**
     * page and pageCut are zeroed before the request so page 0 is fetched again.
     */
    override fun onRefresh() {
        page = 0
        pageCut = 0
        isRefresh = true

        presenter.getCollectionList(type, page, pageCut)
    }

    override fun createPresenter() = CollectionPresenter()

    override fun showCollectionList(data: List<CollectionBean.DataBean.OpusDataBean>) {
        // The counters are reset again here, and load-more is re-enabled because an earlier
        // loadMoreEnd switched it off.
        if (isRefresh) {
            list.clear()
            adapter.setList(list)

            isRefresh = false
            page = 0
            pageCut = 0
            loadMoreModule.isEnableLoadMore = true
            loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        }

        // An empty reply leaves page unchanged, shows the empty view (seen only when no rows
        // remain) and ends load-more without an end footer.
        if (data.isEmpty()) {
            adapter.setEmptyView(R.layout.view_status_empty)

            loadMoreModule.loadMoreEnd(true)
            return
        }

        // The whole accumulated list is handed to the adapter, not just the new page.
        page++
        list.addAll(data)

        adapter.setList(list)

        if (isLoadMore) {
            loadMoreModule.loadMoreComplete()
            isLoadMore = false
        }
    }

    /**
     * Removes the row at position and counts it in pageCut, so later requests carry one more
     * removed item.
     */
    override fun onDeleteCollection(position: Int) {
        list.removeAt(position)
        adapter.setList(list)
        pageCut++
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Any status other than 1 is treated as an expired favorite: a toast is shown and nothing
        // opens.
        if (list[position].status != 1) {
            toast("该收藏已失效")
            return
        }

        // Dispatch uses the fragment's type, not the row's opusType; only the comic event also
        // carries opusType.
        when (type) {
            TYPE_VIDEO -> {
                // 视频
                postEvent(
                    event = IndexToActivityEvent(
                        type = IndexToActivityEvent.VIDEO_DETAIL,
                        extra = bundleOf("seq" to list[position].opusSeq)
                    )
                )
            }
            TYPE_AUDIO -> {
                // 音频
                postEvent(
                    event = IndexToActivityEvent(
                        type = IndexToActivityEvent.AUDIO_DETAIL,
                        extra = bundleOf("seq" to list[position].opusSeq)
                    )
                )
            }
            TYPE_COMIC -> {
                // 漫画
                postEvent(
                    event = IndexToActivityEvent(
                        type = IndexToActivityEvent.COMIC_DETAIL,
                        extra = bundleOf(
                            "seq" to list[position].opusSeq,
                            "opusType" to list[position].opusType
                        )
                    )
                )
            }
        }
    }

    /**
     * Fires only for iv_edit, the single child id the adapter registers. The fragment is the
     * popup's callback, so choosing delete comes back to onDelete with this position and the row's
     * opusSeq.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bundle = bundleOf(
            "deleteBtn" to "取消收藏",
            "deleteConfirm" to "确定要取消收藏这个作品吗?"
        )
        val popup = MoreOptionPopupView(
            context = context!!,
            position = position,
            opusSeq = list[position].opusSeq,
            callback = this,
            extra = bundle
        )
        XPopup.Builder(context)
            .asCustom(popup)
            .show()
    }

    override fun onDelete(position: Int, seq: Int) {
        // opusType is read from the list when the callback runs, at the position the popup was
        // opened with.
        presenter.deleteCollection(position, list[position].opusType, seq)
    }

    override fun onEdit(position: Int, seq: Int) {
        // nothing
    }

    /**
     * Binds one favorite per row; opusType 1 is audio, 2 is video, and 3 and 5 share the comic
     * branch.
     */
    class FavoriteListAdapter(@LayoutRes layoutResId: Int) :
        BaseQuickAdapter<CollectionBean.DataBean.OpusDataBean, BaseViewHolder>(layoutResId),
        LoadMoreModule {

        init {
            addChildClickViewIds(R.id.iv_edit)
        }

        /**
         * Because rows are recycled, each status branch sets tv_status visibility explicitly. Rows
         * with status 1 load the item's image, while other rows load a bundled default cover for
         * their kind.
         */
        @SuppressLint("SetTextI18n")
        override fun convert(holder: BaseViewHolder, item: CollectionBean.DataBean.OpusDataBean) {
            holder.setText(R.id.tv_title, item.title)
            holder.setText(R.id.tv_intro, item.intro)
            holder.setText(R.id.tv_hot, item.hotCount.toString())
            holder.setText(R.id.tv_comment, item.commentCount.toString())

            val image = holder.getView<ImageView>(R.id.iv_cover)
            if (item.status == 1) {
                holder.setGone(R.id.tv_status, true)
                when (item.opusType) {
                    1 -> {
                        // 音频
                        GlideUtil.loadAudioCover(
                            image.context,
                            item.image?.f,
                            image
                        )
                    }
                    2 -> {
                        // 视频
                        holder.setVisible(R.id.iv_play, true)
                        GlideUtil.loadVideoCover(
                            image.context,
                            item.image?.f,
                            image
                        )
                    }
                    3, 5 -> {
                        // 漫画
                        if (item.opusType == 3 && item.status == 1) {
                            holder.setVisible(R.id.iv_official, true)
                        } else {
                            holder.setGone(R.id.iv_official, true)
                        }

                        GlideUtil.loadComicCover(
                            image.context,
                            item.image?.f,
                            image
                        )
                    }
                }
            } else {
                holder.setVisible(R.id.tv_status, true)
                when (item.opusType) {
                    1 -> {
                        // 音频
                        GlideUtil.loadAudioCover(
                            image.context,
                            R.mipmap.ic_default_cover_audio,
                            image
                        )
                    }
                    2 -> {
                        // 视频
                        holder.setGone(R.id.iv_play, true)
                        GlideUtil.loadVideoCover(
                            image.context,
                            R.mipmap.ic_default_cover_video,
                            image
                        )
                    }
                    3, 5 -> {
                        // 漫画
                        holder.setGone(R.id.iv_official, true)
                        GlideUtil.loadComicCover(
                            image.context,
                            R.mipmap.ic_default_cover_comic,
                            image
                        )
                    }
                }
            }

            // Color.parseColor throws on a string it cannot parse; runCatching swallows that,
            // leaving view_cover_bg with whatever colour it already had.
            if (item.opusType == 3 || item.opusType == 5) {
                kotlin.runCatching {
                    holder.setBackgroundColor(R.id.view_cover_bg, Color.parseColor(item.bgColor))
                }
            }
        }

    }

}
