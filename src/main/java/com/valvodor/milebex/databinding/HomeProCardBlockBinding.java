/*
 * Wraps the home_pro_card_block layout, whose root is a HomeCardView, so frameContent and getRoot
 * are the same view. bind does no child lookups, only a null check and casts.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valvodor.milebex.R;

import com.valvodor.milebex.index.ui.homepro.adpter.HomeCardView;

public final class HomeProCardBlockBinding implements ViewBinding {
  @NonNull
  private final HomeCardView rootView;

  @NonNull
  public final HomeCardView frameContent;

  private HomeProCardBlockBinding(@NonNull HomeCardView rootView,
      @NonNull HomeCardView frameContent) {
    this.rootView = rootView;
    this.frameContent = frameContent;
  }

  @Override
  @NonNull
  public HomeCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProCardBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeProCardBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_pro_card_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeProCardBlockBinding bind(@NonNull View rootView) {
    // Gives a named NullPointerException on a null argument instead of failing at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a HomeCardView. Any other class makes this cast throw a
    // ClassCastException.
    HomeCardView frameContent = (HomeCardView) rootView;

    return new HomeProCardBlockBinding((HomeCardView) rootView, frameContent);
  }
}
