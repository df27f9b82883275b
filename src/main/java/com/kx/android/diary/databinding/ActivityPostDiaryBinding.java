/*
 * Holds the activity_post_diary layout's LinearLayout root and fourteen views under it: an
 * EditText, four ImageViews, LinearLayouts, RoundLinearLayouts, RelativeLayouts, a SuperTextView
 * and a TextView. Both inflate overloads end in bind, which looks each id up in the same order as
 * the fields and calls the private constructor only when all fourteen are found. On the first
 * missing id, bind stops and throws a NullPointerException whose message carries that id's
 * resource name. Every field is final, so to bind other views a caller makes a new binding.
 */
package com.kx.android.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.kproduce.roundcorners.RoundLinearLayout;
import com.kx.android.diary.R;

public final class ActivityPostDiaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below refers to a view inside the hierarchy under rootView, not to a copy.
   */
  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivMood;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final LinearLayout llIntro;

  /**
   * Declared as RoundLinearLayout, so the view with id ll_mood must be that class or a subclass,
   * not a plain LinearLayout.
   */
  @NonNull
  public final RoundLinearLayout llMood;

  @NonNull
  public final LinearLayout llPost;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final RoundLinearLayout llWeather;

  @NonNull
  public final RelativeLayout rlPost;

  @NonNull
  public final RelativeLayout rlSuccess;

  /**
   * Needs the view with id tv_change_cover to be a SuperTextView, or the lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SuperTextView tvChangeCover;

  @NonNull
  public final TextView tvTextCount;

  /**
   * The constructor stores the references without checks, and bind, its only caller, supplies only
   * views it has already found to be non-null.
   */
  private ActivityPostDiaryBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull ImageView ivBack, @NonNull ImageView ivCover, @NonNull ImageView ivMood,
      @NonNull ImageView ivWeather, @NonNull LinearLayout llIntro,
      @NonNull RoundLinearLayout llMood, @NonNull LinearLayout llPost,
      @NonNull LinearLayout llShare, @NonNull RoundLinearLayout llWeather,
      @NonNull RelativeLayout rlPost, @NonNull RelativeLayout rlSuccess,
      @NonNull SuperTextView tvChangeCover, @NonNull TextView tvTextCount) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.ivMood = ivMood;
    this.ivWeather = ivWeather;
    this.llIntro = llIntro;
    this.llMood = llMood;
    this.llPost = llPost;
    this.llShare = llShare;
    this.llWeather = llWeather;
    this.rlPost = rlPost;
    this.rlSuccess = rlSuccess;
    this.tvChangeCover = tvChangeCover;
    this.tvTextCount = tvTextCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as a LinearLayout, the type the cast in bind already checked.
    return rootView;
  }

  @NonNull
  public static ActivityPostDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only supplies layout params during inflation, and attachToParent true
    // then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_post_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostDiaryBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Lookups run from et_content to tv_text_count in field order, and each null breaks out at
    // once, so later ids are never looked up. For example, if ll_post and rl_success are both
    // missing, id stops at R.id.ll_post and only that name is reported.
    missingId: {
      id = R.id.et_content;
      // findViewById searches the root itself and all its descendants, so these views may sit at
      // any depth in the layout.
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_mood;
      ImageView ivMood = rootView.findViewById(id);
      if (ivMood == null) {
        break missingId;
      }

      id = R.id.iv_weather;
      ImageView ivWeather = rootView.findViewById(id);
      if (ivWeather == null) {
        break missingId;
      }

      // If ll_intro exists but is not a LinearLayout, assigning it throws ClassCastException
      // instead of reaching the error path.
      id = R.id.ll_intro;
      LinearLayout llIntro = rootView.findViewById(id);
      if (llIntro == null) {
        break missingId;
      }

      id = R.id.ll_mood;
      // ll_mood and ll_weather are both looked up as RoundLinearLayout, while ll_intro, ll_post
      // and ll_share only need to be LinearLayout.
      RoundLinearLayout llMood = rootView.findViewById(id);
      if (llMood == null) {
        break missingId;
      }

      id = R.id.ll_post;
      LinearLayout llPost = rootView.findViewById(id);
      if (llPost == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_weather;
      RoundLinearLayout llWeather = rootView.findViewById(id);
      if (llWeather == null) {
        break missingId;
      }

      id = R.id.rl_post;
      RelativeLayout rlPost = rootView.findViewById(id);
      if (rlPost == null) {
        break missingId;
      }

      id = R.id.rl_success;
      RelativeLayout rlSuccess = rootView.findViewById(id);
      if (rlSuccess == null) {
        break missingId;
      }

      id = R.id.tv_change_cover;
      // Assigning to SuperTextView casts the found view, so a view of any other class with this id
      // throws ClassCastException here.
      SuperTextView tvChangeCover = rootView.findViewById(id);
      if (tvChangeCover == null) {
        break missingId;
      }

      id = R.id.tv_text_count;
      TextView tvTextCount = rootView.findViewById(id);
      if (tvTextCount == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast, whatever type its children have.
      return new ActivityPostDiaryBinding((LinearLayout) rootView, etContent, ivBack, ivCover,
          ivMood, ivWeather, llIntro, llMood, llPost, llShare, llWeather, rlPost, rlSuccess,
          tvChangeCover, tvTextCount);
    }
    // getResourceName needs id to be a valid resource, which holds here because id always comes
    // from R.id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
