/*
 * Lists notices of type 1 in a paged, pull-to-refresh RecyclerView and turns taps into navigation
 * events. init wires the adapter, the refresh layout and the load-more module, then asks the
 * presenter for page 0. onRefresh and onLoadMore request further pages and set the isRefresh or
 * isLoadMore flag, which showList reads when a batch comes back. The activity keeps its own row
 * list, which both click handlers index by position.
 */
package com.kx.android.usercenter.ui.activity

import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.kx.android.repository.bean.event.IndexToActivityEvent
import com.kx.android.repository.bean.me.MessageList
import com.kx.android.usercenter.R
import com.kx.android.usercenter.adapter.CommentListAdapter
import com.kx.android.usercenter.contract.MessageListContract
import com.kx.android.usercenter.databinding.ActivityCommentListBinding
import com.kx.android.usercenter.presenter.MessageListPresenter
import com.kx.baselibrary.mvp.BaseMvpActivity
import com.kx.baselibrary.utils.DisplayUtil
import org.jetbrains.anko.startActivity

class CommentListActivity : BaseMvpActivity<ActivityCommentListBinding, MessageListPresenter>(), MessageListContract.View, OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, OnItemChildClickListener {

    private val adapter = CommentListAdapter()
    /**
     * Index of the next page to request; it counts non-empty batches since the last reset, so it
     * is 1 once the first batch arrives.
     */
    private var page = 0
    private lateinit var loadMoreModule: BaseLoadMoreModule
    /**
     * isLoadMore and isRefresh record which kind of request is pending, so showList knows whether
     * to complete the load-more footer or to replace the rows first.
     */
    private var isLoadMore = false
    private var isRefresh = false
    /**
     * Rows accumulated across pages; each showList hands the whole list to the adapter, so click
     * positions match indices here.
     */
    private val list = mutableListOf<MessageList.DataBean.NoticeListBean>()
    private val noticeType = 1

    override fun init() {
        setWhiteStatusBar()

        binding.rvContent.layoutManager = LinearLayoutManager(this)
        binding.rvContent.adapter = adapter
        adapter.setOnItemClickListener(this)
        adapter.setOnItemChildClickListener(this)

        binding.refresh.setColorSchemeColors(DisplayUtil.getColor(R.color.colorPrimary))
        binding.refresh.setOnRefreshListener(this)
        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.setOnLoadMoreListener(this)
        // Auto load-more calls onLoadMore when the end is reached, and IfNotFullPage lets it fire
        // even when the rows do not fill the screen.
        loadMoreModule.isAutoLoadMore = true
        loadMoreModule.isEnableLoadMoreIfNotFullPage = true

        presenter.getMessageList(noticeType, page)
    }

    override fun initBinding(): ActivityCommentListBinding {
        return ActivityCommentListBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): MessageListPresenter {
        return MessageListPresenter()
    }

    override fun showList(data: List<MessageList.DataBean.NoticeListBean>, canLoadMore: Boolean) {
        // A refresh result replaces rather than appends: old rows are dropped and load-more is
        // re-enabled, since an earlier empty batch may have ended it.
        if (isRefresh) {
            list.clear()
            adapter.setList(list)
            isRefresh = false
            page = 0
            loadMoreModule.isEnableLoadMore = true
            loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        }

        // An empty batch ends load-more and leaves page unchanged.
        if (data.isEmpty()) {
            adapter.setEmptyView(R.layout.view_status_empty)
            loadMoreModule.loadMoreEnd(true)
        } else {
            // After pages 0 and 1 have each returned rows, page is 2, and the next onLoadMore
            // requests page 2.
            page++

            list.addAll(data)
            adapter.setList(list)


            // Only a load-more request needs its footer completed; the first load and refresh
            // leave isLoadMore false.
            if (isLoadMore) {
                loadMoreModule.loadMoreComplete()
                isLoadMore = false
            }
        }
    }

    override fun onLoadingError(type: Int, message: String?) {
        super.onLoadingError(type, message)
        // Every loading error marks load-more as failed, whichever request raised it.
        loadMoreModule.loadMoreFail()
    }

    override fun hideLoading() {
        super.hideLoading()
        // Also stops the swipe spinner when loading ends.
        binding.refresh.isRefreshing = false
    }

    override fun onLoadMore() {
        // page is not changed here; showList already advanced it to the next page.
        isLoadMore = true
        presenter.getMessageList(noticeType, page)
    }

    override fun onRefresh() {
        // isRefresh tells showList to clear the old rows before adding this batch; page is reset
        // here and again there.
        page = 0
        isRefresh = true
        presenter.getMessageList(noticeType, page)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = list[position]

        // When firstLevelId is 0 the work's detail screen is requested with this comment as
        // topCommentId; otherwise the comment thread is requested with firstLevelId as commentId.
        if (bean.firstLevelId == 0) {
            Log.d("CommentListActivity", "----->  onItemClick commentId:${bean.commentId}")
            // opusType decides which detail screen opens; unknown types are ignored
            when(bean.opusType){
                1 -> {
                    postEvent(
                        IndexToActivityEvent(
                            IndexToActivityEvent.AUDIO_DETAIL, bundleOf(
                                "seq" to bean.opusSeq,
                                "topCommentId" to bean.commentId
                            )
                        )
                    )
                }

                // Types 3 and 5 both post COMIC_DETAIL and, unlike types 1, 2 and 6, also put
                // opusType in the bundle.
                3 -> {
                    postEvent(
                        IndexToActivityEvent(
                            IndexToActivityEvent.COMIC_DETAIL, bundleOf(
                                "seq" to bean.opusSeq,
                                "opusType" to bean.opusType,
                                "topCommentId" to bean.commentId
                            )
                        )
                    )
                }

                6 -> {
                    postEvent(
                        IndexToActivityEvent(
                            IndexToActivityEvent.DIARY_DETAIL, bundleOf(
                                "seq" to bean.opusSeq,
                                "topCommentId" to bean.commentId
                            )
                        )
                    )
                }

                5 -> {
                    postEvent(
                        IndexToActivityEvent(
                            IndexToActivityEvent.COMIC_DETAIL, bundleOf(
                                "seq" to bean.opusSeq,
                                "opusType" to bean.opusType,
                                "topCommentId" to bean.commentId
                            )
                        )
                    )
                }

                2 -> {
                    postEvent(
                        IndexToActivityEvent(
                            IndexToActivityEvent.VIDEO_DETAIL, bundleOf(
                                "seq" to bean.opusSeq,
                                "topCommentId" to bean.commentId
                            )
                        )
                    )
                }
            }

        } else {
            // Posts COMMENT_DETAILS with isFromMessage true and the sender's formUserId as userId.
            postEvent(
                IndexToActivityEvent(IndexToActivityEvent.COMMENT_DETAILS, bundleOf(
                    "topCommentId" to bean.commentId,
                    "commentId" to bean.firstLevelId,
                    "seq" to bean.opusSeq,
                    "opusType" to bean.opusType,
                    "userId"  to bean.formUserId,
                    "isFromMessage" to true
                ))
            )
        }


    }

    /**
     * Any child view click opens UserProfileActivity for the row's formUserId.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        startActivity<UserProfileActivity>(
            "userId" to list[position].formUserId
        )
    }

}
