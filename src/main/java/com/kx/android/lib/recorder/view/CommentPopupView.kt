/*
 * Provides a bottom popup where the user writes a comment as text, records a voice clip or picks
 * an emoticon, then posts it as a CommentPopupEvent over EventBus and dismisses. onCreate
 * registers on EventBus, wires the input watcher, the emoticon pager, the mode icons and the
 * recorder. toggleIcon switches the visible panel and sets whether posting is enabled for that
 * mode. Recorder callbacks from RecorderStatusListener update isRecording, the visualizer and
 * filePath. The fields commentMode, isRecording, isGranted, filePath and emoticonText together
 * decide what the post button sends and whether it is enabled. onDismiss undoes the EventBus
 * registration and stops the recorder and preview player.
 */
package com.kx.android.lib.recorder.view

import android.Manifest
import android.content.Context
import android.media.MediaPlayer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.kx.android.lib.recorder.AudioFocusManager
import com.kx.android.lib.recorder.EmoticonDefaultFragment
import com.kx.android.lib.recorder.EmoticonEvent
import com.kx.android.lib.recorder.PreviewVoiceEngine
import com.kx.android.lib.recorder.R
import com.kx.android.lib.recorder.RecorderFactory
import com.kx.android.lib.recorder.RecorderStatusListener
import com.kx.android.lib.recorder.databinding.PopupCommentBinding
import com.kx.android.lib.recorder.manager.BaseRecorderManager
import com.kx.android.lib.recorder.manager.M4AMediaRecorderManager
import com.kx.android.repository.bean.CommentPopupEvent
import com.kx.android.repository.bean.home.params.CommentParams
import com.kx.android.repository.emoticon.EmoticonManager
import com.kx.baselibrary.base.BaseViewPager2Adapter
import com.kx.baselibrary.utils.DateUtil
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.KeyBoardUtil
import com.kx.baselibrary.utils.ToastUtil
import com.kx.baselibrary.utils.ViewUtil
import com.kx.baselibrary.utils.keyboard.OnKeyboardChangedListener
import com.kx.baselibrary.view.ViewPager2Helper
import com.lxj.xpopup.core.BottomPopupView
import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpListener
import com.mylhyl.acp.AcpOptions
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * desc   : 底部评论弹框
 */
class CommentPopupView(
    context: Context,
    private var commentMode: Int,
    private val isFollow: Boolean = false,
    private val recordingDuration: Int = Int.MAX_VALUE,
    private val showCountDown: Boolean = true,
    private val toUser: String? = null,
    private val data: CommentParams? = null,
) :
    BottomPopupView(context), View.OnClickListener, OnKeyboardChangedListener, RecorderStatusListener {
    /**
     * Values for commentMode; if isFollow is true and commentMode holds some other number,
     * onCreate selects no icon and shows no panel.
     */
    companion object {
        const val MODE_TEXT: Int = 1
        const val MODE_VOICE: Int = 2
        const val MODE_EMOTION: Int = 3
    }

    /**
     * Updated only by onKeyboardChange; voiceMode closes the keyboard only while this is true.
     */
    var isKeyBoardShowing = false
    /**
     * Set only in the Acp onGranted callback and never reset, so startRecording silently does
     * nothing until permission has been granted once.
     */
    private var isGranted = false
    /**
     * Set true in startRecording and cleared only by the onStopRecording callback; while it is
     * true, onClick ignores every click.
     */
    private var isRecording: Boolean = false
    private var emoticonText: String? = null
    /**
     * Stays null until onFileSaveSuccess and is cleared at each new recording, so review and voice
     * posting need a freshly saved file.
     */
    private var filePath: String? = null
    private lateinit var binding: PopupCommentBinding
    /**
     * Assigned at the end of onCreate; the recording click handler and onDismiss use it, so they
     * must not run before onCreate.
     */
    private lateinit var recorderManager: BaseRecorderManager
    private var audioFocusManager: AudioFocusManager? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_comment
    }

    override fun addInnerContent() {
        // Inflated against the container so layout params resolve, but attached manually after
        // binding, since binding must exist before onCreate touches views.
        val view = LayoutInflater.from(context).inflate(implLayoutId, bottomPopupContainer as ViewGroup, false)
        binding = PopupCommentBinding.bind(view)
        bottomPopupContainer.addView(view)
    }

    override fun onCreate() {
        super.onCreate()
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (toUser != null) {
            binding.etInput.hint = "回复：$toUser"
        }
        //更改发布按钮状态
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Enables posting for any non-empty text and shows the length against 140, e.g. 12
            // characters gives "12/140".
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    binding.tvPost.isEnabled = s.isNotEmpty()
                    binding.tvCount.text = "${s.length}/140"
                }
            }
        })
        //初始化表情
        initEmoticon()
        Log.d("CommentPopupView", "isFollow:$isFollow  currentMode:$commentMode ");
        // A user who is not a mutual follower is forced into emoticon mode whatever mode was
        // passed in.
        if (isFollow) {
            when (commentMode) {
                MODE_TEXT -> {
                    toggleIcon(binding.ivText)
                }

                MODE_VOICE -> {
                    toggleIcon(binding.ivVoice)
                }

                MODE_EMOTION -> {
                    toggleIcon(binding.ivEmotion)
                }
            }
        } else { //如果不是互关好友 模式只能是默认表情模式
            commentMode = MODE_EMOTION
            toggleIcon(binding.ivEmotion)
        }
        // ivRecording is left out of this shared listener so it keeps working while isRecording
        // blocks onClick.
        ViewUtil.setOnClickListener(
            this,
            binding.ivText,
            binding.ivVoice,
            binding.ivEmotion,
            binding.ivPlay,
            binding.tvPost,
        )
        //录音按钮：录制中点击停止，否则开始录制
        binding.ivRecording.setOnClickListener { view ->
            if (isRecording) {
                // Only the icon is reset here; isRecording is cleared later, when the recorder
                // reports onStopRecording.
                binding.ivRecording.setImageDrawable(DisplayUtil.getDrawable(R.mipmap.ic_record_start))
                recorderManager.stopRecord()
            } else {
                startRecording()
                // Runs even when startRecording returned early for lack of permission, refreshing
                // the play button and post state from the current filePath.
                showOrHideReviewButton()
            }
        }

        // The cast gives access to setSaveFileName; every recording in this popup uses the same
        // file name.
        val recorderManager = RecorderFactory.getM4ARecorderInstance() as M4AMediaRecorderManager
        recorderManager.setSaveFileName("comment_voice.m4a")
        this.recorderManager = recorderManager
        // Makes this popup receive the recorder callbacks implemented below.
        recorderManager.setStatusListener(this)
        this.audioFocusManager = AudioFocusManager(context)
    }

    /**
     * Builds a one-page emoticon pager with a single fixed tab, bound to the tab strip so both
     * stay in sync.
     */
    private fun initEmoticon() {

        val fragments = mutableListOf<BaseViewPager2Adapter.Fragments>()
        fragments.add(BaseViewPager2Adapter.Fragments(EmoticonDefaultFragment::class.java))
        //限制缓存的页数
        binding.vpEmoticon.offscreenPageLimit = 1
        // Requires the popup's context to be an AppCompatActivity; any other context type fails
        // this cast.
        val adapter = BaseViewPager2Adapter(context as AppCompatActivity, fragments)
        binding.vpEmoticon.adapter = adapter
        //下面的底部按钮固定了是表情图 不做数据处理
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                // The tab shows the default emoticon icon, and tapping it jumps to its page
                // without animation.
                val tabView = EmoticonTabView(context, EmoticonManager.INSTANCE.getDefaultIcon())
                tabView.setOnClickListener {
                    binding.vpEmoticon.setCurrentItem(i, false)
                }
                return tabView
            }

            override fun getCount(): Int {
                // Must match the single fragment added to the pager above.
                return 1
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // Returning null draws no indicator under the tab.
                return null
            }
        }
        binding.tab.navigator = commonNavigator
        ViewPager2Helper.bind(binding.tab, binding.vpEmoticon)
    }

    /**
     * Delivered only between registration in onCreate and unregistration in onDismiss; it enables
     * posting from the emoticon text no matter which mode is shown.
     */
    @Subscribe
    fun onEmoticonEvent(event: EmoticonEvent) {
        emoticonText = event.text
        binding.tvPost.isEnabled = !emoticonText.isNullOrEmpty()
    }

    /**
     * Shows the play button and enables posting only when a saved file exists; it is called from
     * recorder callbacks regardless of the current mode.
     */
    private fun showOrHideReviewButton() {
        binding.ivPlay.visibility = if (filePath == null) View.GONE else View.VISIBLE
        binding.tvPost.isEnabled = filePath != null

    }

    private fun startRecording() {
        // Without permission, nothing happens; no request is made here, since voiceMode asks for
        // it.
        if (!isGranted) return
        audioFocusManager?.requestAudioFocus()
        binding.ivRecording.setImageDrawable(DisplayUtil.getDrawable(R.mipmap.ic_record_stop))
        isRecording = true
        // The duration limit is passed through; the default Int.MAX_VALUE also turns off the
        // countdown in onTimeChanged.
        recorderManager.startRecording(recordingDuration)
        if (binding.visualizer.visibility == View.GONE) {
            binding.visualizer.visibility = View.VISIBLE
        }
        // Clearing the path means the previous take can no longer be reviewed or posted until the
        // new one is saved.
        filePath = null
        showOrHideReviewButton()
    }

    override fun onDismiss() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Called even when no recording is in progress.
        recorderManager.stopRecord()
        PreviewVoiceEngine.destroy()
        super.onDismiss()
    }

    override fun onClick(v: View?) {
        // While recording, every button handled here is ignored, including post and the dismissing
        // else branch.
        if (isRecording) return
        if (v == null) return
        when (v) {
            binding.ivText -> {
                // Re-selecting the current mode does nothing; text and voice are refused with a
                // toast for non-mutual followers, while emoticon mode is always allowed.
                if (commentMode == MODE_TEXT) return
                if (!isFollow) {
                    ToastUtil.show("未与作者相互关注只能发送表情")
                    return
                }
                commentMode = MODE_TEXT
                toggleIcon(binding.ivText)
            }

            binding.ivVoice -> {
                if (commentMode == MODE_VOICE) return
                if (!isFollow) {
                    ToastUtil.show("未与作者相互关注只能发送表情")
                    return
                }
                commentMode = MODE_VOICE
                toggleIcon(binding.ivVoice)
            }

            binding.ivEmotion -> {
                if (commentMode == MODE_EMOTION) return
                commentMode = MODE_EMOTION
                toggleIcon(binding.ivEmotion)
            }

            binding.ivPlay -> {
                // Plays the saved file; the listener swaps the play icon and takes or releases
                // audio focus to match playback.
                PreviewVoiceEngine.play(filePath, null, object : PreviewVoiceEngine.PlayListener {
                    override fun onStart(fromCache: Boolean) {
                        audioFocusManager?.requestAudioFocus()
                        binding.ivPlay.setImageDrawable(
                            DisplayUtil.getDrawable(
                                R.mipmap.ic_record_playing_stop
                            )
                        )
                    }

                    override fun onPause(flag: Int, pause: Boolean) {
                        audioFocusManager?.abandonAudioFocus()
                        binding.ivPlay.setImageDrawable(
                            DisplayUtil.getDrawable(
                                R.mipmap.ic_record_playing_start
                            )
                        )
                    }

                    override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {

                    }
                })
            }

            binding.tvPost -> {
                when (commentMode) {
                    MODE_TEXT -> {
                        // commentType is set on the shared params only when data is non-null,
                        // using 1, 2 and 3 for text, voice and emoticon.
                        data?.commentType = 1
                        EventBus.getDefault().post(
                            CommentPopupEvent(
                                CommentPopupEvent.MODE_TEXT,
                                binding.etInput.text.toString(),
                                data
                            )
                        )
                    }

                    MODE_VOICE -> {
                        data?.commentType = 2
                        EventBus.getDefault()
                            .post(CommentPopupEvent(CommentPopupEvent.MODE_VOICE, filePath ?: "", data))
                    }

                    MODE_EMOTION -> {
                        data?.commentType = 3
                        EventBus.getDefault()
                            .post(CommentPopupEvent(CommentPopupEvent.MODE_EMOTICON, emoticonText.toString(), data))
                    }

                    else -> {}
                }

                // The popup closes after posting in every mode, including an unmatched one.
                dismiss()
            }

            else -> {
                // Any other view using this listener just dismisses the popup.
                dismiss()
            }
        }
    }

    /**
     * Marks exactly one of the three icons as selected and shows its panel; e.g.
     * toggleIcon(ivVoice) closes the keyboard, runs voiceMode, shows llVoice and hides the counter
     * while keeping its space.
     */
    private fun toggleIcon(view: View) {
        binding.ivText.isSelected = binding.ivText == view
        binding.ivVoice.isSelected = binding.ivVoice == view
        binding.ivEmotion.isSelected = binding.ivEmotion == view
        when {
            binding.ivText.isSelected -> {
                textMode()
                binding.llVoice.visibility = View.GONE
                binding.llEmotion.visibility = View.GONE
                binding.llComment.visibility = View.VISIBLE
                binding.tvCount.visibility = View.VISIBLE
            }

            binding.ivVoice.isSelected -> {
                //先关闭键盘
                KeyBoardUtil.closeKeyboard(binding.root)
                voiceMode()
                binding.llComment.visibility = View.GONE
                binding.llEmotion.visibility = View.GONE
                binding.llVoice.visibility = View.VISIBLE
                binding.tvCount.visibility = View.INVISIBLE
            }

            else -> {
                KeyBoardUtil.closeKeyboard(binding.root)
                emotionMode()
                binding.llVoice.visibility = View.GONE
                binding.llComment.visibility = View.GONE
                binding.llEmotion.visibility = View.VISIBLE
                binding.tvCount.visibility = View.INVISIBLE
            }

        }
    }

    private fun emotionMode() {
        // Emoticon mode can post only once an emoticon has been chosen.
        binding.tvPost.isEnabled = !emoticonText.isNullOrEmpty()
    }

    private fun textMode() {
        binding.etInput.requestFocus();
        KeyBoardUtil.openKeyboard(binding.etInput)
        // Text mode opens the keyboard and can post only if the input already holds text.
        binding.tvPost.isEnabled = binding.etInput.length() != 0
    }

    private fun voiceMode() {
        if (isKeyBoardShowing) {
            KeyBoardUtil.closeKeyboard(binding.etInput)
        }
        // Asks for microphone permission each time voice mode is entered, with dialogs for
        // rationale and denial.
        val acpOptions = AcpOptions.Builder()
            .setPermissions(Manifest.permission.RECORD_AUDIO)
            .setDeniedCloseBtn("取消")
            .setDeniedMessage("语音功能需要使用麦克风权限")
            .setRationalMessage("语音功能需要使用麦克风权限")
            .setDeniedSettingBtn("手动授权")
            .build()

        Acp.getInstance(context).request(
            acpOptions,
            object : AcpListener {

                override fun onDenied(permissions: MutableList<String>) {
                    // On denial, the popup falls back to text mode, which also opens the keyboard.
                    commentMode = MODE_TEXT
                    toggleIcon(binding.ivText)
                }

                override fun onGranted() {
                    isGranted = true
                }

            })

        // Set at once, before the asynchronous permission result arrives.
        binding.tvPost.isEnabled = filePath != null
    }

    override fun onKeyboardChange(isShow: Boolean, keyHeight: Int, width: Int, height: Int) {
        // Called through the OnKeyboardChangedListener interface to track keyboard visibility.
        isKeyBoardShowing = isShow
    }

    override fun onStartRecording() {
        binding.visualizer.startRecord()
    }

    override fun onStopRecording() {
        // Hides the visualizer and releases audio focus; the status label reads 点击重录 only if a
        // file path is already known when this runs.
        binding.visualizer.stopRecord()
        binding.visualizer.visibility = View.GONE
        isRecording = false
        audioFocusManager?.abandonAudioFocus()
        showOrHideReviewButton()
        binding.tvStatus.text = if (filePath == null) {
            "点击说话"
        } else {
            "点击重录"
        }
    }

    override fun onVoiceVolume(volume: Int) {
        // Forwards each volume reading to the visualizer as its amplitude.
        binding.visualizer.setMaxAmplitude(volume)
    }

    override fun onTimeChanged(millisecond: Long) {
        // With a limit and countdown enabled, shows the time left, e.g. 60000 limit with 15000
        // elapsed formats 45000; otherwise it shows the elapsed time.
        if (showCountDown && recordingDuration != Int.MAX_VALUE)
            binding.tvStatus.text =
                DateUtil.millisecondsToDate("ss", recordingDuration - millisecond) + "S"
        else binding.tvStatus.text =
            DateUtil.millisecondsToDate("ss", millisecond) + "S"
    }


    /**
     * Raw audio samples are not used by this popup.
     */
    override fun onRecordData(data: ShortArray?, length: Int) {
    }

    override fun onRecordError(code: Int, errorMsg: String?) {
        // Code -1 reports a setup failure, code 2 a recording that was too short, and any other
        // code a general failure with its message.
        when (code) {
            -1 -> {
                ToastUtil.show("初始化失败:$errorMsg")
            }

            2 -> {
                ToastUtil.show("录音时间太短")
            }

            else -> ToastUtil.show("录音失败:$errorMsg")
        }
    }

    override fun onFileSaveSuccess(filePath: String?) {
        // Storing the path here is what enables review playback and voice posting.
        this.filePath = filePath
        showOrHideReviewButton()
    }
}
