/*
 * File helpers: reading and writing whole UTF-8 text files, copying assets, resolving uri paths,
 * cutting names from paths and saving bitmaps to the cache folder. The methods are independent of
 * each other. I/O failures are caught and printed rather than thrown: getString, getRealFilePath
 * and saveBitmap report them by returning null, while stringToFile and copyFileFromAssets return
 * nothing.
 */
package com.kx.baselibrary.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtil {

    /**
     * The file's text (UTF-8), or null when it can't be read.
     */
    public static String getString(String path) {
        try {
            // The whole file is read into memory at once.
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static void stringToFile(String text, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        // Missing parent folders are made first, so writing to a fresh path works.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // FileOutputStream truncates an existing file, so old content is replaced, not appended
        // to.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies an asset under destDir keeping its relative path: "emoticon/default.zip" goes to
     * destDir/emoticon/default.zip.
     */
    public static void copyFileFromAssets(Context context, String assetPath, String destDir) {
        File dest = new File(destDir, assetPath);
        // Makes the folders of the asset's relative path before the output file is opened.
        dest.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(assetPath);
             OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The file path behind a file:// or content:// uri, or null when the provider gives none.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A uri without a scheme is treated like a plain file uri, and its path is returned as is.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Asks the provider for the MediaStore DATA column; a provider without it leaves path
            // null.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    // getColumnIndex gives -1 when the column is absent.
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return path;
    }

    /**
     * "/a/b/song.mp3" gives "song.mp3".
     */
    public static String getFileFullName(String path) {
        if (path == null) {
            return "";
        }
        // With no slash, lastIndexOf gives -1 and the whole string is returned; a path ending in
        // "/" gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Saves the bitmap as a JPEG in the cache folder; its path, or null on failure.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        // The millisecond timestamp names each save, e.g. image_1700000000000.jpg.
        File file = new File(context.getCacheDir(), "image_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90 of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
