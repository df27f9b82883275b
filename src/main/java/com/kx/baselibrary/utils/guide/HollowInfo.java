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
    private boolean testFunA;
    private boolean testFunB;

    public HollowInfo(View targetView) {
        this.targetView = targetView;
    }

    /**
     * A tap inside the hole closes the guide.
     */
    public boolean isTestFunA() {
        return testFunA;
    }

    public void setTestFunA(boolean testFunA) {
        this.testFunA = testFunA;
    }

    /**
     * A tap outside the hole closes the guide.
     */
    public boolean isTestFunB() {
        return testFunB;
    }

    public void setTestFunB(boolean testFunB) {
        this.testFunB = testFunB;
    }
}
