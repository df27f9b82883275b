// Stand-in for RoundCorners: the rounded clipping and stroke shared by the Round* views. Radius,
// stroke width and stroke colour come from the layout attributes rRadius, rStrokeWidth and
// rStrokeColor (declared in res/values/attrs_roundcorners.xml).
package com.kproduce.roundcorners;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

final class RoundHelper {
    private final View view;
    private float radius;
    private float strokeWidth;
    private int strokeColor;
    private int saveCount = -1;
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    RoundHelper(View view, AttributeSet attrs) {
        this.view = view;
        view.setWillNotDraw(false);
        // Reads one radius for all four corners, while RoundCorners also takes per-corner radius
        // attributes.
        TypedArray a = obtain(attrs, "rRadius");
        if (a != null) {
            radius = a.getDimension(0, 0);
            a.recycle();
        }
        a = obtain(attrs, "rStrokeWidth");
        if (a != null) {
            strokeWidth = a.getDimension(0, 0);
            a.recycle();
        }
        a = obtain(attrs, "rStrokeColor");
        if (a != null) {
            strokeColor = a.getColor(0, 0);
            a.recycle();
        }
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    private TypedArray obtain(AttributeSet attrs, String name) {
        Context context = view.getContext();
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        return attrs == null || id == 0 ? null : context.obtainStyledAttributes(attrs, new int[]{id});
    }

    void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        view.invalidate();
    }

    void beforeDraw(Canvas canvas) {
        if (radius <= 0) return;
        saveCount = canvas.save();
        path.reset();
        rect.set(0, 0, view.getWidth(), view.getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
    }

    void afterDraw(Canvas canvas) {
        if (saveCount >= 0) {
            canvas.restoreToCount(saveCount);
            saveCount = -1;
        }
        if (strokeWidth <= 0 || strokeColor == 0) return;
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);
        rect.set(strokeWidth / 2, strokeWidth / 2, view.getWidth() - strokeWidth / 2, view.getHeight() - strokeWidth / 2);
        canvas.drawRoundRect(rect, radius, radius, strokePaint);
    }
}
