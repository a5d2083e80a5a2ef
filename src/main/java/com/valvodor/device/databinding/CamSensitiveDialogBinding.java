/*
 * Binds the six required children of the cam_sensitive_dialog layout, whose root must be a
 * ConstraintLayout, to final fields. Both inflate overloads end in bind. bind checks the views in
 * field order and either returns a filled holder or throws, naming the first absent id. The
 * private constructor sets each field once, so a binding never changes which views it points at.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.ScaleSliderView;

public final class CamSensitiveDialogBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot already typed as ConstraintLayout, so callers need no
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSensitive;

  @NonNull
  public final ScaleSliderView ssvSensitive;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSensitive;

  @NonNull
  public final TextView tvTitle;

  private CamSensitiveDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSensitive, @NonNull ScaleSliderView ssvSensitive,
      @NonNull TextView tvCancle, @NonNull TextView tvConfirm, @NonNull TextView tvSensitive,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSensitive = ivSensitive;
    this.ssvSensitive = ssvSensitive;
    this.tvCancle = tvCancle;
    this.tvConfirm = tvConfirm;
    this.tvSensitive = tvSensitive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CamSensitiveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamSensitiveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument means parent only supplies layout params. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.cam_sensitive_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CamSensitiveDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivSensitive;
      // Lookups run ivSensitive, ssvSensitive, tvCancle, tvConfirm, tvSensitive, then tvTitle. id
      // is set before each one, so a break leaves the failing id behind.
      ImageView ivSensitive = ViewBindings.findChildViewById(rootView, id);
      if (ivSensitive == null) {
        break missingId;
      }

      id = R.id.ssvSensitive;
      // findChildViewById is generic and the assignment casts its result, so a view of another
      // class under this id throws ClassCastException rather than the missing-view error.
      ScaleSliderView ssvSensitive = ViewBindings.findChildViewById(rootView, id);
      if (ssvSensitive == null) {
        break missingId;
      }

      id = R.id.tvCancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvSensitive;
      TextView tvSensitive = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitive == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind gets a tree whose root is not a
      // ConstraintLayout, even if every child was found.
      return new CamSensitiveDialogBinding((ConstraintLayout) rootView, ivSensitive, ssvSensitive,
          tvCancle, tvConfirm, tvSensitive, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
