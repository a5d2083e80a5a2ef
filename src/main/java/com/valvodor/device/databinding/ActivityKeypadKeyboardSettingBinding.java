/*
 * Binds the activity_keypad_keyboard_setting layout to a holder for its LinearLayout root and a
 * single ItemViewEvo row. Each inflate overload ends in bind. bind succeeds only if the
 * disableItemView row exists, and otherwise throws an exception carrying the row's resource name.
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

import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityKeypadKeyboardSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemViewEvo disableItemView;

  /**
   * Callable only from bind, after disableItemView has passed its null check.
   */
  private ActivityKeypadKeyboardSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ItemViewEvo disableItemView) {
    this.rootView = rootView;
    this.disableItemView = disableItemView;
  }

  /**
   * Returns the root already cast to LinearLayout, so callers need no cast of their own.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeypadKeyboardSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeypadKeyboardSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose: parent, if given, only sets the root's layout params.
    // Attaching happens below when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_keypad_keyboard_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeypadKeyboardSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Recording the ID first lets the shared throw after the block report which row was missing.
      id = R.id.disableItemView;
      ItemViewEvo disableItemView = ViewBindings.findChildViewById(rootView, id);
      if (disableItemView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even though the
      // row was found.
      return new ActivityKeypadKeyboardSettingBinding((LinearLayout) rootView, disableItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
