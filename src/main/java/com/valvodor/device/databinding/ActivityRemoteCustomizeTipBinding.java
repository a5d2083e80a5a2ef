/*
 * Binds a LinearLayout-rooted layout that holds a top bar and an included layout, wrapped in its
 * own binding. inflate builds the tree and calls bind, which finds both children by ID and throws
 * on the first absent one.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityRemoteCustomizeTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a binding, not a view, so the included layout's children are reached through
   * failLayout.
   */
  @NonNull
  public final FragmentRemoteSchemeFailBinding failLayout;

  @NonNull
  public final QMUITopBarLayout topbar;

  private ActivityRemoteCustomizeTipBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentRemoteSchemeFailBinding failLayout, @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.failLayout = failLayout;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteCustomizeTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteCustomizeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_remote_customize_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteCustomizeTipBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.failLayout;
      // The include root is taken as a plain View; only whether it exists is checked before the
      // nested binding is built from it.
      View failLayout = ViewBindings.findChildViewById(rootView, id);
      if (failLayout == null) {
        break missingId;
      }
      FragmentRemoteSchemeFailBinding binding_failLayout = FragmentRemoteSchemeFailBinding.bind(failLayout);

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another top element type fails here
      // with ClassCastException.
      return new ActivityRemoteCustomizeTipBinding((LinearLayout) rootView, binding_failLayout,
          topbar);
    }
    // If failLayout is missing, id still holds its ID and the message names it; topbar is checked
    // only after failLayout is found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
