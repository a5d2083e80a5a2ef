/*
 * Binds one scene entry of the light_strip_scene_item layout: an icon, a LightStripLeanView and a
 * name text under a ConstraintLayout root. inflate produces the view tree and bind resolves the
 * three children in order. It throws on the first absent child, so an instance always carries all
 * three views.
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

import com.valvodor.device.impl.striplight.view.LightStripLeanView;

public final class LightStripSceneItemBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, unlike the LinearLayoutCompat roots of the bindings above, because
   * the root is cast to that type in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSceneIcon;

  @NonNull
  public final LightStripLeanView lvSceneColor;

  @NonNull
  public final AppCompatTextView tvSceneName;

  /**
   * Only bind calls this, after each lookup has returned a non-null view.
   */
  private LightStripSceneItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSceneIcon, @NonNull LightStripLeanView lvSceneColor,
      @NonNull AppCompatTextView tvSceneName) {
    this.rootView = rootView;
    this.ivSceneIcon = ivSceneIcon;
    this.lvSceneColor = lvSceneColor;
    this.tvSceneName = tvSceneName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LightStripSceneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller adds the root where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightStripSceneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs LayoutParams; attaching here would hand bind the parent instead of
    // the item root.
    View root = inflater.inflate(R.layout.light_strip_scene_item, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightStripSceneItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.ivSceneIcon;
      AppCompatImageView ivSceneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneIcon == null) {
        break missingId;
      }

      id = R.id.lvSceneColor;
      LightStripLeanView lvSceneColor = ViewBindings.findChildViewById(rootView, id);
      if (lvSceneColor == null) {
        break missingId;
      }

      id = R.id.tvSceneName;
      AppCompatTextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new LightStripSceneItemBinding((ConstraintLayout) rootView, ivSceneIcon, lvSceneColor,
          tvSceneName);
    }
    // id names the lookup that broke out. If the icon and lean view resolve but tvSceneName does
    // not, that name is what appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
