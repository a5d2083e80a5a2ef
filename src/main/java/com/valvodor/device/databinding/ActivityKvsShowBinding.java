/*
 * Binds the views of the activity_kvs_show layout to typed fields. Two included sub-layouts are
 * wrapped in their own binding classes instead of being exposed as raw views. The inflate
 * overloads build the tree and hand it to bind. bind casts the root, looks up each child in a
 * fixed order, and builds the two nested bindings as soon as their container views are found. It
 * throws a NullPointerException naming the first missing id; otherwise the private constructor
 * stores everything. getRoot and the clRoot field return the same root ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.device.impl.kvs.view.KvsFourShowVpView;

public final class ActivityKvsShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as getRoot(): bind passes the cast root view for both this field and rootView.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Holds a nested binding built from the included view rather than the view itself. That view's
   * children are reached through this object, not through fields of this class.
   */
  @NonNull
  public final ViewCamTopTipBinding clTipPart;

  @NonNull
  public final FrameLayout flAddBotCamList;

  @NonNull
  public final FrameLayout flAddRightCamList;

  @NonNull
  public final ImageView ivCamMute;

  @NonNull
  public final ImageView ivFourBtn;

  @NonNull
  public final ImageView ivWifiShow;

  @NonNull
  public final QMUITopBarLayout layoutTopbar;

  @NonNull
  public final LottieAnimationView lvSingleVoiceAni;

  @NonNull
  public final ConstraintLayout rlCamTop;

  @NonNull
  public final TextView tvCamQuality;

  @NonNull
  public final TextView tvKbsShow;

  /**
   * Nested binding over the view found under vCamBottomMenu, built by CamBottomMenuBinding.bind
   * during this class's bind.
   */
  @NonNull
  public final CamBottomMenuBinding vCamBottomMenu;

  @NonNull
  public final KvsFourShowVpView vCameraVpView;

  private ActivityKvsShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ViewCamTopTipBinding clTipPart,
      @NonNull FrameLayout flAddBotCamList, @NonNull FrameLayout flAddRightCamList,
      @NonNull ImageView ivCamMute, @NonNull ImageView ivFourBtn, @NonNull ImageView ivWifiShow,
      @NonNull QMUITopBarLayout layoutTopbar, @NonNull LottieAnimationView lvSingleVoiceAni,
      @NonNull ConstraintLayout rlCamTop, @NonNull TextView tvCamQuality,
      @NonNull TextView tvKbsShow, @NonNull CamBottomMenuBinding vCamBottomMenu,
      @NonNull KvsFourShowVpView vCameraVpView) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.clTipPart = clTipPart;
    this.flAddBotCamList = flAddBotCamList;
    this.flAddRightCamList = flAddRightCamList;
    this.ivCamMute = ivCamMute;
    this.ivFourBtn = ivFourBtn;
    this.ivWifiShow = ivWifiShow;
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
  public static ActivityKvsShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKvsShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root's layout_ attributes. Attaching is left
    // to the step below so that inflate returns the layout's own root, which bind needs, rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_kvs_show, parent, false);
    // attachToParent set to true requires a non-null parent; a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKvsShowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // clRoot is the root itself, cast rather than looked up. If the root is not a
      // ConstraintLayout, the ClassCastException comes before any lookup runs.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.clTipPart;
      // Looked up as a plain View because it is only the container handed to the nested binding,
      // not stored directly.
      View clTipPart = ViewBindings.findChildViewById(rootView, id);
      if (clTipPart == null) {
        break missingId;
      }
      // The nested binding is built at once, before the remaining lookups here run, so it exists
      // before flAddBotCamList is checked.
      ViewCamTopTipBinding clTipPartBinding = ViewCamTopTipBinding.bind(clTipPart);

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
      ConstraintLayout rlCamTop = ViewBindings.findChildViewById(rootView, id);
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
      // Built immediately like the other nested binding. Only vCameraVpView is still unchecked
      // after this point.
      CamBottomMenuBinding vCamBottomMenuBinding = CamBottomMenuBinding.bind(vCamBottomMenu);

      id = R.id.vCameraVpView;
      KvsFourShowVpView vCameraVpView = ViewBindings.findChildViewById(rootView, id);
      if (vCameraVpView == null) {
        break missingId;
      }

      // rootView goes in as both the root and clRoot, so the two always hold the same instance.
      return new ActivityKvsShowBinding((ConstraintLayout) rootView, clRoot, clTipPartBinding,
          flAddBotCamList, flAddRightCamList, ivCamMute, ivFourBtn, ivWifiShow, layoutTopbar,
          lvSingleVoiceAni, rlCamTop, tvCamQuality, tvKbsShow, vCamBottomMenuBinding,
          vCameraVpView);
    }
    // Reports the id from the first lookup that returned null. For example, a missing
    // flAddRightCamList gives a message ending in ":id/flAddRightCamList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
