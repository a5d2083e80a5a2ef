/*
 * Binds the views of the activity_curtain_settings_v2 layout into one object with final, typed
 * fields, one of which is itself a binding for an included layout. An instance comes from inflate,
 * which builds the layout without attaching it and then optionally adds it to a parent, or from
 * bind on an existing tree. bind verifies each required id in a fixed order and throws on the
 * first one that is absent. That includes ids inside the included layout, which its own bind
 * checks in the middle of this sequence.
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

/**
 * Constructed only by bind. Every public field is final and set once.
 */
public final class ActivityCurtainSettingsV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view, so the included layout's children are reached through it.
   * Its root view is the one found under the layoutBaseInfo id.
   */
  @NonNull
  public final LayoutDeviceBaseInfoV2Binding layoutBaseInfo;

  @NonNull
  public final ItemViewEvo nfcItem;

  @NonNull
  public final ItemViewEvo sivAdvance;

  @NonNull
  public final ItemViewEvo sivCalibration;

  @NonNull
  public final ItemViewEvo sivCloudService;

  /**
   * Unlike most siv-prefixed fields this is a plain TextView, so ItemViewEvo methods are not
   * available on it. The same holds for sivUngroup.
   */
  @NonNull
  public final TextView sivDeleteTv;

  @NonNull
  public final ItemViewEvo sivExecLog;

  @NonNull
  public final ItemViewEvo sivFaq;

  @NonNull
  public final ItemViewEvo sivInfo;

  @NonNull
  public final ItemViewEvo sivRemotePair;

  @NonNull
  public final ItemViewEvo sivSetGroup;

  @NonNull
  public final TextView sivUngroup;

  @NonNull
  public final ItemViewEvo sivVersion;

  /**
   * thirdArea and topArea are LinearLayoutCompat containers, so they can be shown, hidden or
   * filled as whole blocks.
   */
  @NonNull
  public final LinearLayoutCompat thirdArea;

  @NonNull
  public final LinearLayoutCompat topArea;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvCloudDesc;

  private ActivityCurtainSettingsV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutDeviceBaseInfoV2Binding layoutBaseInfo, @NonNull ItemViewEvo nfcItem,
      @NonNull ItemViewEvo sivAdvance, @NonNull ItemViewEvo sivCalibration,
      @NonNull ItemViewEvo sivCloudService, @NonNull TextView sivDeleteTv,
      @NonNull ItemViewEvo sivExecLog, @NonNull ItemViewEvo sivFaq, @NonNull ItemViewEvo sivInfo,
      @NonNull ItemViewEvo sivRemotePair, @NonNull ItemViewEvo sivSetGroup,
      @NonNull TextView sivUngroup, @NonNull ItemViewEvo sivVersion,
      @NonNull LinearLayoutCompat thirdArea, @NonNull LinearLayoutCompat topArea,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvCloudDesc) {
    this.rootView = rootView;
    this.layoutBaseInfo = layoutBaseInfo;
    this.nfcItem = nfcItem;
    this.sivAdvance = sivAdvance;
    this.sivCalibration = sivCalibration;
    this.sivCloudService = sivCloudService;
    this.sivDeleteTv = sivDeleteTv;
    this.sivExecLog = sivExecLog;
    this.sivFaq = sivFaq;
    this.sivInfo = sivInfo;
    this.sivRemotePair = sivRemotePair;
    this.sivSetGroup = sivSetGroup;
    this.sivUngroup = sivUngroup;
    this.sivVersion = sivVersion;
    this.thirdArea = thirdArea;
    this.topArea = topArea;
    this.topbar = topbar;
    this.tvCloudDesc = tvCloudDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainSettingsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainSettingsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only shapes the layout params. Attaching is decided by
    // attachToParent below, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_curtain_settings_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivityCurtainSettingsV2Binding.bind(root);
  }

  @NonNull
  public static ActivityCurtainSettingsV2Binding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it names the view that was not
    // found.
    missingId: {
      id = R.id.layoutBaseInfo;
      // Looked up as a plain View because only the included layout's own binding knows the types
      // of its children.
      View layoutBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseInfo == null) {
        break missingId;
      }
      // The included layout is validated here, before the remaining lookups, by searching below
      // its root. If a view inside the include is missing, that nested bind throws with its own
      // id, even when later ids in this method are also absent.
      LayoutDeviceBaseInfoV2Binding binding_layoutBaseInfo = LayoutDeviceBaseInfoV2Binding.bind(layoutBaseInfo);

      id = R.id.nfcItem;
      ItemViewEvo nfcItem = ViewBindings.findChildViewById(rootView, id);
      if (nfcItem == null) {
        break missingId;
      }

      id = R.id.sivAdvance;
      ItemViewEvo sivAdvance = ViewBindings.findChildViewById(rootView, id);
      if (sivAdvance == null) {
        break missingId;
      }

      id = R.id.sivCalibration;
      ItemViewEvo sivCalibration = ViewBindings.findChildViewById(rootView, id);
      if (sivCalibration == null) {
        break missingId;
      }

      id = R.id.sivCloudService;
      ItemViewEvo sivCloudService = ViewBindings.findChildViewById(rootView, id);
      if (sivCloudService == null) {
        break missingId;
      }

      id = R.id.sivDeleteTv;
      TextView sivDeleteTv = ViewBindings.findChildViewById(rootView, id);
      if (sivDeleteTv == null) {
        break missingId;
      }

      id = R.id.sivExecLog;
      ItemViewEvo sivExecLog = ViewBindings.findChildViewById(rootView, id);
      if (sivExecLog == null) {
        break missingId;
      }

      id = R.id.sivFaq;
      ItemViewEvo sivFaq = ViewBindings.findChildViewById(rootView, id);
      if (sivFaq == null) {
        break missingId;
      }

      id = R.id.sivInfo;
      ItemViewEvo sivInfo = ViewBindings.findChildViewById(rootView, id);
      if (sivInfo == null) {
        break missingId;
      }

      id = R.id.sivRemotePair;
      ItemViewEvo sivRemotePair = ViewBindings.findChildViewById(rootView, id);
      if (sivRemotePair == null) {
        break missingId;
      }

      id = R.id.sivSetGroup;
      ItemViewEvo sivSetGroup = ViewBindings.findChildViewById(rootView, id);
      if (sivSetGroup == null) {
        break missingId;
      }

      id = R.id.sivUngroup;
      TextView sivUngroup = ViewBindings.findChildViewById(rootView, id);
      if (sivUngroup == null) {
        break missingId;
      }

      id = R.id.sivVersion;
      ItemViewEvo sivVersion = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all seventeen references resolved. The root must itself be a
      // ConstraintLayout for the cast to succeed.
      return new ActivityCurtainSettingsV2Binding((ConstraintLayout) rootView, binding_layoutBaseInfo,
          nfcItem, sivAdvance, sivCalibration, sivCloudService, sivDeleteTv, sivExecLog, sivFaq,
          sivInfo, sivRemotePair, sivSetGroup, sivUngroup, sivVersion, thirdArea, topArea, topbar,
          tvCloudDesc);
    }
    // Reports the resource name of the first missing id as package:type/entry, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
