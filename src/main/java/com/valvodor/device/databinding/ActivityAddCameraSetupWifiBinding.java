/*
 * Binds the Wi-Fi setup layout for adding a camera to typed view references. Both inflate
 * overloads build the tree from activity_add_camera_setup_wifi and pass it to bind. bind looks up
 * nine required children in a fixed order and returns an instance of final fields. getRoot hands
 * back the ConstraintLayout given to bind, and the first child that is absent ends binding with a
 * NullPointerException naming its resource.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * The Class ActivityAddCameraSetupWifiBinding.
 *
 * ViewBinding class for activity_add_camera_setup_wifi.xml
 *
 */
public final class ActivityAddCameraSetupWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etWifiPassword;

  @NonNull
  public final AppCompatEditText etWifiSSID;

  @NonNull
  public final ImageView ivShowPasswd;

  @NonNull
  public final ImageView ivWifiTip;

  /**
   * Despite its name this is a child found by id, not the binding's root, which is the
   * ConstraintLayout kept in rootView.
   */
  @NonNull
  public final LinearLayoutCompat llRoot;

  @NonNull
  public final QMUIButton nextBt;

  @NonNull
  public final TextView resetTitleTv;

  @NonNull
  public final RelativeLayout rlPassword;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * Private, so the only way to get an instance is bind, which supplies all nine children after
   * finding them.
   */
  private ActivityAddCameraSetupWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etWifiPassword, @NonNull AppCompatEditText etWifiSSID,
      @NonNull ImageView ivShowPasswd, @NonNull ImageView ivWifiTip,
      @NonNull LinearLayoutCompat llRoot, @NonNull QMUIButton nextBt,
      @NonNull TextView resetTitleTv, @NonNull RelativeLayout rlPassword,
      @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.etWifiPassword = etWifiPassword;
    this.etWifiSSID = etWifiSSID;
    this.ivShowPasswd = ivShowPasswd;
    this.ivWifiTip = ivWifiTip;
    this.llRoot = llRoot;
    this.nextBt = nextBt;
    this.resetTitleTv = resetTitleTv;
    this.rlPassword = rlPassword;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCameraSetupWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching, so the
    // caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCameraSetupWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below through addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_camera_setup_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCameraSetupWifiBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its id.
    int id;
    missingId: {
      // Each lookup stores its id first, so whichever child is missing is the one left in id when
      // the block is exited.
      id = R.id.etWifiPassword;
      // The found view is assigned to a typed local, so a view with this id but another class
      // throws ClassCastException here rather than returning null.
      AppCompatEditText etWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPassword == null) {
        break missingId;
      }

      id = R.id.etWifiSSID;
      AppCompatEditText etWifiSSID = ViewBindings.findChildViewById(rootView, id);
      if (etWifiSSID == null) {
        break missingId;
      }

      id = R.id.ivShowPasswd;
      ImageView ivShowPasswd = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPasswd == null) {
        break missingId;
      }

      id = R.id.ivWifiTip;
      ImageView ivWifiTip = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiTip == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayoutCompat llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      // Field names are camel-case forms of the resource ids, so next_bt becomes nextBt and
      // reset_title_tv becomes resetTitleTv.
      id = R.id.next_bt;
      QMUIButton nextBt = ViewBindings.findChildViewById(rootView, id);
      if (nextBt == null) {
        break missingId;
      }

      id = R.id.reset_title_tv;
      TextView resetTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (resetTitleTv == null) {
        break missingId;
      }

      id = R.id.rlPassword;
      RelativeLayout rlPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlPassword == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // Only reached when every lookup found its view; rootView must itself be a ConstraintLayout
      // or this cast throws.
      return new ActivityAddCameraSetupWifiBinding((ConstraintLayout) rootView, etWifiPassword,
          etWifiSSID, ivShowPasswd, ivWifiTip, llRoot, nextBt, resetTitleTv, rlPassword, topbar);
    }
    // The integer id is turned into a readable resource name for the message; a missing topbar,
    // for example, yields a message ending in id/topbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
