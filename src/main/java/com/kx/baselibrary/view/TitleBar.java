/*
 * Inflates its layout into itself through view binding, reads the titleText and rightText
 * attributes, and hides the right text when it is empty. The back arrow's default listener walks
 * the context chain to the hosting Activity and finishes it. setLeftViewClickListener replaces
 * that listener rather than adding to it.
 */
package com.kx.baselibrary.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.kx.baselibrary.R;
import com.kx.baselibrary.databinding.TitlebarLayoutBinding;

/**
 * Back arrow, title and an optional right-hand text (attributes titleText and rightText). The
 * back arrow finishes the activity unless another listener is set.
 */
public class TitleBar extends FrameLayout {
    private final TitlebarLayoutBinding binding;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this FrameLayout.
        binding = TitlebarLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        setTitleText(a.getString(R.styleable.TitleBar_titleText));
        String right = a.getString(R.styleable.TitleBar_rightText);
        // Both attributes are read before the TypedArray is recycled, because it must not be used
        // afterwards.
        a.recycle();
        binding.tvToolbarRight.setText(right);
        // Null or empty text gives GONE, so the right view takes no space.
        binding.tvToolbarRight.setVisibility(TextUtils.isEmpty(right) ? GONE : VISIBLE);
        binding.ivToolbarBack.setOnClickListener(v -> {
            // getContext() can be a wrapper around the Activity, so it is unwrapped instead of
            // cast.
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
        });
    }

    public void setTitleText(String title) {
        binding.tvToolbarTitle.setText(title);
    }

    public void setLeftViewClickListener(View.OnClickListener listener) {
        binding.ivToolbarBack.setOnClickListener(listener);
    }

    public ImageView getLeftView() {
        return binding.ivToolbarBack;
    }

    public View getRightView() {
        return binding.tvToolbarRight;
    }

    /**
     * Unwraps ContextWrapper layers until an Activity appears. It returns null if the chain
     * reaches a context that is not a wrapper, and in that case the back click does nothing.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
