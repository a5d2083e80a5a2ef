/*
 * Inflates scene_recommend_title_block and binds an icon image and two text views, for a name and
 * a description, under a LinearLayoutCompat root. inflate loads the layout and delegates to bind.
 * bind looks up each child by ID in a fixed order and throws NullPointerException naming the first
 * one that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class SceneRecommendTitleBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView desText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameText;

  private SceneRecommendTitleBlockBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView desText, @NonNull ImageView iconImage, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.desText = desText;
    this.iconImage = iconImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneRecommendTitleBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneRecommendTitleBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.scene_recommend_title_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneRecommendTitleBlockBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is desText, iconImage, nameText. If several are missing, only the first absent
    // one is named in the exception.
    missingId: {
      id = R.id.desText;
      TextView desText = ViewBindings.findChildViewById(rootView, id);
      if (desText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast, not searched for. A layout whose root is not a LinearLayoutCompat throws
      // ClassCastException here, after all children were found.
      return new SceneRecommendTitleBlockBinding((LinearLayoutCompat) rootView, desText, iconImage,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
