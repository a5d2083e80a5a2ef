/*
 * Gives callers typed fields for the light strip scene title layout, in place of looking up views
 * by id. Both inflate overloads build the view tree and pass its root to bind. bind can also be
 * called alone on a tree inflated elsewhere. bind finds the one required child, casts the root,
 * and builds the binding, or throws if the child is absent. A binding is created only after every
 * lookup succeeds, so its fields are never null.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class LightStripSceneTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView addImage;

  /**
   * Holds the same object as rootView, exposed publicly because rootView is private.
   */
  @NonNull
  public final RelativeLayout rlSceneTitle;

  private LightStripSceneTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView addImage, @NonNull RelativeLayout rlSceneTitle) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.rlSceneTitle = rlSceneTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LightStripSceneTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no container to create layout params from. Use the
    // three-argument form when the result will go into a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightStripSceneTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root rather than
    // the parent. Attaching is then done by hand, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.light_strip_scene_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightStripSceneTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.addImage;
      AppCompatImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      // The root view itself is the scene title layout.
      RelativeLayout rlSceneTitle = (RelativeLayout) rootView;

      return new LightStripSceneTitleBinding((RelativeLayout) rootView, addImage, rlSceneTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
