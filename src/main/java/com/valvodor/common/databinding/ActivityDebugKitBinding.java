/*
 * Binds the activity_debug_kit layout to typed fields. inflate builds the view tree and passes it
 * to bind, which looks up eleven child views by id in a fixed order and stores them together with
 * the ConstraintLayout root. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException naming its resource. A returned instance therefore has every field set.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityDebugKitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemViewEvo btnDeviceDebug;

  @NonNull
  public final ItemViewEvo btnDownloadLog;

  @NonNull
  public final ItemViewEvo btnServerEnv;

  @NonNull
  public final LinearLayout qflCard;

  @NonNull
  public final ItemViewEvo sivExportJacoco;

  @NonNull
  public final ItemViewEvo sivLogSwitch;

  @NonNull
  public final ItemViewEvo sivMqttLogSwitch;

  @NonNull
  public final ScrollView slContent;

  @NonNull
  public final QMUITopBarLayout topbarDebug;

  @NonNull
  public final TextView tvPluginInfo;

  @NonNull
  public final TextView tvVersionInfo;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivityDebugKitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemViewEvo btnDeviceDebug, @NonNull ItemViewEvo btnDownloadLog,
      @NonNull ItemViewEvo btnServerEnv, @NonNull LinearLayout qflCard,
      @NonNull ItemViewEvo sivExportJacoco, @NonNull ItemViewEvo sivLogSwitch,
      @NonNull ItemViewEvo sivMqttLogSwitch, @NonNull ScrollView slContent,
      @NonNull QMUITopBarLayout topbarDebug, @NonNull TextView tvPluginInfo,
      @NonNull TextView tvVersionInfo) {
    this.rootView = rootView;
    this.btnDeviceDebug = btnDeviceDebug;
    this.btnDownloadLog = btnDownloadLog;
    this.btnServerEnv = btnServerEnv;
    this.qflCard = qflCard;
    this.sivExportJacoco = sivExportJacoco;
    this.sivLogSwitch = sivLogSwitch;
    this.sivMqttLogSwitch = sivMqttLogSwitch;
    this.slContent = slContent;
    this.topbarDebug = topbarDebug;
    this.tvPluginInfo = tvPluginInfo;
    this.tvVersionInfo = tvVersionInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugKitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's own layout attributes are not turned into LayoutParams,
    // and the root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugKitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams. Attaching is done by hand
    // below, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_debug_kit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugKitBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the error can name the view that
    // was missing.
    int id;
    // Each break leaves this labeled block and skips the constructor, so the first missing view in
    // the order below decides the error; if btnServerEnv is absent, the message names it even when
    // later views are absent too.
    missingId: {
      id = R.id.btnDeviceDebug;
      ItemViewEvo btnDeviceDebug = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceDebug == null) {
        break missingId;
      }

      id = R.id.btnDownloadLog;
      ItemViewEvo btnDownloadLog = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadLog == null) {
        break missingId;
      }

      id = R.id.btnServerEnv;
      ItemViewEvo btnServerEnv = ViewBindings.findChildViewById(rootView, id);
      if (btnServerEnv == null) {
        break missingId;
      }

      id = R.id.qflCard;
      LinearLayout qflCard = ViewBindings.findChildViewById(rootView, id);
      if (qflCard == null) {
        break missingId;
      }

      id = R.id.sivExportJacoco;
      ItemViewEvo sivExportJacoco = ViewBindings.findChildViewById(rootView, id);
      if (sivExportJacoco == null) {
        break missingId;
      }

      id = R.id.sivLogSwitch;
      ItemViewEvo sivLogSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sivLogSwitch == null) {
        break missingId;
      }

      id = R.id.sivMqttLogSwitch;
      ItemViewEvo sivMqttLogSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sivMqttLogSwitch == null) {
        break missingId;
      }

      id = R.id.slContent;
      ScrollView slContent = ViewBindings.findChildViewById(rootView, id);
      if (slContent == null) {
        break missingId;
      }

      id = R.id.topbarDebug;
      QMUITopBarLayout topbarDebug = ViewBindings.findChildViewById(rootView, id);
      if (topbarDebug == null) {
        break missingId;
      }

      id = R.id.tvPluginInfo;
      TextView tvPluginInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPluginInfo == null) {
        break missingId;
      }

      id = R.id.tvVersionInfo;
      TextView tvVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionInfo == null) {
        break missingId;
      }

      // Reaching this point means all eleven lookups succeeded. The cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new ActivityDebugKitBinding((ConstraintLayout) rootView, btnDeviceDebug, btnDownloadLog,
          btnServerEnv, qflCard, sivExportJacoco, sivLogSwitch, sivMqttLogSwitch, slContent,
          topbarDebug, tvPluginInfo, tvVersionInfo);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
