/*
 * Shows a bottom sheet for picking the diary editor background from a grid: an add tile, an
 * optional current custom image, a default image, and online materials fetched page by page. Every
 * tile is one entry in `list`, and the adapter picks a binder by the entry's runtime type (Int,
 * String, Boolean or MaterialsBean). `onItemClick` uses that same type to decide which background
 * event to post on EventBus. `lastPosition` is shared by the click handlers and the binders: a
 * handler sets it and rebinds the whole grid, and each binder outlines the tile whose position
 * matches.
 */
package com.kx.android.diary.ui.writing.popup

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.kx.android.diary.R
import com.kx.android.diary.databinding.ItemEditorBg1Binding
import com.kx.android.diary.ui.writing.WritingDiaryActivity
import com.kx.android.diary.ui.writing.event.WritingDiaryEvent
import com.kx.android.repository.ApiRequester
import com.kx.android.repository.bean.diary.MaterialListBean
import com.kx.android.repository.bean.diary.MaterialListParam
import com.kx.baselibrary.MyBaseBinderAdapter
import com.kx.baselibrary.net.callback.JsonCallback
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.GlideUtil
import com.kx.baselibrary.view.GridSpacingItemDecoration
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.lzy.okgo.model.Response
import java.io.File
import org.greenrobot.eventbus.EventBus

class EditorBackgroundPopupView(context: Context) : BottomPopupView(context), View.OnClickListener,
    OnItemClickListener, OnLoadMoreListener {
    /**
     * Assigned in `onCreate`; the click handlers, `addCustom` and `showData` use it, so it must
     * exist before any of them run.
     */
    private lateinit var adapter: MyBaseBinderAdapter
    /**
     * Adapter position of the highlighted tile. It starts at 0, the add tile, which `AddBinder`
     * never outlines, so no tile is outlined when the sheet opens.
     */
    private var lastPosition = 0
    /**
     * True when the saved background is a URL. It is set once in `onCreate`, and `CustomBinder`
     * checks it to load every String entry as a URL rather than a File.
     */
    private var isOnlineTemplate = false
    /**
     * Backing data for the adapter, in order: the add tile (Int 0), the saved background path if
     * there is one, the default tile (false), then fetched materials. With a saved path, materials
     * start at position 3.
     */
    private val list: MutableList<Any> = mutableListOf()
    /**
     * Page index sent with the next material request. It goes up only after a non-empty page
     * arrives, so a failed request asks for the same page again.
     */
    private var page = 0
    private lateinit var loadMoreModule: BaseLoadMoreModule
    /**
     * Marks that the current request came from `onLoadMore`, so `showData` knows to call
     * `loadMoreComplete`.
     */
    private var isLoadMore = false

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.rv_content).apply {
            // Four columns; the spacing decoration below is set up with the same count.
            layoutManager = GridLayoutManager(context, 4)
            this@EditorBackgroundPopupView.adapter = MyBaseBinderAdapter().apply {
                addItemBinder(Int::class.javaObjectType, AddBinder())
                addItemBinder(String::class.java, CustomBinder())
                addItemBinder(Boolean::class.javaObjectType, DefaultBinder())
                addItemBinder(MaterialListBean.DataBean.MaterialsBean::class.java, MaterialBinder())
                setOnItemClickListener(this@EditorBackgroundPopupView)
            }
            this.adapter = this@EditorBackgroundPopupView.adapter
            addItemDecoration(
                GridSpacingItemDecoration(
                    4,
                    DisplayUtil.getDimensionPixelOffset(R.dimen._12dp),
                    true
                )
            )
            // With auto load-more enabled even when the page is not full, the module can call
            // `onLoadMore` while only the few starting tiles are shown. `getData` is reached only
            // through that path.
            loadMoreModule = this@EditorBackgroundPopupView.adapter.loadMoreModule.apply {
                setOnLoadMoreListener(this@EditorBackgroundPopupView)
                isAutoLoadMore = true
                isEnableLoadMoreIfNotFullPage = true
            }
        }
        findViewById<View>(R.id.iv_done).setOnClickListener {
            dismiss()
        }
        list.add(0)
        // Skipped when the context isn't `WritingDiaryActivity` or no background path is saved. In
        // that case the list is just [0, false].
        activity?.getCurrentDiaryData()?.backgroundFilePath?.let {
            isOnlineTemplate = it.startsWith("http")
            list.add(it)
        }
        list.add(false)

        adapter.setList(list)
    }

    override fun getImplLayoutId(): Int = R.layout.popup_editor_background

    override fun onClick(v: View?) {
        dismiss()
    }

    /**
     * Dispatches on the runtime type of the tapped entry. Each selectable branch updates
     * `lastPosition` and rebinds everything before posting, so the outline moves to the tapped
     * tile. For example, tapping position 3 (the first material) outlines it and sends that
     * material's URL and id.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = list[position]
        if (item is String) {
            val imagePath = list[position].toString()
            lastPosition = position
            this.adapter.notifyDataSetChanged()
            // A URL counts as a template background; any other string is sent as a local file
            // path.
            if (imagePath.startsWith("http")) {
                EventBus.getDefault().post(
                    WritingDiaryEvent(
                        WritingDiaryEvent.TYPE_BACKGROUND,
                        0,
                        bundleOf(
                            Pair("type", WritingDiaryEvent.BACKGROUND_TYPE_TEMPLATE),
                            Pair("path", imagePath)
                        )
                    )
                )
            } else {
                EventBus.getDefault().post(
                    WritingDiaryEvent(
                        WritingDiaryEvent.TYPE_BACKGROUND,
                        0,
                        bundleOf(
                            Pair("type", WritingDiaryEvent.BACKGROUND_TYPE_LOCAL),
                            Pair("path", imagePath)
                        )
                    )
                )
            }
        }

        // The add tile only asks the activity to pick a picture. It leaves the selection unchanged
        // and posts nothing.
        if (item is Int) {
            activity?.selectPicture()
        }

        if (item is Boolean) {
            lastPosition = position
            this.adapter.notifyDataSetChanged()
            EventBus.getDefault().post(
                WritingDiaryEvent(
                    WritingDiaryEvent.TYPE_BACKGROUND,
                    0,
                    bundleOf(
                        Pair("type", WritingDiaryEvent.BACKGROUND_TYPE_NONE)
                    )
                )
            )
        }

        if (item is MaterialListBean.DataBean.MaterialsBean) {
            val data = list[position] as MaterialListBean.DataBean.MaterialsBean
            lastPosition = position
            this.adapter.notifyDataSetChanged()
            EventBus.getDefault().post(
                WritingDiaryEvent(
                    WritingDiaryEvent.TYPE_BACKGROUND,
                    0,
                    bundleOf(
                        Pair("type", WritingDiaryEvent.BACKGROUND_TYPE_ONLINE),
                        Pair("path", data.data?.original?.f),
                        Pair("id", data.id)
                    )
                )
            )
        }
    }

    /**
     * Puts a newly chosen image path at position 1, directly after the add tile, and selects it.
     * It then posts a local-background event, just as tapping a local custom tile does. A null
     * path does nothing.
     */
    fun addCustom(path: String?) {
        if (null != path) {
            if (list[1] is Int) {
                list.remove(1)
            }
            list.add(1, path)
            lastPosition = 1
            adapter.setList(list)

            EventBus.getDefault().post(
                WritingDiaryEvent(
                    WritingDiaryEvent.TYPE_BACKGROUND,
                    0,
                    bundleOf(
                        Pair("type", WritingDiaryEvent.BACKGROUND_TYPE_LOCAL),
                        Pair("path", path)
                    )
                )
            )
        }
    }

    /**
     * Null whenever the popup's context is not `WritingDiaryActivity`. Callers use safe calls, so
     * the related features are silently skipped.
     */
    private val activity: WritingDiaryActivity?
        get() {
            return context as? WritingDiaryActivity
        }

    /**
     * Caps the sheet at 45% of screen height; for example, a 2000 px screen gives 900 px.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getScreenHeight(context) * .45f).toInt()
    }

    /**
     * The add tile. It always has a transparent stroke and shows only the plus icon.
     */
    inner class AddBinder :
        QuickViewBindingItemBinder<Int, ItemEditorBg1Binding>() {
        override fun convert(holder: BinderVBHolder<ItemEditorBg1Binding>, data: Int) {
            holder.viewBinding.rlContent.setStrokeColor(Color.TRANSPARENT)
            holder.viewBinding.ivAdd.visibility = View.VISIBLE
            holder.viewBinding.ivCover.visibility = View.GONE
        }

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemEditorBg1Binding {
            return ItemEditorBg1Binding.inflate(layoutInflater, parent, false)
        }
    }

    inner class CustomBinder :
        QuickViewBindingItemBinder<String, ItemEditorBg1Binding>() {
        override fun convert(holder: BinderVBHolder<ItemEditorBg1Binding>, data: String) {
            // Because the highlight comes from comparing positions, a full rebind is needed
            // whenever `lastPosition` changes. Otherwise a recycled holder would keep its old
            // outline.
            if (holder.adapterPosition == lastPosition) {
                holder.viewBinding.rlContent.setStrokeColor(
                    DisplayUtil.getColor(
                        R.color.theme_diary_main
                    )
                )
            } else {
                holder.viewBinding.rlContent.setStrokeColor(Color.TRANSPARENT)
            }
            holder.viewBinding.ivAdd.visibility = View.GONE
            // Clears the previous image first, so a recycled holder does not show a stale cover
            // while Glide loads the new one.
            holder.viewBinding.ivCover.setImageDrawable(null)
            holder.viewBinding.ivCover.visibility = View.VISIBLE
            // Any exception during load setup is swallowed, which leaves the cover empty.
            try {
                if (isOnlineTemplate) {
                    GlideUtil.loadImage(
                        holder.viewBinding.ivCover.context,
                        data,
                        holder.viewBinding.ivCover
                    )
                } else {
                    val file = File(data)
                    GlideUtil.loadImage(
                        holder.viewBinding.ivCover.context,
                        file,
                        holder.viewBinding.ivCover
                    )
                }
            } catch (e: Exception) {
            }
        }

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemEditorBg1Binding {
            return ItemEditorBg1Binding.inflate(layoutInflater, parent, false)
        }
    }

    inner class DefaultBinder :
        QuickViewBindingItemBinder<Boolean, ItemEditorBg1Binding>() {
        override fun convert(holder: BinderVBHolder<ItemEditorBg1Binding>, data: Boolean) {
            if (holder.adapterPosition == lastPosition) {
                holder.viewBinding.rlContent.setStrokeColor(
                    DisplayUtil.getColor(
                        R.color.theme_diary_main
                    )
                )
            } else {
                holder.viewBinding.rlContent.setStrokeColor(Color.TRANSPARENT)
            }
            holder.viewBinding.ivAdd.visibility = View.GONE
            holder.viewBinding.ivCover.setImageDrawable(null)
            holder.viewBinding.ivCover.visibility = View.VISIBLE
            // The default tile always shows the same bundled mipmap image, whatever its Boolean
            // value.
            GlideUtil.loadImage(
                holder.viewBinding.ivCover.context,
                R.mipmap.ic_diary_player_bg_2,
                holder.viewBinding.ivCover
            )
        }

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemEditorBg1Binding {
            return ItemEditorBg1Binding.inflate(layoutInflater, parent, false)
        }
    }

    inner class MaterialBinder :
        QuickViewBindingItemBinder<MaterialListBean.DataBean.MaterialsBean, ItemEditorBg1Binding>() {
        override fun convert(
            holder: BinderVBHolder<ItemEditorBg1Binding>,
            data: MaterialListBean.DataBean.MaterialsBean
        ) {
            if (holder.adapterPosition == lastPosition) {
                holder.viewBinding.rlContent.setStrokeColor(
                    DisplayUtil.getColor(
                        R.color.theme_diary_main
                    )
                )
            } else {
                holder.viewBinding.rlContent.setStrokeColor(Color.TRANSPARENT)
            }
            holder.viewBinding.ivAdd.visibility = View.GONE
            holder.viewBinding.ivCover.visibility = View.VISIBLE
            // Loads the original image URL when it is present; otherwise it clears the cover, so a
            // recycled holder does not keep another material's image.
            data.let {
                it.data?.original?.f?.let { url ->
                    GlideUtil.loadImage(holder.viewBinding.ivCover.context, url, holder.viewBinding.ivCover)
                } ?: run {
                    holder.viewBinding.ivCover.setImageDrawable(null)
                }
            }
        }

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemEditorBg1Binding {
            return ItemEditorBg1Binding.inflate(layoutInflater, parent, false)
        }
    }

    private fun getData() {
        // Uses the activity as the request owner when it is an `AppCompatActivity`, and falls back
        // to the popup view itself. Only `page` changes between calls; the other two arguments are
        // fixed.
        ApiRequester.INSTANCE.getDiaryMaterialList(
            context as? AppCompatActivity ?: this,
            MaterialListParam(
                1,
                2,
                page,
            ),
            object : JsonCallback<MaterialListBean>() {
                override fun onSuccess(response: Response<MaterialListBean>?) {
                    // A null response, body, data or materials list is treated like an empty page.
                    // This routes through `showData`, which ends load-more.
                    response?.body()?.data?.materials.let {
                        if (it.isNullOrEmpty()) {
                            showData(emptyList())
                        } else {
                            showData(it)
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    // Marks the load as failed so the module can retry. `page` and `isLoadMore`
                    // are left as they are.
                    loadMoreModule.loadMoreFail()
                }
            },
        )
    }

    /**
     * An empty batch ends paging (`loadMoreEnd(true)`) and leaves the list alone. A non-empty
     * batch advances `page`, appends the items after the existing tiles, and pushes the whole list
     * again.
     */
    fun showData(data: List<MaterialListBean.DataBean.MaterialsBean>) {
        if (data.isEmpty()) {
            loadMoreModule.loadMoreEnd(true)
        } else {
            page++
            data.forEach {
                list.add(it)
            }
            adapter.setList(list)
            // `loadMoreComplete` is only signalled for requests started by `onLoadMore`; the flag
            // is then reset for the next page.
            if (isLoadMore) {
                loadMoreModule.loadMoreComplete()
                isLoadMore = false
            }
        }
    }

    /**
     * Called by the load-more module. It sets the flag before requesting, so `showData` can finish
     * the load-more state.
     */
    override fun onLoadMore() {
        isLoadMore = true
        getData()
    }

    override fun onDismiss() {
        super.onDismiss()
        // These three log lines trace the order in which the popup's dismiss and teardown
        // callbacks run.
        Log.d("BackgroundPopupView", "----->  onDismiss() called")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("BackgroundPopupView", "----->  onDestroy() called")
    }

    override fun destroy() {
        super.destroy()
        Log.d("BackgroundPopupView", "----->  destroy() called")
    }
}
