// Stand-in for SVGAPlayer: an ImageView showing an SVGADrawable still; it keeps the animation's
// state (started, paused, stopped) without rendering frames.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private boolean animating;

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        animating = true;
    }

    public void pauseAnimation() {
        animating = false;
    }

    /** Stops; with clear, the drawable is removed too. */
    public void stopAnimation(boolean clear) {
        animating = false;
        if (clear) setImageDrawable(null);
    }
}
