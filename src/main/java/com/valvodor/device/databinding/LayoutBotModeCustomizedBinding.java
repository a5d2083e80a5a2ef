/*
 * Gives typed access to the views of the layout_bot_mode_customized resource, whose root is a
 * LinearLayout. The inflate overloads create the tree and pass its root to bind. bind resolves
 * each required child in declared order and constructs the binding only if all are found;
 * otherwise it throws, naming the first missing id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.SettingItemView;

public final class LayoutBotModeCustomizedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView noteBatteryCustomizeTv;

  @NonNull
  public final SettingItemView sivActionOff;

  @NonNull
  public final SettingItemView sivActionOn;

  @NonNull
  public final SettingItemView sivActionStop;

  /**
   * The fields are final and filled once here; bind has already checked each argument for null.
   */
  private LayoutBotModeCustomizedBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView noteBatteryCustomizeTv,
      @NonNull SettingItemView sivActionOff, @NonNull SettingItemView sivActionOn,
      @NonNull SettingItemView sivActionStop) {
    this.rootView = rootView;
    this.noteBatteryCustomizeTv = noteBatteryCustomizeTv;
    this.sivActionOff = sivActionOff;
    this.sivActionOn = sivActionOn;
    this.sivActionStop = sivActionStop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBotModeCustomizedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBotModeCustomizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the layout's own. When attachToParent is
    // true the view is added below instead, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_bot_mode_customized, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBotModeCustomizedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id before the lookup keeps it pointing at the view that failed when the block is
      // left by break.
      id = R.id.note_battery_customize_tv;
      AppCompatTextView noteBatteryCustomizeTv = ViewBindings.findChildViewById(rootView, id);
      if (noteBatteryCustomizeTv == null) {
        break missingId;
      }

      id = R.id.sivActionOff;
      // findChildViewById casts to the declared type, so a view of another class under this id
      // fails with ClassCastException.
      SettingItemView sivActionOff = ViewBindings.findChildViewById(rootView, id);
      if (sivActionOff == null) {
        break missingId;
      }

      id = R.id.sivActionOn;
      SettingItemView sivActionOn = ViewBindings.findChildViewById(rootView, id);
      if (sivActionOn == null) {
        break missingId;
      }

      id = R.id.sivActionStop;
      SettingItemView sivActionStop = ViewBindings.findChildViewById(rootView, id);
      if (sivActionStop == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new LayoutBotModeCustomizedBinding((LinearLayout) rootView, noteBatteryCustomizeTv,
          sivActionOff, sivActionOn, sivActionStop);
    }
    // Only reachable through a break; the message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
