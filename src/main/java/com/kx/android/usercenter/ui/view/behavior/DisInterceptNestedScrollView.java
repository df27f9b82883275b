package com.kx.android.usercenter.ui.view.behavior;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The same view as com.kx.android.home.testing.DisInterceptNestedScrollView, under the name the
 * user profile layout uses.
 */
public class DisInterceptNestedScrollView extends com.kx.android.home.testing.DisInterceptNestedScrollView {
    public DisInterceptNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public DisInterceptNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
