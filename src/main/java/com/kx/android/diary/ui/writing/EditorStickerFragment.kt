/*
 * Lists sticker materials of one catalog in a four-column grid and turns a tap into a sticker-add
 * event on the EventBus. Catalog 0 first fills the list from a JSON argument. lazyInit requests
 * the current page, and the load-more module requests each later page through onLoadMore. Each
 * response is filtered against stickers already shown before showData appends it. An empty or
 * fully duplicate page ends paging. isLoadMore records whether the request came from load-more, so
 * that only those requests are completed on the load-more module.
 */
package com.kx.android.diary.ui.writing

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.kx.android.diary.R
import com.kx.android.diary.ui.writing.event.WritingDiaryEvent
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.diary.MaterialListBean
import com.kx.android.repository.bean.diary.MaterialListParam
import com.kx.android.repository.db.DataOperation
import com.kx.baselibrary.base.BaseViewBindingFragment
import com.kx.baselibrary.databinding.ItemRecyclerviewOnlyBinding
import com.kx.baselibrary.net.GsonFactory
import com.kx.baselibrary.net.callback.JsonCallback
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.view.GridSpacingItemDecoration
import com.lzy.okgo.model.Response
import org.greenrobot.eventbus.EventBus

class EditorStickerFragment : BaseViewBindingFragment<ItemRecyclerviewOnlyBinding>(R.layout.item_recyclerview_only), OnItemClickListener,
    OnLoadMoreListener {

    private val adapter = StickerAdapter()
    private val list = mutableListOf<MaterialListBean.DataBean.MaterialsBean>()
    private lateinit var loadMoreModule: BaseLoadMoreModule
    private var isLoadMore = false
    private var page = 0

    /**
     * Only this catalog reads seed stickers from the "json" argument, and a parse failure is
     * swallowed, leaving the list empty.
     */
    private var catalogId = 0 // 0--本地
    private var dataBean: MaterialListBean.DataBean? = null

    override fun initBinding(view: View) = ItemRecyclerviewOnlyBinding.bind(view)

    override fun initView() {
        catalogId = arguments?.getInt("id", 0) ?: 0
        if (catalogId == 0) {
            try {
                arguments?.getString("json")?.let { json ->
                    dataBean = GsonFactory.getGson().fromJson(json, MaterialListBean.DataBean::class.java)
                    if (!dataBean?.materials.isNullOrEmpty()) {
                        list.addAll(dataBean!!.materials)
                    }
                }
            } catch (e: Exception) {
            }
        }
        binding.rvContent.layoutManager = GridLayoutManager(context, 4)
        adapter.setOnItemClickListener(this)

        // Handing the adapter a manager is what switches its one-time sticker guide on.
        if (DataOperation.Tutorial.shouldShowStickerTutorial()) adapter.fragmentManager = childFragmentManager

        binding.rvContent.adapter = adapter
        adapter.setList(list)
        binding.rvContent.addItemDecoration(GridSpacingItemDecoration(4, DisplayUtil.getDimensionPixelOffset(R.dimen._12dp), true))
        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.setOnLoadMoreListener(this)
        // With auto load enabled even when the page is not full, a short first page can trigger
        // onLoadMore straight away.
        loadMoreModule.isAutoLoadMore = true
        loadMoreModule.isEnableLoadMoreIfNotFullPage = true
    }

    override fun lazyInit() {
        getData()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as MaterialListBean.DataBean.MaterialsBean
        // A sticker without an original image is still posted, with an empty url string.
        EventBus.getDefault().post(WritingDiaryEvent(WritingDiaryEvent.TYPE_STICKER, WritingDiaryEvent.ACTION_ADD, bundleOf("url" to (item.data?.original?.f ?: ""), "id" to item.id)))
    }

    private fun getData() {
        ApiRequester.INSTANCE.getDiaryMaterialList(
            context as? AppCompatActivity ?: this,
            MaterialListParam(1, 1, page, catalogId),
            object : JsonCallback<MaterialListBean>() {
                override fun onSuccess(response: Response<MaterialListBean>?) {
                    // deDuplication removes matching ids from the response list itself, so
                    // showData gets only the new items. Example: shown ids 1,2 and response 2,3
                    // leave [3] to append; response 1,2 leaves nothing, so paging ends.
                    if (!response?.body()?.data?.materials.isNullOrEmpty() && deDuplication(response?.body()?.data?.materials!!, list).isNotEmpty()) {
                        showData(response.body()!!.data!!.materials)
                    } else {
                        showData(emptyList())
                    }
                }

                override fun onError(code: Int, msg: String) {
                    // isLoadMore stays true here, so the next successful load still completes the
                    // load-more state.
                    loadMoreModule.loadMoreFail()
                }

                private fun deDuplication(listA: MutableList<MaterialListBean.DataBean.MaterialsBean>, listB: MutableList<MaterialListBean.DataBean.MaterialsBean>?): MutableList<MaterialListBean.DataBean.MaterialsBean> {
                    // An exception part way through is swallowed, and listA is returned as
                    // filtered so far.
                    try {
                        if (!listB.isNullOrEmpty()) {
                            val iterator = listA.iterator()
                            while (iterator.hasNext()) {
                                val itemA = iterator.next()
                                for (indexB in listB.indices) {
                                    if (itemA.id == listB[indexB].id) {
                                        iterator.remove()
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                    return listA
                }

            }
        )
    }

    fun showData(data: List<MaterialListBean.DataBean.MaterialsBean>) {
        // The empty view is set, and load-more is ended without resetting isLoadMore.
        if (data.isEmpty()) {
            //没有数据了
            adapter.setEmptyView(R.layout.view_status_empty)
            loadMoreModule.loadMoreEnd(true)
            return
        }
        // The page only advances on a non-empty result, so a failed or empty request is retried
        // with the same page number.
        page++
        list.addAll(data)

        adapter.setList(list)
        if (isLoadMore) {
            loadMoreModule.loadMoreComplete()
            isLoadMore = false
        }
    }

    override fun onLoadMore() {
        isLoadMore = true
        getData()
    }

}
