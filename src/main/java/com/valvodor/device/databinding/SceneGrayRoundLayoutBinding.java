/*
 * Wraps the root of scene_gray_round_layout, a LinearLayoutCompat with no child views for the
 * binding to find. inflate builds the view and passes it to bind, which only checks the root for
 * null and casts it.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.valvodor.milebex.R;

public final class SceneGrayRoundLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private SceneGrayRoundLayoutBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneGrayRoundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneGrayRoundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scene_gray_round_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneGrayRoundLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is the only thing that rejects a null root; the
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayoutCompat fails here with ClassCastException.
    return new SceneGrayRoundLayoutBinding((LinearLayoutCompat) rootView);
  }
}
