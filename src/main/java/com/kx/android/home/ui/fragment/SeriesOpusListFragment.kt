/*
 * Shows one page after another of the works in a series, fetched by the series `seq`, in a list
 * whose row layout, cover loader and click target all depend on the `opusProperty` argument.
 * `initView` reads the arguments, builds the adapter and its load-more module, and asks for the
 * first page. `getData` passes each response to `showData`, which appends it to `list` and
 * advances `page`. Scrolling to the end triggers `onLoadMore`, which fetches again. `isLoadMore`
 * tells the callbacks whether to finish or fail the load-more footer, and `list` is the data that
 * `onItemClick` indexes into.
 */
package com.kx.android.home.ui.fragment

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.home.R
import com.kx.android.home.ui.activity.ComicDetailOriginalActivity
import com.kx.android.home.ui.activity.ComicDetailUserActivity
import com.kx.android.home.ui.activity.OpusDetailActivity
import com.kx.android.home.ui.activity.VideoDetailActivity
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.home.SeriesInfo
import com.kx.android.repository.bean.home.params.BaseOpusPageParams
import com.kx.baselibrary.base.BaseViewBindingFragment
import com.kx.baselibrary.databinding.ItemRecyclerviewOnlyBinding
import com.kx.baselibrary.net.callback.JsonCallback
import com.kx.baselibrary.utils.GlideUtil
import com.lzy.okgo.model.Response
import org.jetbrains.anko.startActivity

/**
 * 合辑内容列表
 *
 */
class SeriesOpusListFragment :
    BaseViewBindingFragment<ItemRecyclerviewOnlyBinding>(R.layout.item_recyclerview_only),
    OnLoadMoreListener, OnItemClickListener {

    /**
     * `seq` is the series whose works are fetched, and `page` is the page to request next; it
     * starts at 0 and rises only when a page comes back non-empty.
     */
    private var seq = 0
    private var page = 0

    /**
     * `opusProperty` picks the row layout, the cover loader and the detail screen. 2 uses the
     * video layout, 3 the comic layout, and any other value the audio layout.
     */
    private var opusProperty = 0
    private lateinit var adapter: OpusListAdapter
    private lateinit var loadMoreModule: BaseLoadMoreModule
    /**
     * Holds every row fetched so far, in page order, so a row's adapter position is also its index
     * here.
     */
    private val list: MutableList<SeriesInfo.DataBean.OpusListBean> = mutableListOf()
    /**
     * True only while a request started by `onLoadMore` is in flight, so the footer is finished or
     * failed only for paged loads and not for the first one.
     */
    private var isLoadMore = false

    override fun initBinding(view: View) = ItemRecyclerviewOnlyBinding.bind(view)

    override fun initView() {
        // Without arguments, both values stay 0, so the audio layout is used and row clicks open
        // nothing.
        arguments?.let {
            seq = it.getInt("seq")
            opusProperty = it.getInt("opusProperty")
        }
        adapter = when (opusProperty) {
            2 -> OpusListAdapter(R.layout.item_series_video_list)
            3 -> OpusListAdapter(R.layout.item_series_comic_list)
            else -> OpusListAdapter(R.layout.item_series_audio_list)
        }
        adapter.setOnItemClickListener(this)

        binding.rvContent.layoutManager = LinearLayoutManager(context)
        binding.rvContent.adapter = adapter

        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.setOnLoadMoreListener(this)
        loadMoreModule.isAutoLoadMore = true
        // Lets loading go on even when the first page doesn't fill the screen.
        loadMoreModule.isEnableLoadMoreIfNotFullPage = true

        // The first page is asked for here rather than in `lazyInit`, which is empty.
        getData()
    }

    private fun getData() {
        ApiRequester.INSTANCE.getSeriesInfo(
            this,
            BaseOpusPageParams(seq, page),
            object : JsonCallback<SeriesInfo>() {
                override fun onSuccess(response: Response<SeriesInfo>?) {
                    // A missing body, data or list is treated like an empty page.
                    val body = response?.body()?.data?.opusList
                    if (body != null) {
                        showData(body)
                    } else {
                        showData(mutableListOf())
                    }
                }

                override fun onError(code: Int, msg: String) {
                    toast(msg)
                    // A failure on the first load only shows the toast.
                    if (isLoadMore) {
                        loadMoreModule.loadMoreFail()
                        isLoadMore = false
                    }
                }
            }
        )
    }

    /**
     * An empty page shows the empty view and ends load-more for good, and `page` is left
     * unchanged. For a non-empty page, `page` is bumped, so after page 0 succeeds the next
     * `onLoadMore` requests page 1.
     */
    private fun showData(data: MutableList<SeriesInfo.DataBean.OpusListBean>) {
        if (data.isEmpty()) {
            adapter.setEmptyView(R.layout.view_status_empty)
            loadMoreModule.loadMoreEnd(true)
        } else {
            page += 1
            list.addAll(data)
            // The full accumulated list is handed over each time rather than only the new rows.
            adapter.setList(list)
            if (isLoadMore) {
                loadMoreModule.loadMoreComplete()
                isLoadMore = false
            }
        }
    }

    override fun onLoadMore() {
        isLoadMore = true
        getData()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads the bean from `list`, which holds the same rows in the same order as the adapter.
        val bean = list[position]
        when (opusProperty) {
            1 -> {
                context?.startActivity<OpusDetailActivity>("seq" to bean.opusSeq)
            }
            2 -> {
                context?.startActivity<VideoDetailActivity>("seq" to bean.opusSeq)
            }
            3 -> { // 漫画
                // Comics open one of two screens by `opusType`; other types do nothing.
                when (bean.opusType) {
                    3 -> { // 官方漫画
                        context?.startActivity<ComicDetailOriginalActivity>("seq" to bean.opusSeq)
                    }
                    5 -> { // 普通漫画
                        context?.startActivity<ComicDetailUserActivity>("seq" to bean.opusSeq)
                    }
                }
            }
        }
    }

    /**
     * An inner class, so that `convert` can read the fragment's `opusProperty` when choosing the
     * cover loader.
     */
    inner class OpusListAdapter(layoutResId: Int) :
        BaseQuickAdapter<SeriesInfo.DataBean.OpusListBean, BaseViewHolder>(layoutResId), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: SeriesInfo.DataBean.OpusListBean) {
            // The row number shown is 1-based: the first row displays "1".
            holder.setText(R.id.tv_number, "${holder.adapterPosition + 1}")
            holder.setText(R.id.tv_title, item.opusTitle)
            holder.setText(R.id.tv_intro, item.opusIntro)
            holder.setText(R.id.tv_hot, item.hotCount.toString())
            holder.setText(R.id.tv_comment, item.commentCount.toString())
            val iv = holder.getView<ImageView>(R.id.iv_cover)
            when (opusProperty) {
                2 -> {
                    GlideUtil.loadVideoCover(iv.context, item.opusImage.f, iv)
                }
                3 -> {
                    GlideUtil.loadComicCover(iv.context, item.opusImage.f, iv)
                }
                else -> {
                    GlideUtil.loadAudioCover(iv.context, item.opusImage.f, iv)
                }
            }
        }
    }

    /**
     * Left empty, because loading begins in `initView`.
     */
    override fun lazyInit() {
    }
}
