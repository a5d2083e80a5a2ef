/*
 * Binds the views of the curtain two-sided seek bar layout to typed fields so callers can reach
 * them without repeated lookups. inflate creates the layout and forwards the new root to bind, and
 * bind can also be called directly on a root that is already inflated. bind fetches each required
 * child in a fixed order and either builds the binding or throws naming the first absent id, so an
 * instance only exists with every field filled. The root and openTwoSideSeekbarCl are the same
 * ConstraintLayout object.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class LayoutCurtainMultipleSeekBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView centerTextview;

  @NonNull
  public final AppCompatSeekBar leftSeekbar;

  @NonNull
  public final AppCompatTextView leftTextview;

  /**
   * Points at the root view itself, not at a child, because bind assigns it from rootView instead
   * of looking it up.
   */
  @NonNull
  public final ConstraintLayout openTwoSideSeekbarCl;

  @NonNull
  public final AppCompatSeekBar rightSeekbar;

  @NonNull
  public final AppCompatTextView rightTextview;

  @NonNull
  public final AppCompatTextView tvLeftProgress;

  @NonNull
  public final AppCompatTextView tvRightProgress;

  private LayoutCurtainMultipleSeekBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView centerTextview, @NonNull AppCompatSeekBar leftSeekbar,
      @NonNull AppCompatTextView leftTextview, @NonNull ConstraintLayout openTwoSideSeekbarCl,
      @NonNull AppCompatSeekBar rightSeekbar, @NonNull AppCompatTextView rightTextview,
      @NonNull AppCompatTextView tvLeftProgress, @NonNull AppCompatTextView tvRightProgress) {
    this.rootView = rootView;
    this.centerTextview = centerTextview;
    this.leftSeekbar = leftSeekbar;
    this.leftTextview = leftTextview;
    this.openTwoSideSeekbarCl = openTwoSideSeekbarCl;
    this.rightSeekbar = rightSeekbar;
    this.rightTextview = rightTextview;
    this.tvLeftProgress = tvLeftProgress;
    this.tvRightProgress = tvRightProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCurtainMultipleSeekBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must place getRoot() in a view tree
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCurtainMultipleSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout attributes be resolved against it. Attaching is
    // left to the addView below because inflating with attach true would return the parent rather
    // than this layout's root. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_curtain_multiple_seek_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCurtainMultipleSeekBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The id variable always holds the id last looked up, so a break leaves the offending id in
    // it. Each lookup must assign id first, or the error would name the wrong view.
    missingId: {
      id = R.id.center_textview;
      AppCompatTextView centerTextview = ViewBindings.findChildViewById(rootView, id);
      if (centerTextview == null) {
        break missingId;
      }

      id = R.id.leftSeekbar;
      AppCompatSeekBar leftSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (leftSeekbar == null) {
        break missingId;
      }

      id = R.id.left_textview;
      AppCompatTextView leftTextview = ViewBindings.findChildViewById(rootView, id);
      if (leftTextview == null) {
        break missingId;
      }

      // The root carries this id itself, and findChildViewById searches only below the root, so
      // the view is taken by cast. A root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout openTwoSideSeekbarCl = (ConstraintLayout) rootView;

      id = R.id.rightSeekbar;
      AppCompatSeekBar rightSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (rightSeekbar == null) {
        break missingId;
      }

      id = R.id.right_textview;
      AppCompatTextView rightTextview = ViewBindings.findChildViewById(rootView, id);
      if (rightTextview == null) {
        break missingId;
      }

      id = R.id.tvLeftProgress;
      AppCompatTextView tvLeftProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftProgress == null) {
        break missingId;
      }

      id = R.id.tvRightProgress;
      AppCompatTextView tvRightProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvRightProgress == null) {
        break missingId;
      }

      return new LayoutCurtainMultipleSeekBarBinding((ConstraintLayout) rootView, centerTextview,
          leftSeekbar, leftTextview, openTwoSideSeekbarCl, rightSeekbar, rightTextview,
          tvLeftProgress, tvRightProgress);
    }
    // For example, if center_textview is found but leftSeekbar is not, id is R.id.leftSeekbar and
    // the message ends with its full resource name. Views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
