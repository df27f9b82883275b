/*
 * Binds the verify-code popup, whose root is a CardView holding a code entry field, an image view,
 * a title, and cancel and confirm texts. inflate creates R.layout.popup_verify_code_popup
 * unattached and passes it to bind, and bind can also take a view the caller inflated. The five
 * children are looked up in a fixed order, and the object is built only once all five are present;
 * otherwise a NullPointerException names the first missing id.
 */
package com.kx.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.kx.android.login.R;

public final class PopupVerifyCodePopupBinding
implements ViewBinding {
    private final CardView rootView;
    public final EditText etVerifyCode;
    public final ImageView ivVerifyCode;
    public final TextView tvCancel;
    public final TextView tvConfirm;
    public final TextView tvTitle;

    private PopupVerifyCodePopupBinding(CardView rootView, EditText etVerifyCode, ImageView ivVerifyCode, TextView tvCancel, TextView tvConfirm, TextView tvTitle) {
        this.rootView = rootView;
        this.etVerifyCode = etVerifyCode;
        this.ivVerifyCode = ivVerifyCode;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    public static PopupVerifyCodePopupBinding inflate(LayoutInflater inflater) {
        return PopupVerifyCodePopupBinding.inflate(inflater, null, false);
    }

    /**
     * With a null parent and false the root gets no parent layout params; a true flag needs a
     * non-null parent, since addView is called on it.
     */
    public static PopupVerifyCodePopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_verify_code_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return PopupVerifyCodePopupBinding.bind(root);
    }

    public static PopupVerifyCodePopupBinding bind(View rootView) {
        // n holds the id of the view being looked up, so a missing one can be reported
        int n = R.id.et_verify_code;
        EditText etVerifyCode = rootView.findViewById(n);
        if (etVerifyCode != null) {
            n = R.id.iv_verify_code;
            ImageView ivVerifyCode = rootView.findViewById(n);
            if (ivVerifyCode != null) {
                n = R.id.tv_cancel;
                TextView tvCancel = rootView.findViewById(n);
                if (tvCancel != null) {
                    n = R.id.tv_confirm;
                    TextView tvConfirm = rootView.findViewById(n);
                    if (tvConfirm != null) {
                        n = R.id.tv_title;
                        TextView tvTitle = rootView.findViewById(n);
                        if (tvTitle != null) {
                            // rootView is cast to CardView, so bind must receive the popup's root,
                            // not one of its children.
                            return new PopupVerifyCodePopupBinding((CardView)rootView, etVerifyCode, ivVerifyCode, tvCancel, tvConfirm, tvTitle);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(n)));
    }
}
