/*
 * Binds the item_scene_guide layout, a ConstraintLayout root with one ImageView. inflate creates
 * the tree and bind resolves that single child. With only one lookup, bind checks it directly
 * instead of breaking out of a labeled block.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemSceneGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView welcomeImage;

  /**
   * Private, so an instance exists only after bind has found welcomeImage.
   */
  private ItemSceneGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView welcomeImage) {
    this.rootView = rootView;
    this.welcomeImage = welcomeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachToParent true requires a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_scene_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneGuideBinding bind(@NonNull View rootView) {
    int id = R.id.welcomeImage;
    ImageView welcomeImage = ViewBindings.findChildViewById(rootView, id);
    if (welcomeImage == null) {
      // getResourceName converts the id into its resource name, so the exception message states
      // which view is absent.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast expects a ConstraintLayout root; any other type throws ClassCastException.
    return new ItemSceneGuideBinding((ConstraintLayout) rootView, welcomeImage);
  }
}
