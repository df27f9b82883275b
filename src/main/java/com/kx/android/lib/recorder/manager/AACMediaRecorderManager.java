/*
 * Records microphone audio with Android's MediaRecorder into a file, set up by default for AAC in
 * an ADTS stream; subclasses change the encoder settings or the file naming through the two
 * protected hooks. startRecording picks the file, configures the recorder, makes sure the folder
 * and an empty file exist, then prepares and starts the recorder. Only after the start succeeds
 * does it mark the state RECORDING, begin polling loudness and hand off to the base class for the
 * elapsed-time ticker. Each failure in startRecording reports onRecordError and then goes through
 * stopRecord, which is also the normal stop and releases the recorder.
 */
package com.kx.android.lib.recorder.manager;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.kx.android.lib.recorder.utils.RecorderUtil;

import java.io.File;
import java.io.IOException;

/**
 * AAC 录音
 */
public class AACMediaRecorderManager extends BaseRecorderManager {
    /**
     * Bound to the main looper, so volume polling runs on the UI thread whichever thread calls
     * startRecording.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable updateVolumeRunnable = new Runnable() {
        @Override
        public void run() {
            //录音中
            if (statusListener != null) {
                int maxAmplitude = mediaRecorder.getMaxAmplitude();//返回上次调用以来的最大振幅，换算为 20 * log10(maxAmplitude)
                int volume = 0;
                if (maxAmplitude > 0) {
                    // Turns the peak amplitude into a decibel-style value: 1000 gives 20 × 3 = 60
                    // and 1 gives 0, while 0 stays 0 because log10(0) is negative infinity.
                    volume = (int) (20.0 * Math.log10(maxAmplitude));
                }
                statusListener.onVoiceVolume(volume);
                // The runnable reschedules itself every 50 ms only while a listener is set; if
                // statusListener is null when a tick fires, polling ends until the next start.
                mHandler.postDelayed(updateVolumeRunnable, 50);
            }
        }
    };
    private MediaRecorder mediaRecorder;
    private File file;
    private String fileName;

    /**
     * 是否正在录音
     */
    @Override
    public boolean isRecording() {
        return recordState == RECORD_STATE.RECORDING;
    }

    @Override
    public File getRecorderFile() {
        return file;
    }

    @Override
    public Object getInnerRecorder() {
        return mediaRecorder;
    }

    /**
     * Called before setMaxDuration and setOutputFile, and overridden by the AMR and M4A
     * subclasses; the source is set before the output format and the encoder after it, the order
     * MediaRecorder requires.
     */
    protected void setMediaOutFormatAndEncoder(MediaRecorder mediaRecorder) {
        /**
         * 设置音频通道数 1 为单通道,2为立体双通道
         */
        mediaRecorder.setAudioChannels(2);
        /**
         * 设置音频采样率
         * 人耳可以听到的最高频率约是 20,000Hz。
         * 根据奈奎斯特采样定理，录制的采样率必须是待处理信号的最高频率的两倍。
         */
        mediaRecorder.setAudioSamplingRate(44100);
        /**
         * 设置音频编码比特率
         * 比特率越高，音质越好。
         */
        mediaRecorder.setAudioEncodingBitRate(96000);
        /**
         * 设置音频源：麦克风
         */
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);

        /**
         * 设置输出格式：AAC_ADTS，生成“.aac”文件
         */
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);

        /**
         * 设置音频编码方式：AAC
         */
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
    }

    /**
     * Takes effect on the next startRecording and is reused on every later start, so the previous
     * file with that name is deleted then.
     */
    public void setSaveFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Without a chosen name, the file gets a timestamped ".aac" name in the cache folder; the
     * folder itself is only created later, in startRecording.
     */
    protected File generateNewFile() {
        if (fileName != null) {
            return new File(RecorderUtil.getCachePath(), fileName);
        }
        return RecorderUtil.getTempCacheFileName(".aac");
    }

    /**
     * @param maxDuration 录制的最大时间，超出之后就会停止这一次录制
     */
    @Override
    public void startRecording(int maxDuration) {
        file = generateNewFile();
        this.maxDuration = maxDuration;
        mediaRecorder = new MediaRecorder();
        setMediaOutFormatAndEncoder(mediaRecorder);
        // setMaxDuration receives the same millisecond value that the base ticker compares elapsed
        // time against.
        mediaRecorder.setMaxDuration(maxDuration);
        //设置录制文件的保存路径
        mediaRecorder.setOutputFile(file.getAbsolutePath());
        File parentFile = file.getParentFile();
        // A file with no parent has no folder that can be created, so recording is aborted here.
        if (parentFile == null) {
            if (statusListener != null) {
                statusListener.onRecordError(-1, "创建文件夹失败");
            }
            stopRecord();
            return;
        }
        //如果文件夹不存在，则创建该文件夹
        if (!parentFile.exists()) {
            boolean result = parentFile.mkdirs();
            if (!result) {
                if (statusListener != null) {
                    statusListener.onRecordError(-1, "创建文件夹失败:" + file.getParentFile().getAbsolutePath());
                }
                stopRecord();
                return;
            }
        }
        try {
            // An existing file is deleted first because createNewFile returns false for a file
            // that already exists, and that would abort the start.
            if (file.exists()) {
                Log.d(AACMediaRecorderManager.class.getSimpleName(), "删除旧文件 : " + file.getAbsolutePath());
                file.delete();
            }
            boolean createState = file.createNewFile();
            if (!createState) {
                if (statusListener != null) {
                    statusListener.onRecordError(-1, "无法创建文件:" + file.getAbsolutePath());
                }
                stopRecord();
                return;
            }
            // prepare must follow all the setters and setOutputFile; start gets its own catch
            // because it throws IllegalStateException, which the outer IOException handler does
            // not catch.
            mediaRecorder.prepare();
            try {
                mediaRecorder.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                if (statusListener != null) {
                    statusListener.onRecordError(0, e.getMessage() == null ? "无法开始录音" : e.getMessage());
                }
                stopRecord();
                return;
            }
            // The state and polling are set only after start succeeds, so isRecording stays false
            // after every failed attempt.
            recordState = RECORD_STATE.RECORDING;
            mHandler.post(updateVolumeRunnable);
            super.startRecording(maxDuration);
        } catch (IOException e) {
            e.printStackTrace();
            if (statusListener != null) {
                statusListener.onRecordError(-1, e.getMessage() == null ? e.toString() : e.getMessage());
            }
            stopRecord();
        }
    }

    //停止并销毁录音
    @Override
    public void stopRecord() {
        // State and polling are cleared first so that no volume tick reads a recorder that is
        // about to be released.
        recordState = RECORD_STATE.STOP;
        mHandler.removeCallbacks(updateVolumeRunnable);
        if (mediaRecorder != null) {
            try {
                // stop throws when the recorder was never started, as on the early failure paths
                // of startRecording; the catch then releases it and reports error code 2 instead
                // of a saved file.
                mediaRecorder.stop();//停止录音
                mediaRecorder.release();//销毁录音
                // Cleared once released, also when stop fails, so a repeated stopRecord skips
                // both.
                mediaRecorder = null;
                if (statusListener != null) {
                    statusListener.onFileSaveSuccess(file.getAbsolutePath());
                }
            } catch (Exception e) {
                if (mediaRecorder != null) {
                    mediaRecorder.release();//销毁录音
                    mediaRecorder = null;
                }
                if (statusListener != null) {
                    statusListener.onRecordError(2, e.getMessage() == null ? e.toString() : e.getMessage());
                }
            }
        }
        // The base class runs last, so listeners receive onFileSaveSuccess or onRecordError before
        // onStopRecording.
        super.stopRecord();
    }
}
