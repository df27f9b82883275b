/*
 * Shows one scene of a static comic: a background image, a pager of dialogue fragments built from
 * the scene's records, an optional background video, and a touch overlay that turns horizontal
 * flings into page navigation. Arguments from the bundle set the scene index, the mode flags and
 * the data beans. The host ComicStaticPlayerActivity is asked for recording state, ASR flags,
 * autoplay and voice playback. Leaving the scene goes through OnFlingPageEvent posted with
 * postEvent. A forward move can first be diverted to start ASR or play the scene video, and the
 * video's error or completion then posts GO.
 */
package com.kx.android.home.ui.fragment.comic

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView
import com.kx.android.home.R
import com.kx.android.home.databinding.FragmentComicComplexSceneBinding
import com.kx.android.home.entity.event.ComicStaticToNextEvent
import com.kx.android.home.entity.event.OnFlingPageEvent
import com.kx.android.home.ui.activity.ComicStaticPlayerActivity
import com.kx.android.lib.videoplayer.core.IjkPlayerFactoryFix
import com.kx.android.repository.ComicBookHelper
import com.kx.android.repository.bean.home.ComicDetails.DataBean.OpusPBDetailsBean
import com.kx.baselibrary.base.BaseFragmentAdapter
import com.kx.baselibrary.base.BaseFragmentAdapter.Fragments
import com.kx.baselibrary.base.BaseViewBindingFragment
import com.kx.baselibrary.utils.GlideUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync

class ComplexSceneFragment : BaseViewBindingFragment<FragmentComicComplexSceneBinding>(R.layout.fragment_comic_complex_scene) {

    /**
     * Assigned only when the "data" argument has this type, and then passed into every dialogue
     * fragment's bundle.
     */
    private lateinit var data: OpusPBDetailsBean.OpusPBDramaBean

    private lateinit var scenesBean: OpusPBDetailsBean.OpusPBDramaBean.ScenesBean

    /**
     * Index of this scene: the key into the activity's scenePositionMap and comicSceneItemList,
     * and passed on as "scenesId".
     */
    private var scenePosition = 0

    /**
     * Index of the selected dialogue page, updated in onPageSelected; it picks the record used for
     * voice playback and for the recording check.
     */
    private var currentPosition = 0

    private var isRecordMode = false

    /**
     * Set for one second after a fling so that further flings are swallowed; it is cleared from a
     * background thread.
     */
    var isFlingNeedWait = false

    /**
     * Stays true once the debounce sleep throws, and from then on flings are no longer debounced.
     */
    var isFlingNeedWaitError = false

    private var isFromUser = false

    private var isPlayMode = false

    private var isVideoPrepared = false

    /**
     * Filled by initDialogue and handed to BaseFragmentAdapter in initView.
     */
    private val fragments = mutableListOf<Fragments>()

    override fun initBinding(view: View): FragmentComicComplexSceneBinding {
        return FragmentComicComplexSceneBinding.bind(view)
    }

    override fun lazyInit() {
    }

    /**
     * EventBus registration follows resume and pause, so ComicStaticToNextEvent only reaches a
     * resumed fragment. A video that already finished is not resumed again.
     */
    override fun onResume() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        if (!binding.player.isPlaying && binding.player.currentPlayState != VideoView.STATE_PLAYBACK_COMPLETED) {
            binding.player.resume()
        }
        super.onResume()
    }

    override fun onPause() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        if (binding.player.isPlaying) {
            binding.player.pause()
        }
        super.onPause()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        scenePosition = arguments?.getInt("position", 0)?:0

        isRecordMode = arguments?.getBoolean("isRecordMode", false)?:false

        isPlayMode = arguments?.getBoolean("isPlayMode", false)?:false

        isFromUser = arguments?.getBoolean("isFromUser", false)?:false

        val `object` = arguments?.getSerializable("data")
        // Assigned only when the type matches; otherwise data stays uninitialised.
        if (`object` is OpusPBDetailsBean.OpusPBDramaBean) { //强制类型转换，方便调用子类方法
            this.data = `object`
        }
        val scenesBean = arguments?.getSerializable("scenesBean")
        if (scenesBean is OpusPBDetailsBean.OpusPBDramaBean.ScenesBean) { //强制类型转换，方便调用子类方法
            this.scenesBean = scenesBean
            // Needs scenesBean set first, and runs before the adapter is created below.
            initDialogue()
        }
        val detector = GestureDetector(context, GestureListener())
        binding.viewGesture.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                return detector.onTouchEvent(event)
            }
        })
        // The pager itself cannot be swiped; page changes come from setCurrentItem, and flings are
        // taken by the overlay view.
        binding.vpDialogue.setNoScroll(true)
        binding.vpDialogue.adapter = BaseFragmentAdapter(childFragmentManager, fragments)
        // Restores the dialogue index saved by the activity for this scene. A missing entry or 0
        // leaves page 0; for example, the map entry 2→3 with scenePosition 2 opens the fourth
        // dialogue with no animation.
        staticPlayerActivity?.scenePositionMap?.get(scenePosition)?.takeIf { it != 0 }
            ?.let { binding.vpDialogue.setCurrentItem(it, false) }
    }

    private fun initDialogue() {
        GlideUtil.loadImage(context, scenesBean.sceneImageBackground?.f, binding.ivBackground)
        binding.vpDialogue.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Voice and the fling hint are only triggered while the fragment is visible and not in
            // record mode.
            override fun onPageSelected(position: Int) {
                currentPosition = position
                if (isVisible) {
                    if (!isRecordMode) {
                        staticPlayerActivity?.toggleFlingHint()
                        staticPlayerActivity?.playVoice(ComicBookHelper.getDialogueUrl(scenesBean.sceneRecords[currentPosition], !isFromUser))
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // One ComicDialogueFragment per record, with roleId 0 treated as the narrator. For
        // example, three records give pages with dialogueId 0, 1 and 2, each with a fixed duration
        // of 60000.
        scenesBean.sceneRecords.forEachIndexed { index, bean ->
            val isNarrator = bean.roleId == 0
            fragments.add(
                Fragments(ComicDialogueFragment::class.java, bundleOf(
                    Pair("sceneRecords", bean),
                    Pair("opusPBDrama", data),
                    Pair("scenesId", scenePosition),
                    Pair("dialogueId", index),
                    Pair("isRecordMode", isRecordMode),
                    Pair("isNarrator", isNarrator),
                    Pair("sceneRecordsDuration", 60000),
                    Pair("isStaticComic", true)
                ))
            )
        }
        // On the initView path the adapter is not yet installed, so this call is skipped; the list
        // is already complete when the adapter is built.
        binding.vpDialogue.adapter?.notifyDataSetChanged()
    }

    private fun toPrev() {
        postEvent(OnFlingPageEvent(OnFlingPageEvent.BACK))
    }

    /**
     * Called on the main thread by EventBus and directly with null from the fling handler. Only an
     * isSpecial event can divert: in play mode it starts ASR when the scene needs it and has not
     * had it yet; otherwise it plays the scene video if there is one. In each diverted case it
     * returns without posting GO.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toNext(event: ComicStaticToNextEvent? = null) {
        if (event?.isSpecial == true) {
            staticPlayerActivity?.run {
                if (isPlayMode && comicSceneItemList[scenePosition].isNeedAsr && !comicSceneItemList[scenePosition].isAlreadyAsr) {
                    startingSceneAsr(scenePosition)
                    return
                }}
            if (scenesBean.sceneVideoBackground != null) {
                playingVideo(scenesBean.sceneVideoBackground.f)
                Log.i("ComplexSceneFragment","----->  开始播放视频")
                return
            }
        }
        postEvent(OnFlingPageEvent(OnFlingPageEvent.GO))
    }

    /**
     * Releases and reconfigures the player, and clears old listeners so callbacks from an earlier
     * playback do not stack up.
     */
    private fun playingVideo(url: String) {
        binding.player.run {
            release()
            setPlayerBackgroundColor(Color.TRANSPARENT)
            setPlayerFactory(IjkPlayerFactoryFix.create())
            clearOnStateChangeListeners()
            addOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
                override fun onPlayStateChanged(playState: Int) {
                    when(playState) {
                        // A null activity counts as autoplay here (!= false), so GO is posted and
                        // the player hidden; with autoplay off, only the fling hint is shown.
                        VideoView.STATE_ERROR -> {
                            toast("视频加载失败")
                            if (staticPlayerActivity?.isAutoPlay != false) {
                                postEvent(OnFlingPageEvent(OnFlingPageEvent.GO))
                                binding.player.visibility = View.GONE
                            } else staticPlayerActivity?.toggleFlingHint(true)
                           
                        }
                        // The player becomes visible only once it is prepared.
                        VideoView.STATE_PREPARED -> {
                            isVideoPrepared = true
                            binding.player.run {
                                visibility = View.VISIBLE
                            }
                        }
                        // Completion is handled the same way as an error: advance under autoplay,
                        // otherwise show the hint.
                        VideoView.STATE_PLAYBACK_COMPLETED -> {
                            Log.d("ComplexSceneFragment", "onPlayStateChanged: playState == 5")
                            if (staticPlayerActivity?.isAutoPlay != false) {
                                postEvent(OnFlingPageEvent(OnFlingPageEvent.GO))
                                binding.player.visibility = View.GONE
                            } else staticPlayerActivity?.toggleFlingHint(true)
                          
                        }
                    }
                }

                override fun onPlayerStateChanged(playerState: Int) {


                }
            })
            setUrl(url)
            start()
        }
    }

    override fun onDestroyView() {
        binding.player.release()
        super.onDestroyView()
    }

    /**
     * Null when the host is another activity or the fragment is detached.
     */
    val staticPlayerActivity: ComicStaticPlayerActivity?
        get() = activity?.takeIf { it is ComicStaticPlayerActivity }?.let { it as? ComicStaticPlayerActivity }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Thresholds compared against the horizontal travel in pixels and the speed in pixels per
         * second.
         */
        private val FLING_MIN_DISTANCE = 100
        private val FLING_MIN_VELOCITY = 200

        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // The first fling opens a one-second window, and flings inside it return true without
            // acting. After a sleep failure both branches are skipped and every fling proceeds.
            if (!isFlingNeedWait && !isFlingNeedWaitError) {
                isFlingNeedWait = true
                doAsync {
                    try {
                        Thread.sleep(1000)
                        isFlingNeedWait = false
                    } catch (e: Exception) {
                        isFlingNeedWaitError = true
                    }
                }
            } else if (!isFlingNeedWaitError) return true
            // While the activity is recording, or while ASR is still pending in play mode, flings
            // are consumed without navigation.
            if (staticPlayerActivity?.isRecording == true) {
                toast("录音过程不能翻页")
                return true
            }
            staticPlayerActivity?.comicSceneItemList?.get(scenePosition)?.let {
                if (isPlayMode && it.isNeedAsr && !it.isAlreadyAsr) {
                    return true
                }
            }
            staticPlayerActivity?.toggleFlingHint()
            // A leftward fling goes forward. For example, x moving from 500 to 350 at velocityX
            // -800 gives 150 > 100 and 800 > 200.
            if ((e1.x - e2.x) > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                // In record mode, a non-narrator dialogue must have an entry in sceneRecordsList
                // under getScenesFileName(scene, dialogue) before the page can be left.
                if (isRecordMode) {
                    val dataBean = scenesBean.sceneRecords[currentPosition]
                    if (dataBean.roleId != 0) {
                        staticPlayerActivity?.let {
                            if (it.sceneRecordsList[ComicBookHelper.getScenesFileName(scenePosition, currentPosition)] == null) {
                                toast("请先录完本场景再翻页")
                                return true
                            }
                        }
                    }
                }
                // The video is hidden and released before leaving so that it does not keep playing
                // behind the next page.
                binding.player.visibility = View.GONE
                binding.player.release()
                toNext()
            } else if ((e2.x - e1.x) > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                binding.player.visibility = View.GONE
                binding.player.release()
                toPrev()
            }
            // Returning true consumes every fling, including those below the thresholds.
            return true
        }
    }

}
