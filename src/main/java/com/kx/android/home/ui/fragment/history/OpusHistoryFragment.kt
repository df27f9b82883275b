/*
 * Shows the saved audio or video history chosen by the "type" argument, opens an entry's detail
 * screen on tap and deletes an entry when its clear icon is tapped. initView reads the type, loads
 * a HistoryList from DataOperation and gives the matching inner list to a HistoryAdapter. The
 * click handlers index that same HistoryList by adapter position, and onDestroyView writes the
 * list back through the matching save method. The type field picks the list, detail screen and
 * save call in every handler. initView must run first, because historyList and adapter are
 * lateinit.
 */
package com.kx.android.home.ui.fragment.history

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kx.android.home.R
import com.kx.android.home.ui.activity.OpusDetailActivity
import com.kx.android.home.ui.activity.VideoDetailActivity
import com.kx.android.repository.bean.HistoryList
import com.kx.android.repository.bean.home.OpusDetails
import com.kx.android.repository.db.DataOperation
import com.kx.baselibrary.base.BaseViewBindingFragment
import com.kx.baselibrary.databinding.ItemRecyclerviewOnlyBinding
import com.kx.baselibrary.utils.GlideUtil
import org.jetbrains.anko.startActivity

class OpusHistoryFragment : BaseViewBindingFragment<ItemRecyclerviewOnlyBinding>(
    R.layout.item_recyclerview_only
), OnItemClickListener, OnItemChildClickListener {

    companion object {
        const val TYPE_AUDIO = 1
        const val TYPE_VIDEO = 2
    }

    private lateinit var historyList: HistoryList

    private lateinit var adapter: HistoryAdapter

    /**
     * Stays TYPE_AUDIO when there are no arguments or no "type" key.
     */
    private var type = TYPE_AUDIO

    override fun initBinding(view: View): ItemRecyclerviewOnlyBinding {
        return ItemRecyclerviewOnlyBinding.bind(view)
    }

    override fun lazyInit() {

    }

    override fun initView() {
        arguments?.let {
            type = it.getInt("type", TYPE_AUDIO)
        }
        // Any type other than TYPE_VIDEO falls to the audio branch here and in every later check.
        historyList = if (type == TYPE_VIDEO) DataOperation.getVideoHistory() else DataOperation.getOpusHistory()

        adapter = if (type == TYPE_VIDEO) {
            HistoryAdapter(R.layout.item_history_video, historyList.videoList)
        } else {
            HistoryAdapter(R.layout.item_history_audio, historyList.opusList)
        }
        adapter.setOnItemClickListener(this)
        adapter.setOnItemChildClickListener(this)
        binding.rvContent.adapter = adapter
        binding.rvContent.layoutManager = LinearLayoutManager(context)
        adapter.setEmptyView(R.layout.view_status_empty)
    }



    /**
     * Saving here persists the deletions made in onItemChildClick, and it happens before super
     * tears the view down.
     */
    override fun onDestroyView() {
        if(type == TYPE_VIDEO){
            DataOperation.saveVideoHistory(historyList)
        }else{
            DataOperation.saveOpusHistory(historyList)
        }
        super.onDestroyView()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if(type == TYPE_VIDEO){
            // The position indexes historyList directly, so adapter rows must stay in the same
            // order as that list.
            context?.startActivity<VideoDetailActivity>("seq" to historyList.videoList[position].opusData.seq)
        }else{
            context?.startActivity<OpusDetailActivity>("seq" to historyList.opusList[position].opusData.seq)
        }
    }

    /**
     * Only iv_clear reaches here, because it is the only id the adapter registers for child
     * clicks.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (type == TYPE_VIDEO) {
            historyList.removeVideoHistory(position)
        } else {
            historyList.removeOpusHistory(position)
        }
        // Notifying after the removal lets the adapter drop that row without rebinding the whole
        // list.
        adapter.notifyItemRemoved(position)
    }



    class HistoryAdapter(layoutId: Int, data: MutableList<OpusDetails.DataBean.OpusDetailsBean>) :
        BaseQuickAdapter<OpusDetails.DataBean.OpusDetailsBean, BaseViewHolder>(layoutId, data) {

        init {
            // Without this registration, taps on the clear icon would not reach onItemChildClick.
            addChildClickViewIds(R.id.iv_clear)
        }

        override fun convert(holder: BaseViewHolder, item: OpusDetails.DataBean.OpusDetailsBean) {
            holder.setText(R.id.tv_title, item.opusData.title)
            val cover = holder.getView<ImageView>(R.id.iv_cover)

            // opusType 1 shows the audio duration and cover and 2 shows the video ones; any other
            // value sets only the title.
            if (item.opusData.opusType == 1) {
                holder.setText(R.id.tv_intro, formatTime(item.opusData.media.audio.d))
                        GlideUtil.loadAudioCover(
                                cover.context,
                                item.opusData?.images?.original?.f,
                                cover
                        )
            } else if (item.opusData.opusType == 2) {
                holder.setText(R.id.tv_intro, formatTime(item.opusData.media.video.d))
                GlideUtil.loadVideoCover(
                        cover.context,
                        item.opusData?.images?.original?.f,
                        cover
                )
            }
        }

        /**
         * The input is in milliseconds; 65000 gives "01:05" and 3725000 gives "01:02:05".
         */
        private fun formatTime(time: Int): String {
            if (time == 0) {
                return "00:00"
            }
            // Integer division drops the remainder, so any time under 1000 also gives "00:00".
            val totalSeconds = time / 1000
            val seconds = totalSeconds % 60
            val minutes = totalSeconds / 60 % 60
            // Hours wrap at 24, so 90000000 ms (25 hours) gives "01:00:00".
            val hours = totalSeconds / 60 / 60 % 24
            if (hours > 0) {
                return "${if (hours > 9) hours else "0$hours"}:${if (minutes > 9) minutes else "0$minutes"}:${if (seconds > 9) seconds else "0$seconds"}"
            }
            return "${if (minutes > 9) minutes else "0$minutes"}:${if (seconds > 9) seconds else "0$seconds"}"
        }
    }
}
