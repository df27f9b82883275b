/*
 * Attached popup showing a four-column grid of page slots: one filled slot per existing page, then
 * blank slots padding the grid to eight. onCreate builds the slot list from size and position and
 * gives it to PageIndicatorAdapter, which colors each slot by state. The click handler edits the
 * beans in that same list, so the changes show after the redraw. A click on a filled slot moves
 * the selection and reports the index to the callback; blank slots ignore clicks.
 */
package com.kx.android.diary.ui.writing.popup

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.diary.R
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.view.GridSpacingItemDecoration
import com.lxj.xpopup.core.AttachPopupView

class DiaryPageIndicatorPopupView : AttachPopupView {
    /**
     * May be null; clicks still move the highlight but nothing is reported.
     */
    private val callback: OnPageSelectedListener?
    private lateinit var adapter: PageIndicatorAdapter
    /**
     * Initially selected page index, read only in onCreate; clicks never update it.
     */
    var position: Int
    val size: Int

    interface OnPageSelectedListener {
        fun onPageSelected(position: Int)
    }

    class DiaryIndicatorBean(var isAdd: Boolean = false, var isSelected: Boolean = false)

    class PageIndicatorAdapter :
        BaseQuickAdapter<DiaryIndicatorBean, BaseViewHolder>(R.layout.item_diary_page_indicator) {
        /**
         * Separate flag because the captured background may itself be null, so null cannot mean
         * "not yet captured".
         */
        private var blankCaptured = false
        /**
         * The first bound view's original background, kept so recycled views that were recolored
         * can return to the blank look.
         */
        private var blankBackground: Drawable.ConstantState? = null

        override fun convert(helper: BaseViewHolder, item: DiaryIndicatorBean) {

            val llRoot = helper.getView<LinearLayout>(R.id.ll_root)
            val tvPage = helper.getView<TextView>(R.id.tv_page)
            if (!blankCaptured) {
                blankBackground = llRoot.background?.constantState
                blankCaptured = true
            }

            // Page slots get a color here and blank slots get back the layout's background, and
            // the selected color takes priority over the added color.
            if (item.isSelected) {
                llRoot.setBackgroundColor(
                    DisplayUtil.getColor(R.color.diary_page_selected)
                )
            } else if (item.isAdd) {
                llRoot.setBackgroundColor(
                    DisplayUtil.getColor(R.color.diary_page_added)
                )
            } else {
                // newDrawable gives each view its own instance instead of one shared drawable.
                llRoot.background = blankBackground?.newDrawable()
            }

            // One-based label, e.g. the third slot shows "3"; blank slots clear any label left
            // from recycling.
            tvPage.text = if (item.isAdd) (helper.adapterPosition + 1).toString() else ""

        }
    }

    constructor(
        context: Context, position: Int, size: Int,
        callback: OnPageSelectedListener?
    ) : super(context) {
        this.position = position
        this.size = size
        this.callback = callback
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_page_indicator
    }

    override fun onCreate() {
        super.onCreate()

        val list = ArrayList<DiaryIndicatorBean>()

        // A position outside 0 until size leaves every slot unselected.
        for (i in 0 until size) {
            if (i == position) {
                list.add(DiaryIndicatorBean(isAdd = true, isSelected = true))
            } else {
                list.add(DiaryIndicatorBean(isAdd = true))
            }
        }
        // 不足 8 页时补齐空位
        if (list.size < 8) {
            for (i in 0 until (8 - list.size)) {
                list.add(DiaryIndicatorBean())
            }
        }

        val recyclerView = findViewById<RecyclerView>(R.id.rv_content)
        adapter = PageIndicatorAdapter()

        recyclerView.layoutManager = GridLayoutManager(context, 4)
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                DisplayUtil.getDimensionPixelOffset(R.dimen._8dp), true
            )
        )
        recyclerView.adapter = adapter
        adapter.setList(list)

        adapter.setOnItemClickListener(object : OnItemClickListener {
            // This position parameter shadows the field and is the adapter index. Filled slots
            // come first, so it equals the page index.
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // 未添加的无效
                if (!list[position].isAdd) {
                    return
                }
                // 将之前选中的取消选中
                list.forEach {
                    // Clearing every flag before setting one keeps at most one slot selected.
                    if (it.isSelected) it.isSelected = false
                }
                // 选中点击的
                list[position].isSelected = true

                callback?.onPageSelected(position)

                // A full refresh redraws both the old and the new selected slot.
                adapter.notifyDataSetChanged()

            }
        })

    }

}
