/*
 * Binds the layout_lock_guide_12 layout, exposing its btnCalibrate button and ivPic image over a
 * ConstraintLayout root. inflate builds the tree and passes it to bind. bind finds btnCalibrate
 * and then ivPic by id, and throws a NullPointerException naming the first one missing. On success
 * all three views are held in final fields.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class LayoutLockGuide12Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCalibrate;

  @NonNull
  public final ImageView ivPic;

  private LayoutLockGuide12Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCalibrate, @NonNull ImageView ivPic) {
    this.rootView = rootView;
    this.btnCalibrate = btnCalibrate;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLockGuide12Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLockGuide12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the addView call below attaches instead and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_lock_guide_12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLockGuide12Binding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first missing one.
    int id;
    missingId: {
      // If btnCalibrate is absent, ivPic is never checked and the message names btnCalibrate.
      id = R.id.btnCalibrate;
      AppCompatButton btnCalibrate = ViewBindings.findChildViewById(rootView, id);
      if (btnCalibrate == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new LayoutLockGuide12Binding((ConstraintLayout) rootView, btnCalibrate, ivPic);
    }
    // getResourceName turns the id left by the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
