/*
 * Binds a small item holding a single image under a LinearLayoutCompat root. The inflate overloads
 * build the view and pass it to bind, which finds the image by id and throws an exception naming
 * that id when it is absent.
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

public final class SceneAutoChildIconArrowBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView image;

  private SceneAutoChildIconArrowBinding(@NonNull LinearLayoutCompat rootView,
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
  public static SceneAutoChildIconArrowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneAutoChildIconArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; the view is added afterwards and only on request,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.scene_auto_child_icon_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneAutoChildIconArrowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The image id is taken from another module's R class, so that module's resources must
      // declare it.
      id = com.tuya.ota.R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a missing image is reported before a
      // non-LinearLayoutCompat root would raise ClassCastException.
      return new SceneAutoChildIconArrowBinding((LinearLayoutCompat) rootView, image);
    }
    // The only id that can reach this line is the image's, and its resource name becomes the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
