// Stand-in for XPopup: a popup added over the activity's window (its decor view), shown at once and
// gone on the main loop's next turn (no animation), with the life-cycle hooks onCreate (once) / onShow / beforeDismiss /
// onDismiss / onDestroy, back and outside-touch dismissal. Shown and dismissed on the main thread,
// whichever thread asks.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.util.KeyboardUtils;

public class BasePopupView extends FrameLayout {
    /**
     * XPopup also has a showing state while its show animation runs; here show() goes straight
     * from DISMISS to SHOW.
     */
    private static final int DISMISS = 0, SHOW = 1, DISMISSING = 2;

    public PopupInfo popupInfo = new PopupInfo();
    private int status = DISMISS;
    private boolean created, destroying;
    private Runnable afterDismiss;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            onBackPressedWhileShown();
        }
    };
    private final LifecycleEventObserver lifecycleObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) destroy();
    };

    public BasePopupView(Context context) {
        super(context);
        // A tap that no content view takes lands here: outside the popup's content.
        setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) dismiss();
        });
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Puts the content (getImplLayoutId) into the popup's container; runs once, before onCreate. */
    protected void addInnerContent() {
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void beforeDismiss() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    /** A container child, limited to getMaxWidth/getMaxHeight, whose taps don't count as outside. */
    protected FrameLayout createPopupContainer(int width, int height, int gravity) {
        FrameLayout container = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                super.onMeasure(limit(widthSpec, BasePopupView.this.getMaxWidth()),
                        limit(heightSpec, BasePopupView.this.getMaxHeight()));
            }
        };
        container.setClickable(true);
        addView(container, new LayoutParams(width, height, gravity));
        return container;
    }

    private static int limit(int spec, int max) {
        if (max <= 0) return spec;
        int mode = MeasureSpec.getMode(spec);
        int size = mode == MeasureSpec.UNSPECIFIED ? max : Math.min(MeasureSpec.getSize(spec), max);
        return MeasureSpec.makeMeasureSpec(size, mode == MeasureSpec.EXACTLY ? mode : MeasureSpec.AT_MOST);
    }

    protected void inflateImplInto(ViewGroup container) {
        if (getImplLayoutId() != 0) {
            container.addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, false));
        }
    }

    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public BasePopupView show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(this::show);
            return this;
        }
        Activity activity = getActivity();
        if (status != DISMISS || activity == null || activity.isFinishing()) return this;
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : Color.TRANSPARENT);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY));
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(lifecycleObserver);
        }
        status = SHOW;
        if (!created) {
            created = true;
            addInnerContent();
            onCreate();
        }
        if (popupInfo.isRequestFocus) {
            setFocusableInTouchMode(true);
            requestFocus();
        }
        EditText editText = popupInfo.autoFocusEditText ? findEditText(this) : null;
        if (editText != null) {
            if (popupInfo.autoOpenSoftInput) KeyboardUtils.showSoftInput(editText);
            else editText.requestFocus();
        }
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        return this;
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(this::dismiss);
            return;
        }
        if (status != SHOW) return;
        status = DISMISSING;
        beforeDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeDismiss(this);
        backCallback.remove();
        // As the library's after its animation: the popup goes, and onDismiss and the callbacks run, on a later turn.
        handler.post(this::afterDismissing);
    }

    private void afterDismissing() {
        if (status != DISMISSING) return;
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        status = DISMISS;
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        if (popupInfo.isDestroyOnDismiss) destroy();
        Runnable runnable = afterDismiss;
        afterDismiss = null;
        if (runnable != null) runnable.run();
    }

    /** Dismisses after delay ms, then runs runnable. */
    public void delayDismissWith(long delay, Runnable runnable) {
        handler.postDelayed(() -> {
            if (status != SHOW) return;
            afterDismiss = runnable;
            dismiss();
        }, delay);
    }

    /** No show animation runs here, so a popup can always be dismissed at once. */
    public void smartDismiss() {
        dismiss();
    }

    public boolean isShow() {
        return status == SHOW;
    }

    /** Dismisses if shown, then releases the popup (onDestroy). */
    public void destroy() {
        if (destroying) return;
        destroying = true;
        dismiss();
        afterDismissing();
        handler.removeCallbacksAndMessages(null);
        Activity activity = getActivity();
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().removeObserver(lifecycleObserver);
        }
        onDestroy();
        destroying = false;
    }

    private void onBackPressedWhileShown() {
        if (popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this)) return;
        if (popupInfo.dismissOnBackPressed) dismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isShow()) {
            if (event.getAction() == KeyEvent.ACTION_UP) onBackPressedWhileShown();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
