// Stand-in for the Alibaba NUI speech SDK's CommonUtils: the workspace folder and the copy of its asset files.
package com.alibaba.idst.nui;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CommonUtils {
    private static final String WORKSPACE = "asr_my";

    public static String getModelPath(Context context) {
        return new File(context.getFilesDir(), WORKSPACE).getAbsolutePath();
    }

    /** Copies the app's assets under asr_my/ (if any) into the workspace folder. */
    public static boolean copyAssetsData(Context context) {
        try {
            copy(context.getAssets(), WORKSPACE, new File(getModelPath(context)));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void copy(AssetManager assets, String path, File target) throws IOException {
        if (!target.isDirectory() && !target.mkdirs()) throw new IOException("cannot create " + target);
        String[] names = assets.list(path);
        if (names == null) return;
        for (String name : names) {
            String child = path + "/" + name;
            String[] grandChildren = assets.list(child);
            if (grandChildren != null && grandChildren.length > 0) {
                copy(assets, child, new File(target, name));
                continue;
            }
            try (InputStream in = assets.open(child); OutputStream out = new FileOutputStream(new File(target, name))) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
        }
    }
}
