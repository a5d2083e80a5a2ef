/*
 * Wraps the inflated curtain auto-calibrate selection layout and gives callers typed references to
 * eleven of its views, so they need not look them up by id. Both inflate overloads end in bind.
 * bind checks that every required view exists, in field order, before it builds the object through
 * the private constructor, so a finished instance never holds a null reference. If a view is
 * missing, construction stops with a NullPointerException that names the first absent id. If the
 * root is not a ConstraintLayout, the cast fails instead. The object keeps no state beyond these
 * final references.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class LayoutCurtainAutoCalibrateSelectBinding implements ViewBinding {
  /**
   * The exact view passed to bind. It is private and reachable only through getRoot, which callers
   * use to display or attach the whole layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * endIcon, ivPic and mainTv each have a twin of the same type whose name ends in 1, and bind
   * requires both members of each pair.
   */
  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final AppCompatImageView endIcon1;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivPic1;

  @NonNull
  public final AppCompatTextView mainTv;

  @NonNull
  public final AppCompatTextView mainTv1;

  /**
   * sivClosed and sivOpened are ConstraintLayout containers found below the root like any other
   * view. They are distinct from the root, which is also a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout sivClosed;

  @NonNull
  public final ConstraintLayout sivOpened;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvPageIndex;

  @NonNull
  public final TextView tvTitle;

  private LayoutCurtainAutoCalibrateSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView endIcon, @NonNull AppCompatImageView endIcon1,
      @NonNull ImageView ivPic, @NonNull ImageView ivPic1, @NonNull AppCompatTextView mainTv,
      @NonNull AppCompatTextView mainTv1, @NonNull ConstraintLayout sivClosed,
      @NonNull ConstraintLayout sivOpened, @NonNull TextView tvHelp, @NonNull TextView tvPageIndex,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.endIcon = endIcon;
    this.endIcon1 = endIcon1;
    this.ivPic = ivPic;
    this.ivPic1 = ivPic1;
    this.mainTv = mainTv;
    this.mainTv1 = mainTv1;
    this.sivClosed = sivClosed;
    this.sivOpened = sivOpened;
    this.tvHelp = tvHelp;
    this.tvPageIndex = tvPageIndex;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCurtainAutoCalibrateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout_ attributes on the layout's root element
    // until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCurtainAutoCalibrateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters that suit
    // parent's type, while still returning the layout's own root rather than parent. Attaching is
    // then done by hand below.
    View root = inflater.inflate(R.layout.layout_curtain_auto_calibrate_select, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCurtainAutoCalibrateSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.endIcon;
      AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.endIcon1;
      AppCompatImageView endIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (endIcon1 == null) {
        break missingId;
      }

      // Example: if endIcon and endIcon1 are found but ivPic is not, id still holds R.id.ivPic
      // when the block is left, and the exception message ends in the package:id/ivPic name.
      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ivPic1;
      ImageView ivPic1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic1 == null) {
        break missingId;
      }

      id = R.id.mainTv;
      AppCompatTextView mainTv = ViewBindings.findChildViewById(rootView, id);
      if (mainTv == null) {
        break missingId;
      }

      id = R.id.mainTv1;
      AppCompatTextView mainTv1 = ViewBindings.findChildViewById(rootView, id);
      if (mainTv1 == null) {
        break missingId;
      }

      id = R.id.sivClosed;
      ConstraintLayout sivClosed = ViewBindings.findChildViewById(rootView, id);
      if (sivClosed == null) {
        break missingId;
      }

      id = R.id.sivOpened;
      ConstraintLayout sivOpened = ViewBindings.findChildViewById(rootView, id);
      if (sivOpened == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvPageIndex;
      TextView tvPageIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvPageIndex == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast requires the layout's root element
      // to be a ConstraintLayout.
      return new LayoutCurtainAutoCalibrateSelectBinding((ConstraintLayout) rootView, endIcon,
          endIcon1, ivPic, ivPic1, mainTv, mainTv1, sivClosed, sivOpened, tvHelp, tvPageIndex,
          tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
