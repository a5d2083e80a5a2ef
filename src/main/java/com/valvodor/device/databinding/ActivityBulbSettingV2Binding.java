/*
 * Binds the bulb settings screen layout to typed view references, so callers reach each widget
 * through a field instead of repeated ID lookups. A caller gets an instance from inflate, which
 * builds the tree from R.layout.activity_bulb_setting_v2 and passes it to bind, or from bind
 * directly on an existing tree. bind looks up every required ID beneath the root in a fixed order
 * and stops at the first one absent, throwing with that ID's resource name. Only when all are
 * found does it call the private constructor, so a finished binding never holds a null view.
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
 * Instances come only from bind, because the constructor is private. Each public field is final
 * and assigned once, so holders can read them without null checks.
 */
public final class ActivityBulbSettingV2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which is how ViewBinding hands out the top-level
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView cloudServiceText;

  @NonNull
  public final ImageView displayTypeIV;

  @NonNull
  public final MaterialTextView groupText;

  /**
   * Holds a LayoutDeviceBaseInfoV2Binding, not a View: bind wraps the view found under
   * R.id.layoutBaseInfo in that binding before storing it.
   */
  @NonNull
  public final LayoutDeviceBaseInfoV2Binding layoutBaseInfo;

  @NonNull
  public final MaterialTextView mTvFirmware;

  @NonNull
  public final MaterialTextView mTvNfc;

  @NonNull
  public final MaterialTextView mTvPowerLoss;

  @NonNull
  public final MaterialTextView mTvPowerUsage;

  @NonNull
  public final FrameLayout nfcItem;

  @NonNull
  public final LinearLayoutCompat secondArea;

  @NonNull
  public final FrameLayout sivCloudService;

  @NonNull
  public final TextView sivDeleteTv;

  @NonNull
  public final FrameLayout sivDisplayType;

  @NonNull
  public final MaterialTextView sivFaq;

  @NonNull
  public final FrameLayout sivGroup;

  @NonNull
  public final MaterialTextView sivInfo;

  @NonNull
  public final FrameLayout sivLossPower;

  @NonNull
  public final FrameLayout sivSchedule;

  @NonNull
  public final FrameLayout sivUserPower;

  @NonNull
  public final FrameLayout sivVersion;

  @NonNull
  public final MaterialTextView sivWifi;

  @NonNull
  public final LinearLayoutCompat thirdArea;

  @NonNull
  public final LinearLayoutCompat topArea;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final ImageView versionShowTv;

  /**
   * Only stores its arguments. All lookup and validation happen in bind, which passes the views in
   * the same order as the fields.
   */
  private ActivityBulbSettingV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView cloudServiceText, @NonNull ImageView displayTypeIV,
      @NonNull MaterialTextView groupText, @NonNull LayoutDeviceBaseInfoV2Binding layoutBaseInfo,
      @NonNull MaterialTextView mTvFirmware, @NonNull MaterialTextView mTvNfc,
      @NonNull MaterialTextView mTvPowerLoss, @NonNull MaterialTextView mTvPowerUsage,
      @NonNull FrameLayout nfcItem, @NonNull LinearLayoutCompat secondArea,
      @NonNull FrameLayout sivCloudService, @NonNull TextView sivDeleteTv,
      @NonNull FrameLayout sivDisplayType, @NonNull MaterialTextView sivFaq,
      @NonNull FrameLayout sivGroup, @NonNull MaterialTextView sivInfo,
      @NonNull FrameLayout sivLossPower, @NonNull FrameLayout sivSchedule,
      @NonNull FrameLayout sivUserPower, @NonNull FrameLayout sivVersion,
      @NonNull MaterialTextView sivWifi, @NonNull LinearLayoutCompat thirdArea,
      @NonNull LinearLayoutCompat topArea, @NonNull QMUITopBarLayout topbar,
      @NonNull ImageView versionShowTv) {
    this.rootView = rootView;
    this.cloudServiceText = cloudServiceText;
    this.displayTypeIV = displayTypeIV;
    this.groupText = groupText;
    this.layoutBaseInfo = layoutBaseInfo;
    this.mTvFirmware = mTvFirmware;
    this.mTvNfc = mTvNfc;
    this.mTvPowerLoss = mTvPowerLoss;
    this.mTvPowerUsage = mTvPowerUsage;
    this.nfcItem = nfcItem;
    this.secondArea = secondArea;
    this.sivCloudService = sivCloudService;
    this.sivDeleteTv = sivDeleteTv;
    this.sivDisplayType = sivDisplayType;
    this.sivFaq = sivFaq;
    this.sivGroup = sivGroup;
    this.sivInfo = sivInfo;
    this.sivLossPower = sivLossPower;
    this.sivSchedule = sivSchedule;
    this.sivUserPower = sivUserPower;
    this.sivVersion = sivVersion;
    this.sivWifi = sivWifi;
    this.thirdArea = thirdArea;
    this.topArea = topArea;
    this.topbar = topbar;
    this.versionShowTv = versionShowTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact ConstraintLayout that bind received, so the caller can set it as content
    // or add it to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityBulbSettingV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching. With a null parent the
    // inflater has nothing to build layout params from, so the root's layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, because the parent is dereferenced
   * only in that branch.
   */
  @NonNull
  public static ActivityBulbSettingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params. With true, the inflater would return the parent itself, and bind would then
    // look for this layout's root type in the wrong view.
    View root = inflater.inflate(R.layout.activity_bulb_setting_v2, parent, false);
    if (attachToParent) {
      // Attaching happens before the lookups. bind still searches only beneath root, so other
      // children of the parent cannot satisfy a missing ID.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBulbSettingV2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.cloudServiceText;
      // findChildViewById searches rootView's children and their descendants and returns null when
      // nothing matches. Each null check below turns that into a jump out of the labelled block.
      MaterialTextView cloudServiceText = ViewBindings.findChildViewById(rootView, id);
      if (cloudServiceText == null) {
        break missingId;
      }

      id = R.id.displayTypeIV;
      ImageView displayTypeIV = ViewBindings.findChildViewById(rootView, id);
      if (displayTypeIV == null) {
        break missingId;
      }

      id = R.id.groupText;
      MaterialTextView groupText = ViewBindings.findChildViewById(rootView, id);
      if (groupText == null) {
        break missingId;
      }

      id = R.id.layoutBaseInfo;
      // Looked up as a plain View because it is the root of an included layout; it is wrapped in
      // its own binding on the next step.
      View layoutBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseInfo == null) {
        break missingId;
      }
      // Built as soon as its view is found, so anything this bind call throws surfaces before the
      // IDs after it are checked.
      LayoutDeviceBaseInfoV2Binding binding_layoutBaseInfo = LayoutDeviceBaseInfoV2Binding.bind(layoutBaseInfo);

      id = R.id.mTvFirmware;
      MaterialTextView mTvFirmware = ViewBindings.findChildViewById(rootView, id);
      if (mTvFirmware == null) {
        break missingId;
      }

      id = R.id.mTvNfc;
      MaterialTextView mTvNfc = ViewBindings.findChildViewById(rootView, id);
      if (mTvNfc == null) {
        break missingId;
      }

      id = R.id.mTvPowerLoss;
      MaterialTextView mTvPowerLoss = ViewBindings.findChildViewById(rootView, id);
      if (mTvPowerLoss == null) {
        break missingId;
      }

      id = R.id.mTvPowerUsage;
      MaterialTextView mTvPowerUsage = ViewBindings.findChildViewById(rootView, id);
      if (mTvPowerUsage == null) {
        break missingId;
      }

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

      id = R.id.sivCloudService;
      FrameLayout sivCloudService = ViewBindings.findChildViewById(rootView, id);
      if (sivCloudService == null) {
        break missingId;
      }

      id = R.id.sivDeleteTv;
      TextView sivDeleteTv = ViewBindings.findChildViewById(rootView, id);
      if (sivDeleteTv == null) {
        break missingId;
      }

      id = R.id.sivDisplayType;
      FrameLayout sivDisplayType = ViewBindings.findChildViewById(rootView, id);
      if (sivDisplayType == null) {
        break missingId;
      }

      id = R.id.sivFaq;
      MaterialTextView sivFaq = ViewBindings.findChildViewById(rootView, id);
      if (sivFaq == null) {
        break missingId;
      }

      id = R.id.sivGroup;
      FrameLayout sivGroup = ViewBindings.findChildViewById(rootView, id);
      if (sivGroup == null) {
        break missingId;
      }

      id = R.id.sivInfo;
      MaterialTextView sivInfo = ViewBindings.findChildViewById(rootView, id);
      if (sivInfo == null) {
        break missingId;
      }

      id = R.id.sivLossPower;
      FrameLayout sivLossPower = ViewBindings.findChildViewById(rootView, id);
      if (sivLossPower == null) {
        break missingId;
      }

      id = R.id.sivSchedule;
      FrameLayout sivSchedule = ViewBindings.findChildViewById(rootView, id);
      if (sivSchedule == null) {
        break missingId;
      }

      id = R.id.sivUserPower;
      FrameLayout sivUserPower = ViewBindings.findChildViewById(rootView, id);
      if (sivUserPower == null) {
        break missingId;
      }

      id = R.id.sivVersion;
      FrameLayout sivVersion = ViewBindings.findChildViewById(rootView, id);
      if (sivVersion == null) {
        break missingId;
      }

      id = R.id.sivWifi;
      MaterialTextView sivWifi = ViewBindings.findChildViewById(rootView, id);
      if (sivWifi == null) {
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

      // This is the last of twenty-five lookups. Reaching the return below means every required
      // view was found.
      id = R.id.versionShowTv;
      ImageView versionShowTv = ViewBindings.findChildViewById(rootView, id);
      if (versionShowTv == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only here. A root of another type therefore passes every
      // lookup and then fails with ClassCastException.
      return new ActivityBulbSettingV2Binding((ConstraintLayout) rootView, cloudServiceText,
          displayTypeIV, groupText, binding_layoutBaseInfo, mTvFirmware, mTvNfc, mTvPowerLoss,
          mTvPowerUsage, nfcItem, secondArea, sivCloudService, sivDeleteTv, sivDisplayType, sivFaq,
          sivGroup, sivInfo, sivLossPower, sivSchedule, sivUserPower, sivVersion, sivWifi,
          thirdArea, topArea, topbar, versionShowTv);
    }
    // Reached only through a break, with id set to the first ID not found. For example, if both
    // sivGroup and topbar are absent, the search stops at sivGroup: only that ID is named, and
    // topbar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the full package:type/entry form. In the example above, the message
    // ends with ":id/sivGroup" after the package name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
