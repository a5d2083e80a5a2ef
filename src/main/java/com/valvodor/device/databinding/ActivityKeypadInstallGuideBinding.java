/*
 * Binds the activity_keypad_install_guide layout, a FrameLayout around a ViewPager2, to a typed
 * holder. Both inflate paths build the tree and call bind. bind resolves the pager by ID and wraps
 * it with the root, or throws a NullPointerException naming the missing ID.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.valvodor.milebex.R;

public final class ActivityKeypadInstallGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 guideViewPager;

  /**
   * Private, so bind's null check always runs before a holder exists.
   */
  private ActivityKeypadInstallGuideBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager2 guideViewPager) {
    this.rootView = rootView;
    this.guideViewPager = guideViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeypadInstallGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeypadInstallGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lends layout params to the root without attaching it. Attaching waits for
    // the attachToParent check, and calling with true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_keypad_install_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeypadInstallGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The pager is searched for among the views below rootView. A null result breaks to the
      // throw with id still set to R.id.guideViewPager.
      id = R.id.guideViewPager;
      ViewPager2 guideViewPager = ViewBindings.findChildViewById(rootView, id);
      if (guideViewPager == null) {
        break missingId;
      }

      // The FrameLayout cast needs the layout's top element to be a FrameLayout. Any other root
      // type throws ClassCastException.
      return new ActivityKeypadInstallGuideBinding((FrameLayout) rootView, guideViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
