/*
 * Holds typed references to the views of the activity_meter_settings layout, whose root is a
 * ConstraintLayout. Both inflate methods inflate that layout and pass it to bind, which callers
 * may also use on an existing view. bind looks up 20 views by id in a fixed order, wraps the one
 * found for layoutBaseInfo in a LayoutDeviceBaseInfoV2Binding, and hands everything to the private
 * constructor. A missing view ends bind with an exception naming that view's resource, so no
 * binding is returned with an unset field.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.textview.MaterialTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Implementing ViewBinding lets code that only needs the root reach it through getRoot.
 */
public final class ActivityMeterSettingsBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so a root of another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView cloudServiceText;

  @NonNull
  public final TextView cloudState;

  @NonNull
  public final View comfortDivider;

  @NonNull
  public final View desiredDivider;

  /**
   * Unlike the other fields, this holds a binding rather than a view; it is made by
   * LayoutDeviceBaseInfoV2Binding.bind from the view whose id is layoutBaseInfo.
   */
  @NonNull
  public final LayoutDeviceBaseInfoV2Binding layoutBaseInfo;

  @NonNull
  public final FrameLayout nfcItem;

  @NonNull
  public final LinearLayoutCompat secondArea;

  @NonNull
  public final MaterialTextView sivCalibration;

  /**
   * Declared as FrameLayout, while the other siv-prefixed fields are MaterialTextView, or TextView
   * in the case of sivDelete, so TextView methods cannot be called on it directly.
   */
  @NonNull
  public final FrameLayout sivCloudService;

  @NonNull
  public final MaterialTextView sivComfort;

  @NonNull
  public final TextView sivDelete;

  @NonNull
  public final MaterialTextView sivDesired;

  @NonNull
  public final MaterialTextView sivFaq;

  @NonNull
  public final MaterialTextView sivInfo;

  @NonNull
  public final MaterialTextView sivVersion;

  @NonNull
  public final LinearLayoutCompat thirdArea;

  @NonNull
  public final LinearLayoutCompat topArea;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvCloudDesc;

  @NonNull
  public final ImageView versionShowTv;

  /**
   * Private, so instances come only from bind; it copies its arguments into the fields without
   * checks and relies on bind having rejected nulls.
   */
  private ActivityMeterSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView cloudServiceText, @NonNull TextView cloudState,
      @NonNull View comfortDivider, @NonNull View desiredDivider,
      @NonNull LayoutDeviceBaseInfoV2Binding layoutBaseInfo, @NonNull FrameLayout nfcItem,
      @NonNull LinearLayoutCompat secondArea, @NonNull MaterialTextView sivCalibration,
      @NonNull FrameLayout sivCloudService, @NonNull MaterialTextView sivComfort,
      @NonNull TextView sivDelete, @NonNull MaterialTextView sivDesired,
      @NonNull MaterialTextView sivFaq, @NonNull MaterialTextView sivInfo,
      @NonNull MaterialTextView sivVersion, @NonNull LinearLayoutCompat thirdArea,
      @NonNull LinearLayoutCompat topArea, @NonNull QMUITopBarLayout topbar,
      @NonNull TextView tvCloudDesc, @NonNull ImageView versionShowTv) {
    this.rootView = rootView;
    this.cloudServiceText = cloudServiceText;
    this.cloudState = cloudState;
    this.comfortDivider = comfortDivider;
    this.desiredDivider = desiredDivider;
    this.layoutBaseInfo = layoutBaseInfo;
    this.nfcItem = nfcItem;
    this.secondArea = secondArea;
    this.sivCalibration = sivCalibration;
    this.sivCloudService = sivCloudService;
    this.sivComfort = sivComfort;
    this.sivDelete = sivDelete;
    this.sivDesired = sivDesired;
    this.sivFaq = sivFaq;
    this.sivInfo = sivInfo;
    this.sivVersion = sivVersion;
    this.thirdArea = thirdArea;
    this.topArea = topArea;
    this.topbar = topbar;
    this.tvCloudDesc = tvCloudDesc;
    this.versionShowTv = versionShowTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is left unattached; the
   * caller must add getRoot() itself.
   */
  @NonNull
  public static ActivityMeterSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeterSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the root; attachToRoot stays false,
    // so root is the layout's own root view and attaching happens below.
    View root = inflater.inflate(R.layout.activity_meter_settings, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only if rootView holds all 20 ids and is a ConstraintLayout; when several views are
   * absent, only the first one in the order below is reported.
   */
  @NonNull
  public static ActivityMeterSettingsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // break missingId leaves this block with id still holding the failing lookup, and that id
    // feeds the error below.
    missingId: {
      id = R.id.cloudServiceText;
      // The result is cast to the declared type on assignment, so a view of a different class with
      // this id throws ClassCastException rather than returning null.
      MaterialTextView cloudServiceText = ViewBindings.findChildViewById(rootView, id);
      if (cloudServiceText == null) {
        break missingId;
      }

      id = R.id.cloudState;
      TextView cloudState = ViewBindings.findChildViewById(rootView, id);
      if (cloudState == null) {
        break missingId;
      }

      id = R.id.comfortDivider;
      View comfortDivider = ViewBindings.findChildViewById(rootView, id);
      if (comfortDivider == null) {
        break missingId;
      }

      id = R.id.desiredDivider;
      View desiredDivider = ViewBindings.findChildViewById(rootView, id);
      if (desiredDivider == null) {
        break missingId;
      }

      id = R.id.layoutBaseInfo;
      // Found as a plain View first, so the null check runs before the nested binding is built.
      View layoutBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseInfo == null) {
        break missingId;
      }
      // The nested bind runs at once, before the remaining lookups; if a later view is missing,
      // this nested binding is built and then dropped when the exception is thrown.
      LayoutDeviceBaseInfoV2Binding binding_layoutBaseInfo = LayoutDeviceBaseInfoV2Binding.bind(layoutBaseInfo);

      id = R.id.nfcItem;
      FrameLayout nfcItem = ViewBindings.findChildViewById(rootView, id);
      if (nfcItem == null) {
        break missingId;
      }

      id = R.id.secondArea;
      LinearLayoutCompat secondArea = ViewBindings.findChildViewById(rootView, id);
      if (secondArea == null) {
        break missingId;
      }

      id = R.id.sivCalibration;
      MaterialTextView sivCalibration = ViewBindings.findChildViewById(rootView, id);
      if (sivCalibration == null) {
        break missingId;
      }

      id = R.id.sivCloudService;
      FrameLayout sivCloudService = ViewBindings.findChildViewById(rootView, id);
      if (sivCloudService == null) {
        break missingId;
      }

      id = R.id.sivComfort;
      MaterialTextView sivComfort = ViewBindings.findChildViewById(rootView, id);
      if (sivComfort == null) {
        break missingId;
      }

      id = R.id.sivDelete;
      TextView sivDelete = ViewBindings.findChildViewById(rootView, id);
      if (sivDelete == null) {
        break missingId;
      }

      id = R.id.sivDesired;
      MaterialTextView sivDesired = ViewBindings.findChildViewById(rootView, id);
      if (sivDesired == null) {
        break missingId;
      }

      id = R.id.sivFaq;
      MaterialTextView sivFaq = ViewBindings.findChildViewById(rootView, id);
      if (sivFaq == null) {
        break missingId;
      }

      id = R.id.sivInfo;
      MaterialTextView sivInfo = ViewBindings.findChildViewById(rootView, id);
      if (sivInfo == null) {
        break missingId;
      }

      id = R.id.sivVersion;
      MaterialTextView sivVersion = ViewBindings.findChildViewById(rootView, id);
      if (sivVersion == null) {
        break missingId;
      }

      id = R.id.thirdArea;
      LinearLayoutCompat thirdArea = ViewBindings.findChildViewById(rootView, id);
      if (thirdArea == null) {
        break missingId;
      }

      id = R.id.topArea;
      LinearLayoutCompat topArea = ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvCloudDesc;
      TextView tvCloudDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudDesc == null) {
        break missingId;
      }

      id = R.id.versionShowTv;
      ImageView versionShowTv = ViewBindings.findChildViewById(rootView, id);
      if (versionShowTv == null) {
        break missingId;
      }

      // The nested binding, not the raw view found for layoutBaseInfo, is what the constructor
      // receives.
      return new ActivityMeterSettingsBinding((ConstraintLayout) rootView, cloudServiceText,
          cloudState, comfortDivider, desiredDivider, binding_layoutBaseInfo, nfcItem, secondArea,
          sivCalibration, sivCloudService, sivComfort, sivDelete, sivDesired, sivFaq, sivInfo,
          sivVersion, thirdArea, topArea, topbar, tvCloudDesc, versionShowTv);
    }
    // Reached only through a break; getResourceName turns the failing id into a full name of the
    // form package:id/entry, such as one ending in id/tvCloudDesc.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps callers from ever receiving a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
