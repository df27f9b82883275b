// Stand-in for the Alibaba NUI speech SDK's NativeNui (a speech service, not rebuilt): a dialog that
// asks the callback for audio, reports its volume, and recognises the phrase that the person at the
// device is set to say, read from the system property "nui.phrase" when the dialog starts
// (e.g. -Dnui.phrase=苹果). With no phrase set it reports EVENT_ASR_ERROR 41010105 (no speech heard).
// The service refuses a missing token: initialize answers an empty or "null" token with 240068.
package com.alibaba.idst.nui;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeNui {
    public static final String PHRASE_PROPERTY = "nui.phrase";

    /** 16 kHz mono 16-bit: 20 ms of audio. */
    private static final int FRAME_BYTES = 640;
    private static final long FRAME_MS = 20;
    /** How long after speech starts the phrase counts as said. */
    private static final long SPEAK_MS = 600;
    private static final int ERROR_INIT_PARAMS = 240003;
    private static final int ERROR_TOKEN = 240068;
    private static final int ERROR_NO_SPEECH = 41010105;

    private static final NativeNui INSTANCE = new NativeNui();

    private INativeNuiCallback callback;
    private Thread dialog;
    private volatile boolean stopRequested;

    public static NativeNui GetInstance() {
        return INSTANCE;
    }

    /**
     * Returns 0, 240003 when the parameters are not a JSON object with a workspace, or 240068 when
     * their token is empty or "null".
     */
    public synchronized int initialize(INativeNuiCallback callback, String parameters, Constants.LogLevel level, boolean saveLog) {
        try {
            JSONObject json = new JSONObject(parameters);
            if (json.optString("workspace").isEmpty()) return ERROR_INIT_PARAMS;
            String token = json.optString("token");
            if (token.isEmpty() || token.equals("null")) return ERROR_TOKEN;
        } catch (JSONException e) {
            return ERROR_INIT_PARAMS;
        }
        this.callback = callback;
        return 0;
    }

    public synchronized int setParams(String params) {
        return callback == null ? -1 : 0;
    }

    /** Starts a dialog on a worker thread; returns 0, or -1 when not initialised or already running. */
    public synchronized int startDialog(Constants.VadMode vadMode, String dialogParams) {
        if (callback == null || dialog != null && dialog.isAlive()) return -1;
        INativeNuiCallback cb = callback;
        String phrase = System.getProperty(PHRASE_PROPERTY);
        stopRequested = false;
        dialog = new Thread(() -> runDialog(cb, phrase), "nui-dialog");
        dialog.start();
        return 0;
    }

    public int stopDialog() {
        stopRequested = true;
        return 0;
    }

    public int release() {
        Thread running;
        INativeNuiCallback cb;
        synchronized (this) {
            running = dialog;
            cb = callback;
            callback = null;
            dialog = null;
        }
        stopRequested = true;
        if (running != null && running != Thread.currentThread()) {
            try {
                running.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (cb != null) cb.onNuiAudioStateChanged(Constants.AudioState.STATE_CLOSE);
        return 0;
    }

    private void runDialog(INativeNuiCallback cb, String phrase) {
        cb.onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN);
        cb.onNuiEventCallback(Constants.NuiEvent.EVENT_VAD_START, 0, 0, null, null);
        byte[] frame = new byte[FRAME_BYTES];
        long start = System.currentTimeMillis();
        boolean heard = false;
        for (long n = 1; !stopRequested; n++) {
            cb.onNuiAudioRMSChanged(decibels(frame, cb.onNuiNeedAudioData(frame, frame.length)));
            if (!heard && System.currentTimeMillis() - start >= SPEAK_MS) {
                heard = true;
                if (phrase == null || phrase.isEmpty()) {
                    cb.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_ERROR, ERROR_NO_SPEECH, 0, null, null);
                    break;
                }
                cb.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT, 0, 0, null, result(phrase));
                cb.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_RESULT, 0, 0, null, result(phrase));
                cb.onNuiEventCallback(Constants.NuiEvent.EVENT_VAD_END, 0, 0, null, null);
            }
            long wait = start + n * FRAME_MS - System.currentTimeMillis();
            if (wait > 0) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        cb.onNuiAudioStateChanged(Constants.AudioState.STATE_PAUSE);
    }

    private static AsrResult result(String text) {
        try {
            return new AsrResult(new JSONObject().put("payload", new JSONObject().put("result", text)).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Level of 16-bit little-endian PCM in dB full scale, -160 for silence or no data. */
    private static float decibels(byte[] pcm, int length) {
        int samples = Math.min(length, pcm.length) / 2;
        if (samples <= 0) return -160f;
        double sum = 0;
        for (int i = 0; i < samples; i++) {
            int s = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            sum += (double) s * s;
        }
        double rms = Math.sqrt(sum / samples);
        return rms <= 0 ? -160f : (float) Math.max(-160, 20 * Math.log10(rms / 32768));
    }
}
