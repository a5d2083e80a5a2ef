/*
 * Binds the humidifier help layout to typed fields. inflate builds the view tree from
 * R.layout.activity_humidifier_help and passes its root to bind. bind finds two setting items and
 * the top bar below that root, then stores them with the root in one immutable instance.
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

public final class ActivityHumidifierHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemView sivReset;

  @NonNull
  public final SettingItemView sivTrouble;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * Private, so instances come only from bind, and only after all three lookups have returned
   * non-null.
   */
  private ActivityHumidifierHelpBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemView sivReset, @NonNull SettingItemView sivTrouble,
      @NonNull QMUITopBarLayout topbar) {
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
  public static ActivityHumidifierHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHumidifierHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done by hand below, so passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_humidifier_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHumidifierHelpBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.sivReset;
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

      return new ActivityHumidifierHelpBinding((LinearLayout) rootView, sivReset, sivTrouble,
          topbar);
    }
    // Reached only by a break, so id still holds the lookup that failed; with sivReset found but
    // sivTrouble absent, id is R.id.sivTrouble and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
