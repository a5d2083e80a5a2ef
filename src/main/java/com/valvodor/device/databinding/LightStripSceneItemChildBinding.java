/*
 * Binds the light_strip_scene_item_child layout: two AppCompatImageViews, a
 * LightStripRectangleView and a title text, all under a ConstraintLayout root. Both inflate
 * overloads end in bind, which checks the four ids in a fixed order. An instance is built only
 * when all are present; otherwise a NullPointerException names the first missing id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.striplight.view.LightStripRectangleView;

public final class LightStripSceneItemChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView editIcon;

  @NonNull
  public final LightStripRectangleView lumpView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView typeIcon;

  /**
   * Private so that only bind creates instances, after each child has been found.
   */
  private LightStripSceneItemChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView editIcon, @NonNull LightStripRectangleView lumpView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView typeIcon) {
    this.rootView = rootView;
    this.editIcon = editIcon;
    this.lumpView = lumpView;
    this.titleText = titleText;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LightStripSceneItemChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightStripSceneItemChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, because attaching inside inflate would return the parent rather than
    // this item's root.
    View root = inflater.inflate(R.layout.light_strip_scene_item_child, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightStripSceneItemChildBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.editIcon;
      AppCompatImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.lumpView;
      LightStripRectangleView lumpView = ViewBindings.findChildViewById(rootView, id);
      if (lumpView == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.typeIcon;
      // Both icons are AppCompatImageView and are told apart only by id, so swapping the ids in
      // the layout would swap the fields without any error.
      AppCompatImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for the cast to succeed.
      return new LightStripSceneItemChildBinding((ConstraintLayout) rootView, editIcon, lumpView,
          titleText, typeIcon);
    }
    // Reached only by a break. For example, a layout with editIcon and lumpView but no titleText
    // stops at the third lookup and reports titleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
