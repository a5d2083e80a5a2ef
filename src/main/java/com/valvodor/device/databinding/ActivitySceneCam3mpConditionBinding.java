/*
 * Binds the activity_scene_cam_3mp_condition layout to typed references for a top bar, a settings
 * container, three ItemViewEvo detection items and two text views. inflate builds the view tree
 * and hands its root to bind. bind checks the seven required children in field order and
 * constructs the instance only when all are present. Otherwise it throws a NullPointerException
 * naming the first missing id, so a returned binding always has every field set.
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

public final class ActivitySceneCam3mpConditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final LinearLayoutCompat cvSettings;

  /**
   * One of three ItemViewEvo items looked up by id; bind does not check how they are arranged
   * inside cvSettings.
   */
  @NonNull
  public final ItemViewEvo iveMoveDetect;

  @NonNull
  public final ItemViewEvo ivePeopleDetect;

  @NonNull
  public final ItemViewEvo ivePetDetect;

  @NonNull
  public final TextView offSetting;

  @NonNull
  public final TextView onSetting;

  private ActivitySceneCam3mpConditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull LinearLayoutCompat cvSettings,
      @NonNull ItemViewEvo iveMoveDetect, @NonNull ItemViewEvo ivePeopleDetect,
      @NonNull ItemViewEvo ivePetDetect, @NonNull TextView offSetting, @NonNull TextView onSetting) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cvSettings = cvSettings;
    this.iveMoveDetect = iveMoveDetect;
    this.ivePeopleDetect = ivePeopleDetect;
    this.ivePetDetect = ivePetDetect;
    this.offSetting = offSetting;
    this.onSetting = onSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneCam3mpConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneCam3mpConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the following addView does, which requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scene_cam_3mp_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneCam3mpConditionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Worked case: if ivePeopleDetect is absent, the lookups for appbar, cvSettings and
    // iveMoveDetect succeed. id is then set to R.id.ivePeopleDetect and the check breaks, so the
    // exception names that id. ivePetDetect and the two text views are never searched.
    missingId: {
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cvSettings;
      LinearLayoutCompat cvSettings = ViewBindings.findChildViewById(rootView, id);
      if (cvSettings == null) {
        break missingId;
      }

      id = R.id.iveMoveDetect;
      ItemViewEvo iveMoveDetect = ViewBindings.findChildViewById(rootView, id);
      if (iveMoveDetect == null) {
        break missingId;
      }

      id = R.id.ivePeopleDetect;
      ItemViewEvo ivePeopleDetect = ViewBindings.findChildViewById(rootView, id);
      if (ivePeopleDetect == null) {
        break missingId;
      }

      id = R.id.ivePetDetect;
      ItemViewEvo ivePetDetect = ViewBindings.findChildViewById(rootView, id);
      if (ivePetDetect == null) {
        break missingId;
      }

      // The two text views are looked up last, so a layout missing one of them is reported only
      // after every item above was found.
      id = R.id.offSetting;
      TextView offSetting = ViewBindings.findChildViewById(rootView, id);
      if (offSetting == null) {
        break missingId;
      }

      id = R.id.onSetting;
      TextView onSetting = ViewBindings.findChildViewById(rootView, id);
      if (onSetting == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivitySceneCam3mpConditionBinding((ConstraintLayout) rootView, appbar,
          cvSettings, iveMoveDetect, ivePeopleDetect, ivePetDetect, offSetting, onSetting);
    }
    // Resolving the id to its resource name makes the message point at the missing view directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
