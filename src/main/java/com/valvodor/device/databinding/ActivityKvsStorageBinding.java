/*
 * Binds the views of the activity_kvs_storage layout to final, typed fields so callers reach them
 * without repeated ID lookups. Either inflate overload inflates the layout and passes its root to
 * bind. bind can also be called directly on a root inflated elsewhere. It resolves all seventeen
 * child views by ID and hands them to the private constructor. An instance exists only when every
 * lookup succeeded, so each public field is non-null for the object's whole life, and getRoot
 * gives back the LinearLayout root.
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

public final class ActivityKvsStorageBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the passed view to LinearLayout, so a layout root of
   * another type fails with ClassCastException, and only after all seventeen lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are final and set once in the constructor, so callers may cache them but
   * cannot replace a view. Each holds the child whose R.id name matches the field name, for
   * example btnFormat from R.id.btnFormat.
   */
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

  /**
   * Resolved from R.id.topbar in lower case, which is a different ID from the R.id.topBar used by
   * the light sensor bindings.
   */
  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvNotExitTip;

  @NonNull
  public final TextView tvVideoModeTip;

  /**
   * vLine1 and vLine2 are typed as plain View, so only View methods are available on them without
   * a cast.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  /**
   * Private, so an instance can be obtained only through bind or the inflate overloads that call
   * it. It stores the references unchecked, relying on bind having already rejected every null.
   */
  private ActivityKvsStorageBinding(@NonNull LinearLayout rootView, @NonNull TextView btnFormat,
      @NonNull TextView btnHowToInstall, @NonNull TextView btnSupportType,
      @NonNull ConstraintLayout clSdNotExit, @NonNull ImageView ivNotExit,
      @NonNull LinearLayoutCompat llRecordSetting, @NonNull SBTableView sivCapacity,
      @NonNull SBTableView sivMuteRecord, @NonNull SBTableView sivRecord,
      @NonNull SBTableView sivRecordMode, @NonNull SBTableView sivResidue,
      @NonNull SBTableView sivUsed, @NonNull QMUITopBarLayout topbar,
      @NonNull TextView tvNotExitTip, @NonNull TextView tvVideoModeTip, @NonNull View vLine1,
      @NonNull View vLine2) {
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

  /**
   * Passes no parent, so the inflater builds no layout params for the root, and the caller must
   * attach getRoot() itself.
   */
  @NonNull
  public static ActivityKvsStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because parent.addView
   * is then called on it.
   */
  @NonNull
  public static ActivityKvsStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from parent's layout
    // params without adding it, so the addView below is the single attachment.
    View root = inflater.inflate(R.layout.activity_kvs_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so with attachToParent true a missing view throws while the root
    // is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityKvsStorageBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the ID that failed.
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

      // Reached only when all seventeen lookups returned non-null. The block returns here, so the
      // code after it runs solely after a break.
      return new ActivityKvsStorageBinding((LinearLayout) rootView, btnFormat, btnHowToInstall,
          btnSupportType, clSdNotExit, ivNotExit, llRecordSetting, sivCapacity, sivMuteRecord,
          sivRecord, sivRecordMode, sivResidue, sivUsed, topbar, tvNotExitTip, tvVideoModeTip,
          vLine1, vLine2);
    }
    // Example: if btnFormat and topbar are both absent, the first check breaks with id =
    // R.id.btnFormat, and the message names only that view, in getResourceName's
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
