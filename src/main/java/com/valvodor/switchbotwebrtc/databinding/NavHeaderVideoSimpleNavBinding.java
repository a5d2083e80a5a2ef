/*
 * Binds the nav_header_video_simple_nav layout, exposing only its LinearLayout root, with no child
 * views to look up. inflate creates the tree and passes it to bind, which checks for null and
 * casts.
 */
package com.valvodor.switchbotwebrtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valvodor.milebex.R;

public final class NavHeaderVideoSimpleNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NavHeaderVideoSimpleNavBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderVideoSimpleNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderVideoSimpleNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_header_video_simple_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderVideoSimpleNavBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what keeps the root field non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new NavHeaderVideoSimpleNavBinding((LinearLayout) rootView);
  }
}
