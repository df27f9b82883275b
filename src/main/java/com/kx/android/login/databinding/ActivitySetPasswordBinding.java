/*
 * Binds the set-password layout: a done button, a password box and a confirmation box, held as
 * public final fields next to the root view. inflate builds the layout from
 * R.layout.activity_set_password and hands it to bind, which can also be used directly on a view
 * inflated elsewhere. bind looks the views up in a fixed order and gives up at the first id that
 * is not found.
 */
package com.kx.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.kx.android.login.R;
import com.kx.baselibrary.view.text.PasswordInputBox;

public final class ActivitySetPasswordBinding
implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView btnDone;
    public final PasswordInputBox etConfirmPasswordInputBox;
    public final PasswordInputBox etPasswordInputBox;

    private ActivitySetPasswordBinding(LinearLayout rootView, TextView btnDone, PasswordInputBox etConfirmPasswordInputBox, PasswordInputBox etPasswordInputBox) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.etConfirmPasswordInputBox = etConfirmPasswordInputBox;
        this.etPasswordInputBox = etPasswordInputBox;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySetPasswordBinding inflate(LayoutInflater inflater) {
        return ActivitySetPasswordBinding.inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater still takes layout params from parent without attaching to it;
     * the root joins parent only through addView when attachToParent is set, so a null parent must
     * come with false.
     */
    public static ActivitySetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_set_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivitySetPasswordBinding.bind(root);
    }

    public static ActivitySetPasswordBinding bind(View rootView) {
        // n holds the id of the view being looked up, so a missing one can be reported
        int n = R.id.btn_done;
        TextView btnDone = rootView.findViewById(n);
        if (btnDone != null) {
            n = R.id.et_confirm_password_input_box;
            PasswordInputBox etConfirmPasswordInputBox = rootView.findViewById(n);
            if (etConfirmPasswordInputBox != null) {
                n = R.id.et_password_input_box;
                PasswordInputBox etPasswordInputBox = rootView.findViewById(n);
                if (etPasswordInputBox != null) {
                    return new ActivitySetPasswordBinding((LinearLayout)rootView, btnDone, etConfirmPasswordInputBox, etPasswordInputBox);
                }
            }
        }
        // Reached only when a lookup returned null; n still holds that view's id, so a missing
        // confirmation box, for example, is reported by its resource name rather than as a raw
        // number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(n)));
    }
}
