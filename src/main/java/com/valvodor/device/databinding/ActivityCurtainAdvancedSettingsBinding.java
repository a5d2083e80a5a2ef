/*
 * Binds the activity_curtain_advanced_settings layout. inflate creates the views from the layout
 * resource and calls bind, which finds five children by id in a fixed order before constructing
 * the binding. Each child becomes a final public field, and getRoot returns the root as a
 * ConstraintLayout. A missing child stops bind with a NullPointerException naming the absent id,
 * so callers get either every view or none.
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

public final class ActivityCurtainAdvancedSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llSettings;

  @NonNull
  public final ItemViewEvo sivLight;

  @NonNull
  public final ItemViewEvo sivMotionMode;

  @NonNull
  public final ItemViewEvo sivTouchGo;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private ActivityCurtainAdvancedSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llSettings, @NonNull ItemViewEvo sivLight,
      @NonNull ItemViewEvo sivMotionMode, @NonNull ItemViewEvo sivTouchGo,
      @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.llSettings = llSettings;
    this.sivLight = sivLight;
    this.sivMotionMode = sivMotionMode;
    this.sivTouchGo = sivTouchGo;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root, not the parent. Attaching is
    // done separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_curtain_advanced_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainAdvancedSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The first lookup whose result is null breaks out with id still set to it. For example,
      // with llSettings and sivLight present and sivMotionMode absent, the exception names
      // sivMotionMode, and sivTouchGo and topbar are never searched.
      id = R.id.llSettings;
      LinearLayoutCompat llSettings = ViewBindings.findChildViewById(rootView, id);
      if (llSettings == null) {
        break missingId;
      }

      id = R.id.sivLight;
      ItemViewEvo sivLight = ViewBindings.findChildViewById(rootView, id);
      if (sivLight == null) {
        break missingId;
      }

      id = R.id.sivMotionMode;
      ItemViewEvo sivMotionMode = ViewBindings.findChildViewById(rootView, id);
      if (sivMotionMode == null) {
        break missingId;
      }

      id = R.id.sivTouchGo;
      ItemViewEvo sivTouchGo = ViewBindings.findChildViewById(rootView, id);
      if (sivTouchGo == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // Reached once all five views are found. The root must be a ConstraintLayout or the cast
      // throws.
      return new ActivityCurtainAdvancedSettingsBinding((ConstraintLayout) rootView, llSettings,
          sivLight, sivMotionMode, sivTouchGo, topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
