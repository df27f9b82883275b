package com.kx.android.diary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.RoundImageView;
import com.kproduce.roundcorners.RoundLinearLayout;
import com.kx.android.diary.R;
import com.kx.android.lib.recorder.view.VisualizerView;
import com.kx.baselibrary.view.NoScrollViewPager;

/**
 * Binds the activity_writing_diary layout: a LinearLayout root with sixteen views found by id,
 * among them RoundImageViews, ImageViews, TextViews, RoundLinearLayouts, a VisualizerView and a
 * NoScrollViewPager. Data goes one way: inflate builds the view tree, optionally adds it to a
 * parent and passes the root to bind. bind looks up each id in field order, keeps each view in a
 * local and calls the private constructor only after all sixteen lookups succeed. On the first
 * failure it throws a NullPointerException naming that id, so no half-filled binding is ever
 * returned.
 */
public final class ActivityWritingDiaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ivAdd and ivDelete are typed RoundImageView, so their ids must point to that class, while the
   * other image fields only need to be an ImageView.
   */
  @NonNull
  public final RoundImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RoundImageView ivDelete;

  @NonNull
  public final ImageView ivEditorImage;

  @NonNull
  public final ImageView ivEditorMusic;

  @NonNull
  public final ImageView ivEditorSticker;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivRecording;

  /**
   * llDone is a plain LinearLayout, but llEditorMusicSelected and llIndicator below must be
   * RoundLinearLayout.
   */
  @NonNull
  public final LinearLayout llDone;

  @NonNull
  public final RoundLinearLayout llEditorMusicSelected;

  @NonNull
  public final RoundLinearLayout llIndicator;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvStatus;

  /**
   * The VisualizerView field is bound the same way as the others, and any view with id visualizer
   * of another class throws ClassCastException in bind.
   */
  @NonNull
  public final VisualizerView visualizer;

  /**
   * vpContainer must be a NoScrollViewPager, the same class that ActivityMainBinding uses for
   * vp_main.
   */
  @NonNull
  public final NoScrollViewPager vpContainer;

  /**
   * Assigns the seventeen references unchanged; the private constructor is reached only from bind,
   * after each lookup has succeeded.
   */
  private ActivityWritingDiaryBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivAdd, @NonNull ImageView ivBack, @NonNull RoundImageView ivDelete,
      @NonNull ImageView ivEditorImage, @NonNull ImageView ivEditorMusic,
      @NonNull ImageView ivEditorSticker, @NonNull ImageView ivIndicator,
      @NonNull ImageView ivPreview, @NonNull ImageView ivRecording, @NonNull LinearLayout llDone,
      @NonNull RoundLinearLayout llEditorMusicSelected, @NonNull RoundLinearLayout llIndicator,
      @NonNull TextView tvIndicator, @NonNull TextView tvStatus,
      @NonNull VisualizerView visualizer, @NonNull NoScrollViewPager vpContainer) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivEditorImage = ivEditorImage;
    this.ivEditorMusic = ivEditorMusic;
    this.ivEditorSticker = ivEditorSticker;
    this.ivIndicator = ivIndicator;
    this.ivPreview = ivPreview;
    this.ivRecording = ivRecording;
    this.llDone = llDone;
    this.llEditorMusicSelected = llEditorMusicSelected;
    this.llIndicator = llIndicator;
    this.tvIndicator = tvIndicator;
    this.tvStatus = tvStatus;
    this.visualizer = visualizer;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is kept as the LinearLayout type that bind cast it to, so callers get that type
    // without casting.
    return rootView;
  }

  @NonNull
  public static ActivityWritingDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWritingDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachToRoot, so attachment happens through addView only
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_writing_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWritingDiaryBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // The labeled block holds all sixteen lookups, and any break skips the return at its end and
    // lands on the throw below it.
    missingId: {
      // iv_add is checked first, so if it is missing the error names it even when other views are
      // missing too.
      id = R.id.iv_add;
      RoundImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      RoundImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      // The three iv_editor lookups run back to back, and if iv_editor_music is the first one
      // absent, the break leaves id on R.id.iv_editor_music.
      id = R.id.iv_editor_image;
      ImageView ivEditorImage = rootView.findViewById(id);
      if (ivEditorImage == null) {
        break missingId;
      }

      id = R.id.iv_editor_music;
      ImageView ivEditorMusic = rootView.findViewById(id);
      if (ivEditorMusic == null) {
        break missingId;
      }

      id = R.id.iv_editor_sticker;
      ImageView ivEditorSticker = rootView.findViewById(id);
      if (ivEditorSticker == null) {
        break missingId;
      }

      // iv_indicator, ll_indicator and tv_indicator are three separate ids, each looked up with
      // its own required type.
      id = R.id.iv_indicator;
      ImageView ivIndicator = rootView.findViewById(id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_recording;
      ImageView ivRecording = rootView.findViewById(id);
      if (ivRecording == null) {
        break missingId;
      }

      // If several views share the id ll_done, findViewById returns the first match it finds, and
      // the others are never bound.
      id = R.id.ll_done;
      LinearLayout llDone = rootView.findViewById(id);
      if (llDone == null) {
        break missingId;
      }

      id = R.id.ll_editor_music_selected;
      RoundLinearLayout llEditorMusicSelected = rootView.findViewById(id);
      if (llEditorMusicSelected == null) {
        break missingId;
      }

      id = R.id.ll_indicator;
      RoundLinearLayout llIndicator = rootView.findViewById(id);
      if (llIndicator == null) {
        break missingId;
      }

      // Assigning to TextView casts the found view, so a view of another class under tv_indicator
      // throws ClassCastException instead of breaking out.
      id = R.id.tv_indicator;
      TextView tvIndicator = rootView.findViewById(id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // Once this lookup runs, the fourteen before it have all returned non-null views.
      id = R.id.visualizer;
      VisualizerView visualizer = rootView.findViewById(id);
      if (visualizer == null) {
        break missingId;
      }

      // vp_container is the last lookup, so reaching the return below means all sixteen views were
      // found.
      id = R.id.vp_container;
      NoScrollViewPager vpContainer = rootView.findViewById(id);
      if (vpContainer == null) {
        break missingId;
      }

      // Passes the locals in the constructor's order, and the root must be a LinearLayout for the
      // cast to succeed.
      return new ActivityWritingDiaryBinding((LinearLayout) rootView, ivAdd, ivBack, ivDelete,
          ivEditorImage, ivEditorMusic, ivEditorSticker, ivIndicator, ivPreview, ivRecording,
          llDone, llEditorMusicSelected, llIndicator, tvIndicator, tvStatus, visualizer,
          vpContainer);
    }
    // For example, if only tv_status is missing, id is R.id.tv_status and the message ends with
    // its package:id/tv_status name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
