/*
 * Binds the row inflated from scene_edit_layout_item: a LinearLayoutCompat root holding two text
 * views and two image views. Callers inflate through either overload or call bind on an existing
 * root. bind resolves the children one after another in a fixed order and aborts on the first
 * missing one, so no partly filled binding is ever returned.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class SceneEditLayoutItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final AppCompatImageView deleteImage;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView nameText;

  private SceneEditLayoutItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView contentText, @NonNull AppCompatImageView deleteImage,
      @NonNull AppCompatImageView iconImage, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.deleteImage = deleteImage;
    this.iconImage = iconImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneEditLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneEditLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only supplies layout params; attaching happens in the next step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.scene_edit_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneEditLayoutItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, with id already set to the
    // view that was missing.
    missingId: {
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.deleteImage;
      AppCompatImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast only after all four children are found; a root that is not a
      // LinearLayoutCompat then fails with ClassCastException.
      return new SceneEditLayoutItemBinding((LinearLayoutCompat) rootView, contentText, deleteImage,
          iconImage, nameText);
    }
    // getResourceName turns the numeric id into its package:id/entry form, e.g. the iconImage id
    // yields a name ending in id/iconImage, which is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
