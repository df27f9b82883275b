/*
 * Shows the user's own comic books in a paged list with pull-to-refresh, automatic load-more, and
 * deletion through a per-item options popup. Every fetch goes through the presenter with page and
 * pageCut. Results come back in showMyComicBook, which reads the isRefresh and isLoadMore flags
 * that onRefresh and onLoadMore set. Those flags decide whether to clear the list and whether to
 * close the load-more footer.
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
import com.kx.android.repository.bean.home.MyComicBook
import com.kx.android.usercenter.R
import com.kx.android.usercenter.adapter.MyComicBookAdapter
import com.kx.android.usercenter.contract.MyComicBookContract
import com.kx.android.usercenter.databinding.ActivityFollowComicBookBinding
import com.kx.android.usercenter.presenter.MyComicBookPresenter
import com.kx.baselibrary.mvp.BaseMvpActivity
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.view.popup.MoreOptionPopupView
import com.lxj.xpopup.XPopup

class MyComicBookActivity : BaseMvpActivity<ActivityFollowComicBookBinding, MyComicBookPresenter>(), MyComicBookContract.View, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener, OnItemClickListener, MoreOptionPopupView.OnOptionListener {

    private var isRefresh = false
    private var isLoadMore = false
    /**
     * Index of the next page to request. It starts at 0 and goes up by one only after a non-empty
     * result, so after two loaded pages the next request asks for page 2.
     */
    private var page = 0
    /**
     * Number of rows deleted since the last refresh, sent with page on every fetch. Deleting two
     * rows makes the next call getMyComicBook(page, 2).
     */
    private var pageCut = 0
    /**
     * Backing list for the adapter; positions from the adapter callbacks index straight into it.
     */
    private val list: MutableList<MyComicBook.DataBean.OpusListBean> = ArrayList()
    private val adapter = MyComicBookAdapter()
    private lateinit var loadMoreModule: BaseLoadMoreModule

    override fun init() {
        setWhiteStatusBar()
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        binding.rvContent.adapter = adapter
        adapter.setOnItemChildClickListener(this)
        adapter.setOnItemClickListener(this)
        binding.refresh.setColorSchemeColors(DisplayUtil.getColor(R.color.colorPrimary))
        binding.refresh.setOnRefreshListener(this)
        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.setOnLoadMoreListener(this)
        loadMoreModule.isAutoLoadMore = true //自动加载更多
        loadMoreModule.isEnableLoadMoreIfNotFullPage = true //接口不够页时，可以加载更多

        // Initial fetch of page 0 with the spinner shown; hideLoading turns the spinner off.
        presenter.getMyComicBook(page, pageCut)
        binding.refresh.isRefreshing = true
    }

    override fun initBinding(): ActivityFollowComicBookBinding {
        return com.kx.android.usercenter.databinding.ActivityFollowComicBookBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): MyComicBookPresenter {
        return MyComicBookPresenter()
    }

    override fun onLoadingError(type: Int, message: String?) {
        toast(message)
        super.onLoadingError(type, message)
        loadMoreModule.loadMoreFail()
    }

    override fun hideLoading() {
        super.hideLoading()
        binding.refresh.isRefreshing = false
    }

    override fun showMyComicBook(data: List<MyComicBook.DataBean.OpusListBean>) {
        Log.d("MyComicBookActivity", "showMyComicBook:data size ${data.size} ")
        if (isRefresh){
            // Old rows are cleared only when the refresh answer arrives, so they stay visible
            // while it loads. Load-more is re-enabled because an earlier empty page may have ended
            // it.
            list.clear()
            adapter.setList(list)
            isRefresh = false
            page = 0
            pageCut = 0

            loadMoreModule.isEnableLoadMore = true
            loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        }
        // An empty page shows the empty-state layout and ends load-more with the footer hidden,
        // and page is not advanced.
        if (data.isEmpty()){
            adapter.setEmptyView(R.layout.view_status_empty)
            loadMoreModule.loadMoreEnd(true)
            return
        }
        page++
        list.addAll(data)
        adapter.setList(list)

        if (isLoadMore){
            Log.d("MyComicBookActivity", "isLoadMore: ")
            loadMoreModule.loadMoreComplete()
            isLoadMore = false
        }

    }

    /**
     * The row is removed locally instead of refetching, and pageCut records the removal.
     */
    override fun onMyComicBookDeleted(position: Int) {
        list.removeAt(position)
        adapter.setList(list)
        pageCut++
    }

    /**
     * 上拉加载更多
     */
    override fun onLoadMore() {
        Log.d("MyComicBookActivity", "onLoadMore: ")
        isLoadMore = true
        presenter.getMyComicBook(page, pageCut)
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh() {
        // The counters are reset before the request so it asks for page 0; showMyComicBook resets
        // them again when it sees isRefresh.
        page = 0
        pageCut = 0
        isRefresh = true
        presenter.getMyComicBook(page, pageCut)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The popup gets the row position and opusSeq and reports back through onDelete or onEdit.
        val optionPopupView = MoreOptionPopupView(this, position, list[position].opusSeq, this)
        XPopup.Builder(this).asCustom(optionPopupView).show()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Details are opened by posting an event carrying the item's opusSeq as seq and a fixed
        // opusType of 5.
        postEvent(IndexToActivityEvent(IndexToActivityEvent.COMIC_DETAIL, bundleOf(Pair("seq", list[position].opusSeq), Pair("opusType", 5))))
    }

    override fun onDelete(position: Int, opusSeq: Int) {
        presenter.deleteMyComicBook(position, opusSeq)
    }

    override fun onEdit(position: Int, opusSeq: Int) {

    }
}
