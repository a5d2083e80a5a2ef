/*
 * Gives typed access to the views of the permission-settings layout. inflate builds the view tree
 * from R.layout.activity_permission_settings and hands its root to bind. bind looks up fourteen
 * required children by id, six of them ItemViewEvo rows, and passes them with the root to the
 * private constructor. bind either returns a binding with every field set or throws on the first
 * missing id, so callers never see a null field.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityPermissionSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout; exposed only through getRoot, which the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appFlowTv;

  @NonNull
  public final TextView bleNoticeTv;

  @NonNull
  public final ItemViewEvo evoFileStorage;

  @NonNull
  public final ItemViewEvo evoLocation;

  @NonNull
  public final ItemViewEvo evoMic;

  @NonNull
  public final ItemViewEvo evoNearby;

  @NonNull
  public final ItemViewEvo evoNoti;

  @NonNull
  public final ItemViewEvo evoWindow;

  @NonNull
  public final TextView locationNoticeTv;

  @NonNull
  public final TextView macNoticeTv;

  @NonNull
  public final TextView noticeTv;

  @NonNull
  public final TextView permissionNoticeTv;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvNearby;

  /**
   * Private so every instance comes from bind, which has already checked each argument for null;
   * parameters follow the same order as the lookups in bind.
   */
  private ActivityPermissionSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appFlowTv, @NonNull TextView bleNoticeTv,
      @NonNull ItemViewEvo evoFileStorage, @NonNull ItemViewEvo evoLocation,
      @NonNull ItemViewEvo evoMic, @NonNull ItemViewEvo evoNearby, @NonNull ItemViewEvo evoNoti,
      @NonNull ItemViewEvo evoWindow, @NonNull TextView locationNoticeTv,
      @NonNull TextView macNoticeTv, @NonNull TextView noticeTv,
      @NonNull TextView permissionNoticeTv, @NonNull QMUITopBarLayout topbar,
      @NonNull TextView tvNearby) {
    this.rootView = rootView;
    this.appFlowTv = appFlowTv;
    this.bleNoticeTv = bleNoticeTv;
    this.evoFileStorage = evoFileStorage;
    this.evoLocation = evoLocation;
    this.evoMic = evoMic;
    this.evoNearby = evoNearby;
    this.evoNoti = evoNoti;
    this.evoWindow = evoWindow;
    this.locationNoticeTv = locationNoticeTv;
    this.macNoticeTv = macNoticeTv;
    this.noticeTv = noticeTv;
    this.permissionNoticeTv = permissionNoticeTv;
    this.topbar = topbar;
    this.tvNearby = tvNearby;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no layout params from a parent; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than parent; parent,
    // if given, only supplies layout params, and the attach happens below.
    View root = inflater.inflate(R.layout.activity_permission_settings, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, as addView is called on it
      // unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the first view in this order
    // that is absent. Example: with the first four views present and evoMic absent, the break
    // after R.id.evoMic exits and the remaining ten ids are never searched.
    missingId: {
      // Snake_case ids such as app_flow_tv map to camelCase fields such as appFlowTv; the ids here
      // must match the layout exactly.
      id = R.id.app_flow_tv;
      TextView appFlowTv = ViewBindings.findChildViewById(rootView, id);
      if (appFlowTv == null) {
        break missingId;
      }

      id = R.id.ble_notice_tv;
      TextView bleNoticeTv = ViewBindings.findChildViewById(rootView, id);
      if (bleNoticeTv == null) {
        break missingId;
      }

      id = R.id.evoFileStorage;
      ItemViewEvo evoFileStorage = ViewBindings.findChildViewById(rootView, id);
      if (evoFileStorage == null) {
        break missingId;
      }

      id = R.id.evoLocation;
      ItemViewEvo evoLocation = ViewBindings.findChildViewById(rootView, id);
      if (evoLocation == null) {
        break missingId;
      }

      id = R.id.evoMic;
      ItemViewEvo evoMic = ViewBindings.findChildViewById(rootView, id);
      if (evoMic == null) {
        break missingId;
      }

      id = R.id.evoNearby;
      ItemViewEvo evoNearby = ViewBindings.findChildViewById(rootView, id);
      if (evoNearby == null) {
        break missingId;
      }

      id = R.id.evoNoti;
      ItemViewEvo evoNoti = ViewBindings.findChildViewById(rootView, id);
      if (evoNoti == null) {
        break missingId;
      }

      id = R.id.evoWindow;
      ItemViewEvo evoWindow = ViewBindings.findChildViewById(rootView, id);
      if (evoWindow == null) {
        break missingId;
      }

      id = R.id.location_notice_tv;
      TextView locationNoticeTv = ViewBindings.findChildViewById(rootView, id);
      if (locationNoticeTv == null) {
        break missingId;
      }

      id = R.id.mac_notice_tv;
      TextView macNoticeTv = ViewBindings.findChildViewById(rootView, id);
      if (macNoticeTv == null) {
        break missingId;
      }

      id = R.id.notice_tv;
      TextView noticeTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTv == null) {
        break missingId;
      }

      id = R.id.permission_notice_tv;
      TextView permissionNoticeTv = ViewBindings.findChildViewById(rootView, id);
      if (permissionNoticeTv == null) {
        break missingId;
      }

      // R.id.topbar is the same id used by the other layouts here; the lookup is scoped to this
      // root, so only this layout's top bar can match.
      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvNearby;
      TextView tvNearby = ViewBindings.findChildViewById(rootView, id);
      if (tvNearby == null) {
        break missingId;
      }

      // Casting requires the layout's root element to be a ConstraintLayout, otherwise
      // ClassCastException is thrown.
      return new ActivityPermissionSettingsBinding((ConstraintLayout) rootView, appFlowTv,
          bleNoticeTv, evoFileStorage, evoLocation, evoMic, evoNearby, evoNoti, evoWindow,
          locationNoticeTv, macNoticeTv, noticeTv, permissionNoticeTv, topbar, tvNearby);
    }
    // Only reached by a break; the resource name lets the message show which id was not found
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
