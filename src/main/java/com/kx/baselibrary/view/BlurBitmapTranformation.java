/*
 * Glide transformation that blurs a bitmap cheaply. transform shrinks it eightfold, runs a
 * horizontal and then a vertical box-blur pass over the pixel array, and returns the small result
 * for the view to scale up. The radius is scaled down with the image. equals, hashCode and the
 * disk cache key all derive from the radius, so Glide keeps results apart per radius.
 */
package com.kx.baselibrary.view;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Blurs the picture: shrinks it, box-blurs the small copy and lets the view scale it up.
 */
public class BlurBitmapTranformation extends BitmapTransformation {
    private static final int SAMPLING = 8;
    private final int radius;

    public BlurBitmapTranformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Each side is divided by 8, keeping at least 1 px; e.g. 1080x720 becomes 135x90.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
        // The radius is in source pixels, so it is divided by 8 too and clamped to 1..25; e.g. 100
        // gives 12, 4 gives 1.
        int r = Math.max(1, Math.min(radius / SAMPLING, 25));
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        blur(pixels, width, height, r, true);
        blur(pixels, width, height, r, false);
        // createScaledBitmap can return the source itself when the size does not change; a copy is
        // then made so the source is not overwritten.
        Bitmap result = small.isMutable() && small != toTransform ? small : small.copy(Bitmap.Config.ARGB_8888, true);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * One pass of a box blur along rows (horizontal) or columns.
     */
    private static void blur(int[] px, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int[] line = new int[len];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < len; i++) {
                line[i] = px[horizontal ? l * w + i : i * w + l];
            }
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the ends and n counts only pixels inside it, so edge
                // pixels average fewer neighbours.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = line[k];
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Each channel is the window's mean, repacked as ARGB.
                px[horizontal ? l * w + i : i * w + l] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("BlurBitmapTranformation" + radius).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurBitmapTranformation && ((BlurBitmapTranformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ("BlurBitmapTranformation" + radius).hashCode();
    }
}
