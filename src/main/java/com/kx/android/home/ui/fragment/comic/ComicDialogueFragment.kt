/*
 * Shows one dialogue line of a comic scene and lets the user play its original voice, record their
 * own take and play that take back. initView reads the drama, scene record and flags from the
 * arguments. Three ValueAnimators then drive the voice, preview and recording states, each running
 * for sceneRecordsDuration: an animator's start listener begins the work, and its end or cancel
 * listener undoes it. All audio goes through the shared PlayEngine.INSTANCE, and the host
 * ComicPlayerActivity or ComicStaticPlayerActivity does the recording and reports back through
 * EventBus events, which are received only between onResume and onPause.
 */
package com.kx.android.home.ui.fragment.comic

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout

import com.kx.android.home.R
import com.kx.android.home.databinding.FragmentComicDialogueBinding
import com.kx.android.home.entity.event.ComicStaticPlayerEvent
import com.kx.android.home.entity.event.DialogueRecordingEvent
import com.kx.android.home.ui.activity.ComicPlayerActivity
import com.kx.android.home.ui.activity.ComicStaticPlayerActivity
import com.kx.android.lib.musicplayer.standalone.PlayEngine
import com.kx.android.repository.ComicBookHelper
import com.kx.android.repository.bean.home.ComicDetails.DataBean.OpusPBDetailsBean.OpusPBDramaBean
import com.kx.baselibrary.base.BaseViewBindingFragment
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.GlideUtil
import com.kx.baselibrary.utils.ViewUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync

class ComicDialogueFragment : BaseViewBindingFragment<FragmentComicDialogueBinding>(
    R.layout.fragment_comic_dialogue
), View.OnClickListener {

    /**
     * Both beans are filled from the fragment arguments in initView; sceneRecords supplies the
     * text, role id, timing and voice URL for this page.
     */
    var opusPBDrama: OpusPBDramaBean? = null
    var sceneRecords: OpusPBDramaBean.ScenesBean.SceneRecordsBean? = null

    /**
     * Length of the dialogue, used as the millisecond duration of all three animators and passed
     * to the host's startRecording.
     */
    private var sceneRecordsDuration: Int = 0
    private var dialogueId: Int = 0
    private var scenesId: Int = 0

    private var cover: String = ""
    private var name: String = ""
    /**
     * Key under which the host stores this line's recording; built from scenesId and dialogueId in
     * record mode and looked up in sceneRecordsList by toggleCanPreview.
     */
    private var fileName: String = ""

    /**
     * Local path of the user's recording for fileName, or null when none exists yet; a non-null
     * value is what makes ivPlay visible.
     */
    private var filePath: String? = null
    private var dialogueUrl: String = ""

    /**
     * Frame animation taken from ivVoice's background, run while the original voice plays and
     * reset to frame 0 when it stops.
     */
    private var animationDrawable: AnimationDrawable? = null
    private var isNarrator: Boolean = false
    private var isRecordMode: Boolean = false
    /**
     * These flags mirror whether the matching animator is between its start and end callbacks; the
     * toggles use them to decide between starting and cancelling.
     */
    private var isRecording: Boolean = false
    private var isVoicePlaying: Boolean = false
    private var isPreviewPlaying: Boolean = false

    private var playingVoiceAnimator: ValueAnimator? = null
    private var playingPreviewAnimator: ValueAnimator? = null

    private var recordingAnimator: ValueAnimator? = null
    private var isStaticComic: Boolean = false

    private val handle = Handler(Looper.myLooper() ?: Looper.getMainLooper())

    override fun initBinding(view: View): FragmentComicDialogueBinding {
        return FragmentComicDialogueBinding.bind(view)
    }

    override fun initView() {
        // Both panels are pushed in from the start edge by the status bar height, on top of their
        // layout margins.
        val params = binding.llDialogue.layoutParams as RelativeLayout.LayoutParams
        params.marginStart = params.marginStart + DisplayUtil.getStatusBarHeight(context)
        binding.llDialogue.layoutParams = params

        val coverLayoutParams = binding.llCover.layoutParams as RelativeLayout.LayoutParams
        coverLayoutParams.marginStart = coverLayoutParams.marginStart + DisplayUtil.getStatusBarHeight(context)
        binding.llCover.layoutParams = coverLayoutParams

        arguments?.let {
            if (it.getSerializable("opusPBDrama") is OpusPBDramaBean) {
                opusPBDrama = it.getSerializable("opusPBDrama") as OpusPBDramaBean
            }

            if (it.getSerializable("sceneRecords") is OpusPBDramaBean.ScenesBean.SceneRecordsBean) {
                sceneRecords =
                    it.getSerializable("sceneRecords") as OpusPBDramaBean.ScenesBean.SceneRecordsBean
            }
            // The argument value is only a fallback: a videoTime on sceneRecords overrides it,
            // e.g. start 1000 and end 4500 give 3500 ms.
            sceneRecordsDuration = it.getInt("sceneRecordsDuration", 0)
            isStaticComic = it.getBoolean("isStaticComic", false)

            sceneRecords?.let { records ->
                if (records.videoTime != null) {
                    sceneRecordsDuration = records.videoTime.end - records.videoTime.start
                }
                dialogueUrl = ComicBookHelper.getDialogueUrl(records, true)
            }
            binding.tvText.text = sceneRecords?.dialogueText
            binding.tvDialogue.text = sceneRecords?.dialogueText

            isRecordMode = it.getBoolean("isRecordMode", false)
            isNarrator = it.getBoolean("isNarrator", false)
            scenesId = it.getInt("scenesId", 0)
            dialogueId = it.getInt("dialogueId", 0)

            // The dialogue id is the position part of the recording file name, so each line of a
            // scene gets its own key.
            val position = dialogueId

            if (isRecordMode) {
                fileName = ComicBookHelper.getScenesFileName(scenesId, position)
                binding.ivVoice.visibility = View.VISIBLE
                // Record controls, background and cover appear only for a non-empty line, and the
                // record button is further hidden for the narrator.
                if (binding.tvText.text.isNotEmpty()) {
                    if (!isNarrator) {
                        binding.llRecord.visibility = View.VISIBLE
                    }
                    binding.rlBackground.visibility = View.VISIBLE
                    binding.llDialogue.visibility = View.VISIBLE
                    binding.llCover.visibility = View.VISIBLE
                }
            } else {
                // Outside record mode only the plain dialogue text is shown.
                binding.tvDialogue.visibility = View.VISIBLE
            }

            // Each role whose id matches the record's roleId overwrites cover and name, so the
            // last match in roles wins.
            opusPBDrama?.let { drama ->
                drama.roles?.forEach { roleInfo ->
                    if (sceneRecords != null && sceneRecords!!.roleId == roleInfo.id) {
                        cover = roleInfo.icon.f
                        name = roleInfo.name
                    }
                }
            }

            binding.tvNickname.text = name
            cover.let { GlideUtil.loadRound(context, it, binding.ivCover) }
            binding.ivVoice.background?.let { background ->
                animationDrawable = background as AnimationDrawable
            }

            // This fragment handles all three clicks in onClick.
            ViewUtil.setOnClickListener(this, binding.ivVoice, binding.ivPlay, binding.ivRecording)
        }

        // Decides at start-up whether a previous recording for this line already exists and can be
        // previewed.
        toggleCanPreview()
    }


    /**
     * Starts a recording by starting a fresh animator, or stops one by cancelling it;
     * ValueAnimator calls onAnimationEnd after onAnimationCancel, so both routes end in the same
     * stop logic.
     */
    private fun toggleRecordIcon() {
        if (!isRecording) {
            recordingAnimator?.cancel()
            // Playback animators are cancelled only when the engine reports it is playing, so
            // recording does not compete with voice or preview audio.
            if (PlayEngine.INSTANCE.isPlaying) {
                playingPreviewAnimator?.cancel()
                playingVoiceAnimator?.cancel()
            }
            // Progress goes from 0 to 100 over the dialogue length; at 1750 ms of a 3500 ms line
            // the bar shows 50.
            recordingAnimator = ValueAnimator.ofFloat(0F, 100F).apply {
                repeatCount = 0
                duration = sceneRecordsDuration.toLong()
                interpolator = LinearInterpolator()
                addUpdateListener { valueAnimator ->
                    binding.progress.setProgress(valueAnimator!!.animatedValue as Float)
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator?) {
                        Log.d("ComicDialogueFragment", "onAnimationStart:RecordStart")
                        isRecording = true

                        binding.ivPlay.visibility = View.GONE

                        // Only one of the two casts succeeds, so exactly the hosting activity type
                        // receives startRecording with the file key and duration.
                        val comicActivity = getComicPlayerActivity()
                        comicActivity?.startRecording(fileName, sceneRecordsDuration)
                        val staticActivity = getStaticPlayerActivity()
                        staticActivity?.startRecording(fileName, sceneRecordsDuration)

                        binding.visualizer.startRecord()
                        binding.visualizer.visibility = View.VISIBLE

                        // Progress bar, timer text and stop icon are shown only while recording;
                        // the host fills the timer through RECORD_COUNTDOWN events.
                        binding.progress.setProgress(0f)
                        binding.progress.visibility = View.VISIBLE
                        binding.tvTime.visibility = View.VISIBLE
                        binding.ivRecording.setImageDrawable(
                            DisplayUtil.getDrawable(R.mipmap.ic_record_stop)
                        )
                    }

                    // Runs both when the duration runs out and after a cancel from a second tap,
                    // so the host is told to stop in either case.
                    override fun onAnimationEnd(p0: Animator?) {
                        Log.d("ComicDialogueFragment", "onAnimationStart:RecordEnd")
                        isRecording = false

                        binding.visualizer.stopRecord()
                        binding.visualizer.visibility = View.INVISIBLE

                        binding.progress.setProgress(0f)
                        binding.progress.visibility = View.INVISIBLE
                        binding.tvTime.text = ""
                        binding.tvTime.visibility = View.INVISIBLE

                        val staticActivity = getStaticPlayerActivity()
                        staticActivity?.stopRecording()

                        val comicActivity = getComicPlayerActivity()
                        comicActivity?.stopRecording()

                        // The static player's fling hint is restored once recording is over.
                        getStaticPlayerActivity()?.toggleFlingHint(true)

                        binding.ivRecording.setImageDrawable(
                            DisplayUtil.getDrawable(R.mipmap.ic_record_start)
                        )
                    }

                    // Only the bar is reset here, because onAnimationEnd follows and does the rest
                    // of the teardown.
                    override fun onAnimationCancel(p0: Animator?) {
                        binding.progress.setProgress(0f)
                    }

                    override fun onAnimationRepeat(p0: Animator?) {

                    }
                })
            }
            recordingAnimator?.start()
        } else {
            recordingAnimator?.cancel()
        }

    }

    /**
     * Returns null when the fragment is detached or hosted by another activity, which turns every
     * host call into a no-op.
     */
    internal fun getComicPlayerActivity(): ComicPlayerActivity? {
        return (activity as? ComicPlayerActivity)
    }

    fun getStaticPlayerActivity(): ComicStaticPlayerActivity? {
        return (activity as? ComicStaticPlayerActivity)
    }

    /**
     * Plays back the user's own recording for the dialogue length; the animator's lifetime, not
     * the audio's, decides when playback is torn down.
     */
    private fun togglePreview() {
        if (!isPreviewPlaying) {
            playingPreviewAnimator?.cancel()
            playingPreviewAnimator = ValueAnimator.ofInt(0, 100).apply {
                repeatCount = 0
                duration = sceneRecordsDuration.toLong()
                interpolator = LinearInterpolator()

                addListener(object : Animator.AnimatorListener {
                    // The voice animator is cancelled before the preview starts, so at most one of
                    // the two playback states is active.
                    override fun onAnimationStart(p0: Animator?) {
                        playingVoiceAnimator?.cancel()

                        isPreviewPlaying = true
                        playPreview()

                        getStaticPlayerActivity()?.toggleFlingHint()
                        binding.ivPlay.setImageDrawable(
                            DisplayUtil.getDrawable(R.mipmap.ic_record_playing_stop)
                        )
                    }

                    override fun onAnimationEnd(p0: Animator?) {
                        stopPreview()
                    }

                    // The flag check keeps a cancel that arrives after the preview was already
                    // stopped from repeating stopPreview.
                    override fun onAnimationCancel(p0: Animator?) {
                        if (isPreviewPlaying) {
                            stopPreview()
                        }
                    }

                    override fun onAnimationRepeat(p0: Animator?) {

                    }

                })

            }
            playingPreviewAnimator?.start()
        } else {
            playingPreviewAnimator?.cancel()
        }
    }

    /**
     * Plays the original dialogue audio from dialogueUrl; called from a tap on ivVoice and, once
     * per line, automatically from onResume.
     */
    internal fun toggleVoice() {
        if (!isVoicePlaying) {
            playingVoiceAnimator?.cancel()
            playingVoiceAnimator = ValueAnimator.ofInt(0, 100).apply {
                repeatCount = 0
                duration = sceneRecordsDuration.toLong()
                interpolator = LinearInterpolator()

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator?) {
                        // Cancelling the preview first runs its stop logic before the engine is
                        // pointed at the voice URL.
                        playingPreviewAnimator?.cancel()

                        isVoicePlaying = true
                        playVoice(dialogueUrl)

                        getStaticPlayerActivity()?.toggleFlingHint()
                        animationDrawable?.let {
                            if (!it.isRunning) {
                                it.start()
                            }
                        }
                    }

                    override fun onAnimationEnd(p0: Animator?) {
                        stopVoice()
                    }

                    // Same guard as the preview animator: stopVoice runs on cancel only while the
                    // voice is marked as playing.
                    override fun onAnimationCancel(p0: Animator?) {
                        if (isVoicePlaying) {
                            stopVoice()
                        }
                    }

                    override fun onAnimationRepeat(p0: Animator?) {
                    }
                })
            }
            playingVoiceAnimator?.start()
        } else {
            playingVoiceAnimator?.cancel()
        }
    }

    /**
     * Does nothing when no recording exists for this line; otherwise the shared engine is
     * released, pointed at the recording and started.
     */
    private fun playPreview() {
        filePath?.let {
            PlayEngine.INSTANCE.release()
            PlayEngine.INSTANCE.url = it
            PlayEngine.INSTANCE.start()

            getComicPlayerActivity()?.startPreview()
        }
    }

    /**
     * Releasing first drops whatever the engine was playing, so a new voice always replaces other
     * audio.
     */
    private fun playVoice(path: String) {
        PlayEngine.INSTANCE.release()
        PlayEngine.INSTANCE.url = path
        PlayEngine.INSTANCE.start()

        getComicPlayerActivity()?.startPreview()
    }

    private fun stopPreview() {
        isPreviewPlaying = false
        binding.ivPlay.setImageDrawable(DisplayUtil.getDrawable(R.mipmap.ic_record_playing_start))
        // The engine is released only if it still plays this recording, so stopping the preview
        // does not cut off audio another toggle has started since.
        filePath?.let {
            if (PlayEngine.INSTANCE.url == it) {
                PlayEngine.INSTANCE.release()
            }
        }
    }

    private fun stopVoice() {
        isVoicePlaying = false
        animationDrawable?.let {
            // Posting to ivVoice runs the frame reset on the UI thread, after which the icon shows
            // its first frame.
            binding.ivVoice.post {
                it.stop()
                it.selectDrawable(0)
            }
        }
        // Same ownership check as stopPreview, against the voice URL.
        if (PlayEngine.INSTANCE.url == dialogueUrl) {
            PlayEngine.INSTANCE.release()
        }
    }

    /**
     * Looks up fileName in the host's sceneRecordsList and shows ivPlay only when a path is found,
     * storing it in filePath for playPreview and stopPreview.
     */
    private fun toggleCanPreview() {
        var canPreview = getComicPlayerActivity()?.let {
            filePath = it.sceneRecordsList[fileName]
            filePath != null
        }
        canPreview = canPreview ?: false

        // With a ComicPlayerActivity host this branch is false and the first lookup stands; with a
        // static host the first is false and this one decides.
        canPreview = canPreview or (getStaticPlayerActivity()?.let {
            filePath = it.sceneRecordsList[fileName]
            filePath != null
        } ?: false)

        if (canPreview) {
            binding.ivPlay.visibility = View.VISIBLE
        } else {
            binding.ivPlay.visibility = View.GONE
        }
    }

    /**
     * Registration is checked first, so resuming twice does not register the fragment twice.
     */
    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        if (isRecordMode) {
            // Auto-play of the voice happens off the main thread, after a 500 ms wait for
            // non-static comics, and then hops back with binding.root.post because toggleVoice
            // touches views.
            doAsync {
                try {
                    if (!isStaticComic) {
                        Thread.sleep(500L)
                    }
                    // A page that lost focus during the wait is skipped.
                    if (isResumed) {
                        val comicActivity = getComicPlayerActivity()
                        // The comic host keeps a single played flag, while the static host keys it
                        // by "scenesId-dialogueId", e.g. "3-7", so each line auto-plays once;
                        // lines with empty text never auto-play.
                        if (comicActivity == null || comicActivity.isAlreadyPlayVoice()) {

                        } else if (sceneRecords?.dialogueText.isNullOrEmpty()) {

                        } else {
                            comicActivity.setAlreadyPlayVoice()
                            binding.root.post {
                                toggleVoice()
                            }
                        }

                        val staticActivity = getStaticPlayerActivity()
                        if (staticActivity == null || staticActivity.isAlreadyPlayVoice("${scenesId}-${dialogueId}")) {

                        } else if (sceneRecords?.dialogueText.isNullOrEmpty()) {

                        } else {
                            staticActivity.setAlreadyPlayVoice("${scenesId}-${dialogueId}")
                            binding.root.post {
                                toggleVoice()
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }

    }

    /**
     * Cancelling the playback animators here runs stopVoice and stopPreview, so audio does not
     * continue on a page that is no longer shown.
     */
    override fun onPause() {
        super.onPause()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        playingVoiceAnimator?.cancel()
        playingPreviewAnimator?.cancel()
    }

    /**
     * The recording animator is cancelled here as well, so its end listener tells the host to stop
     * recording before the views go away.
     */
    override fun onDestroyView() {
        recordingAnimator?.cancel()
        playingPreviewAnimator?.cancel()
        super.onDestroyView()
    }

    override fun lazyInit() {
    }

    /**
     * A voice tap during recording only shows a toast; the record and preview buttons go to their
     * toggles directly.
     */
    override fun onClick(view: View?) {
        view ?: return
        if (view == binding.ivRecording) {
            toggleRecordIcon()
        } else if (view == binding.ivVoice) {
            if (isRecording) {
                toast("录音过程不能播放原音")
                return
            } else {
                toggleVoice()
            }
        } else if (view == binding.ivPlay) {
            togglePreview()
        }
    }

    /**
     * A voice-stop event from the static player cancels both playback animators, which stops their
     * audio through the cancel listeners.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStopAnimation(event: ComicStaticPlayerEvent) {
        if (event.type == ComicStaticPlayerEvent.TYPE_VOICE_STOP) {
            playingVoiceAnimator?.cancel()
            playingPreviewAnimator?.cancel()
        }
    }

    /**
     * Host-side recording progress arrives here on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecording(event: DialogueRecordingEvent) {
        when (event.type) {
            // The countdown text comes ready-made in event.extra.
            DialogueRecordingEvent.RECORD_COUNTDOWN -> {
                binding.tvTime.text = event.extra
            }
            DialogueRecordingEvent.RECORD_VOLUME -> {
                binding.visualizer.setMaxAmplitude(event.volume)
            }
            DialogueRecordingEvent.RECORD_START -> {
                // A recording start from the host cancels any voice or preview playback.
                playingVoiceAnimator?.cancel()
                playingPreviewAnimator?.cancel()
            }
            // After the host finishes a recording, the lookup is rerun so ivPlay appears once
            // sceneRecordsList holds an entry for fileName.
            DialogueRecordingEvent.RECORD_END -> {
                toggleCanPreview()
            }
        }
    }

    /**
     * Writes nothing into outState and does not call the superclass implementation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
    }
}
