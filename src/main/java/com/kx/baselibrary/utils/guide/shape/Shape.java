package com.kx.baselibrary.utils.guide.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.kx.baselibrary.utils.guide.HollowInfo;

/**
 * Draws the hole cut around a target; the paint clears what it covers.
 */
public interface Shape {
    void drawShape(Canvas canvas, Paint paint, HollowInfo hollowInfo);
}
