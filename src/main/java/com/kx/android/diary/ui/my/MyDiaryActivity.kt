/*
 * Shows the user's own diary entries in a list with pull-to-refresh and automatic load-more,
 * asking the presenter for each page and receiving results in showList. The paging state is shared
 * by page, pageCut, list and the isRefresh/isLoadMore flags. onRefresh and onLoadMore set a flag
 * and send a request, and showList reads that flag to either replace or append items and to settle
 * the load-more footer. Tapping an entry opens the player with the whole list, and the option icon
 * opens a popup whose delete callback goes back to the presenter. The writing button first asks
 * for microphone permission.
 */
package com.kx.android.diary.ui.my

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.kx.android.diary.R
import com.kx.android.diary.contract.MyDiaryContract
import com.kx.android.diary.databinding.ActivityMyDiaryBinding
import com.kx.android.diary.presenter.MyDiaryPresenter
import com.kx.android.diary.test.MyDiaryListBean
import com.kx.android.diary.ui.player.DiaryPlayerActivity
import com.kx.android.diary.ui.writing.WritingDiaryActivity
import com.kx.android.repository.bean.diary.DiaryDetailBean
import com.kx.android.repository.db.Analysis
import com.kx.baselibrary.MyBaseBinderAdapter
import com.kx.baselibrary.mvp.BaseMvpActivity
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.ToastUtil
import com.kx.baselibrary.view.popup.MoreOptionPopupView2
import com.lxj.xpopup.XPopup
import com.permissionx.guolindev.PermissionX
import com.umeng.analytics.MobclickAgent
import org.jetbrains.anko.startActivity

class MyDiaryActivity : BaseMvpActivity<ActivityMyDiaryBinding, MyDiaryPresenter>(),
    MyDiaryContract.View,
    SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener,
    OnItemClickListener,
    OnItemChildClickListener,
    MoreOptionPopupView2.OnOptionListener {
    private var isLoadMore: Boolean = false//是上拉加载状态
    private var isRefresh: Boolean = false//是下拉刷新状态
    private lateinit var loadMoreModule: BaseLoadMoreModule//加载更多模块
    private val adapter = MyBaseBinderAdapter()
    private var page = 0//已加载的页数
    /**
     * Backing data for the adapter; adapter positions index straight into it, so it must stay in
     * step with what was last passed to setList.
     */
    private val list = mutableListOf<Any>()
    private var pageCut = 0//已删除的条数，请求时用于防止重复获取

    override fun init() {
        setWhiteStatusBar()
        // String items and OpusDiarysBean items are drawn by different binders.
        adapter.addItemBinder(String::class.java, MyDiaryYearBinder())
        adapter.addItemBinder(DiaryDetailBean.DataBean.OpusDiarysBean::class.java, MyDiaryItemBinder())
        // Only the iv_option view is registered, so onItemChildClick fires for that view alone.
        adapter.addChildClickViewIds(R.id.iv_option)
        adapter.setOnItemClickListener(this)
        adapter.setOnItemChildClickListener(this)
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        binding.rvContent.adapter = adapter
        binding.refresh.setColorSchemeColors(DisplayUtil.getColor(R.color.colorPrimary))
        binding.refresh.setOnRefreshListener(this)
        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.setOnLoadMoreListener(this)
        loadMoreModule.isAutoLoadMore = true
        // Lets load-more trigger even when the first page does not fill the screen.
        loadMoreModule.isEnableLoadMoreIfNotFullPage = true

        binding.llWritingDiary.setOnClickListener {
            checkPermission()
        }
        // First request: page 0 with no deletions counted.
        presenter.getMyDiary(page, pageCut)
    }

    private fun checkPermission() {
        // The event is logged and the writing screen opened only when every requested permission
        // is granted; otherwise a toast reports the missing microphone permission.
        PermissionX.init(this)
            .permissions(
                Manifest.permission.RECORD_AUDIO).
                explainReasonBeforeRequest().onExplainRequestReason { scope, deniedList, beforeRequest ->
                    if (beforeRequest) {
                        scope.showRequestReasonDialog(deniedList,"需要以下权限才能正常使用", "我已明白")
                    } else {
                        scope.showRequestReasonDialog(deniedList, "需要以下权限才能正常使用", "确认", "取消")
                    }
                }
                .onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限", "我已明白", "取消")
                }
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        MobclickAgent.onEvent(this,"My_diary_createOpus_click", Analysis.generationMap());
                        startActivity<WritingDiaryActivity>()
                    } else {
                        ToastUtil.show("缺少必要权限:麦克风权限")
                    }
                }
    }

    override fun initBinding(): ActivityMyDiaryBinding = ActivityMyDiaryBinding.inflate(layoutInflater)

    override fun createPresenter() = MyDiaryPresenter()

    override fun onMyDiaryDeleted(position: Int) {
        // Counting deletions lets the next page request account for removed rows; for example, two
        // pages loaded followed by one deletion gives getMyDiary(2, 1).
        pageCut++
        list.removeAt(position)
        adapter.setList(list)
    }

    override fun onLoadingError(type: Int, message: String?) {
        super.onLoadingError(type, message)
        // Puts the load-more footer into its failed state; errors from a refresh request also
        // reach this call.
        loadMoreModule.loadMoreFail()
    }

    override fun hideLoading() {
        super.hideLoading()
        binding.refresh.isRefreshing = false
    }

    override fun showList(data: List<Any>) {
        // 刷新获取数据
        if (isRefresh) {
            // A refresh replaces rather than appends: old items are dropped before the new page is
            // added, and paging counters and load-more are reset.
            list.clear()
            adapter.setList(list)
            isRefresh = false
            page = 0
            pageCut = 0
            loadMoreModule.isEnableLoadMore = true
            loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        }
        // An empty page ends load-more; after a refresh it also leaves only the empty layout,
        // since list was just cleared.
        if (data.isEmpty()) {
            // 第一页无数据为空，加载更多无数据没有更多
            adapter.setEmptyView(R.layout.view_status_empty)
            loadMoreModule.loadMoreEnd(true)
        } else {
            // page counts non-empty pages received, so it is the index of the next page to
            // request.
            page++
            list.addAll(data)
            adapter.setList(list)
            // The footer is completed only for a load-more round; the refresh spinner is cleared
            // in hideLoading instead.
            if (isLoadMore) {
                loadMoreModule.loadMoreComplete()
                isLoadMore = false
            }
        }
    }

    override fun onLoadMore() {
        isLoadMore = true
        presenter.getMyDiary(page, pageCut)
    }

    override fun onRefresh() {
        // Counters are reset here so the request asks for the first page; showList resets them
        // again when the result arrives.
        page = 0
        pageCut = 0
        isRefresh = true
        presenter.getMyDiary(page, pageCut)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Any exception in the block, such as an out-of-range position or a failed cast, is
        // caught, and the click then does nothing.
        kotlin.runCatching {
            val item = list[position]
            if (item is DiaryDetailBean.DataBean.OpusDiarysBean){
                // 作品点击统计
                MobclickAgent.onEvent(context,"My_diary_opus_click", Analysis.getOpusInfo(item.opusInfo.opusType,item.opusInfo.seq,null,item.userInfo.id,item.userInfo.name))
            }

            // 适配数据
            val bean = MyDiaryListBean()
            // The player receives every entry, wrapped in MyDiaryListBean, plus the tapped
            // position.
            val newList = mutableListOf<DiaryDetailBean.DataBean.OpusDiarysBean>()
            list.forEach {
                newList.add(it as DiaryDetailBean.DataBean.OpusDiarysBean)
            }
            bean.setList(newList)
            startActivity<DiaryPlayerActivity>("list" to bean, "position" to position, "isMyList" to true)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The popup carries the row position and the entry's seq and hands both back through
        // onDelete or onEdit.
        MoreOptionPopupView2(this, position, (list[position] as DiaryDetailBean.DataBean.OpusDiarysBean).opusInfo.seq, this).run { XPopup.Builder(this@MyDiaryActivity).asCustom(this).show() }
    }

    override fun onDelete(position: Int, opusSeq: Int) {
        // The row is removed later in onMyDiaryDeleted, not here.
        presenter.deleteMyDiary(position, opusSeq)
    }

    override fun onEdit(position: Int, opusSeq: Int) {

    }

}
