/*
 * Keeps an affine matrix that places an abstract picture in view coordinates and reads size,
 * scale, angle and centre back out of it. Subclasses give the picture's own size and drawing. map
 * and contains convert points through the same matrix, so editing the matrix from getMatrix
 * changes every result at once.
 */
package com.kx.baselibrary.view.sticker.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

/**
 * A picture placed on the sticker view; its matrix maps the picture into the view.
 */
public abstract class Sticker {
    private final Matrix matrix = new Matrix();
    /**
     * Scratch buffer for Matrix.getValues, refilled on each scale or angle read.
     */
    private final float[] values = new float[9];
    private String stickerId;
    private int materialId;

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);

    public Matrix getMatrix() {
        return matrix;
    }

    public String getStickerId() {
        return stickerId;
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public float getCurrentScale() {
        matrix.getValues(values);
        // This is the length of the mapped x axis: scale 2 turned 90° gives MSCALE_X 0 and MSKEW_Y
        // 2, so 2. A stretch along y alone does not show here.
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    public float getCurrentWidth() {
        return getCurrentScale() * getWidth();
    }

    public float getCurrentHeight() {
        return getCurrentScale() * getHeight();
    }

    /**
     * Clockwise rotation in degrees.
     */
    public float getCurrentAngle() {
        matrix.getValues(values);
        // The result lies between -180 and 180; the same 90° turn gives atan2(2, 0) = 90.
        return (float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
    }

    /**
     * The centre of the picture in view coordinates.
     */
    public PointF getMappedCenterPoint() {
        return map(getWidth() / 2f, getHeight() / 2f);
    }

    public PointF map(float x, float y) {
        float[] point = {x, y};
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    /**
     * Whether the view point lies on the picture.
     */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A singular matrix, such as one scaled to zero, has no inverse, so no point counts as on
        // the picture.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
