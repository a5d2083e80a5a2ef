/*
 * Binds the activity_camera_storage_setting layout, whose LinearLayout root holds seventeen
 * required children. These are five TextViews, six SBTableViews, a ConstraintLayout, an ImageView,
 * a LinearLayoutCompat, a QMUITopBarLayout and two plain Views. The inflate overloads inflate
 * without attaching, attach by hand when asked, and pass the root to bind. bind looks the children
 * up in a fixed order and either constructs the holder with every reference set or throws, naming
 * the first id it could not find.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.milebex.ui.list.SBTableView;

/**
 * Every field is final and non-null. The constructor is private, and bind calls it only after all
 * seventeen lookups succeed, so callers need no null checks on these references.
 */
public final class ActivityCameraStorageSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnFormat;

  @NonNull
  public final TextView btnHowToInstall;

  @NonNull
  public final TextView btnSupportType;

  @NonNull
  public final ConstraintLayout clSdNotExit;

  @NonNull
  public final ImageView ivNotExit;

  @NonNull
  public final LinearLayoutCompat llRecordSetting;

  @NonNull
  public final SBTableView sivCapacity;

  @NonNull
  public final SBTableView sivMuteRecord;

  @NonNull
  public final SBTableView sivRecord;

  @NonNull
  public final SBTableView sivRecordMode;

  @NonNull
  public final SBTableView sivResidue;

  @NonNull
  public final SBTableView sivUsed;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvNotExitTip;

  @NonNull
  public final TextView tvVideoModeTip;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  private ActivityCameraStorageSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnFormat, @NonNull TextView btnHowToInstall,
      @NonNull TextView btnSupportType, @NonNull ConstraintLayout clSdNotExit,
      @NonNull ImageView ivNotExit, @NonNull LinearLayoutCompat llRecordSetting,
      @NonNull SBTableView sivCapacity, @NonNull SBTableView sivMuteRecord,
      @NonNull SBTableView sivRecord, @NonNull SBTableView sivRecordMode,
      @NonNull SBTableView sivResidue, @NonNull SBTableView sivUsed,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvNotExitTip,
      @NonNull TextView tvVideoModeTip, @NonNull View vLine1, @NonNull View vLine2) {
    this.rootView = rootView;
    this.btnFormat = btnFormat;
    this.btnHowToInstall = btnHowToInstall;
    this.btnSupportType = btnSupportType;
    this.clSdNotExit = clSdNotExit;
    this.ivNotExit = ivNotExit;
    this.llRecordSetting = llRecordSetting;
    this.sivCapacity = sivCapacity;
    this.sivMuteRecord = sivMuteRecord;
    this.sivRecord = sivRecord;
    this.sivRecordMode = sivRecordMode;
    this.sivResidue = sivResidue;
    this.sivUsed = sivUsed;
    this.topbar = topbar;
    this.tvNotExitTip = tvNotExitTip;
    this.tvVideoModeTip = tvVideoModeTip;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraStorageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no parent-derived layout params and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraStorageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added with
    // addView afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_camera_storage_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraStorageSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives all seventeen lookups one shared exit. A break skips the remaining
    // lookups and the constructor, and leaves id equal to the id that failed.
    missingId: {
      id = R.id.btnFormat;
      TextView btnFormat = ViewBindings.findChildViewById(rootView, id);
      if (btnFormat == null) {
        break missingId;
      }

      id = R.id.btnHowToInstall;
      TextView btnHowToInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnHowToInstall == null) {
        break missingId;
      }

      id = R.id.btnSupportType;
      TextView btnSupportType = ViewBindings.findChildViewById(rootView, id);
      if (btnSupportType == null) {
        break missingId;
      }

      // The found view is cast to the declared local type at the call site. A view with this id
      // but of another class therefore throws ClassCastException instead of reaching the null
      // check.
      id = R.id.clSdNotExit;
      ConstraintLayout clSdNotExit = ViewBindings.findChildViewById(rootView, id);
      if (clSdNotExit == null) {
        break missingId;
      }

      id = R.id.ivNotExit;
      ImageView ivNotExit = ViewBindings.findChildViewById(rootView, id);
      if (ivNotExit == null) {
        break missingId;
      }

      id = R.id.llRecordSetting;
      LinearLayoutCompat llRecordSetting = ViewBindings.findChildViewById(rootView, id);
      if (llRecordSetting == null) {
        break missingId;
      }

      id = R.id.sivCapacity;
      SBTableView sivCapacity = ViewBindings.findChildViewById(rootView, id);
      if (sivCapacity == null) {
        break missingId;
      }

      id = R.id.sivMuteRecord;
      SBTableView sivMuteRecord = ViewBindings.findChildViewById(rootView, id);
      if (sivMuteRecord == null) {
        break missingId;
      }

      id = R.id.sivRecord;
      SBTableView sivRecord = ViewBindings.findChildViewById(rootView, id);
      if (sivRecord == null) {
        break missingId;
      }

      id = R.id.sivRecordMode;
      SBTableView sivRecordMode = ViewBindings.findChildViewById(rootView, id);
      if (sivRecordMode == null) {
        break missingId;
      }

      id = R.id.sivResidue;
      SBTableView sivResidue = ViewBindings.findChildViewById(rootView, id);
      if (sivResidue == null) {
        break missingId;
      }

      id = R.id.sivUsed;
      SBTableView sivUsed = ViewBindings.findChildViewById(rootView, id);
      if (sivUsed == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvNotExitTip;
      TextView tvNotExitTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNotExitTip == null) {
        break missingId;
      }

      id = R.id.tvVideoModeTip;
      TextView tvVideoModeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoModeTip == null) {
        break missingId;
      }

      // vLine1 and vLine2 are looked up as plain View. Unlike the typed lookups above, they can
      // fail only on absence, never on view class.
      id = R.id.vLine1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      // The argument order must match the private constructor's parameter order exactly. Several
      // parameters share a type (five TextViews, six SBTableViews), so a swapped pair would still
      // compile.
      return new ActivityCameraStorageSettingBinding((LinearLayout) rootView, btnFormat,
          btnHowToInstall, btnSupportType, clSdNotExit, ivNotExit, llRecordSetting, sivCapacity,
          sivMuteRecord, sivRecord, sivRecordMode, sivResidue, sivUsed, topbar, tvNotExitTip,
          tvVideoModeTip, vLine1, vLine2);
    }
    // Example: with tvVideoModeTip absent, the fourteen lookups before it succeed and id holds
    // R.id.tvVideoModeTip at the break. getResourceName then turns that id into the full name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
