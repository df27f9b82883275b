package com.kx.baselibrary.utils;

import android.content.Context;

import java.io.File;

/**
 * Small string cache in files under cacheDir/ACache; each value keeps its expiry time.
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        dir.mkdirs();
        return new ACache(dir);
    }

    /**
     * Keeps the value for saveTime seconds.
     */
    public void put(String key, String value, int saveTime) {
        long deadline = System.currentTimeMillis() + saveTime * 1000L;
        FileUtil.stringToFile(deadline + "\n" + value, file(key).getAbsolutePath());
    }

    /**
     * The value, or null when none was put or it has expired (it is then removed).
     */
    public String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        String text = FileUtil.getString(file.getAbsolutePath());
        int split = text == null ? -1 : text.indexOf('\n');
        if (split < 0 || System.currentTimeMillis() >= Long.parseLong(text.substring(0, split))) {
            file.delete();
            return null;
        }
        return text.substring(split + 1);
    }

    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
