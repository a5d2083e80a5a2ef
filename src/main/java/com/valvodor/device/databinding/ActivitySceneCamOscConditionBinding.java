/*
 * Binds the activity_scene_cam_osc_condition layout to typed references for a top bar, a settings
 * container and three ItemViewEvo detection items. inflate creates the view tree and passes its
 * root to bind. bind looks up the five children by id in field order and constructs the instance
 * only when all are found. A missing child produces a NullPointerException with that view's
 * resource name.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivitySceneCamOscConditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final LinearLayoutCompat cvSettings;

  @NonNull
  public final ItemViewEvo iveMoveDetect;

  @NonNull
  public final ItemViewEvo ivePeopleDetect;

  @NonNull
  public final ItemViewEvo ivePetDetect;

  private ActivitySceneCamOscConditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull LinearLayoutCompat cvSettings,
      @NonNull ItemViewEvo iveMoveDetect, @NonNull ItemViewEvo ivePeopleDetect,
      @NonNull ItemViewEvo ivePetDetect) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cvSettings = cvSettings;
    this.iveMoveDetect = iveMoveDetect;
    this.ivePeopleDetect = ivePeopleDetect;
    this.ivePetDetect = ivePetDetect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneCamOscConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneCamOscConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; addView does the attaching, so
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_scene_cam_osc_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneCamOscConditionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Assigning id before each search is what lets the code after the block report exactly which
    // lookup failed.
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

      // Reached only after all five lookups succeed; casting the root to ConstraintLayout throws a
      // ClassCastException for any other root type.
      return new ActivitySceneCamOscConditionBinding((ConstraintLayout) rootView, appbar,
          cvSettings, iveMoveDetect, ivePeopleDetect, ivePetDetect);
    }
    // The numeric id becomes its resource name so the exception text identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
