/*
 * Connects the views of the activity_common_cam_show layout to typed final fields, using the same
 * path: inflate builds the tree, then bind looks up each required child by ID and throws on the
 * first one absent. Three included layouts come back as nested bindings, whose own bind calls
 * check their children. clRoot needs no lookup, because it is the root view itself. As a result,
 * clRoot and getRoot return the same object.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.WoBatteryView;
import com.valvodor.device.impl.camshare.view.CamFourShowVpView;

public final class ActivityCommonCamShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView. bind fills it by casting the root, so a root that is
   * not a ConstraintLayout fails before any child lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * A nested binding over the view found under R.id.clTipPart. The included layout's children are
   * reached through its fields, not through this class.
   */
  @NonNull
  public final ViewCamTopTipBinding clTipPart;

  @NonNull
  public final FrameLayout flAddBotCamList;

  @NonNull
  public final FrameLayout flAddRightCamList;

  @NonNull
  public final WoBatteryView ivBattery;

  @NonNull
  public final ImageView ivCamMute;

  @NonNull
  public final ImageView ivFourBtn;

  @NonNull
  public final ImageView ivWifiShow;

  @NonNull
  public final LayoutOscDisconnectBinding layoutDisconnect;

  @NonNull
  public final QMUITopBarLayout layoutTopbar;

  @NonNull
  public final LottieAnimationView lvSingleVoiceAni;

  @NonNull
  public final RelativeLayout rlCamTop;

  @NonNull
  public final TextView tvCamQuality;

  @NonNull
  public final TextView tvKbsShow;

  @NonNull
  public final CamBottomMenuBinding vCamBottomMenu;

  @NonNull
  public final CamFourShowVpView vCameraVpView;

  /**
   * Stores each argument as given, with no checks. bind is the only caller shown, and it has
   * already verified every view.
   */
  private ActivityCommonCamShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ViewCamTopTipBinding clTipPart,
      @NonNull FrameLayout flAddBotCamList, @NonNull FrameLayout flAddRightCamList,
      @NonNull WoBatteryView ivBattery, @NonNull ImageView ivCamMute, @NonNull ImageView ivFourBtn,
      @NonNull ImageView ivWifiShow, @NonNull LayoutOscDisconnectBinding layoutDisconnect,
      @NonNull QMUITopBarLayout layoutTopbar, @NonNull LottieAnimationView lvSingleVoiceAni,
      @NonNull RelativeLayout rlCamTop, @NonNull TextView tvCamQuality, @NonNull TextView tvKbsShow,
      @NonNull CamBottomMenuBinding vCamBottomMenu, @NonNull CamFourShowVpView vCameraVpView) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.clTipPart = clTipPart;
    this.flAddBotCamList = flAddBotCamList;
    this.flAddRightCamList = flAddRightCamList;
    this.ivBattery = ivBattery;
    this.ivCamMute = ivCamMute;
    this.ivFourBtn = ivFourBtn;
    this.ivWifiShow = ivWifiShow;
    this.layoutDisconnect = layoutDisconnect;
    this.layoutTopbar = layoutTopbar;
    this.lvSingleVoiceAni = lvSingleVoiceAni;
    this.rlCamTop = rlCamTop;
    this.tvCamQuality = tvCamQuality;
    this.tvKbsShow = tvKbsShow;
    this.vCamBottomMenu = vCamBottomMenu;
    this.vCameraVpView = vCameraVpView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonCamShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonCamShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so bind receives the layout's root rather than parent. parent only lends
    // layout parameters unless attachToParent requests addView, which then needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_common_cam_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonCamShowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports exactly the view being checked.
    missingId: {
      // The root is cast instead of searched for, because it is this view rather than one of its
      // children. This cast runs before any lookup.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.clTipPart;
      View clTipPart = ViewBindings.findChildViewById(rootView, id);
      if (clTipPart == null) {
        break missingId;
      }
      // ViewCamTopTipBinding.bind checks the included layout's children now. A failure there
      // surfaces before flAddBotCamList and the later IDs are looked up.
      ViewCamTopTipBinding binding_clTipPart = ViewCamTopTipBinding.bind(clTipPart);

      id = R.id.flAddBotCamList;
      FrameLayout flAddBotCamList = ViewBindings.findChildViewById(rootView, id);
      if (flAddBotCamList == null) {
        break missingId;
      }

      id = R.id.flAddRightCamList;
      FrameLayout flAddRightCamList = ViewBindings.findChildViewById(rootView, id);
      if (flAddRightCamList == null) {
        break missingId;
      }

      id = R.id.ivBattery;
      WoBatteryView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.ivCamMute;
      ImageView ivCamMute = ViewBindings.findChildViewById(rootView, id);
      if (ivCamMute == null) {
        break missingId;
      }

      id = R.id.ivFourBtn;
      ImageView ivFourBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivFourBtn == null) {
        break missingId;
      }

      id = R.id.ivWifiShow;
      ImageView ivWifiShow = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiShow == null) {
        break missingId;
      }

      id = R.id.layoutDisconnect;
      View layoutDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisconnect == null) {
        break missingId;
      }
      // Like the other nested bindings, this one raises its own error for a child missing inside
      // the included layout.
      LayoutOscDisconnectBinding binding_layoutDisconnect = LayoutOscDisconnectBinding.bind(layoutDisconnect);

      id = R.id.layoutTopbar;
      QMUITopBarLayout layoutTopbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopbar == null) {
        break missingId;
      }

      id = R.id.lvSingleVoiceAni;
      LottieAnimationView lvSingleVoiceAni = ViewBindings.findChildViewById(rootView, id);
      if (lvSingleVoiceAni == null) {
        break missingId;
      }

      id = R.id.rlCamTop;
      RelativeLayout rlCamTop = ViewBindings.findChildViewById(rootView, id);
      if (rlCamTop == null) {
        break missingId;
      }

      id = R.id.tvCamQuality;
      TextView tvCamQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvCamQuality == null) {
        break missingId;
      }

      id = R.id.tvKbsShow;
      TextView tvKbsShow = ViewBindings.findChildViewById(rootView, id);
      if (tvKbsShow == null) {
        break missingId;
      }

      id = R.id.vCamBottomMenu;
      View vCamBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (vCamBottomMenu == null) {
        break missingId;
      }
      CamBottomMenuBinding binding_vCamBottomMenu = CamBottomMenuBinding.bind(vCamBottomMenu);

      id = R.id.vCameraVpView;
      // The typed assignment requires the view under R.id.vCameraVpView to be a CamFourShowVpView.
      // Any other class fails with a ClassCastException rather than breaking out.
      CamFourShowVpView vCameraVpView = ViewBindings.findChildViewById(rootView, id);
      if (vCameraVpView == null) {
        break missingId;
      }

      // rootView fills two constructor slots: the private root and the public clRoot.
      return new ActivityCommonCamShowBinding((ConstraintLayout) rootView, clRoot,
          binding_clTipPart, flAddBotCamList, flAddRightCamList, ivBattery, ivCamMute, ivFourBtn,
          ivWifiShow, binding_layoutDisconnect, layoutTopbar, lvSingleVoiceAni, rlCamTop,
          tvCamQuality, tvKbsShow, binding_vCamBottomMenu, vCameraVpView);
    }
    // Converts the failing ID into its resource name so the NullPointerException message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
