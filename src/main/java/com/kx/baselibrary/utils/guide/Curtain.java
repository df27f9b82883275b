package com.kx.baselibrary.utils.guide;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

/**
 * Settings of a guide overlay (a dimmed screen with a hole around one view).
 */
public class Curtain {

    public static class Param {
        public Context activity;
        public FragmentManager fragmentManager;
        /**
         * Whether the back key closes the guide.
         */
        public boolean cancelBackPressed = true;
        public HollowInfo singleHollowInfo;
        public CallBack callBack;

        public boolean isCancelBackPressed() {
            return cancelBackPressed;
        }

        public void setCancelBackPressed(boolean cancelBackPressed) {
            this.cancelBackPressed = cancelBackPressed;
        }

        public void setCallBack(CallBack callBack) {
            this.callBack = callBack;
        }
    }

    public abstract static class CallBack {
        public abstract void onShow(IGuide iGuide);

        public abstract void onDismiss(IGuide iGuide);
    }
}
