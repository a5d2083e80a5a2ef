/*
 * Binds the item inflated from scene_layout_child_image_item: a LinearLayoutCompat root with a
 * single required image view. inflate builds the item and hands it to bind, which finds the image
 * by id or throws a NullPointerException carrying that id's resource name.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class SceneLayoutChildImageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView image;

  private SceneLayoutChildImageItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneLayoutChildImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneLayoutChildImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; a true attachToParent is applied below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.scene_layout_child_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneLayoutChildImageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id comes from a different package's R class, so the layout's image view must use that
      // id, not one from the app's own R.
      id = com.tuya.ota.R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new SceneLayoutChildImageItemBinding((LinearLayoutCompat) rootView, image);
    }
    // Reached only when the image lookup returned null; the message carries the resource name of
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
