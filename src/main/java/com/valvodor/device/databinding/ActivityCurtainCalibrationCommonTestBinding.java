/*
 * Holds typed references to the activity_curtain_calibration_common_test layout: a
 * LinearLayoutCompat root with two TextViews and a QMUITopBarLayout below it. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up each required child in turn and
 * either returns a holder or throws a NullPointerException naming the first id it could not find.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityCurtainCalibrationCommonTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView content;

  @NonNull
  public final QMUITopBarLayout topbar;

  private ActivityCurtainCalibrationCommonTestBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView button, @NonNull TextView content, @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.button = button;
    this.content = content;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainCalibrationCommonTestBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates a tree with no parent, so the root gets no layout params from a container and is
    // left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainCalibrationCommonTestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment even when attaching, so inflate returns the layout's own root
    // rather than the parent, while a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_curtain_calibration_common_test, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainCalibrationCommonTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = com.tuya.ota.R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = com.tuya.ota.R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      return new ActivityCurtainCalibrationCommonTestBinding((LinearLayoutCompat) rootView, button,
          content, topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
