/*
 * Binds the activity_cam_ota_panel layout's ConstraintLayout root and nineteen required child
 * views to typed fields. The inflate overloads build the view tree and hand its root to bind,
 * which looks the views up by id one at a time in a fixed order. The first absent view stops bind
 * with a NullPointerException naming it, so a binding either holds every view or is never created.
 * The root appears twice: getRoot returns it, and the public clRoot field refers to the same
 * object.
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

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityCamOtaPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView batteryTip;

  @NonNull
  public final ConstraintLayout clOtaUpdating;

  /**
   * Not looked up by id: bind assigns the layout root itself, so clRoot and getRoot() return the
   * same view.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clUpdatingTip;

  @NonNull
  public final ConstraintLayout clVersionSuccess;

  /**
   * Typed LottieAnimationView despite its prefix. A view of another class under this id makes bind
   * fail with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final LottieAnimationView ivUpdateIcon;

  @NonNull
  public final QMUITopBarLayout layoutTopbar;

  @NonNull
  public final LinearLayoutCompat llWifiVersion;

  @NonNull
  public final ItemViewEvo sivUpdateBtn;

  @NonNull
  public final ItemViewEvo sivWifiVersion;

  @NonNull
  public final TextView tvAlreadyNewVersion;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvNewVersionTitle;

  @NonNull
  public final TextView tvOTATips;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvStartUpdate;

  @NonNull
  public final TextView tvUpdateDes;

  @NonNull
  public final TextView tvUpdateTitle;

  @NonNull
  public final TextView tvUpdatingTip;

  @NonNull
  public final TextView tvVersion1;

  /**
   * Takes the root twice, as rootView and clRoot, and bind supplies the same reference to both.
   * The parameter order here must match the argument order in bind's constructor call, since many
   * arguments share the TextView type and a swap would still compile.
   */
  private ActivityCamOtaPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView batteryTip, @NonNull ConstraintLayout clOtaUpdating,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clUpdatingTip,
      @NonNull ConstraintLayout clVersionSuccess, @NonNull LottieAnimationView ivUpdateIcon,
      @NonNull QMUITopBarLayout layoutTopbar, @NonNull LinearLayoutCompat llWifiVersion,
      @NonNull ItemViewEvo sivUpdateBtn, @NonNull ItemViewEvo sivWifiVersion,
      @NonNull TextView tvAlreadyNewVersion, @NonNull TextView tvNewVersion,
      @NonNull TextView tvNewVersionTitle, @NonNull TextView tvOTATips,
      @NonNull TextView tvProgress, @NonNull TextView tvStartUpdate,
      @NonNull TextView tvUpdateDes, @NonNull TextView tvUpdateTitle,
      @NonNull TextView tvUpdatingTip, @NonNull TextView tvVersion1) {
    this.rootView = rootView;
    this.batteryTip = batteryTip;
    this.clOtaUpdating = clOtaUpdating;
    this.clRoot = clRoot;
    this.clUpdatingTip = clUpdatingTip;
    this.clVersionSuccess = clVersionSuccess;
    this.ivUpdateIcon = ivUpdateIcon;
    this.layoutTopbar = layoutTopbar;
    this.llWifiVersion = llWifiVersion;
    this.sivUpdateBtn = sivUpdateBtn;
    this.sivWifiVersion = sivWifiVersion;
    this.tvAlreadyNewVersion = tvAlreadyNewVersion;
    this.tvNewVersion = tvNewVersion;
    this.tvNewVersionTitle = tvNewVersionTitle;
    this.tvOTATips = tvOTATips;
    this.tvProgress = tvProgress;
    this.tvStartUpdate = tvStartUpdate;
    this.tvUpdateDes = tvUpdateDes;
    this.tvUpdateTitle = tvUpdateTitle;
    this.tvUpdatingTip = tvUpdatingTip;
    this.tvVersion1 = tvVersion1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCamOtaPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCamOtaPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root rather than the parent.
    // attachToParent then adds the root by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cam_ota_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCamOtaPanelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each null lookup jumps past the constructor call to the throw, with id still naming the view
    // that was missing.
    missingId: {
      id = R.id.batteryTip;
      TextView batteryTip = ViewBindings.findChildViewById(rootView, id);
      if (batteryTip == null) {
        break missingId;
      }

      id = R.id.clOtaUpdating;
      ConstraintLayout clOtaUpdating = ViewBindings.findChildViewById(rootView, id);
      if (clOtaUpdating == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, between the second and third lookups. A root
      // of another class throws ClassCastException instead of the missing-view error, but only if
      // batteryTip and clOtaUpdating were found first.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.clUpdatingTip;
      ConstraintLayout clUpdatingTip = ViewBindings.findChildViewById(rootView, id);
      if (clUpdatingTip == null) {
        break missingId;
      }

      id = R.id.clVersionSuccess;
      ConstraintLayout clVersionSuccess = ViewBindings.findChildViewById(rootView, id);
      if (clVersionSuccess == null) {
        break missingId;
      }

      id = R.id.ivUpdateIcon;
      LottieAnimationView ivUpdateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateIcon == null) {
        break missingId;
      }

      id = R.id.layoutTopbar;
      QMUITopBarLayout layoutTopbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopbar == null) {
        break missingId;
      }

      id = R.id.llWifiVersion;
      LinearLayoutCompat llWifiVersion = ViewBindings.findChildViewById(rootView, id);
      if (llWifiVersion == null) {
        break missingId;
      }

      id = R.id.sivUpdateBtn;
      ItemViewEvo sivUpdateBtn = ViewBindings.findChildViewById(rootView, id);
      if (sivUpdateBtn == null) {
        break missingId;
      }

      id = R.id.sivWifiVersion;
      ItemViewEvo sivWifiVersion = ViewBindings.findChildViewById(rootView, id);
      if (sivWifiVersion == null) {
        break missingId;
      }

      id = R.id.tvAlreadyNewVersion;
      TextView tvAlreadyNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyNewVersion == null) {
        break missingId;
      }

      id = R.id.tvNewVersion;
      TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tvNewVersionTitle;
      TextView tvNewVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersionTitle == null) {
        break missingId;
      }

      id = R.id.tvOTATips;
      TextView tvOTATips = ViewBindings.findChildViewById(rootView, id);
      if (tvOTATips == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvStartUpdate;
      TextView tvStartUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartUpdate == null) {
        break missingId;
      }

      id = R.id.tvUpdateDes;
      TextView tvUpdateDes = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDes == null) {
        break missingId;
      }

      id = R.id.tvUpdateTitle;
      TextView tvUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdatingTip;
      TextView tvUpdatingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatingTip == null) {
        break missingId;
      }

      // Last of the nineteen lookups. Getting past it means every field can be filled.
      id = R.id.tvVersion1;
      TextView tvVersion1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion1 == null) {
        break missingId;
      }

      // clRoot fills both the private rootView and the public clRoot field, so both refer to the
      // layout root.
      return new ActivityCamOtaPanelBinding(clRoot, batteryTip, clOtaUpdating, clRoot,
          clUpdatingTip, clVersionSuccess, ivUpdateIcon, layoutTopbar, llWifiVersion, sivUpdateBtn,
          sivWifiVersion, tvAlreadyNewVersion, tvNewVersion, tvNewVersionTitle, tvOTATips,
          tvProgress, tvStartUpdate, tvUpdateDes, tvUpdateTitle, tvUpdatingTip, tvVersion1);
    }
    // Example: with clVersionSuccess absent, the lookups for batteryTip, clOtaUpdating and
    // clUpdatingTip succeed, the fourth breaks out, and the message ends in "id/clVersionSuccess".
    // Views after it are never checked, so other missing ones go unreported until this one is
    // present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
