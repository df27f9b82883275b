/*
 * Reuses the AAC recorder's file handling and lifecycle but writes AAC audio into an MPEG-4
 * container, keeping stereo, 44100 Hz and 96000 bit/s; file names still come from the parent, so
 * they end in ".aac" unless setSaveFileName is used.
 */
package com.kx.android.lib.recorder.manager;

import android.media.MediaRecorder;

public class M4AMediaRecorderManager extends AACMediaRecorderManager {

    /**
     * The source and the output format are set before the encoder, the order MediaRecorder
     * requires.
     */
    @Override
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
         * 设置输出格式：MPEG_4
         */
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        /**
         * 设置音频编码方式：AAC
         */
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
    }
}
