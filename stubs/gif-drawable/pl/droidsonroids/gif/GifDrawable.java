// Stand-in for android-gif-drawable, whose native decoder can't load here. Decoding a GIF is a
// renderer's work and is not rebuilt: this drawable shows the asset's first frame and, from its
// creation until stopped, tells its AnimationListeners each time one loop's time (the sum of the frame delays)
// has passed, as many loops as the GIF's loop count (0: until stopped).
package pl.droidsonroids.gif;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GifDrawable extends Drawable {
    private final Bitmap firstFrame;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final List<AnimationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int width;
    private int height;
    private long loopMillis;
    private int loopCount = 1;
    private int loopsDone;

    private final Runnable loopEnd = new Runnable() {
        @Override
        public void run() {
            int loop = loopsDone++;
            if (loopCount == 0 || loopsDone < loopCount) {
                handler.postDelayed(this, loopMillis);
            }
            for (AnimationListener listener : listeners) {
                listener.onAnimationCompleted(loop);
            }
        }
    };

    public GifDrawable(AssetManager assets, String assetName) throws IOException {
        byte[] data;
        try (InputStream in = assets.open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            data = out.toByteArray();
        }
        readTiming(data);
        firstFrame = BitmapFactory.decodeByteArray(data, 0, data.length);
        handler.postDelayed(loopEnd, loopMillis);
    }

    // Walks the GIF's blocks: the screen size, each frame's delay (in 1/100 s) and the NETSCAPE2.0
    // loop count (a GIF without one plays once).
    private void readTiming(byte[] d) throws IOException {
        if (d.length < 13 || d[0] != 'G' || d[1] != 'I' || d[2] != 'F') {
            throw new IOException("Not a GIF");
        }
        width = u16(d, 6);
        height = u16(d, 8);
        int i = 13 + colorTableSize(d[10]);
        while (i < d.length && d[i] != 0x3B) {
            if (d[i] == 0x21) {
                int label = d[i + 1] & 0xFF;
                int block = i + 2;
                if (label == 0xF9) {
                    loopMillis += u16(d, block + 2) * 10L;
                } else if (label == 0xFF && new String(d, block + 1, 11).equals("NETSCAPE2.0")) {
                    loopCount = u16(d, block + 14);
                }
                i = skipSubBlocks(d, block);
            } else if (d[i] == 0x2C) {
                i = skipSubBlocks(d, i + 10 + colorTableSize(d[i + 9]) + 1);
            } else {
                throw new IOException("Bad GIF block at " + i);
            }
        }
    }

    private static int colorTableSize(byte packed) {
        return (packed & 0x80) != 0 ? 3 << ((packed & 7) + 1) : 0;
    }

    private static int skipSubBlocks(byte[] d, int i) {
        while (i < d.length && d[i] != 0) {
            i += (d[i] & 0xFF) + 1;
        }
        return i + 1;
    }

    private static int u16(byte[] d, int i) {
        return (d[i] & 0xFF) | (d[i + 1] & 0xFF) << 8;
    }

    public void addAnimationListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public void stop() {
        // There is no start or isRunning here, unlike the library's GifDrawable, so once stop
        // cancels the loop timer the listeners are never called again.
        handler.removeCallbacks(loopEnd);
    }

    @Override
    public void draw(Canvas canvas) {
        if (firstFrame != null) {
            canvas.drawBitmap(firstFrame, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
