/*
 * Wraps the activity_motion_add_curtain_action_status layout in an object whose fourteen public
 * fields hold its child views, among them a seek bar, a top bar and a plain View. inflate reads
 * the layout with attaching deferred, adds it to the parent when requested, then calls bind. bind
 * looks up every child by id in a fixed order and casts each to its field type. The private
 * constructor runs only once all fourteen are found; the first missing id ends the search with an
 * exception that names it.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityMotionAddCurtainActionStatusBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvSlide;

  @NonNull
  public final ImageView ivConditionIcon;

  @NonNull
  public final ImageView ivCurtainMode;

  @NonNull
  public final ImageView ivCurtainShowMode;

  @NonNull
  public final ImageView ivModeArrow;

  @NonNull
  public final RelativeLayout rlMotionMode;

  @NonNull
  public final AppCompatSeekBar sbCurtainSeekbar;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final AppCompatTextView tvAcitonTitle;

  @NonNull
  public final AppCompatTextView tvCurtainContent;

  @NonNull
  public final AppCompatTextView tvCurtainContent2;

  @NonNull
  public final AppCompatTextView tvCurtainName;

  @NonNull
  public final AppCompatTextView tvModeShow;

  /**
   * Typed as plain View, so any view class placed under this id in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * Reached only from bind after every lookup succeeded, so none of these arguments is null.
   */
  private ActivityMotionAddCurtainActionStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvSlide, @NonNull ImageView ivConditionIcon,
      @NonNull ImageView ivCurtainMode, @NonNull ImageView ivCurtainShowMode,
      @NonNull ImageView ivModeArrow, @NonNull RelativeLayout rlMotionMode,
      @NonNull AppCompatSeekBar sbCurtainSeekbar, @NonNull QMUITopBarLayout topBar,
      @NonNull AppCompatTextView tvAcitonTitle, @NonNull AppCompatTextView tvCurtainContent,
      @NonNull AppCompatTextView tvCurtainContent2, @NonNull AppCompatTextView tvCurtainName,
      @NonNull AppCompatTextView tvModeShow, @NonNull View viewLine) {
    this.rootView = rootView;
    this.cvSlide = cvSlide;
    this.ivConditionIcon = ivConditionIcon;
    this.ivCurtainMode = ivCurtainMode;
    this.ivCurtainShowMode = ivCurtainShowMode;
    this.ivModeArrow = ivModeArrow;
    this.rlMotionMode = rlMotionMode;
    this.sbCurtainSeekbar = sbCurtainSeekbar;
    this.topBar = topBar;
    this.tvAcitonTitle = tvAcitonTitle;
    this.tvCurtainContent = tvCurtainContent;
    this.tvCurtainContent2 = tvCurtainContent2;
    this.tvCurtainName = tvCurtainName;
    this.tvModeShow = tvModeShow;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotionAddCurtainActionStatusBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching; the root's layout_ attributes then
    // have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionAddCurtainActionStatusBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent, so the returned view is the layout root rather
    // than the parent, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_motion_add_curtain_action_status, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it here.
      parent.addView(root);
    }
    // bind runs after addView, so if bind throws, the view stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMotionAddCurtainActionStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from any lookup skips the constructor and lands on the error path; the later String
    // of the same name does not clash with the label.
    missingId: {
      // Order matters only for the error message: with several ids absent, the first one checked
      // here is the one reported.
      id = R.id.cvSlide;
      CardView cvSlide = ViewBindings.findChildViewById(rootView, id);
      if (cvSlide == null) {
        break missingId;
      }

      id = R.id.ivConditionIcon;
      ImageView ivConditionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivConditionIcon == null) {
        break missingId;
      }

      id = R.id.ivCurtainMode;
      ImageView ivCurtainMode = ViewBindings.findChildViewById(rootView, id);
      if (ivCurtainMode == null) {
        break missingId;
      }

      id = R.id.ivCurtainShowMode;
      ImageView ivCurtainShowMode = ViewBindings.findChildViewById(rootView, id);
      if (ivCurtainShowMode == null) {
        break missingId;
      }

      id = R.id.ivModeArrow;
      ImageView ivModeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivModeArrow == null) {
        break missingId;
      }

      id = R.id.rlMotionMode;
      RelativeLayout rlMotionMode = ViewBindings.findChildViewById(rootView, id);
      if (rlMotionMode == null) {
        break missingId;
      }

      id = R.id.sbCurtainSeekbar;
      AppCompatSeekBar sbCurtainSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (sbCurtainSeekbar == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvAcitonTitle;
      AppCompatTextView tvAcitonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAcitonTitle == null) {
        break missingId;
      }

      id = R.id.tvCurtainContent;
      AppCompatTextView tvCurtainContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurtainContent == null) {
        break missingId;
      }

      id = R.id.tvCurtainContent2;
      AppCompatTextView tvCurtainContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCurtainContent2 == null) {
        break missingId;
      }

      id = R.id.tvCurtainName;
      AppCompatTextView tvCurtainName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurtainName == null) {
        break missingId;
      }

      id = R.id.tvModeShow;
      AppCompatTextView tvModeShow = ViewBindings.findChildViewById(rootView, id);
      if (tvModeShow == null) {
        break missingId;
      }

      // This id comes from a different package's R class than the others, so renaming or removing
      // view_line there breaks this line at build time rather than at bind time.
      id = com.tuya.ota.R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Succeeds only if the view passed to bind is a ConstraintLayout; otherwise
      // ClassCastException is thrown here.
      return new ActivityMotionAddCurtainActionStatusBinding((ConstraintLayout) rootView, cvSlide,
          ivConditionIcon, ivCurtainMode, ivCurtainShowMode, ivModeArrow, rlMotionMode,
          sbCurtainSeekbar, topBar, tvAcitonTitle, tvCurtainContent, tvCurtainContent2,
          tvCurtainName, tvModeShow, viewLine);
    }
    // id still holds the lookup that failed; getResourceName converts it to its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller ever holds a binding with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
