package com.kx.android.lib.recorder;

/**
 * Callbacks of a recorder manager. Java on purpose: Kotlin implementers override the parameters
 * both as nullable and as non-null types.
 */
public interface RecorderStatusListener {
    void onStartRecording();

    void onStopRecording();

    void onTimeChanged(long millisecond);

    void onVoiceVolume(int volume);

    void onRecordError(int code, String errorMsg);

    void onFileSaveSuccess(String filePath);

    void onRecordData(short[] data, int length);
}
