/*
 * Binds one home recommendation column into a nested RecyclerView and handles taps on its items.
 * The column's showMode picks the layout, the inner adapter and how many items are shown. convert
 * makes three passes over the same showMode: first it sets the layout manager and spacing, then it
 * builds the inner adapter, then it fills that adapter and attaches it. Modes 1, 3 and 5 use a
 * BaseBinderAdapter with one binder per item class, and modes 2, 4, 6 and 8 use a dedicated grid
 * adapter. The adapters and the grid list live in fields that each bind overwrites, and every
 * non-null adapter gets this binder as its click listener. onItemClick identifies a tap by the
 * item's wrapper class or the adapter's class, logs a Umeng click event with the column id, and
 * opens the matching detail or column-list screen.
 */
package com.kx.android.home.ui.viewholder.recommend

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.kx.android.home.R
import com.kx.android.home.entity.recommend.RecommendAudio1x2p5Bean
import com.kx.android.home.entity.recommend.RecommendAudioMoreBean
import com.kx.android.home.entity.recommend.RecommendComic1x2p5Bean
import com.kx.android.home.entity.recommend.RecommendComicMoreBean
import com.kx.android.home.entity.recommend.RecommendSeriesBean
import com.kx.android.home.ui.activity.ColumnsListActivity
import com.kx.android.home.ui.activity.ComicDetailOriginalActivity
import com.kx.android.home.ui.activity.ComicDetailUserActivity
import com.kx.android.home.ui.activity.OpusDetailActivity
import com.kx.android.home.ui.activity.SeriesDetailActivity
import com.kx.android.home.ui.activity.VideoDetailActivity
import com.kx.android.home.ui.adapter.recommend.AudioWith2X2Adapter
import com.kx.android.home.ui.adapter.recommend.ComicWith3X2Adapter
import com.kx.android.home.ui.adapter.recommend.DiaryWith2X2Adapter
import com.kx.android.home.ui.adapter.recommend.VideoWith2X2Adapter
import com.kx.android.repository.bean.event.IndexToActivityEvent
import com.kx.android.repository.bean.home.HomeRecommend.DataBean.HomeColumnsBean
import com.kx.android.repository.bean.home.HomeRecommend.DataBean.HomeColumnsBean.OpusListBean
import com.kx.android.repository.db.Analysis
import com.kx.baselibrary.MyBaseBinderAdapter
import com.kx.baselibrary.databinding.ItemRecyclerviewOnlyBinding
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.view.GridSpacingItemDecoration
import com.kx.baselibrary.view.HorizontalItemDecoration
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

/**
 * Acts as both the row binder and the shared click listener for every inner adapter it creates, so
 * onItemClick must recognise items from all of them.
 */
class HomeRVBinder : QuickViewBindingItemBinder<HomeColumnsBean, ItemRecyclerviewOnlyBinding>() ,
    OnItemClickListener {

    /**
     * Used only by showModes 1, 3 and 5, and replaced by a new instance on each such bind, so it
     * always refers to the most recently bound horizontal row.
     */
    private var horizontalAdapter: BaseBinderAdapter? = null
    /**
     * Each grid adapter field is replaced on every bind of its own showMode and keeps that row's
     * column id for the analytics sent in onItemClick.
     */
    private var audioWith2X2Adapter: AudioWith2X2Adapter? = null
    private var videoWith2X2Adapter: VideoWith2X2Adapter? = null
    private var diaryWith2X2Adapter: DiaryWith2X2Adapter? = null
    private var comicWith3X2Adapter: ComicWith3X2Adapter? = null


    /**
     * Backing list for the grid modes. It is set to a new empty list before each grid bind, so
     * items from an earlier bind are not appended to it.
     */
    private var list: MutableList<OpusListBean>? = null

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemRecyclerviewOnlyBinding {
        // Passes false for attachToParent because the RecyclerView adds the item view to its
        // parent itself.
        return ItemRecyclerviewOnlyBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(holder: BinderVBHolder<ItemRecyclerviewOnlyBinding>, data: HomeColumnsBean) {
        // Keeps this holder out of the recycled pool, so another row cannot pick it up with a
        // layout manager and decoration already fixed for a different mode.
        holder.setIsRecyclable(false)
        // First pass: sets up layout and spacing only. Any showMode not listed here (for example
        // 7) skips all three passes and leaves the RecyclerView as it was.
        when (data.opusColumn.showMode) {
            1, 3, 5 -> {
                this.horizontalAdapter = BaseBinderAdapter()
                // Horizontal modes always install a fresh LinearLayoutManager, whereas the grid
                // branches keep whatever manager is already set.
                val manager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                holder.viewBinding.rvContent.layoutManager=manager
                (adapter as MyBaseBinderAdapter)
                // Adds the decoration only when none exists, so a rebind does not stack the
                // spacing again. Whatever decoration was added first stays on this RecyclerView.
                if (holder.viewBinding.rvContent.itemDecorationCount == 0) {
                    val itemDecoration =
                        HorizontalItemDecoration(DisplayUtil.getDimensionPixelOffset(R.dimen._12dp))
                    holder.viewBinding.rvContent.addItemDecoration(itemDecoration)
                }
            }
            2, 4, 6 -> {
                list= mutableListOf()
                if (holder.viewBinding.rvContent.layoutManager == null) {
                    // Two columns for modes 2, 4 and 6. The span count must match the 2 passed to
                    // GridSpacingItemDecoration below, or the spacing will be computed for the
                    // wrong column count.
                    holder.viewBinding.rvContent.layoutManager = GridLayoutManager(context, 2)
                }
                if (holder.viewBinding.rvContent.itemDecorationCount == 0) {
                    val itemDecoration =
                        GridSpacingItemDecoration(2, DisplayUtil.getDimensionPixelOffset(R.dimen._12dp),false)
                    holder.viewBinding.rvContent.addItemDecoration(itemDecoration)
                }
            }
            8 -> {
                list= mutableListOf()
                if (holder.viewBinding.rvContent.layoutManager == null) {
                    // Three-column grid for mode 8, paired with a three-span spacing decoration.
                    holder.viewBinding.rvContent.layoutManager = GridLayoutManager(context, 3)
                }
                if (holder.viewBinding.rvContent.itemDecorationCount == 0) {
                    val itemDecoration =
                        GridSpacingItemDecoration(3, DisplayUtil.getDimensionPixelOffset(R.dimen._12dp),false)
                    holder.viewBinding.rvContent.addItemDecoration(itemDecoration)
                }
            }
        }

        // Second pass: registers item binders on the new horizontal adapter, or creates the grid
        // adapter and gives it the column id that onItemClick later reads back.
        when (data.opusColumn.showMode) {
            1 -> {
                // BaseBinderAdapter chooses a binder by the item's class, so every entry added to
                // dataList for this mode must be one of these two wrapper types.
                horizontalAdapter?.addItemBinder(RecommendAudio1x2p5Bean::class.java, Audio1x2p5Binder())
                horizontalAdapter?.addItemBinder(RecommendAudioMoreBean::class.java, AudioMoreBinder())
            }
            3 -> {
                horizontalAdapter?.addItemBinder(RecommendComic1x2p5Bean::class.java, Comic1x2p5Binder())
                horizontalAdapter?.addItemBinder(RecommendComicMoreBean::class.java, ComicMoreBinder())
            }
            5 -> {
                horizontalAdapter?.addItemBinder(RecommendSeriesBean::class.java, Series1x1p2Binder())
            }
            2 -> {
                audioWith2X2Adapter= AudioWith2X2Adapter()
                audioWith2X2Adapter?.columnId=data.opusColumn.id
            }
            4 -> {
                videoWith2X2Adapter= VideoWith2X2Adapter()
                videoWith2X2Adapter?.columnId=data.opusColumn.id
            }
            6 -> {
                diaryWith2X2Adapter= DiaryWith2X2Adapter()
                diaryWith2X2Adapter?.columnId=data.opusColumn.id
            }
            8 -> {
                comicWith3X2Adapter= ComicWith3X2Adapter()
                comicWith3X2Adapter?.columnId=data.opusColumn.id
            }
        }

        // Third pass: wraps or trims the column's items, hands them to the adapter and attaches
        // it.
        when (data.opusColumn.showMode) {
            1 -> {
                val dataList = mutableListOf<Any>()
                // after ten items the row ends with a single "more" entry
                for ((index, bean) in data.opusList.withIndex()) {
                    if (index > 9) {
                        // For example, 14 items give ten audio cards and then one more entry.
                        // Exactly ten items give no more entry, because index 10 is never reached.
                        dataList.add(RecommendAudioMoreBean(data))
                        break
                    } else
                        dataList.add(RecommendAudio1x2p5Bean(bean, data.opusColumn.id))
                }
                horizontalAdapter?.setList(dataList)
                holder.viewBinding.rvContent.adapter=horizontalAdapter
            }
            // The comic row uses the same cutoff as mode 1: twelve items give ten comic cards plus
            // one more entry.
            3 -> {
                val dataList = mutableListOf<Any>()
                for ((index, bean) in data.opusList.withIndex()) {
                    if (index > 9) {
                        dataList.add(RecommendComicMoreBean(data))
                        break
                    } else
                        dataList.add(RecommendComic1x2p5Bean(bean, data.opusColumn.id))
                }
                horizontalAdapter?.setList(dataList)
                holder.viewBinding.rvContent.adapter=horizontalAdapter
            }
            // Series rows have no cap and no more entry. Every item is wrapped along with the
            // column id.
            5 -> {
                val dataList = mutableListOf<Any>()
                data.opusList.forEach {
                    dataList.add(RecommendSeriesBean(it,data.opusColumn.id))
                }
                horizontalAdapter?.setList(dataList)
                holder.viewBinding.rvContent.adapter=horizontalAdapter
            }
            2 -> {
                // The adapter was created in the second pass, so this reference check always finds
                // a different adapter and attaches the new one before its list is filled.
                if(holder.viewBinding.rvContent.adapter!==audioWith2X2Adapter)
                holder.viewBinding.rvContent.adapter=audioWith2X2Adapter

                // Indices 0 through 9 are kept, so the audio grid shows at most ten items, or five
                // rows of two.
                data.opusList.forEachIndexed { index, bean ->
                    if (index <= 9) list?.add(bean)
                }
                audioWith2X2Adapter?.setList(list)
            }
            4 -> {
                if(holder.viewBinding.rvContent.adapter!==videoWith2X2Adapter)
                    holder.viewBinding.rvContent.adapter=videoWith2X2Adapter
                // The video grid uses the same limit of ten items as the audio grid.
                data.opusList.forEachIndexed { index, bean ->
                    if (index <= 9) list?.add(bean)
                }
                videoWith2X2Adapter?.setList(list)
            }
            6 -> {
                if(holder.viewBinding.rvContent.adapter!==diaryWith2X2Adapter)
                    holder.viewBinding.rvContent.adapter=diaryWith2X2Adapter
                // The diary grid keeps indices 0 through 3, so it shows at most four items in a
                // 2x2 block.
                data.opusList.forEachIndexed { index, bean ->
                    if (index <= 3) list?.add(bean)
                }
                diaryWith2X2Adapter?.setList(list)
            }
            8 -> {
                if(holder.viewBinding.rvContent.adapter!==comicWith3X2Adapter)
                    holder.viewBinding.rvContent.adapter=comicWith3X2Adapter
                // The comic grid keeps indices 0 through 5, so it shows at most six items in a 3x2
                // block.
                data.opusList.forEachIndexed { index, bean ->
                    if (index <= 5) list?.add(bean)
                }
                comicWith3X2Adapter?.setList(list)
            }
        }

        // Adapters left over from earlier binds in other modes are still non-null, so they are
        // registered again with this same listener.
        horizontalAdapter?.setOnItemClickListener(this)
        audioWith2X2Adapter?.setOnItemClickListener(this)
        videoWith2X2Adapter?.setOnItemClickListener(this)
        diaryWith2X2Adapter?.setOnItemClickListener(this)
        comicWith3X2Adapter?.setOnItemClickListener(this)


    }

    /**
     * The checks are separate ifs rather than else-ifs. Binder-adapter taps are matched by wrapper
     * class, and grid-adapter taps by adapter class, whose getItem already returns the opus bean.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (adapter.getItem(position) is RecommendAudio1x2p5Bean) {
            val item = adapter.getItem(position) as RecommendAudio1x2p5Bean
            val analysis=Analysis.getOpusInfo(item.item.opusType,item.item.opusSeq,item.item.opusTitle)
            analysis["columnid"]= item.columnId.toString()
            MobclickAgent.onEvent(context, "Home_recommend_opus_click",analysis)
            // Opus type 4 is opened as a series, and the whole bean is passed under "data". Every
            // other type opens the opus detail screen by its seq.
            if (item.item.opusType == 4)
                context.startActivity<SeriesDetailActivity>("data" to item.item)
            else context.startActivity<OpusDetailActivity>("seq" to item.item.opusSeq)

        }
        if(adapter is AudioWith2X2Adapter){
            val item=adapter.getItem(position)
            val analysis=Analysis.getOpusInfo(item.opusType,item.opusSeq,item.opusTitle)
            analysis["columnid"]= adapter.columnId.toString()
            MobclickAgent.onEvent(context, "Home_recommend_opus_click",analysis)
            if (item.opusType == 4)
                context.startActivity<SeriesDetailActivity>("data" to item)
            else context.startActivity<OpusDetailActivity>("seq" to item.opusSeq)
        }
        if (adapter.getItem(position) is RecommendAudioMoreBean) {
            val item = adapter.getItem(position) as RecommendAudioMoreBean
            // More entries open the column list without logging a click event.
            context.startActivity(Intent(context, ColumnsListActivity::class.java).putExtra("data", item.d))
        }
        if (adapter.getItem(position) is RecommendComic1x2p5Bean) {
            val item = adapter.getItem(position) as RecommendComic1x2p5Bean
            val analysis=Analysis.getOpusInfo(item.item.opusType,item.item.opusSeq,item.item.opusTitle)
            analysis["columnid"]= item.columnId.toString()
            MobclickAgent.onEvent(context, "Home_recommend_opus_click",analysis)
            // Types 3, 4 and 5 each open a different screen. Any other type still logs the event
            // but opens nothing.
            if (item.item.opusType == 3) {
                context.startActivity<ComicDetailOriginalActivity>("seq" to item.item.opusSeq)
            }
            if (item.item.opusType == 4) {
                context.startActivity<SeriesDetailActivity>("data" to item.item)
            }
            if (item.item.opusType == 5) {
                context.startActivity<ComicDetailUserActivity>("seq" to item.item.opusSeq)
            }
        }
        if (adapter is ComicWith3X2Adapter) {
            val item = adapter.getItem(position)
            val analysis=Analysis.getOpusInfo(item.opusType,item.opusSeq,item.opusTitle)
            analysis["columnid"]= adapter.columnId.toString()
            MobclickAgent.onEvent(context, "Home_recommend_opus_click",analysis)
            if (item.opusType == 3) {
                context.startActivity<ComicDetailOriginalActivity>("seq" to item.opusSeq)
            }
            if (item.opusType == 4) {
                context.startActivity<SeriesDetailActivity>("data" to item)
            }
            if (item.opusType == 5) {
                context.startActivity<ComicDetailUserActivity>("seq" to item.opusSeq)
            }
        }
        if (adapter.getItem(position) is RecommendComicMoreBean) {
            val item = adapter.getItem(position) as RecommendComicMoreBean
            context.startActivity(Intent(context, ColumnsListActivity::class.java).putExtra("data", item.item))
        }
        if (adapter is VideoWith2X2Adapter) {
            val item = adapter.getItem(position)
            val analysis=Analysis.getOpusInfo(item.opusType,item.opusSeq,item.opusTitle)
            analysis["columnid"]= adapter.columnId.toString()
            MobclickAgent.onEvent(context, "Home_recommend_opus_click",analysis)
            // Opus type 4 opens the series screen, and every other type opens the video detail
            // screen by its seq.
            if (item.opusType == 4)
                context.startActivity<SeriesDetailActivity>("data" to item)
            else context.startActivity<VideoDetailActivity>("seq" to item.opusSeq)
        }
        if (adapter is DiaryWith2X2Adapter) {
            val item = adapter.getItem(position)
            // Diary analytics pass a null title and add the author's id and name instead.
            val analysis=Analysis.getOpusInfo(item.opusType,item.opusSeq,null,item.userInfo.id,item.userInfo.name)
            analysis["columnid"]= adapter.columnId.toString()
            MobclickAgent.onEvent(context, "Home_recommend_opus_click",analysis)
            // Diary taps post an IndexToActivityEvent carrying the seq to the default EventBus
            // instead of starting an activity here.
            EventBus.getDefault().post(IndexToActivityEvent(IndexToActivityEvent.DIARY_DETAIL,bundleOf("seq" to item.opusSeq)))
        }
        if (adapter.getItem(position) is RecommendSeriesBean) {
            val item = adapter.getItem(position) as RecommendSeriesBean
            val analysis=Analysis.getOpusInfo(item.item.opusType,item.item.opusSeq,item.item.opusTitle)
            analysis["columnid"]= item.columnId.toString()
            MobclickAgent.onEvent(context, "Home_recommend_opus_click",analysis)
            // Series cards always open SeriesDetailActivity, whatever their opus type, and pass
            // the whole bean under "data".
            context.startActivity(Intent(context, SeriesDetailActivity::class.java).putExtra("data", item.item))
        }
    }


}
