/*
 * Binds the layout_wobutton_manage_no_pair layout, a ConstraintLayout holding a LinearLayout add
 * container and an image. The view set matches the no-device binding except that btnAdd is a
 * LinearLayout here. inflate and bind work the same way, resolving both children by id before any
 * binding object exists.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class LayoutWobuttonManageNoPairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnAdd;

  @NonNull
  public final ImageView ivControlImage;

  private LayoutWobuttonManageNoPairBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAdd, @NonNull ImageView ivControlImage) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.ivControlImage = ivControlImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWobuttonManageNoPairBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for a root with no parent; the caller has to attach the returned root before it can
    // be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWobuttonManageNoPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_wobutton_manage_no_pair, parent, false);
    // Runs only when attachToParent is true, and then parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWobuttonManageNoPairBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnAdd;
      LinearLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.ivControlImage;
      ImageView ivControlImage = ViewBindings.findChildViewById(rootView, id);
      if (ivControlImage == null) {
        break missingId;
      }

      // Construction happens only after both lookups succeed, so a returned binding never holds a
      // null field.
      return new LayoutWobuttonManageNoPairBinding((ConstraintLayout) rootView, btnAdd,
          ivControlImage);
    }
    // If btnAdd is missing, ivControlImage is never looked up and id stays R.id.btnAdd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
