/*
 * Wraps the NativeNui speech engine around a 16 kHz mono microphone AudioRecord and turns its
 * events into AsrCallback calls. Construction runs doInit, which copies model assets, initializes
 * the engine with the token and applies parameters; startRecording and stopRecording only proceed
 * after that has succeeded. Once a dialog is running, the overridden engine callbacks drive the
 * recorder: onNuiAudioStateChanged opens, pauses or releases it, onNuiNeedAudioData reads PCM from
 * it, and recognition, errors and volume go back out through onNuiEventCallback and
 * onNuiAudioRMSChanged. The recorder, the init flag and the callback are shared by all of these.
 */
package com.kx.android.lib.recorder

import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.util.Log
import com.alibaba.idst.nui.AsrResult
import com.alibaba.idst.nui.CommonUtils
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeNuiCallback
import com.alibaba.idst.nui.KwsResult
import com.alibaba.idst.nui.NativeNui
import com.kx.baselibrary.net.GsonFactory

/**
 * @packageName com.kx.android.lib.recorder
 * @description 阿里云录音转写核心
 **/
class AsrCore(val context: Context, var token: String = "") : INativeNuiCallback {

    /**
     * Receiver for engine output; partial and final text arrive as the payload result string
     * parsed from the engine's JSON.
     */
    interface AsrCallback {
        fun onAsrStart()

        fun onAsrStop()

        fun onAsrProcessResult(result: String)

        fun onAsrResult(result: String)

        /**
         * The code is nonzero for init failures, mic errors and errors accepted by
         * AsrErrorHelper.needInterrupt, and 0 for other recognition errors.
         */
        fun onAsrError(msg: String, code: Int = 0)

        fun onAsrVolume(db: Float)
    }


    companion object {
        /**
         * The recorder buffer is four times this, 2560 bytes.
         */
        private const val WAVE_FRAME_SIZE = 640
    }

    private var mAudioRecorder: AudioRecord? = null

    private var callback: AsrCallback? = null

    fun setAsrCallBack(callback: AsrCallback?) {
        this.callback = callback
    }

    /**
     * True only after initialize returned 0; it gates startRecording, stopRecording and doStop.
     */
    private var mInit = false

    private var isRecording = false

    /**
     * Holds the last initialize result, which startRecording and stopRecording report when init
     * did not succeed; it stays 0 if asset copying failed before initialize ran.
     */
    private var initCode = 0

    var recordDuration = Int.MAX_VALUE

    /**
     * Starts a push-to-talk dialog; the recorder itself is started only in onNuiAudioStateChanged
     * on STATE_OPEN.
     */
    fun startRecording() {
        if (!mInit) {
            run { callback?.onAsrError("录音组件还没准备好：${AsrErrorHelper.getErrorString(initCode)}", initCode); }
            return
        }
        Log.d("AsrCore", "----->  startRecording() called");

        isRecording = true
        val ret = NativeNui.GetInstance().startDialog(Constants.VadMode.TYPE_P2T, "{}")
        Log.d("AsrCore", "----->  开始录音:$ret");
    }

    fun stopRecording() {
        if (!mInit) {
            run { callback?.onAsrError("录音组件还没准备好", initCode) }
            return
        }
        val ret = NativeNui.GetInstance().stopDialog()
        Log.d("AsrCore", "----->  停止录音:$ret");
    }

    private fun stopRecordingByAuto() {
        isRecording = false
    }

    /**
     * Runs at construction, so the constructor's token is the one used; assigning token later only
     * takes effect after doStop and then doInit.
     */
    init {
        doInit()  // 一开始就开启初始化设置
    }

    /**
     * Does nothing once initialized. If copying assets fails it returns with mInit false and the
     * new recorder kept; otherwise a nonzero initialize result leaves mInit false and is stored in
     * initCode.
     */
    fun doInit() {
        if (mInit) {
            return
        }
        val asrModelDir = CommonUtils.getModelPath(context)
        // Releases any earlier recorder before replacing it, so a repeated call after doStop frees
        // the previous instance first.
        mAudioRecorder?.release()
        mAudioRecorder = AudioRecord(
                MediaRecorder.AudioSource.MIC,
                16000,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                WAVE_FRAME_SIZE * 4)
        if (!CommonUtils.copyAssetsData(context)) {
            return
        }

        this.let {
            initCode=NativeNui.GetInstance()
                    .initialize(it, AsrConfig.genInitParams(asrModelDir, token), Constants.LogLevel.LOG_LEVEL_NONE, false)
            Log.d("AsrCode", "初始化组件:$initCode");
            if (initCode == 0) {
                mInit = true
            }
        }

        NativeNui.GetInstance().setParams(AsrConfig.genParams())
    }


    /**
     * Clears the flag before releasing the engine, so a later doInit initializes it again; the
     * AudioRecord is not touched here.
     */
    fun doStop() {
        if (!mInit) {
            return
        }
        mInit = false
        NativeNui.GetInstance().release()
    }


    /**
     * 录音回调
     */
    override fun onNuiEventCallback(
            event: Constants.NuiEvent,
            resultCode: Int,
            arg2: Int,
            kwsResult: KwsResult?,
            asrResult: AsrResult?,
    ) {
        // A null or unparsable asrResult leaves this null, and the partial and final branches then
        // send nothing.
        var resultBean: AsrResultBean? = null
        try {
            resultBean = GsonFactory.getGson().fromJson(asrResult?.asrResult, AsrResultBean::class.java)
        } catch (ignored: Exception) {
        }
        when (event) {
            Constants.NuiEvent.EVENT_VAD_START -> {  //开始识别
                callback?.onAsrStart()
                Log.d("AsrCore", "EVENT:开始识别");
            }
            Constants.NuiEvent.EVENT_VAD_END -> {  //停止说话
                Log.d("AsrCore", "EVENT:停止说话");
            }
            Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT -> { //临时识别结果
                resultBean?.payload?.result?.let {
                    callback?.onAsrProcessResult(it)
                }
                Log.d("AsrCore", "临时识别结果:${resultBean?.payload?.result} ");
            }
            Constants.NuiEvent.EVENT_ASR_RESULT -> { //识别结果
                Log.d("AsrCore", "识别结果:${resultBean?.payload?.result} ");
                resultBean?.payload?.result?.let {
                    callback?.onAsrResult(it)
                }
            }
            Constants.NuiEvent.EVENT_ASR_ERROR -> {  //识别错误
                stopRecordingByAuto()
                Log.e("AsrCore","EVENT_ASR_ERROR:"+AsrErrorHelper.getErrorString(resultCode))
                // Only codes listed in needInterrupt reach the caller with their real value; all
                // others are passed as 0, e.g. 240068 goes out as 240068 but 41010105 as 0.
                if (AsrErrorHelper.needInterrupt(resultCode)) {
                    callback?.onAsrError(AsrErrorHelper.getErrorString(resultCode), resultCode)
                } else {
                    callback?.onAsrError(AsrErrorHelper.getErrorString(resultCode), 0)
                }
            }
            Constants.NuiEvent.EVENT_MIC_ERROR -> {  //麦克风发生错误
                Log.e("AsrCore","EVENT_MIC_ERROR:"+resultCode)
                callback?.onAsrError("麦克风发生错误", resultCode)
            }
            Constants.NuiEvent.EVENT_DIALOG_EX -> { //非正常结束
                Log.d("AsrCore", "EVENT:非正常结束识别");
            }
            else -> {
                Log.d("AsrCore", "EVENT:${event.name}");
            }
        }
    }

    /**
     * Fills the engine's buffer from the microphone and returns the byte count read, or -1 when
     * there is no recorder or it is not initialized.
     */
    override fun onNuiNeedAudioData(buffer: ByteArray?, len: Int): Int {
        var audioData: Int = -1
        if (mAudioRecorder == null || mAudioRecorder!!.state == AudioRecord.STATE_INITIALIZED) {
            audioData = mAudioRecorder?.read(buffer!!, 0, len) ?: -1
        }
        return audioData
    }


    override fun onNuiVprEventCallback(nuiVprEvent: Constants.NuiVprEvent) {

    }

    override fun onNuiAudioStateChanged(audioState: Constants.AudioState) {
        // STATE_OPEN starts capture, STATE_CLOSE releases the recorder, STATE_PAUSE stops it and
        // calls onAsrStop; other states are ignored.
        if (audioState == Constants.AudioState.STATE_OPEN) {
            if (mAudioRecorder != null
                    && mAudioRecorder!!.state != AudioRecord.STATE_UNINITIALIZED) {
                Log.d("AsrCore", "onNuiAudioStateChanged: 开始录音")
                mAudioRecorder!!.startRecording() //启动录音
            }
        } else if (audioState == Constants.AudioState.STATE_CLOSE) {
            Log.d("AsrCore", "onNuiAudioStateChanged: release")
            // After release the recorder's state is STATE_UNINITIALIZED, so the OPEN and PAUSE
            // branches skip it from then on.
            mAudioRecorder?.release()
        } else if (audioState == Constants.AudioState.STATE_PAUSE) {
            if (mAudioRecorder != null
                    && mAudioRecorder!!.state != AudioRecord.STATE_UNINITIALIZED) {
                callback?.onAsrStop()
                Log.d("AsrCore", "onNuiAudioStateChanged: 停止录音")
                mAudioRecorder!!.stop()
            }
            stopRecordingByAuto()
        }
    }

    /**
     * 音量变化的回调
     */
    override fun onNuiAudioRMSChanged(v: Float) {
        // Shifts the RMS value by 160 and scales by 0.75: -160 gives 0, -60 gives 75, 0 gives 120.
        val db = (v + 160) * 0.75f

        callback?.onAsrVolume(db)
    }

}
