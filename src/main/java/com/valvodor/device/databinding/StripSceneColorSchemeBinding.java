/*
 * Binds the strip_scene_color_scheme layout, exposing a CircleView, add and delete icons, a click
 * view and the RelativeLayout root, which is also published as rlColorScheme. inflate creates the
 * tree and calls bind. bind checks the four child IDs in order and takes the root for
 * rlColorScheme between the third and fourth checks. It throws with the first absent ID's name, so
 * a returned binding has every field set.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.striplight.view.CircleView;

public final class StripSceneColorSchemeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleView cvSceneColorScheme;

  @NonNull
  public final ImageView ivSchemeAdd;

  @NonNull
  public final ImageView ivSchemeDelete;

  /**
   * Same object as rootView; bind fills it from the root rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout rlColorScheme;

  @NonNull
  public final View vColorClick;

  private StripSceneColorSchemeBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleView cvSceneColorScheme, @NonNull ImageView ivSchemeAdd,
      @NonNull ImageView ivSchemeDelete, @NonNull RelativeLayout rlColorScheme,
      @NonNull View vColorClick) {
    this.rootView = rootView;
    this.cvSceneColorScheme = cvSceneColorScheme;
    this.ivSchemeAdd = ivSchemeAdd;
    this.ivSchemeDelete = ivSchemeDelete;
    this.rlColorScheme = rlColorScheme;
    this.vColorClick = vColorClick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StripSceneColorSchemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StripSceneColorSchemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params even when attachToParent is false; the view is added
    // only by the branch below.
    View root = inflater.inflate(R.layout.strip_scene_color_scheme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StripSceneColorSchemeBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.cvSceneColorScheme;
      // A view with this ID that is not a CircleView throws ClassCastException at this assignment
      // rather than being treated as missing.
      CircleView cvSceneColorScheme = ViewBindings.findChildViewById(rootView, id);
      if (cvSceneColorScheme == null) {
        break missingId;
      }

      id = R.id.ivSchemeAdd;
      ImageView ivSchemeAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivSchemeAdd == null) {
        break missingId;
      }

      id = R.id.ivSchemeDelete;
      ImageView ivSchemeDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivSchemeDelete == null) {
        break missingId;
      }

      // Does not assign id and cannot fail, so a later failure still reports the correct ID.
      RelativeLayout rlColorScheme = (RelativeLayout) rootView;

      id = R.id.vColorClick;
      // Typed as plain View, so any view class with this ID satisfies the lookup.
      View vColorClick = ViewBindings.findChildViewById(rootView, id);
      if (vColorClick == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as rlColorScheme through the earlier
      // cast.
      return new StripSceneColorSchemeBinding((RelativeLayout) rootView, cvSceneColorScheme,
          ivSchemeAdd, ivSchemeDelete, rlColorScheme, vColorClick);
    }
    // If all lookups but vColorClick succeed, id is the vColorClick ID here, because the
    // rlColorScheme step never touched id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
