/*
 * Shows a paged list of search results for one content type, taken from the "type" intent extra,
 * starting from the "keyword" extra or from text typed into the input field. init picks the title
 * and the single item binder, wires load-more and clicks, then calls doSearch. doSearch resets the
 * paging state and asks the presenter for page 0. The presenter answers through showResult or
 * onLoadingError. onLoadMore asks for the next page with the same term. The follow button flips
 * the user's flag at once and calls the follow API.
 */
package com.kx.android.home.ui.activity

import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.kx.android.home.R
import com.kx.android.home.contract.SearchContract
import com.kx.android.home.databinding.ActivitySearchMoreBinding
import com.kx.android.home.entity.search.SearchComicItemBean
import com.kx.android.home.entity.search.SearchMoreUserItemBean
import com.kx.android.home.entity.search.SearchVideoItemBean
import com.kx.android.home.entity.search.SearchWorksItemBean
import com.kx.android.home.presenter.SearchPresenter
import com.kx.android.home.ui.viewholder.search.SearchAudioItemBinder
import com.kx.android.home.ui.viewholder.search.SearchMoreComicItemBinder
import com.kx.android.home.ui.viewholder.search.SearchUserItemBinder
import com.kx.android.home.ui.viewholder.search.SearchVideoItemBinder
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.BaseResult
import com.kx.android.repository.bean.event.IndexToActivityEvent
import com.kx.android.repository.db.DataOperation
import com.kx.baselibrary.MyBaseBinderAdapter
import com.kx.baselibrary.mvp.BaseMvpActivity
import com.kx.baselibrary.net.callback.JsonCallback
import com.kx.baselibrary.utils.KeyBoardUtil
import com.lzy.okgo.model.Response
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

/**
 * The activity is its own listener for item clicks, child clicks and load-more, and it is the
 * presenter's view.
 */
class SearchMoreActivity : BaseMvpActivity<ActivitySearchMoreBinding, SearchPresenter>(),
    OnItemClickListener, SearchContract.View, OnLoadMoreListener, OnItemChildClickListener {


    companion object {

        /**
         * These codes are read from the "type" extra and passed unchanged to presenter.search.
         * Each one picks the title and the item binder.
         */
        const val TYPE_AUDIO = 2
        const val TYPE_VIDEO = 3
        const val TYPE_COMIC = 4
        const val TYPE_USER = 5

    }

    /**
     * Holds the current search term. It is nullable because getStringExtra can return null, and
     * onLoadMore reuses it.
     */
    private var keyword: String? = ""
    private var type = 0
    /**
     * Index of the next page to request. It is reset to 0 by doSearch and advanced only when a
     * result is not empty.
     */
    private var page = 0
    /**
     * Set by onLoadMore so that showResult knows it must close the load-more footer.
     */
    private var isLoadMore = false

    private val adapter = MyBaseBinderAdapter()
    private lateinit var loadMoreModule: BaseLoadMoreModule
    /**
     * Collects every page of results. Both click handlers index into it by adapter position.
     */
    private val list = mutableListOf<Any>()

    override fun init() {

        // A missing extra falls back to audio results.
        type = intent.getIntExtra("type", TYPE_AUDIO)
        keyword = intent.getStringExtra("keyword")

        setWhiteStatusBar()

        binding.run {

            tvCancel.setOnClickListener {
                finish()
            }

            etInput.apply {
                // Any editor action closes the keyboard. Text that is blank after trimming starts
                // no search. Returning true consumes the action.
                setOnEditorActionListener { v, actionId, event ->

                    KeyBoardUtil.closeKeyboard(binding.etInput)
                    val text = v.text.toString()
                    val key = text.trim()
                    if (key.isNotEmpty()) doSearch(key)
                    return@setOnEditorActionListener true
                }
            }
        }

        binding.run {

            tvCancel.visibility = View.VISIBLE

            //初始赋值
            if (keyword != null) {
                etInput.setText(keyword)
                etInput.setSelection(keyword!!.length)
            }

            //标题
            tvTitle.text = when (type) {
                TYPE_AUDIO -> "相关音频"
                TYPE_VIDEO -> "相关视频"
                TYPE_COMIC -> "相关绘本"
                TYPE_USER -> "相关用户"
                else -> "相关搜索"
            }

            //适配器
            when (type) {
                // Only one bean class gets a binder, so the list can show only that kind of item.
                // A type outside 2 to 5 registers none.
                TYPE_AUDIO -> adapter.addItemBinder(
                    SearchWorksItemBean::class.java,
                    SearchAudioItemBinder()
                )
                TYPE_VIDEO -> adapter.addItemBinder(
                    SearchVideoItemBean::class.java,
                    SearchVideoItemBinder()
                )
                TYPE_COMIC -> adapter.addItemBinder(
                    SearchComicItemBean::class.java,
                    SearchMoreComicItemBinder()
                )
                TYPE_USER -> adapter.addItemBinder(
                    SearchMoreUserItemBean::class.java,
                    SearchUserItemBinder()
                )
            }

            //加载更多监听
            loadMoreModule = adapter.loadMoreModule
            loadMoreModule.apply {
                setOnLoadMoreListener(this@SearchMoreActivity)
                // Together these make the adapter call onLoadMore even when the first page does
                // not fill the screen.
                isAutoLoadMore = true
                isEnableLoadMoreIfNotFullPage = true
            }

            //点击事件
            adapter.addChildClickViewIds(R.id.tv_follow)
            adapter.setOnItemClickListener(this@SearchMoreActivity)
            adapter.setOnItemChildClickListener(this@SearchMoreActivity)

            //列表初始化
            rvContent.layoutManager = LinearLayoutManager(this@SearchMoreActivity)
            rvContent.adapter = adapter
            (rvContent.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            // With a null keyword this does nothing, so the screen opens empty.
            doSearch(keyword)
        }
    }

    /**
     * A new term throws away the old pages. Load-more is enabled again so that paging can resume
     * after an earlier search hit its end.
     */
    private fun doSearch(key: String?) {

        key?.let {

            keyword = it
            page = 0
            list.clear()
            adapter.setList(list)
            adapter.notifyDataSetChanged()

            loadMoreModule.apply {
                isEnableLoadMore = true
                isEnableLoadMoreIfNotFullPage = true
            }

            presenter.search(it, true, page, type)

        }
    }

    override fun initBinding(): ActivitySearchMoreBinding {

        return ActivitySearchMoreBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): SearchPresenter {

        return SearchPresenter()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The adapter position is used directly as an index into list.
        val bean = list[position]
        when (bean) {
            is SearchWorksItemBean -> {
                startActivity<OpusDetailActivity>(
                    "seq" to bean.audioListBean.opusSeq
                )
            }
            is SearchVideoItemBean -> {

                startActivity<VideoDetailActivity>(
                    "seq" to bean.videoListBean.opusSeq
                )
            }

            is SearchComicItemBean -> {

                // Only opusType 3 or 5 opens a detail screen. Any other value ignores the tap.
                if (bean.pbListBean.opusType == 3) {

                    startActivity<ComicDetailOriginalActivity>(
                        "seq" to bean.pbListBean.opusSeq
                    )
                } else if (bean.pbListBean.opusType == 5) {

                    startActivity<ComicDetailUserActivity>(
                        "seq" to bean.pbListBean.opusSeq
                    )
                }
            }

            is SearchMoreUserItemBean -> {

                // For users, no screen is started here. Navigation is left to subscribers of the
                // USER_PROFILE event.
                EventBus.getDefault().post(
                    IndexToActivityEvent(
                        IndexToActivityEvent.USER_PROFILE,
                        bundleOf("userId" to bean.userListBean.id)
                    )
                )
            }
        }
    }

    override fun showResult(result: List<Any>) {

        Log.d("SearchMoreActivity", "----->  showResult() called")

        // An empty page shows the empty layout and ends load-more with its footer hidden. This
        // happens on a later page too, and page does not change.
        if (result.isEmpty()) {

            adapter.setEmptyView(R.layout.view_status_empty)

            loadMoreModule.loadMoreEnd(true)
        } else {

            // Example: the first search requests page 0 and gets items, so page becomes 1, and the
            // next onLoadMore requests page 1.
            page++

            list.addAll(result)

            adapter.setList(list)

            // The footer is completed only for requests that came from onLoadMore, not for the
            // first search.
            if (isLoadMore) {
                loadMoreModule.loadMoreComplete()
                isLoadMore = false
            }
        }
    }

    override fun onLoadMore() {

        isLoadMore = true
        keyword?.let {
            // The page request continues the same keyword and type.
            presenter.search(it, true, page, type)
        }
    }

    override fun onLoadingError(type: Int, message: String?) {
        super.onLoadingError(type, message)

        // Marks the load-more footer as failed so the next page can be tried again.
        loadMoreModule.loadMoreFail()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        val bean = adapter.data[position]
        if (bean is SearchMoreUserItemBean) {
            // The follow toggle runs only when DataOperation.doOrLogin(true, true) returns true.
            if (DataOperation.doOrLogin(true, true)) {
                val userBean = adapter.data[position] as SearchMoreUserItemBean
                val changeFollow: Int
                // Example: when isFollow is 0, it becomes 1 and changeFollow is 0. So changeFollow
                // carries the flag as it was before the tap, and that value is what followUser
                // receives.
                if (userBean.userListBean.isFollow == 0) {
                    userBean.userListBean.isFollow = 1
                    changeFollow = 0
                } else {
                    userBean.userListBean.isFollow = 0
                    changeFollow = 1
                }
                // The row is updated before the request finishes, so the button changes at once.
                list[position] = userBean
                adapter.notifyItemChanged(position)
                // A failed request restores the previous flag and shows the error message.
                ApiRequester.INSTANCE.followUser(
                    this@SearchMoreActivity,
                    userBean.userListBean.id,
                    changeFollow,
                    object : JsonCallback<BaseResult>() {
                        override fun onError(code: Int, msg: String?) {
                            userBean.userListBean.isFollow = changeFollow
                            // The callback looks up the row again instead of reusing position,
                            // because a new search may have cleared or reordered list by then.
                            // When the row is gone, no redraw is made.
                            val index = list.indexOf(userBean)
                            if (index >= 0) adapter.notifyItemChanged(index)
                            msg?.let { toast(it) }
                        }

                        // On success the flag already set before the request is kept.
                        override fun onSuccess(response: Response<BaseResult>?) {
                        }
                    }
                )
            }
        }
    }
}
