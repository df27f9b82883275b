/*
 * Builds recording file paths under a "recorder" folder in the app cache directory, using the
 * Application passed to init or, if none was passed, one fetched lazily from AppUtil.
 */
package com.kx.android.lib.recorder.utils;

import android.app.Application;
import android.os.Environment;

import com.kx.baselibrary.utils.AppUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecorderUtil {
    public static final String ROOT_FOLDER = "recorder";
    private static Application context;

    public static void init(Application context) {
        RecorderUtil.context = context;
    }

    /**
     * 获取全局唯一的Context实例
     *
     */
    public static Application getContext() {
        if (context == null) {
            context = AppUtil.getApp();
        }
        return context;
    }

    public static File getTempCacheFileName(String suffix) {
        return new File(getCachePath(), productSimpleFileName(suffix));
    }

    /**
     * Only builds the path; the folder is not created here.
     */
    public static File getCachePath() {
        File outputCacheDir = getContext().getCacheDir();
        return new File(outputCacheDir, ROOT_FOLDER);
    }

    /**
     * 录音文件名：时间戳 + 3位随机数 + 后缀
     */
    private static String productSimpleFileName(String suffix) {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        String str = simpleDateFormat.format(date);
        // The name is 14 timestamp digits, 3 random digits and the suffix, so two files made in
        // the same second clash only when the random part matches.
        return str + getRandom(3) + suffix;
    }

    public static int getRandom(int count) {
        int result = 0;
        // Starting at 0 makes log10 negative infinity, so at least one draw happens. For count 3,
        // a draw of 57 gives about 2.76 and is redrawn, while 412 gives about 3.61 and is kept, so
        // the result is 100–999.
        while (Math.log10(result) + 1 < count) {
            result = (int) (Math.random() * Math.pow(10, count));
        }
        return result;
    }

    private static boolean haveExternalStorage() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
