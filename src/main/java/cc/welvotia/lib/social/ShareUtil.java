/*
 * Image and file helpers for sharing: flattening a bitmap onto white, checking for a missing file,
 * and encoding a bitmap as JPEG bytes.
 */
package cc.welvotia.lib.social;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ShareUtil {
    /**
     * Draws the source over an opaque white rectangle of the same size, so transparent pixels come
     * out white; the source is left unchanged.
     */
    public static Bitmap BitmapFill(Bitmap source) {
        Paint p = new Paint();
        p.setColor(-1);
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        Canvas canvas = new Canvas(output);
        canvas.drawRect(0.0f, 0.0f, source.getWidth(), source.getHeight(), p);
        canvas.drawBitmap(source, 0.0f, 0.0f, p);
        return output;
    }

    /**
     * A null or empty path counts as not found.
     */
    public static boolean isFileNotFound(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            return !file.exists();
        }
        return true;
    }

    // Optionally scales so the longer side equals maxSize, compresses as JPEG and always recycles the bitmaps.
    public static byte[] bmpToByteArray(Bitmap bmp, int quality, boolean needScale, int maxSize) {
        Bitmap output = bmp;
        if (needScale) {
            int width = bmp.getWidth();
            int height = bmp.getHeight();
            // Example: 800x400 with maxSize 200 gives height 200*400/800 = 100 and width 200, with
            // integer division truncating.
            if (width > height) {
                int scaledHeight = maxSize * height;
                height = scaledHeight / width;
                width = maxSize;
            } else {
                int scaledWidth = maxSize * width;
                width = scaledWidth / height;
                height = maxSize;
            }
            output = Bitmap.createScaledBitmap(bmp, width, height, true);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        output.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // The bytes are copied out before the finally block recycles the bitmaps.
        byte[] result = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Callers must not reuse bmp afterwards; without scaling, output is the same object,
            // so its check finds it already recycled.
            if (!bmp.isRecycled()) {
                bmp.recycle();
            }
            if (!output.isRecycled()) {
                output.recycle();
            }
        }
        return result;
    }
}
