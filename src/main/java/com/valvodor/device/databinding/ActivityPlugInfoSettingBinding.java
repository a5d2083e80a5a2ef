/*
 * Binds a device info settings screen: a ConstraintLayout root holding a card, a top bar and five
 * setting-item rows. The inflate overloads parse the layout and pass it to bind, which resolves
 * six children in a fixed order. It builds the holder only when all six are found and otherwise
 * throws an exception naming the first missing resource. The containerConstraint field is the root
 * itself, so no lookup guards it, and every holder field is non-null after construction.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.ui.TextViewSettingItemView;

public final class ActivityPlugInfoSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView advancedCardView;

  /**
   * Same object that getRoot returns, obtained by casting rather than by id.
   */
  @NonNull
  public final ConstraintLayout containerConstraint;

  @NonNull
  public final TextViewSettingItemView editView;

  @NonNull
  public final TextViewSettingItemView ipView;

  @NonNull
  public final TextViewSettingItemView onLineStatusView;

  @NonNull
  public final TextViewSettingItemView ssidView;

  /**
   * Here the top bar is a plain QMUITopBarLayout view, not a nested binding.
   */
  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextViewSettingItemView wifiMacView;

  private ActivityPlugInfoSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView advancedCardView, @NonNull ConstraintLayout containerConstraint,
      @NonNull TextViewSettingItemView editView, @NonNull TextViewSettingItemView ipView,
      @NonNull TextViewSettingItemView onLineStatusView, @NonNull TextViewSettingItemView ssidView,
      @NonNull QMUITopBarLayout topbar, @NonNull TextViewSettingItemView wifiMacView) {
    this.rootView = rootView;
    this.advancedCardView = advancedCardView;
    this.containerConstraint = containerConstraint;
    this.editView = editView;
    this.ipView = ipView;
    this.onLineStatusView = onLineStatusView;
    this.ssidView = ssidView;
    this.topbar = topbar;
    this.wifiMacView = wifiMacView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlugInfoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlugInfoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached by hand below, so a true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_plug_info_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlugInfoSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup so the code after the block knows which view was absent.
    missingId: {
      id = R.id.advanced_cardView;
      CardView advancedCardView = ViewBindings.findChildViewById(rootView, id);
      if (advancedCardView == null) {
        break missingId;
      }

      // Unchecked cast of the root; a root of another type throws a ClassCastException here,
      // before the remaining rows are looked up.
      ConstraintLayout containerConstraint = (ConstraintLayout) rootView;

      id = R.id.edit_view;
      TextViewSettingItemView editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.ip_view;
      TextViewSettingItemView ipView = ViewBindings.findChildViewById(rootView, id);
      if (ipView == null) {
        break missingId;
      }

      id = R.id.on_line_status_view;
      TextViewSettingItemView onLineStatusView = ViewBindings.findChildViewById(rootView, id);
      if (onLineStatusView == null) {
        break missingId;
      }

      id = R.id.ssid_view;
      TextViewSettingItemView ssidView = ViewBindings.findChildViewById(rootView, id);
      if (ssidView == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.wifi_mac_view;
      TextViewSettingItemView wifiMacView = ViewBindings.findChildViewById(rootView, id);
      if (wifiMacView == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, so no argument here is null.
      return new ActivityPlugInfoSettingBinding((ConstraintLayout) rootView, advancedCardView,
          containerConstraint, editView, ipView, onLineStatusView, ssidView, topbar, wifiMacView);
    }
    // getResourceName turns the failing id into its resource name, which is appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
