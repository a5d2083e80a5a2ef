/*
 * Binds the activity_keypad_alarm_setting layout, rooted in a LinearLayout, to an ItemViewEvo row
 * and a description text. bind looks up alarmItemView and then tvAlarmDesc2. It returns a binding
 * only if both are found and otherwise throws, naming the first missing id. The two inflate
 * overloads inflate unattached and then delegate to bind.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityKeypadAlarmSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its type is ItemViewEvo from com.valvodor.common.widget, so the view under this id must be of
   * that class for the cast in bind to pass.
   */
  @NonNull
  public final ItemViewEvo alarmItemView;

  @NonNull
  public final TextView tvAlarmDesc2;

  private ActivityKeypadAlarmSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ItemViewEvo alarmItemView, @NonNull TextView tvAlarmDesc2) {
    this.rootView = rootView;
    this.alarmItemView = alarmItemView;
    this.tvAlarmDesc2 = tvAlarmDesc2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeypadAlarmSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityKeypadAlarmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_keypad_alarm_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeypadAlarmSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Both lookups share id, so after a break it holds whichever of the two was not found.
    missingId: {
      id = R.id.alarmItemView;
      ItemViewEvo alarmItemView = ViewBindings.findChildViewById(rootView, id);
      if (alarmItemView == null) {
        break missingId;
      }

      id = R.id.tvAlarmDesc2;
      TextView tvAlarmDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmDesc2 == null) {
        break missingId;
      }

      // Reached only when both views exist; the root must be a LinearLayout for the cast.
      return new ActivityKeypadAlarmSettingBinding((LinearLayout) rootView, alarmItemView,
          tvAlarmDesc2);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
