/*
 * Binds the battery_image_item layout, a RelativeLayout holding a CheckBox, an ImageView and a
 * plain View named imageCover. inflate creates the tree and calls bind, which resolves the three
 * children by id and throws naming the first one missing.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class BatteryImageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox btIsSelected;

  /**
   * Typed only as View, so callers get no widget-specific methods through this field.
   */
  @NonNull
  public final View imageCover;

  @NonNull
  public final ImageView ivImages;

  private BatteryImageItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox btIsSelected,
      @NonNull View imageCover, @NonNull ImageView ivImages) {
    this.rootView = rootView;
    this.btIsSelected = btIsSelected;
    this.imageCover = imageCover;
    this.ivImages = ivImages;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate itself never attaches the layout. addView below attaches it when asked, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.battery_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryImageItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // The ids here use underscores, such as bt_is_selected, while the fields use camel-case
      // names. The lookup goes by the id, not by the field name.
      id = R.id.bt_is_selected;
      CheckBox btIsSelected = ViewBindings.findChildViewById(rootView, id);
      if (btIsSelected == null) {
        break missingId;
      }

      id = R.id.image_cover;
      View imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.iv_images;
      ImageView ivImages = ViewBindings.findChildViewById(rootView, id);
      if (ivImages == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new BatteryImageItemBinding((RelativeLayout) rootView, btIsSelected, imageCover,
          ivImages);
    }
    // Reached only by a break, with id holding the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
