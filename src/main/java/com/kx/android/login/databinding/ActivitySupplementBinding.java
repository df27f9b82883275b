/*
 * Binds the profile-supplement layout: a nickname field, a birth text, the tvBoy and tvGirl
 * SuperTextViews, and post and skip texts, all held as public final fields beside the
 * RelativeLayout root. Both inflate overloads inflate R.layout.activity_supplement and then call
 * bind. bind checks the six views one by one in the nesting order shown and builds the object only
 * when all of them exist.
 */
package com.kx.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.kx.android.login.R;

public final class ActivitySupplementBinding
implements ViewBinding {
    private final RelativeLayout rootView;
    public final EditText etNickname;
    public final TextView tvBirth;
    public final SuperTextView tvBoy;
    public final SuperTextView tvGirl;
    public final TextView tvPost;
    public final TextView tvSkip;

    private ActivitySupplementBinding(RelativeLayout rootView, EditText etNickname, TextView tvBirth, SuperTextView tvBoy, SuperTextView tvGirl, TextView tvPost, TextView tvSkip) {
        this.rootView = rootView;
        this.etNickname = etNickname;
        this.tvBirth = tvBirth;
        this.tvBoy = tvBoy;
        this.tvGirl = tvGirl;
        this.tvPost = tvPost;
        this.tvSkip = tvSkip;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySupplementBinding inflate(LayoutInflater inflater) {
        return ActivitySupplementBinding.inflate(inflater, null, false);
    }

    /**
     * Inflation always passes attach false, so the inflater returns the layout root itself, which
     * bind then casts; attaching is done separately with addView.
     */
    public static ActivitySupplementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_supplement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivitySupplementBinding.bind(root);
    }

    /**
     * Each successful lookup reassigns n before the next one, so on failure n holds exactly the
     * first missing id; views found earlier are discarded.
     */
    public static ActivitySupplementBinding bind(View rootView) {
        // n holds the id of the view being looked up, so a missing one can be reported
        int n = R.id.et_nickname;
        EditText etNickname = rootView.findViewById(n);
        if (etNickname != null) {
            n = R.id.tv_birth;
            TextView tvBirth = rootView.findViewById(n);
            if (tvBirth != null) {
                n = R.id.tv_boy;
                SuperTextView tvBoy = rootView.findViewById(n);
                if (tvBoy != null) {
                    n = R.id.tv_girl;
                    SuperTextView tvGirl = rootView.findViewById(n);
                    if (tvGirl != null) {
                        n = R.id.tv_post;
                        TextView tvPost = rootView.findViewById(n);
                        if (tvPost != null) {
                            n = R.id.tv_skip;
                            TextView tvSkip = rootView.findViewById(n);
                            if (tvSkip != null) {
                                // Throws ClassCastException if the given root is not a
                                // RelativeLayout.
                                return new ActivitySupplementBinding((RelativeLayout)rootView, etNickname, tvBirth, tvBoy, tvGirl, tvPost, tvSkip);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if the id has no name in these
        // resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(n)));
    }
}
