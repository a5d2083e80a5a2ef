/*
 * Binds the activity_cruise_settings layout. inflate builds it from the layout resource and hands
 * the root to bind, which looks up five child views by id in order and passes them to the private
 * constructor. The root is exposed as a ConstraintLayout through getRoot and the children as final
 * fields. If any child is missing, bind throws NullPointerException naming its resource instead of
 * returning.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityCruiseSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat cvSettings;

  @NonNull
  public final QMUITopBarLayout layoutTopbar;

  @NonNull
  public final ItemViewEvo sivCruise;

  @NonNull
  public final ItemViewEvo sivCruisePlan;

  @NonNull
  public final TextView tvSetTips;

  /**
   * Assigns without checking, because bind is the only caller and has already confirmed that all
   * five views exist.
   */
  private ActivityCruiseSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat cvSettings, @NonNull QMUITopBarLayout layoutTopbar,
      @NonNull ItemViewEvo sivCruise, @NonNull ItemViewEvo sivCruisePlan,
      @NonNull TextView tvSetTips) {
    this.rootView = rootView;
    this.cvSettings = cvSettings;
    this.layoutTopbar = layoutTopbar;
    this.sivCruise = sivCruise;
    this.sivCruisePlan = sivCruisePlan;
    this.tvSetTips = tvSetTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCruiseSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCruiseSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches afterward, so bind receives the layout
    // root. A true attachToParent with a null parent throws when addView is called.
    View root = inflater.inflate(R.layout.activity_cruise_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCruiseSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it still holds the failing id. For
      // example, if cvSettings and layoutTopbar are found but sivCruise is not, the message names
      // sivCruise.
      id = R.id.cvSettings;
      LinearLayoutCompat cvSettings = ViewBindings.findChildViewById(rootView, id);
      if (cvSettings == null) {
        break missingId;
      }

      id = R.id.layoutTopbar;
      QMUITopBarLayout layoutTopbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopbar == null) {
        break missingId;
      }

      id = R.id.sivCruise;
      ItemViewEvo sivCruise = ViewBindings.findChildViewById(rootView, id);
      if (sivCruise == null) {
        break missingId;
      }

      id = R.id.sivCruisePlan;
      ItemViewEvo sivCruisePlan = ViewBindings.findChildViewById(rootView, id);
      if (sivCruisePlan == null) {
        break missingId;
      }

      id = R.id.tvSetTips;
      TextView tvSetTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSetTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityCruiseSettingsBinding((ConstraintLayout) rootView, cvSettings, layoutTopbar,
          sivCruise, sivCruisePlan, tvSetTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
