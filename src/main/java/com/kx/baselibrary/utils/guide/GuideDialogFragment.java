/*
 * Shows the guide a Curtain.Param describes as a translucent full-screen dialog whose content is a
 * GuideView. The view paints a dim layer over the window and clears the target's hole from it. It
 * recomputes the target's rectangle on every draw and every finger lift. All touches are consumed;
 * a lift inside or outside the hole closes the guide as the HollowInfo flags say. The param's
 * callback hears onShow from onStart and onDismiss after dismissal.
 */
package com.kx.baselibrary.utils.guide;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Full-screen dialog that dims the screen and leaves a hole around the target view.
 */
public class GuideDialogFragment extends DialogFragment implements IGuide {
    /**
     * Kept only in memory, not in arguments, so a fragment the system recreates has it null.
     */
    private Curtain.Param param;

    public static GuideDialogFragment newInstance(Curtain.Param param) {
        GuideDialogFragment fragment = new GuideDialogFragment();
        fragment.param = param;
        return fragment;
    }

    public void show() {
        // Needs param.fragmentManager set; the tag lets the manager find the fragment.
        show(param.fragmentManager, "GuideDialogFragment");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (param == null) {
            // Recreated by the system without its settings: nothing to show.
            setShowsDialog(false);
            dismissAllowingStateLoss();
            // super gives a plain dialog so a non-null result is still returned while the fragment
            // goes away.
            return super.onCreateDialog(savedInstanceState);
        }
        Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(new GuideView(requireContext()));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // With cancelBackPressed false, the back key does not close the guide.
        setCancelable(param.cancelBackPressed);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment starts, so onShow can come again after returning
        // from the background.
        if (param != null && param.callBack != null) {
            param.callBack.onShow(this);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (param != null && param.callBack != null) {
            param.callBack.onDismiss(this);
        }
    }

    @Override
    public void dismissGuide() {
        dismissAllowingStateLoss();
    }

    private class GuideView extends View {
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] location = new int[2];

        GuideView(Context context) {
            super(context);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        /**
         * Maps the target into this view's coordinates by subtracting both window positions; e.g.
         * target at (100, 300) and guide view at (0, 60) gives a bound top of 240. Writes into the
         * shared targetBound.
         */
        private HollowInfo hollow() {
            HollowInfo info = param.singleHollowInfo;
            if (info != null) {
                View target = info.targetView;
                target.getLocationInWindow(location);
                int[] own = new int[2];
                getLocationInWindow(own);
                int left = location[0] - own[0];
                int top = location[1] - own[1];
                info.targetBound.set(left, top, left + target.getWidth(), top + target.getHeight());
            }
            return info;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Before layout the size is 0, and createBitmap throws on a zero width or height.
            if (getWidth() == 0 || getHeight() == 0) {
                return;
            }
            // The dim goes on its own bitmap so CLEAR punches through the dim only; the result is
            // then drawn over the screen.
            Bitmap layer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas layerCanvas = new Canvas(layer);
            // ARGB black with alpha 0xAA, 170 of 255.
            layerCanvas.drawColor(0xAA000000);
            HollowInfo info = hollow();
            if (info != null) {
                if (info.shape != null) {
                    info.shape.drawShape(layerCanvas, clearPaint, info);
                } else {
                    layerCanvas.drawRect(info.targetBound, clearPaint);
                }
            }
            canvas.drawBitmap(layer, 0, 0, null);
            // A new layer is made and recycled on every frame.
            layer.recycle();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                HollowInfo info = hollow();
                // Event coordinates are in this view's space, the same space hollow puts
                // targetBound in.
                boolean inside = info != null && info.targetBound.contains((int) event.getX(), (int) event.getY());
                // With no hole, any lift closes the guide.
                if (info == null || (inside ? info.isDismissOnTapInside() : info.isDismissOnTapOutside())) {
                    dismissGuide();
                }
            }
            // True for every event, so nothing reaches the views behind, not even through the
            // hole.
            return true;
        }
    }
}
