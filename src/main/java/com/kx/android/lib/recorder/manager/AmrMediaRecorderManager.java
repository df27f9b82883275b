package com.kx.android.lib.recorder.manager;

import android.media.MediaRecorder;

import com.kx.android.lib.recorder.utils.RecorderUtil;

import java.io.File;

/**
 * Amr录音
 */
public class AmrMediaRecorderManager extends AACMediaRecorderManager {

    /**
     * Always returns a fresh timestamped .amr file in the cache folder. A name given through
     * setSaveFileName is not used here.
     */
    @Override
    protected File generateNewFile() {
        return RecorderUtil.getTempCacheFileName(".amr");
    }

    /**
     * Uses the same source and bitrate calls as the AAC parent; channel count and sampling rate
     * follow AMR-NB (mono, 8 kHz), and the container and encoder differ. The format must be set
     * before the encoder.
     */
    @Override
    protected void setMediaOutFormatAndEncoder(MediaRecorder mediaRecorder) {
        /**
         * 设置音频通道数 1 为单通道,2为立体双通道
         */
        mediaRecorder.setAudioChannels(1);
        /**
         * 设置音频采样率
         * 人耳可以听到的最高频率约是 20,000Hz。
         * 根据奈奎斯特采样定理，录制的采样率必须是待处理信号的最高频率的两倍。
         */
        mediaRecorder.setAudioSamplingRate(8000);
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
         * 设置输出格式：AMR_NB，生成“.amr”文件
         */
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        /**
         * 设置音频编码方式：AMR_NB
         */
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
    }
}
