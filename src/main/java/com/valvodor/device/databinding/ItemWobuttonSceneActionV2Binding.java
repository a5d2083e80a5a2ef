/*
 * Binds the item_wobutton_scene_action_v2 layout, a ConstraintLayout root with a check mark image,
 * a GradientIconView icon and a scene name label. The inflate overloads inflate the layout
 * detached, optionally add it to the parent, and pass it to bind. bind resolves the three children
 * in a fixed order and fails at the first one missing.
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

import com.valvodor.common.ui.GradientIconView;

public final class ItemWobuttonSceneActionV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  /**
   * A custom view class, so the layout must declare a GradientIconView (or a subclass) under this
   * id for bind to succeed.
   */
  @NonNull
  public final GradientIconView ivIcon;

  @NonNull
  public final TextView tvSceneName;

  private ItemWobuttonSceneActionV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChecked, @NonNull GradientIconView ivIcon,
      @NonNull TextView tvSceneName) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.ivIcon = ivIcon;
    this.tvSceneName = tvSceneName;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWobuttonSceneActionV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWobuttonSceneActionV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. addView below does it, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_wobutton_scene_action_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWobuttonSceneActionV2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookup order is ivChecked, ivIcon, tvSceneName. If several are absent, the earliest in this
    // order is the one reported.
    missingId: {
      id = R.id.ivChecked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      // The generic result is assigned to a GradientIconView without a type check, so another view
      // class under this id throws ClassCastException here.
      GradientIconView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvSceneName;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast needs a ConstraintLayout root.
      return new ItemWobuttonSceneActionV2Binding((ConstraintLayout) rootView, ivChecked, ivIcon,
          tvSceneName);
    }
    // id is still the id of the view that failed, so the exception names exactly that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
