/*
 * Requests and abandons transient media focus. On API 26 and above it uses a request object; below
 * that it uses the listener-and-stream calls. Focus changes reach onAudioFocusChange, which takes
 * no action. requestAudioFocus should come before abandonAudioFocus, because on API 26+ abandoning
 * works on the request object built by the first request.
 */
package com.kx.android.lib.recorder;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

/**
 * Takes the audio focus while this app records or plays, so other players pause meanwhile.
 */
public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Taken from the application context; if it is null, request returns false and abandon does
     * nothing.
     */
    private final AudioManager audioManager;
    private AudioFocusRequest focusRequest;

    public AudioFocusManager(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean requestAudioFocus() {
        if (audioManager == null) return false;
        int result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The request is built once and reused, so the abandon below passes the same object
            // that was requested.
            if (focusRequest == null) {
                focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build())
                        .setOnAudioFocusChangeListener(this)
                        .build();
            }
            result = audioManager.requestAudioFocus(focusRequest);
        } else {
            // The pre-26 call identifies the holder by this listener, which is also what
            // abandonAudioFocus(this) passes.
            result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        // True only when focus is granted; a failed or delayed answer gives false.
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void abandonAudioFocus() {
        if (audioManager == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // If no request was made on API 26+, there is nothing to abandon.
            if (focusRequest != null) {
                audioManager.abandonAudioFocusRequest(focusRequest);
            }
        } else {
            audioManager.abandonAudioFocus(this);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
    }
}
