/*
 * Side drawer popup showing emoticons in a four-column grid. Picking one posts a
 * CommentEmotionEvent with its text on the default EventBus and closes the drawer. The list comes
 * from EmoticonManager in onCreate.
 */
package com.kx.android.home.ui.popup

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.kx.android.home.R
import com.kx.android.home.entity.event.CommentEmotionEvent
import com.kx.android.home.ui.adapter.EmotionAdapter
import com.kx.android.repository.emoticon.EmoticonConfig
import com.kx.android.repository.emoticon.EmoticonManager
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.view.GridSpacingItemDecoration
import com.lxj.xpopup.core.DrawerPopupView
import org.greenrobot.eventbus.EventBus

/**
 * 描述： 视频评论表情弹窗
 */
class VideoEmoticonPopupView(context: Context) : DrawerPopupView(context), View.OnClickListener,
    OnItemClickListener {

    /**
     * Created in onCreate, so it is only valid after the popup has been created.
     */
    private lateinit var adapter: EmotionAdapter

    override fun getImplLayoutId(): Int {
        return R.layout.popup_video_emoticon
    }

    override fun onCreate() {
        super.onCreate()
        val root = findViewById<LinearLayout>(R.id.ll_root)
        // Width is 55% of the display, so 2400 px gives 1320 px.
        root.layoutParams.width = (DisplayUtil.getDisplayWidth() * 0.55f).toInt()
        findViewById<View>(R.id.iv_close).setOnClickListener(this)

        val rv = findViewById<RecyclerView>(R.id.rv_content)
        rv.layoutManager = GridLayoutManager(context, 4)
        adapter = EmotionAdapter()
        adapter.setOnItemClickListener(this)
        rv.adapter = adapter
        rv.addItemDecoration(GridSpacingItemDecoration(4, DisplayUtil.getDimensionPixelOffset(R.dimen._8dp), true))
        // If getDefaultList returns null, the adapter gets no list and the grid stays empty.
        EmoticonManager.INSTANCE.getDefaultList()?.run {
            adapter.setList(this)
        }
    }

    /**
     * Only the close icon is registered with this listener, so any click here just closes the
     * drawer.
     */
    override fun onClick(v: View?) {
        dismiss()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast assumes every item in the adapter is an EmoticonList; another item type would
        // throw.
        val emoticonList = adapter.getItem(position) as EmoticonConfig.EmoticonBean.EmoticonList
        EventBus.getDefault().post(CommentEmotionEvent(emoticonList.text))
        dismiss()
    }
}
