package com.kx.baselibrary.utils.guide;

import android.graphics.Rect;
import android.view.View;

import com.kx.baselibrary.utils.guide.shape.Shape;

/**
 * The view a guide points at and the hole drawn around it. targetBound is the view's rectangle in
 * the window, set when the guide is shown.
 */
public class HollowInfo {
    public final View targetView;
    public Shape shape;
    public Rect targetBound = new Rect();
    private boolean dismissOnTapInside;
    private boolean dismissOnTapOutside;

    public HollowInfo(View targetView) {
        this.targetView = targetView;
    }

    /**
     * A tap inside the hole closes the guide.
     */
    public boolean isDismissOnTapInside() {
        return dismissOnTapInside;
    }

    public void setDismissOnTapInside(boolean dismissOnTapInside) {
        this.dismissOnTapInside = dismissOnTapInside;
    }

    /**
     * A tap outside the hole closes the guide.
     */
    public boolean isDismissOnTapOutside() {
        return dismissOnTapOutside;
    }

    public void setDismissOnTapOutside(boolean dismissOnTapOutside) {
        this.dismissOnTapOutside = dismissOnTapOutside;
    }
}
