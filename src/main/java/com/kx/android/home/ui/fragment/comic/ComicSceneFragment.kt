/*
 * Shows one comic scene as a background image plus a ViewPager with one ComicDialogueFragment per
 * scene record, all built from the fragment arguments in initView. Horizontal flings on a gesture
 * overlay move between dialogues through toPrev and toNext. Both store the current index in the
 * host activity's scenePositionMap, so initView can restore it later. At either end they post an
 * OnFlingPageEvent instead of moving the pager, and toNext also runs when a ComicStaticToNextEvent
 * arrives while the fragment is resumed. Outside record mode a page change plays that dialogue's
 * voice, while record mode blocks leaving a non-narrator dialogue that has no recording yet.
 */
package com.kx.android.home.ui.fragment.comic

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.kx.android.home.R
import com.kx.android.home.databinding.FragmentComicSceneBinding
import com.kx.android.home.entity.event.ComicStaticToNextEvent
import com.kx.android.home.entity.event.OnFlingPageEvent
import com.kx.android.home.ui.activity.ComicStaticPlayerActivity
import com.kx.android.repository.ComicBookHelper
import com.kx.android.repository.bean.home.ComicDetails.DataBean.OpusPBDetailsBean.OpusPBDramaBean
import com.kx.android.repository.bean.home.ComicDetails.DataBean.OpusPBDetailsBean.OpusPBDramaBean.ScenesBean
import com.kx.baselibrary.base.BaseFragmentAdapter
import com.kx.baselibrary.base.BaseViewBindingFragment
import com.kx.baselibrary.utils.GlideUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync

class ComicSceneFragment : BaseViewBindingFragment<FragmentComicSceneBinding>(R.layout.fragment_comic_scene) {
    override fun lazyInit() {

    }

    private var scenePosition = 0
    private var isRecordMode = false
    private var isFromUser = false
    private lateinit var scenesBean: ScenesBean
    private lateinit var data: OpusPBDramaBean
    private val fragments = mutableListOf<BaseFragmentAdapter.Fragments>()
    private var currentPosition = 0

    /**
     * Debounce flags for onFling, written from a background task there.
     */
    var isFlingNeedWait = false
    var isFlingNeedWaitError = false

    override fun initBinding(view: View): FragmentComicSceneBinding {
        return FragmentComicSceneBinding.bind(view)
    }

    override fun onResume() {
        // Registration only spans onResume to onPause, so toNext receives ComicStaticToNextEvent
        // only while this fragment is resumed; the isRegistered check avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onResume()
    }

    override fun onPause() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onPause()
    }

    override fun initView() {
        scenePosition = arguments?.getInt("position", 0) ?: 0
        isRecordMode = arguments?.getBoolean("isRecordMode", false) ?: false
        isFromUser = arguments?.getBoolean("isFromUser", false) ?: false
        (arguments?.getSerializable("data") as? OpusPBDramaBean)?.let {
            // data must be assigned before initDialogue, which puts it into every dialogue bundle;
            // without a "data" argument, reading the lateinit property there would throw.
            data = it
        }
        (arguments?.getSerializable("scenesBean") as? ScenesBean)?.let {
            scenesBean = it
            // initDialogue fills fragments before the adapter is created below, so the adapter
            // starts with all pages; its notifyDataSetChanged call finds no adapter yet at this
            // point.
            initDialogue()
        }

        val gestureDetector = GestureDetector(context, GestureListener())
        binding.viewGesture.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }

        binding.vpDialogue.setNoScroll(true)
        binding.vpDialogue.adapter = BaseFragmentAdapter(childFragmentManager, fragments)

        // Restores the dialogue index saved for this scene, skipping 0 because that is the pager's
        // starting page. The page listener is already attached, so the restore also updates
        // currentPosition.
        getStaticPlayerActivity()?.let {
            it.scenePositionMap?.get(scenePosition)?.let { position ->
                if (position != 0) {
                    binding.vpDialogue.setCurrentItem(position, false)
                }
            }
        }
    }

    private fun initDialogue() {
        GlideUtil.loadImage(context, scenesBean.sceneImageBackground?.f, binding.ivBackground)

        binding.vpDialogue.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Updated even when no voice is played, because the fling handler reads it to pick
                // the record to check.
                currentPosition = position
                if (!isVisible) {
                    return
                }

                if (isRecordMode)
                    return

                getStaticPlayerActivity()?.toggleFlingHint()
                // Plays the voice of the newly selected record, passing the inverse of isFromUser.
                getStaticPlayerActivity()?.
                playVoice(ComicBookHelper.getDialogueUrl(scenesBean.sceneRecords[currentPosition], !isFromUser))
            }
        })

        // One page per scene record, in order, so a pager index equals a record index; roleId 0
        // marks a narrator dialogue.
        scenesBean.sceneRecords.forEachIndexed { index, sceneRecordsBean ->
            fragments.add(BaseFragmentAdapter.Fragments(ComicDialogueFragment::class.java, bundleOf(
                "sceneRecords" to sceneRecordsBean,
                "opusPBDrama" to data,
                "scenesId" to scenePosition,
                "dialogueId" to index,
                "isRecordMode" to isRecordMode,
                "isNarrator" to (sceneRecordsBean.roleId == 0),
                "sceneRecordsDuration" to 60000,
                "isStaticComic" to true,
            )))
        }
        binding.vpDialogue.adapter?.notifyDataSetChanged()
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        private val FLING_MIN_DISTANCE = 100

        private val FLING_MIN_VELOCITY = 200
        override fun onFling(e1: MotionEvent,
                             e2: MotionEvent,
                             velocityX: Float,
                             velocityY: Float): Boolean {
            // 防抖
            if (isFlingNeedWait || isFlingNeedWaitError) {
                // While isFlingNeedWait is set, flings are swallowed. Once a failed sleep has set
                // isFlingNeedWaitError, this check no longer blocks and every fling goes through.
                if (!isFlingNeedWaitError)
                    return true
            } else {
                // The first fling opens a one-second window: the async task clears the flag after
                // sleeping, so a second fling within that second returns early.
                isFlingNeedWait = true
                doAsync {
                    try {
                        Thread.sleep(1000)
                        isFlingNeedWait = false
                    } catch (e: Exception) {
                        isFlingNeedWaitError = true
                    }
                }
            }

            // Flinging is refused while the host activity is recording; a toast is shown and the
            // event is consumed.
            if (getStaticPlayerActivity()?.isRecordMode == true && getStaticPlayerActivity()?.isRecording == true) {
                toast("录音过程不能翻页")
                return true
            }
            getStaticPlayerActivity()?.toggleFlingHint()
            // Example: a swipe from x=400 to x=250 moves 150 px left, above the 100 px minimum;
            // with horizontal speed over 200 px/s it goes to the next dialogue.
            if (e1.x - e2.x > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                // Fling left
                if (isRecordMode) {
                    val sceneRecordsBean = scenesBean.sceneRecords[currentPosition]
                    // 旁白不需要录音
                    if (sceneRecordsBean.roleId != 0) {
                        // In record mode, moving forward from a non-narrator dialogue needs an
                        // entry in sceneRecordsList under the file name built from the scene and
                        // dialogue indexes; backward flings are not checked.
                        getStaticPlayerActivity()?.let {
                            // 无录音文件
                            if (it.sceneRecordsList[ComicBookHelper.getScenesFileName(scenePosition, currentPosition)] == null) {
                                toast("请先录完本场景再翻页")
                                return true
                            }
                        }
                    }
                }
                toNext()
            } else if (e2.x - e1.x > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                // Fling right
                toPrev()
            }
            return true
        }
    }

    private fun toPrev() {
        // At the first dialogue, OnFlingPageEvent BACK is posted instead of moving the pager.
        if (binding.vpDialogue.currentItem > 0) {
            binding.vpDialogue.currentItem -= 1
            getStaticPlayerActivity()?.scenePositionMap?.put(scenePosition, binding.vpDialogue.currentItem)
        } else {
            postEvent(OnFlingPageEvent(OnFlingPageEvent.BACK))
        }
    }

    /**
     * Runs on the main thread so the pager can be changed from the event, and the nullable default
     * lets the fling handler call it directly. Example: with 3 records, from item 1 it moves to 2
     * and saves 2; from item 2, which equals fragments.size - 1, it posts GO.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toNext(event: ComicStaticToNextEvent? = null) {
        if (binding.vpDialogue.currentItem < fragments.size - 1) {
            binding.vpDialogue.currentItem += 1
            getStaticPlayerActivity()?.scenePositionMap?.put(scenePosition, binding.vpDialogue.currentItem)
        } else {
            postEvent(OnFlingPageEvent(OnFlingPageEvent.GO))
        }
    }
    
    /**
     * Null when the fragment is detached or hosted by another activity, so every use goes through
     * a safe call.
     */
    fun getStaticPlayerActivity(): ComicStaticPlayerActivity? {
        return activity as? ComicStaticPlayerActivity
    }
}
