/*
 * Binds the activity_camera_select_action layout: a ConstraintLayout root, a QMUITopBarLayout and
 * eight SettingItemView children, all held as final fields. inflate creates the view tree and adds
 * it to the given parent only when asked, then calls bind. bind resolves the nine children by id
 * one after another and builds the instance only if every lookup succeeds; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.SettingItemView;

/**
 * Every field is final and set once by the private constructor, which only bind calls, so all
 * references are non-null for the life of an instance.
 */
public final class ActivityCameraSelectActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final SettingItemView sivDetectWarn;

  @NonNull
  public final SettingItemView sivMotion;

  @NonNull
  public final SettingItemView sivMotionArea;

  @NonNull
  public final SettingItemView sivNightMode;

  @NonNull
  public final SettingItemView sivPresetPoint;

  @NonNull
  public final SettingItemView sivPrivate;

  @NonNull
  public final SettingItemView sivRecord;

  @NonNull
  public final SettingItemView sivSoundWarn;

  private ActivityCameraSelectActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull SettingItemView sivDetectWarn,
      @NonNull SettingItemView sivMotion, @NonNull SettingItemView sivMotionArea,
      @NonNull SettingItemView sivNightMode, @NonNull SettingItemView sivPresetPoint,
      @NonNull SettingItemView sivPrivate, @NonNull SettingItemView sivRecord,
      @NonNull SettingItemView sivSoundWarn) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.sivDetectWarn = sivDetectWarn;
    this.sivMotion = sivMotion;
    this.sivMotionArea = sivMotionArea;
    this.sivNightMode = sivNightMode;
    this.sivPresetPoint = sivPresetPoint;
    this.sivPrivate = sivPrivate;
    this.sivRecord = sivRecord;
    this.sivSoundWarn = sivSoundWarn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraSelectActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraSelectActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the optional parent only supplies layout params for the
    // root. Attachment, when requested, is a separate addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_camera_select_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraSelectActionBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order from appbar to sivSoundWarn. Once one is missing, the break
    // skips every later lookup.
    missingId: {
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.sivDetectWarn;
      SettingItemView sivDetectWarn = ViewBindings.findChildViewById(rootView, id);
      if (sivDetectWarn == null) {
        break missingId;
      }

      id = R.id.sivMotion;
      SettingItemView sivMotion = ViewBindings.findChildViewById(rootView, id);
      if (sivMotion == null) {
        break missingId;
      }

      id = R.id.sivMotionArea;
      SettingItemView sivMotionArea = ViewBindings.findChildViewById(rootView, id);
      if (sivMotionArea == null) {
        break missingId;
      }

      id = R.id.sivNightMode;
      SettingItemView sivNightMode = ViewBindings.findChildViewById(rootView, id);
      if (sivNightMode == null) {
        break missingId;
      }

      id = R.id.sivPresetPoint;
      SettingItemView sivPresetPoint = ViewBindings.findChildViewById(rootView, id);
      if (sivPresetPoint == null) {
        break missingId;
      }

      id = R.id.sivPrivate;
      SettingItemView sivPrivate = ViewBindings.findChildViewById(rootView, id);
      if (sivPrivate == null) {
        break missingId;
      }

      id = R.id.sivRecord;
      SettingItemView sivRecord = ViewBindings.findChildViewById(rootView, id);
      if (sivRecord == null) {
        break missingId;
      }

      id = R.id.sivSoundWarn;
      SettingItemView sivSoundWarn = ViewBindings.findChildViewById(rootView, id);
      if (sivSoundWarn == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null. The cast to ConstraintLayout throws
      // ClassCastException if bind was given a root of another type.
      return new ActivityCameraSelectActionBinding((ConstraintLayout) rootView, appbar, sivDetectWarn,
          sivMotion, sivMotionArea, sivNightMode, sivPresetPoint, sivPrivate, sivRecord,
          sivSoundWarn);
    }
    // Example: if sivPrivate is absent, the six lookups before it succeed, id is left at
    // R.id.sivPrivate, and its full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
