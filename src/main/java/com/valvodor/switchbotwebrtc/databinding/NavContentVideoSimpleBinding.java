/*
 * Binds the nav_content_video_simple layout, which has no child lookups: its root ConstraintLayout
 * is itself the contentSimple view. Both inflate overloads end in bind, which therefore cannot
 * fail for a missing child, only for a null or wrongly typed root.
 */
package com.valvodor.switchbotwebrtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valvodor.milebex.R;

public final class NavContentVideoSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentSimple;

  private NavContentVideoSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentSimple) {
    this.rootView = rootView;
    this.contentSimple = contentSimple;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavContentVideoSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavContentVideoSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_content_video_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavContentVideoSimpleBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would pass through both casts
    // and yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentSimple and the private root field end up as the same object, so getRoot() and
    // contentSimple refer to one view.
    ConstraintLayout contentSimple = (ConstraintLayout) rootView;

    return new NavContentVideoSimpleBinding((ConstraintLayout) rootView, contentSimple);
  }
}
