/*
 * Bottom sheet with a four-column grid of emoticons taken from the default list in
 * `EmoticonManager`. Tapping an item posts a `CommentEmotionEvent` on the default `EventBus`,
 * carrying the emoticon's text and the `CommentParams` given at construction (possibly null), then
 * dismisses. The caller learns the choice only through that event, not through a return value or
 * callback.
 */
package com.kx.android.home.ui.popup

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.kx.android.home.R
import com.kx.android.home.entity.event.CommentEmotionEvent
import com.kx.android.home.ui.adapter.EmotionAdapter
import com.kx.android.repository.bean.home.params.CommentParams
import com.kx.android.repository.emoticon.EmoticonConfig
import com.kx.android.repository.emoticon.EmoticonManager
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.view.GridSpacingItemDecoration
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import org.greenrobot.eventbus.EventBus

class CommentEmoticonPopupView(context: Context, private val data: CommentParams? = null) : BottomPopupView(context),
    View.OnClickListener, OnItemClickListener {

    private lateinit var adapter: EmotionAdapter

    override fun onCreate() {
        super.onCreate()

        val view = findViewById<RecyclerView>(R.id.rv_content)
        view.layoutManager = GridLayoutManager(context, 4)
        adapter = EmotionAdapter()
        adapter.setOnItemClickListener(this)
        view.adapter = adapter
        // The span count passed to the decoration must match the four-column layout manager so
        // that the 12dp spacing is applied per column. The final `true` argument is passed to
        // `GridSpacingItemDecoration`, whose code is not shown here.
        view.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                DisplayUtil.getDimensionPixelOffset(R.dimen._12dp),
                true
            )
        )

        // If the manager returns null, no list is set on the adapter.
        EmoticonManager.INSTANCE.getDefaultList()?.let{ adapter.setList(it) }

    }

    override fun getImplLayoutId(): Int = R.layout.popup_comment_emoticon

    /**
     * Caps the sheet at 55% of the screen height, truncated to whole pixels.
     */
    override fun getMaxHeight(): Int = (XPopupUtils.getScreenHeight(context) * .55f).toInt()

    override fun onClick(v: View?) {
        dismiss()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast requires every adapter item to be an `EmoticonList`. The local `data` shadows
        // the constructor property, which is why the comment params are read as `this.data`.
        val data = adapter.getItem(position) as EmoticonConfig.EmoticonBean.EmoticonList
        EventBus.getDefault().post(CommentEmotionEvent(data.text, this.data))
        dismiss()
    }
}
