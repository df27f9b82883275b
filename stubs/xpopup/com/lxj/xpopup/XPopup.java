// Stand-in for XPopup: XPopup.Builder collects the options (PopupInfo) and builds the popups.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class XPopup {

    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** Popups show and hide at once here, whatever the animation. */
        public Builder popupAnimation(PopupAnimation popupAnimation) {
            return this;
        }

        public Builder popupPosition(PopupPosition popupPosition) {
            popupInfo.popupPosition = popupPosition;
            return this;
        }

        /**
         * The type is ignored here, while XPopup stores it in the popup's options; only the
         * popup's class sets where it shows.
         */
        public Builder popupType(PopupType popupType) {
            return this;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            popupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        /**
         * Ignored here, so no status-bar shadow is drawn, unlike XPopup when this is true.
         */
        public Builder hasStatusBarShadow(boolean hasStatusBarShadow) {
            return this;
        }

        public Builder isDestroyOnDismiss(boolean isDestroyOnDismiss) {
            popupInfo.isDestroyOnDismiss = isDestroyOnDismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            popupInfo.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismissOnBackPressed) {
            popupInfo.dismissOnBackPressed = dismissOnBackPressed;
            return this;
        }

        public Builder autoOpenSoftInput(boolean autoOpenSoftInput) {
            popupInfo.autoOpenSoftInput = autoOpenSoftInput;
            return this;
        }

        public Builder autoFocusEditText(boolean autoFocusEditText) {
            popupInfo.autoFocusEditText = autoFocusEditText;
            return this;
        }

        public Builder isRequestFocus(boolean isRequestFocus) {
            popupInfo.isRequestFocus = isRequestFocus;
            return this;
        }

        public Builder isDarkTheme(boolean isDarkTheme) {
            popupInfo.isDarkTheme = isDarkTheme;
            return this;
        }

        public Builder isCenterHorizontal(boolean isCenterHorizontal) {
            popupInfo.isCenterHorizontal = isCenterHorizontal;
            return this;
        }

        public Builder offsetY(int offsetY) {
            popupInfo.offsetY = offsetY;
            return this;
        }

        public Builder atView(View atView) {
            popupInfo.atView = atView;
            return this;
        }

        public Builder setPopupCallback(SimpleCallback callback) {
            popupInfo.xPopupCallback = callback;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public LoadingPopupView asLoading() {
            return asLoading(null);
        }

        public LoadingPopupView asLoading(CharSequence title) {
            return ((LoadingPopupView) asCustom(new LoadingPopupView(context))).setTitle(title);
        }

        /** A centred list: tapping a row reports (position, text), then dismisses. */
        public BasePopupView asCenterList(CharSequence title, String[] data, OnSelectListener listener) {
            // The rows are plain TextViews in a ScrollView built in code, not XPopup's own list
            // layout.
            return asCustom(new CenterPopupView(context) {
                @Override
                protected void addInnerContent() {
                    centerPopupContainer.addView(listView(this, title, data, listener));
                }
            });
        }

        /** A bottom list: tapping a row reports (position, text), then dismisses. */
        public BasePopupView asBottomList(CharSequence title, String[] data, OnSelectListener listener) {
            return asCustom(new BottomPopupView(context) {
                @Override
                protected void addInnerContent() {
                    bottomPopupContainer.addView(listView(this, title, data, listener));
                }
            });
        }

        private View listView(BasePopupView popup, CharSequence title, String[] data, OnSelectListener listener) {
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
            LinearLayout rows = new LinearLayout(context);
            rows.setOrientation(LinearLayout.VERTICAL);
            rows.setBackgroundColor(popupInfo.isDarkTheme ? 0xFF333333 : Color.WHITE);
            for (int i = -1; i < data.length; i++) {
                if (i < 0 && (title == null || title.length() == 0)) continue;
                TextView row = new TextView(context);
                row.setGravity(Gravity.CENTER);
                row.setPadding(pad * 2, pad, pad * 2, pad);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                row.setTextColor(popupInfo.isDarkTheme ? Color.WHITE : 0xFF333333);
                row.setText(i < 0 ? title : data[i]);
                if (i >= 0) {
                    int position = i;
                    row.setOnClickListener(v -> {
                        if (listener != null) listener.onSelect(position, data[position]);
                        popup.dismiss();
                    });
                }
                rows.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            ScrollView scroll = new ScrollView(context);
            scroll.addView(rows);
            return scroll;
        }

        /** Shows url full screen through imageLoader; a tap closes it. */
        public BasePopupView asImageViewer(ImageView srcView, Object url, boolean isInfinite, int placeholderColor,
                                           int placeholderStroke, int placeholderRadius, boolean isShowSaveBtn,
                                           XPopupImageLoader imageLoader) {
            // isInfinite, the placeholder values and isShowSaveBtn are ignored here, and the image
            // does not zoom out of srcView as in XPopup's viewer.
            return asCustom(new FullScreenPopupView(context) {
                @Override
                protected void addInnerContent() {
                    fullPopupContainer.setBackgroundColor(Color.BLACK);
                    ImageView image = new ImageView(context);
                    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    image.setOnClickListener(v -> dismiss());
                    fullPopupContainer.addView(image);
                    if (url != null && imageLoader != null) imageLoader.loadImage(0, url, image);
                    else if (srcView != null) image.setImageDrawable(srcView.getDrawable());
                }
            });
        }
    }
}
