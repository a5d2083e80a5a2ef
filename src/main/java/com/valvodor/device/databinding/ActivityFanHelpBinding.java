/*
 * Wraps the activity_fan_help layout in typed fields. Either inflate overload builds the tree and
 * passes the root to bind, which looks for sivReset, sivTrouble and topbar beneath it in that
 * order. bind returns a binding only if all three are found, and otherwise throws a
 * NullPointerException naming the first absent id. The root must be a LinearLayout, which getRoot
 * returns.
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
import com.valvodor.common.widget.SettingItemView;

public final class ActivityFanHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemView sivReset;

  @NonNull
  public final SettingItemView sivTrouble;

  @NonNull
  public final QMUITopBarLayout topbar;

  private ActivityFanHelpBinding(@NonNull LinearLayout rootView, @NonNull SettingItemView sivReset,
      @NonNull SettingItemView sivTrouble, @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.sivReset = sivReset;
    this.sivTrouble = sivTrouble;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFanHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFanHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false and added to parent by hand, so root is the layout's
    // own root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_fan_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFanHelpBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sivReset;
      // A view with this id that is not a SettingItemView makes the assignment throw
      // ClassCastException instead of reaching the break.
      SettingItemView sivReset = ViewBindings.findChildViewById(rootView, id);
      if (sivReset == null) {
        break missingId;
      }

      id = R.id.sivTrouble;
      SettingItemView sivTrouble = ViewBindings.findChildViewById(rootView, id);
      if (sivTrouble == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // This cast requires the layout root to be a LinearLayout.
      return new ActivityFanHelpBinding((LinearLayout) rootView, sivReset, sivTrouble, topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
