/*
 * Binds the item_wobutton_scene_action layout, a ConstraintLayout root holding an icon container,
 * a check mark image and a scene name label. bind looks up these three children in order and
 * throws at the first that is missing, naming its resource. The inflate overloads create the view
 * tree without attaching it and then delegate to bind.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemWobuttonSceneActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayoutCompat, so the view under this id must be that class or a subclass of it.
   */
  @NonNull
  public final LinearLayoutCompat iconLayout;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final TextView tvSceneName;

  private ItemWobuttonSceneActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat iconLayout, @NonNull ImageView ivChecked,
      @NonNull TextView tvSceneName) {
    this.rootView = rootView;
    this.iconLayout = iconLayout;
    this.ivChecked = ivChecked;
    this.tvSceneName = tvSceneName;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWobuttonSceneActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWobuttonSceneActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. parent only supplies layout params, and attachment is
    // done explicitly after inflation.
    View root = inflater.inflate(R.layout.item_wobutton_scene_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWobuttonSceneActionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // shared error path, with id still holding the missing view's id.
    missingId: {
      id = R.id.iconLayout;
      // A view of a different class under iconLayout's id passes the null check but fails the
      // unchecked assignment with ClassCastException.
      LinearLayoutCompat iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.ivChecked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.tvSceneName;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      // Reached only with all three children found. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemWobuttonSceneActionBinding((ConstraintLayout) rootView, iconLayout, ivChecked,
          tvSceneName);
    }
    // For example, a missing tvSceneName gives a message ending in that entry's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
