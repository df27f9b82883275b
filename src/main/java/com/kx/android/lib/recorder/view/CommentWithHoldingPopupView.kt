/*
 * Bottom popup that lets the user either type a text comment or hold a button to record a voice
 * clip, then play the clip back before posting. onCreate sets up the text counter, the keyboard
 * observer and the click and touch handlers, asks for audio and storage permissions, and registers
 * the popup as the status listener of the AAC recorder manager. A long press starts recording and
 * releasing the touch stops it. The recorder then reports back through the RecorderStatusListener
 * callbacks, and onFileSaveSuccess stores the saved path that controls the play and post buttons.
 * The flags isRecording and isKeyBoardShowing and the field filePath link these paths, and
 * onDismiss removes the observer, stops any running recording and releases preview playback.
 */
package com.kx.android.lib.recorder.view

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.kx.android.lib.recorder.PreviewVoiceEngine
import com.kx.android.lib.recorder.R
import com.kx.android.lib.recorder.RecorderFactory
import com.kx.android.lib.recorder.RecorderStatusListener
import com.kx.android.lib.recorder.databinding.PopupComment2Binding
import com.kx.android.lib.recorder.manager.AACMediaRecorderManager
import com.kx.android.lib.recorder.manager.BaseRecorderManager
import com.kx.baselibrary.utils.DateUtil
import com.kx.baselibrary.utils.DisplayUtil
import com.kx.baselibrary.utils.KeyBoardUtil
import com.kx.baselibrary.utils.ToastUtil
import com.kx.baselibrary.utils.ViewUtil
import com.kx.baselibrary.utils.keyboard.KeyboardObserver
import com.kx.baselibrary.utils.keyboard.OnKeyboardChangedListener
import com.lxj.xpopup.core.BottomPopupView
import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpListener
import com.mylhyl.acp.AcpOptions

/**
 * recordingDuration is passed to the recorder as its limit, and when showCountDown is true it is
 * also used to turn elapsed time into remaining time.
 */
class CommentWithHoldingPopupView @JvmOverloads constructor(
    context: Context,
    private val recordingDuration: Int = Int.MAX_VALUE,//默认录制最长时间
    private val showCountDown: Boolean = false//录音时是否展示倒计时，默认是正向计算
) : BottomPopupView(context), View.OnClickListener, OnKeyboardChangedListener, RecorderStatusListener {

    private var isKeyBoardShowing = false
    /**
     * Set only in startRecording and cleared in stopRecording; the touch handler reads it to tell
     * a finished long press from a tap released too early.
     */
    private var isRecording = false

    //语音录制完成
    private var filePath: String? = null
    private var isRecorded = false

    private lateinit var keyboardObserver: KeyboardObserver
    private lateinit var recorderManager: BaseRecorderManager

    private lateinit var binding: PopupComment2Binding

    override fun getImplLayoutId(): Int {
        return R.layout.popup_comment2
    }

    /**
     * Inflates the layout into the bottom container and keeps its binding, which every other
     * method in the popup reads.
     */
    override fun addInnerContent() {
        val view = LayoutInflater.from(context).inflate(implLayoutId, bottomPopupContainer, false)
        binding = PopupComment2Binding.bind(view)
        bottomPopupContainer.addView(view)
    }

    override fun onCreate() {
        super.onCreate()
        binding.apply {
            etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Post is enabled for any non-empty text, and the counter shows the length against
                // 140, so 12 characters read "12/140"; the limit is only displayed here and not
                // enforced.
                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        tvPost.isEnabled = it.isNotEmpty()
                        tvCount.text = "${it.length}/140"
                    }
                }
            })
        }

        //注册键盘变化监听
        keyboardObserver = KeyboardObserver(binding.root, this)
        // Added to the popup's own view tree and removed again in onDismiss, so the observer only
        // reports while the popup is shown.
        viewTreeObserver.addOnGlobalLayoutListener(keyboardObserver)
        ViewUtil.setOnClickListener(this, binding.ivSwitch, binding.ivPlay, binding.tvPost)

        // Recording starts only on a long click, so a quick tap never reaches startRecording.
        binding.ivRecording.setOnLongClickListener {
            startRecording()
            return@setOnLongClickListener true
        }
        // Returns false so the view still handles the events and can detect the long click. On
        // ACTION_UP without an active recording, the press was too short: the old clip path is
        // dropped, which hides play and disables post. ACTION_CANCEL stops only a recording that
        // is already running.
        binding.ivRecording.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                binding.ivRecording.setImageDrawable(DisplayUtil.getDrawable(R.mipmap.ic_record_start))
                if (isRecording) {
                    stopRecording()
                } else {
                    binding.tvStatus.text = "按住时间太短"
                    filePath = null
                    showOrHideReviewButton()
                }
            } else if (event.action == MotionEvent.ACTION_CANCEL && isRecording) {
                binding.ivRecording.setImageDrawable(DisplayUtil.getDrawable(R.mipmap.ic_record_start))
                stopRecording()
            }
            return@setOnTouchListener false
        }

        Acp.getInstance(context).request(
            AcpOptions.Builder()
                .setPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .build(),
            object : AcpListener {
                override fun onGranted() {
                    //成功
                }

                override fun onDenied(permissions: MutableList<String>?) {
                    ToastUtil.show("没有录音权限")
                    // Without permission the popup closes instead of staying open with a recorder
                    // that cannot work.
                    dismiss()
                }
            })

        // The factory result is cast to the AAC manager so the save name can be set; every
        // recording uses the same file name.
        recorderManager = RecorderFactory.getAACRecorderInstance() as AACMediaRecorderManager
        (recorderManager as AACMediaRecorderManager).setSaveFileName("comment_voice.aac")
        recorderManager.setStatusListener(this)
    }


    override fun onDismiss() {
        viewTreeObserver.removeOnGlobalLayoutListener(keyboardObserver)
        if (isRecording) {
            // Stops a running recording so the recorder is not left active after the popup closes.
            stopRecording()
        }
        PreviewVoiceEngine.destroy()
        super.onDismiss()
    }


    /**
     * 开始录音
     */
    private fun startRecording() {
        binding.ivRecording.setImageDrawable(DisplayUtil.getDrawable(R.mipmap.ic_record_stop))
        isRecording = true
        recorderManager.startRecording(recordingDuration)

        if (binding.visualizer.visibility == View.GONE) {
            binding.visualizer.visibility = View.VISIBLE
        }

        // The path is cleared before the new file arrives, so play and post stay off until
        // onFileSaveSuccess supplies the new path.
        filePath = null
        showOrHideReviewButton()
    }

    /**
     * 停止录音
     */
    private fun stopRecording() {
        isRecording = false
        binding.visualizer.stopRecord()
        recorderManager.stopRecord()
        binding.visualizer.visibility = View.GONE
        showOrHideReviewButton()
        // The label depends on filePath as it stands once stopRecord returns: with a saved path it
        // offers re-recording, otherwise it asks the user to hold and speak.
        binding.tvStatus.text = if (filePath == null) "按住说话" else "按住重录"
    }

    /**
     * 显示或隐藏试听按钮
     */
    private fun showOrHideReviewButton() {
        // filePath alone decides both whether the play button is visible and whether post is
        // enabled in voice mode.
        binding.ivPlay.visibility = if (null == filePath) View.GONE else View.VISIBLE
        binding.tvPost.isEnabled = null != filePath
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View?) {
        if (null == v)
            return
        // Only ivSwitch, ivPlay and tvPost are registered, so the else branch is the post button,
        // which closes the popup.
        when (v.id) {
            R.id.iv_switch -> {
                switchView()
            }
            R.id.iv_play -> {
                // The play button is visible only when filePath is non-null, so a saved clip path
                // is passed here.
                PreviewVoiceEngine.play(filePath, null, object : PreviewVoiceEngine.PlayListener {
                    override fun onStart(fromCache: Boolean) {
                        binding.ivPlay.setImageDrawable(DisplayUtil.getDrawable(R.mipmap.ic_record_playing_stop))
                    }

                    override fun onPause(flag: Int, pause: Boolean) {
                        binding.ivPlay.setImageDrawable(DisplayUtil.getDrawable(R.mipmap.ic_record_playing_start))
                    }

                    override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {}
                })
            }
            else -> {
                dismiss()
            }
        }
    }

    /**
     * 切换语音和文字模式
     */
    private fun switchView() {
        // The visibility of llComment tells the mode: visible means text mode. Post enablement is
        // recomputed for the target mode, from the saved clip in voice mode or from non-empty
        // input in text mode.
        if (binding.llComment.visibility == View.VISIBLE) {
            //当前状态-文字
            if (isKeyBoardShowing) {
                KeyBoardUtil.closeKeyboard(binding.etInput)
            }
            binding.apply {
                tvPost.isEnabled = null != filePath
                llComment.visibility = View.GONE
                tvCount.visibility = View.INVISIBLE

                ivSwitch.setImageDrawable(DisplayUtil.getDrawable(R.mipmap.ic_comment_keyboard))

                llVoice.visibility = View.VISIBLE
            }
        } else {
            binding.apply {
                etInput.requestFocus()
                if (!isKeyBoardShowing) {
                    KeyBoardUtil.openKeyboard(binding.etInput)
                }
                binding.tvPost.isEnabled = binding.etInput.length() != 0

                llComment.visibility = View.VISIBLE
                tvCount.visibility = View.VISIBLE
                ivSwitch.setImageDrawable(DisplayUtil.getDrawable(R.mipmap.ic_comment_voice))

                llVoice.visibility = View.GONE
            }
        }
    }

    override fun onKeyboardChange(isShow: Boolean, keyboardHeight: Int, screenWidth: Int, screenHeight: Int) {
        // The cached state lets switchView open or close the keyboard only when needed.
        isKeyBoardShowing = isShow
    }

    override fun onStartRecording() {
        // The visualizer starts only once the recorder confirms that recording has begun.
        binding.visualizer.startRecord()
    }

    override fun onStopRecording() {
    }

    @SuppressLint("SetTextI18n")
    override fun onTimeChanged(millisecond: Long) {
        if (showCountDown) {
            // Both values are in the same unit. For example, with a duration of 60000 and 15000
            // elapsed, 45000 is formatted with pattern "ss" and followed by "S".
            binding.tvStatus.text = DateUtil.millisecondsToDate("ss", (recordingDuration - millisecond)) + "S"
        } else {
            binding.tvStatus.text = DateUtil.millisecondsToDate("ss", millisecond) + "S"
        }
    }

    override fun onRecordError(code: Int, errorMsg: String?) {
        ToastUtil.show("录音失败：$errorMsg")
    }

    override fun onVoiceVolume(volume: Int) {
        binding.visualizer.setMaxAmplitude(volume)
    }

    override fun onFileSaveSuccess(filePath: String?) {
        // Stores the saved clip path and refreshes the play and post buttons for it.
        this.filePath = filePath
        showOrHideReviewButton()
    }

    override fun onRecordData(data: ShortArray?, length: Int) {
    }

}
