/*
 * Shows one paged list of the user's works, either audio (mediaType 1) or video (any other value),
 * inside a swipe-to-refresh list with automatic load-more. initView wires the adapter, empty view
 * and listeners, and lazyInit asks the presenter for the first page. The presenter answers through
 * showList, onOpusDeleted, onLoadingError and hideLoading. Every getOpusList call carries the
 * shared page and pageCut counters. The isRefresh and isLoadMore flags tell showList which kind of
 * request it is answering. EventBus delete and refresh events are acted on only when their
 * mediaType matches this fragment's.
 */
package com.kx.android.usercenter.ui.fragment

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.kx.android.repository.bean.event.IndexToActivityEvent
import com.kx.android.repository.bean.me.OpusList
import com.kx.android.usercenter.R
import com.kx.android.usercenter.adapter.CreationListAdapter
import com.kx.android.usercenter.contract.CreationContract
import com.kx.android.usercenter.event.DeleteOpusEvent
import com.kx.android.usercenter.event.RefreshOpusListEvent
import com.kx.android.usercenter.presenter.CreationPresenter
import com.kx.android.usercenter.ui.activity.CreationCenterActivity
import com.kx.android.usercenter.ui.view.EditOpusPopupView
import com.kx.baselibrary.databinding.ItemRecyclerviewWithRefreshBinding
import com.kx.baselibrary.mvp.BaseMvpFragment
import com.kx.baselibrary.net.GsonFactory
import com.kx.baselibrary.utils.DisplayUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupType
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CreationListFragment : BaseMvpFragment<ItemRecyclerviewWithRefreshBinding, CreationPresenter>(R.layout.item_recyclerview_with_refresh), CreationContract.View, OnItemChildClickListener, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {
    private lateinit var adapter: CreationListAdapter
    /**
     * Counts the non-empty pages appended since the last refresh and is sent as the next page
     * index.
     */
    private var page = 0
    /**
     * Counts rows deleted since the last refresh, and is sent with page so the presenter gets the
     * shift in positions.
     */
    private var pageCut = 0
    /**
     * Set by onRefresh so that the next showList clears the old rows before adding new ones.
     */
    private var isRefresh = false
    /**
     * Backing list given to the adapter, and adapter positions index into it.
     */
    private lateinit var list: MutableList<OpusList.DataBean.OpusDataBean>
    private lateinit var emptyView: View
    private lateinit var loadMoreModule: BaseLoadMoreModule
    private var isLoadMore = false // 是否是加载更多
    /**
     * Set only by a matching RefreshOpusListEvent, and consumed once rows arrive in showList.
     */
    private var needGoToTop = false
    private var mediaType = 1

    /**
     * Returns null when the fragment is hosted by another activity, so the empty view's post
     * button then does nothing.
     */
    private fun getParentActivity(): CreationCenterActivity? {
        return (activity as? CreationCenterActivity)
    }

    override fun initBinding(view: View): ItemRecyclerviewWithRefreshBinding {
        return ItemRecyclerviewWithRefreshBinding.bind(view)
    }

    override fun createPresenter() = CreationPresenter()

    override fun initView() {
        // A missing arguments bundle or key falls back to audio (1).
        mediaType = arguments?.getInt("mediaType", 1) ?: mediaType

        emptyView = layoutInflater.inflate(R.layout.view_empty_creation_center, null, false)
        val layoutId = if (mediaType == 1) {
            emptyView.findViewById<TextView>(R.id.tv_title).text = "没有音频"
            R.layout.item_creation_audio
        } else {
            emptyView.findViewById<TextView>(R.id.tv_title).text = "没有视频"
            R.layout.item_creation_video
        }
        adapter = CreationListAdapter(layoutId)
        emptyView.findViewById<View>(R.id.tv_post).setOnClickListener {
            if (mediaType == 1) {
                getParentActivity()?.postAudio()
            } else {
                getParentActivity()?.postVideo()
            }
        }
        list = mutableListOf()
        binding.rvContent.layoutManager = LinearLayoutManager(context)
        binding.rvContent.adapter = adapter
        adapter.setOnItemChildClickListener(this)
        adapter.setOnItemClickListener(this)
        binding.refresh.setColorSchemeColors(DisplayUtil.getColor(R.color.colorPrimary))
        binding.refresh.setOnRefreshListener(this)

        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.setOnLoadMoreListener(this)
        loadMoreModule.isAutoLoadMore = true
        // Load-more fires even when the first page does not fill the screen.
        loadMoreModule.isEnableLoadMoreIfNotFullPage = true
    }

    override fun lazyInit() {
        // The spinner stays on until hideLoading clears it.
        binding.refresh.isRefreshing = true
        presenter.getOpusList(mediaType, page, pageCut)
    }

    override fun hideLoading() {
        super.hideLoading()
        binding.refresh.isRefreshing = false
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        XPopup.Builder(context).popupType(PopupType.Bottom).hasShadowBg(true).autoFocusEditText(false).autoOpenSoftInput(false).asCustom(EditOpusPopupView(context!!, position, mediaType, list[position].opusSeq)).show()
    }

    override fun showList(list: List<OpusList.DataBean.OpusDataBean>, canLoadMore: Boolean) {
        // A refresh answer first clears the list and turns load-more back on, because an earlier
        // loadMoreEnd may have switched it off.
        if (isRefresh) {
            this.list.clear()
            adapter.setList(this.list)
            isRefresh = false
            page = 0
            loadMoreModule.isEnableLoadMore = true
            loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        }
        // An empty page or canLoadMore false ends paging and shows the empty view.
        if (list.isEmpty() || !canLoadMore) {
            adapter.setEmptyView(emptyView)
            loadMoreModule.loadMoreEnd(true)
        } else {
            // page advances only when rows are appended. For example, after a refresh page is 0,
            // the first batch makes it 1, and the next load-more asks for page 1.
            page++
            this.list.addAll(list)
            adapter.setList(this.list)
            if (isLoadMore) {
                loadMoreModule.loadMoreComplete()
                isLoadMore = false
            }

            // The scroll happens after setList, so position 0 is the newest first row.
            if (needGoToTop) {
                needGoToTop = false
                binding.rvContent.scrollToPosition(0)
            }
        }
    }

    override fun onLoadingError(type: Int, message: String?) {
        super.onLoadingError(type, message)
        loadMoreModule.loadMoreFail()
    }

    override fun onOpusDeleted(position: Int) {
        Log.d("CreationWorksFragment", "onOpusDeleted() called with: position = $position")
        // Removing a row shifts every later row up by one, and pageCut records each shift. For
        // example, two deletions followed by a load-more send page 1 with pageCut 2.
        list.removeAt(position)
        adapter.setList(list)
        pageCut++
    }

    // 删除作品
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteOpus(event: DeleteOpusEvent) {
        // Both the audio and the video list receive every event, so only the matching list acts on
        // it.
        if (event.mediaType == mediaType) {
            Log.d("CreationWorksFragment", "deleteOpus: " + GsonFactory.getGson().toJson(event))
            presenter.deleteOpus(event.position, event.mediaType, event.opusSeq)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOpus(event: RefreshOpusListEvent) {
        if (event.mediaType == mediaType) {
            // The flag is set before onRefresh so that the showList answering this refresh scrolls
            // to the top.
            needGoToTop = true
            onRefresh()
        }
    }

    override fun onLoadMore() {
        // Marks the request so that showList calls loadMoreComplete when rows arrive.
        isLoadMore = true
        presenter.getOpusList(mediaType, page, pageCut)
    }

    override fun onRefresh() {
        // Both counters reset, but the old rows stay on screen until showList clears them.
        page = 0
        pageCut = 0
        isRefresh = true
        presenter.getOpusList(mediaType, page, pageCut)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only mediaType values 1 and 2 lead to a detail screen, and any other value ignores the
        // tap.
        if (mediaType == 1) { // 音频
            postEvent(IndexToActivityEvent(IndexToActivityEvent.AUDIO_DETAIL, bundleOf(Pair("seq", list[position].opusSeq))))
        } else if (mediaType == 2) { // 视频
            postEvent(IndexToActivityEvent(IndexToActivityEvent.VIDEO_DETAIL, bundleOf(Pair("seq", list[position].opusSeq))))
        }
    }

    override fun shouldRegisterEventBus() = true
}
