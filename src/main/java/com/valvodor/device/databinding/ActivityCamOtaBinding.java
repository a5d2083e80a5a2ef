/*
 * Binds the activity_cam_ota layout's ConstraintLayout root and eight required child views to
 * typed fields. The inflate overloads build the tree and pass its root to bind. bind looks each
 * view up by id in declaration order and stops at the first absent one with a NullPointerException
 * that names it. Only bind constructs instances, so once a binding exists every field is non-null.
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

public final class ActivityCamOtaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView batteryTip;

  @NonNull
  public final LinearLayoutCompat llBleInfo;

  @NonNull
  public final LinearLayoutCompat llWifiInfo;

  @NonNull
  public final ItemViewEvo sivBleVersion;

  @NonNull
  public final ItemViewEvo sivWifiVersion;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvBleUpgrade;

  /**
   * Typed ItemViewEvo, while tvBleUpgrade is a TextView. bind's generic lookup casts to this type,
   * so a view of another class under this id fails with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final ItemViewEvo tvWifiUpgrade;

  private ActivityCamOtaBinding(@NonNull ConstraintLayout rootView, @NonNull TextView batteryTip,
      @NonNull LinearLayoutCompat llBleInfo, @NonNull LinearLayoutCompat llWifiInfo,
      @NonNull ItemViewEvo sivBleVersion, @NonNull ItemViewEvo sivWifiVersion,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvBleUpgrade,
      @NonNull ItemViewEvo tvWifiUpgrade) {
    this.rootView = rootView;
    this.batteryTip = batteryTip;
    this.llBleInfo = llBleInfo;
    this.llWifiInfo = llWifiInfo;
    this.sivBleVersion = sivBleVersion;
    this.sivWifiVersion = sivWifiVersion;
    this.topbar = topbar;
    this.tvBleUpgrade = tvBleUpgrade;
    this.tvWifiUpgrade = tvWifiUpgrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCamOtaBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent, where the inflated root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCamOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent then only supplies layout
    // params, and the returned view is the layout's own root. Attaching is done by the addView
    // call below.
    View root = inflater.inflate(R.layout.activity_cam_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCamOtaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every lookup must succeed to reach the constructor. A null result breaks here to the
    // exception path, with id left at the failing view.
    missingId: {
      id = R.id.batteryTip;
      TextView batteryTip = ViewBindings.findChildViewById(rootView, id);
      if (batteryTip == null) {
        break missingId;
      }

      id = R.id.llBleInfo;
      LinearLayoutCompat llBleInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBleInfo == null) {
        break missingId;
      }

      id = R.id.llWifiInfo;
      LinearLayoutCompat llWifiInfo = ViewBindings.findChildViewById(rootView, id);
      if (llWifiInfo == null) {
        break missingId;
      }

      id = R.id.sivBleVersion;
      ItemViewEvo sivBleVersion = ViewBindings.findChildViewById(rootView, id);
      if (sivBleVersion == null) {
        break missingId;
      }

      id = R.id.sivWifiVersion;
      ItemViewEvo sivWifiVersion = ViewBindings.findChildViewById(rootView, id);
      if (sivWifiVersion == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvBleUpgrade;
      TextView tvBleUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvBleUpgrade == null) {
        break missingId;
      }

      id = R.id.tvWifiUpgrade;
      ItemViewEvo tvWifiUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiUpgrade == null) {
        break missingId;
      }

      // rootView is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all eight lookups pass.
      return new ActivityCamOtaBinding((ConstraintLayout) rootView, batteryTip, llBleInfo,
          llWifiInfo, sivBleVersion, sivWifiVersion, topbar, tvBleUpgrade, tvWifiUpgrade);
    }
    // getResourceName turns the int id back into a readable "package:id/name" string. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
