/*
 * Holds typed references to twenty-one views of one inflated layout whose root is a
 * ConstraintLayout. Both inflate overloads inflate the layout and pass its root to bind, and
 * callers can also call bind directly on a tree inflated elsewhere. bind looks up every required
 * view by id in a fixed order. It builds the object only when all of them are found, and otherwise
 * throws an exception that names the first absent id. All references are final, so an instance is
 * a fixed cache of lookups for the life of that view tree.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityStripSetupWifiBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout; it is private, so callers
   * reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btConfirm;

  @NonNull
  public final NestedScrollView bulbSettingCl;

  @NonNull
  public final AppCompatImageView ivHideNetConnectTips;

  @NonNull
  public final AppCompatImageView ivShowPassword;

  @NonNull
  public final AppCompatImageView ivShowWifi;

  @NonNull
  public final LinearLayoutCompat llConfirm;

  @NonNull
  public final LinearLayoutCompat llNetConnectTips;

  @NonNull
  public final AppCompatTextView nameBleMacTv;

  @NonNull
  public final LinearLayoutCompat nameLayout;

  @NonNull
  public final AppCompatTextView nameWifiMacTv;

  @NonNull
  public final LinearLayoutCompat passwordLayout;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvBleMacValue;

  @NonNull
  public final TextView tvNetConnectTips;

  @NonNull
  public final AppCompatEditText tvPassword;

  @NonNull
  public final AppCompatTextView tvSkipSetup;

  @NonNull
  public final AppCompatTextView tvWifiMacValue;

  @NonNull
  public final AppCompatEditText tvWifiName;

  @NonNull
  public final AppCompatTextView wifiSupportTipId;

  @NonNull
  public final AppCompatTextView wifiSupportTipId2;

  @NonNull
  public final AppCompatImageView wifiSupportTipIv;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found; the constructor itself checks nothing and only stores each reference.
   */
  private ActivityStripSetupWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btConfirm, @NonNull NestedScrollView bulbSettingCl,
      @NonNull AppCompatImageView ivHideNetConnectTips, @NonNull AppCompatImageView ivShowPassword,
      @NonNull AppCompatImageView ivShowWifi, @NonNull LinearLayoutCompat llConfirm,
      @NonNull LinearLayoutCompat llNetConnectTips, @NonNull AppCompatTextView nameBleMacTv,
      @NonNull LinearLayoutCompat nameLayout, @NonNull AppCompatTextView nameWifiMacTv,
      @NonNull LinearLayoutCompat passwordLayout, @NonNull QMUITopBarLayout topbar,
      @NonNull AppCompatTextView tvBleMacValue, @NonNull TextView tvNetConnectTips,
      @NonNull AppCompatEditText tvPassword, @NonNull AppCompatTextView tvSkipSetup,
      @NonNull AppCompatTextView tvWifiMacValue, @NonNull AppCompatEditText tvWifiName,
      @NonNull AppCompatTextView wifiSupportTipId, @NonNull AppCompatTextView wifiSupportTipId2,
      @NonNull AppCompatImageView wifiSupportTipIv) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.bulbSettingCl = bulbSettingCl;
    this.ivHideNetConnectTips = ivHideNetConnectTips;
    this.ivShowPassword = ivShowPassword;
    this.ivShowWifi = ivShowWifi;
    this.llConfirm = llConfirm;
    this.llNetConnectTips = llNetConnectTips;
    this.nameBleMacTv = nameBleMacTv;
    this.nameLayout = nameLayout;
    this.nameWifiMacTv = nameWifiMacTv;
    this.passwordLayout = passwordLayout;
    this.topbar = topbar;
    this.tvBleMacValue = tvBleMacValue;
    this.tvNetConnectTips = tvNetConnectTips;
    this.tvPassword = tvPassword;
    this.tvSkipSetup = tvSkipSetup;
    this.tvWifiMacValue = tvWifiMacValue;
    this.tvWifiName = tvWifiName;
    this.wifiSupportTipId = wifiSupportTipId;
    this.wifiSupportTipId2 = wifiSupportTipId2;
    this.wifiSupportTipIv = wifiSupportTipIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStripSetupWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout parameters derived from a
    // parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStripSetupWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, and bind
    // needs that root; a non-null parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_strip_setup_wifi, parent, false);
    // Attaching is done by hand after inflation. If attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown while the root
    // is already inside the parent.
    return bind(root);
  }

  /**
   * Resolves each required id beneath rootView and returns a binding only when all twenty-one are
   * present. rootView must be this layout's root, because it is cast to ConstraintLayout only
   * after every lookup succeeds, and a root of another type fails with ClassCastException at that
   * point.
   */
  @NonNull
  public static ActivityStripSetupWifiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block gives every failure a single exit. Each step stores its id before
    // searching, so a break leaves id holding exactly the first id not found. For example, if
    // btConfirm is found and bulb_setting_cl is not, id equals R.id.bulb_setting_cl when the throw
    // is reached.
    missingId: {
      id = R.id.btConfirm;
      // The order of these lookups affects only error reporting: when several views are absent,
      // the earliest in this sequence is the one named.
      AppCompatButton btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.bulb_setting_cl;
      NestedScrollView bulbSettingCl = ViewBindings.findChildViewById(rootView, id);
      if (bulbSettingCl == null) {
        break missingId;
      }

      id = R.id.ivHideNetConnectTips;
      AppCompatImageView ivHideNetConnectTips = ViewBindings.findChildViewById(rootView, id);
      if (ivHideNetConnectTips == null) {
        break missingId;
      }

      id = R.id.ivShowPassword;
      AppCompatImageView ivShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPassword == null) {
        break missingId;
      }

      id = R.id.ivShowWifi;
      AppCompatImageView ivShowWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivShowWifi == null) {
        break missingId;
      }

      id = R.id.llConfirm;
      LinearLayoutCompat llConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.llNetConnectTips;
      LinearLayoutCompat llNetConnectTips = ViewBindings.findChildViewById(rootView, id);
      if (llNetConnectTips == null) {
        break missingId;
      }

      id = R.id.name_ble_mac_tv;
      AppCompatTextView nameBleMacTv = ViewBindings.findChildViewById(rootView, id);
      if (nameBleMacTv == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      LinearLayoutCompat nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_wifi_mac_tv;
      AppCompatTextView nameWifiMacTv = ViewBindings.findChildViewById(rootView, id);
      if (nameWifiMacTv == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      LinearLayoutCompat passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvBleMacValue;
      AppCompatTextView tvBleMacValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBleMacValue == null) {
        break missingId;
      }

      id = R.id.tvNetConnectTips;
      // This view is typed as a plain TextView, unlike its AppCompat siblings, so any TextView
      // subclass under this id binds; a view whose type does not match its declared type fails
      // with ClassCastException on assignment.
      TextView tvNetConnectTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNetConnectTips == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      AppCompatEditText tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tvSkipSetup;
      AppCompatTextView tvSkipSetup = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipSetup == null) {
        break missingId;
      }

      id = R.id.tvWifiMacValue;
      AppCompatTextView tvWifiMacValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiMacValue == null) {
        break missingId;
      }

      id = R.id.tvWifiName;
      AppCompatEditText tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      id = R.id.wifi_support_tip_id;
      AppCompatTextView wifiSupportTipId = ViewBindings.findChildViewById(rootView, id);
      if (wifiSupportTipId == null) {
        break missingId;
      }

      id = R.id.wifi_support_tip_id_2;
      AppCompatTextView wifiSupportTipId2 = ViewBindings.findChildViewById(rootView, id);
      if (wifiSupportTipId2 == null) {
        break missingId;
      }

      id = R.id.wifi_support_tip_iv;
      AppCompatImageView wifiSupportTipIv = ViewBindings.findChildViewById(rootView, id);
      if (wifiSupportTipIv == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, so each field of the new instance
      // is guaranteed non-null.
      return new ActivityStripSetupWifiBinding((ConstraintLayout) rootView, btConfirm, bulbSettingCl,
          ivHideNetConnectTips, ivShowPassword, ivShowWifi, llConfirm, llNetConnectTips, nameBleMacTv,
          nameLayout, nameWifiMacTv, passwordLayout, topbar, tvBleMacValue, tvNetConnectTips,
          tvPassword, tvSkipSetup, tvWifiMacValue, tvWifiName, wifiSupportTipId, wifiSupportTipId2,
          wifiSupportTipIv);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull result promise, so a layout
    // mismatch surfaces at binding time and not at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
