/*
 * Wraps a drawable as a sticker sized to the drawable's intrinsic size, drawn through the
 * sticker's matrix.
 */
package com.kx.baselibrary.view.sticker.core.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.kx.baselibrary.view.sticker.core.Sticker;

/**
 * A sticker showing a drawable at its own size.
 */
public class DrawableResourceSticker extends Sticker {
    private final Drawable drawable;

    public DrawableResourceSticker(Drawable drawable) {
        this.drawable = drawable;
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    @Override
    public int getWidth() {
        // Drawables with no intrinsic size report -1; the floor of 1 keeps sizes positive.
        return Math.max(1, drawable.getIntrinsicWidth());
    }

    @Override
    public int getHeight() {
        return Math.max(1, drawable.getIntrinsicHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        // save and restore keep the matrix off whatever the canvas draws next.
        canvas.save();
        canvas.concat(getMatrix());
        drawable.draw(canvas);
        canvas.restore();
    }
}
