/*
 * Exposes the views of the activity_add_lock_kit layout, covering a guide image, a loading
 * indicator and result image for a second setup step, status texts and install tips. An instance
 * comes from inflate, which builds the view tree, or from bind on an existing root. bind resolves
 * eight ids in declaration order and throws for the first one that is absent. There is no included
 * sub-binding, so every field is checked directly here.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityAddLockKitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ImageView ivSetupAnotherResult;

  @NonNull
  public final QMUILoadingView loadingSetupAnother;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvAnotherStatus;

  @NonNull
  public final TextView tvCurrentStatus;

  @NonNull
  public final TextView tvHowToInstallBattery;

  @NonNull
  public final TextView tvInstallTips;

  /**
   * Reachable only from bind, after all eight lookups have returned non-null views.
   */
  private ActivityAddLockKitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGuide, @NonNull ImageView ivSetupAnotherResult,
      @NonNull QMUILoadingView loadingSetupAnother, @NonNull QMUITopBarLayout topbar,
      @NonNull TextView tvAnotherStatus, @NonNull TextView tvCurrentStatus,
      @NonNull TextView tvHowToInstallBattery, @NonNull TextView tvInstallTips) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
    this.ivSetupAnotherResult = ivSetupAnotherResult;
    this.loadingSetupAnother = loadingSetupAnother;
    this.topbar = topbar;
    this.tvAnotherStatus = tvAnotherStatus;
    this.tvCurrentStatus = tvCurrentStatus;
    this.tvHowToInstallBattery = tvHowToInstallBattery;
    this.tvInstallTips = tvInstallTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddLockKitBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddLockKitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so it returns the layout root, which bind needs. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_add_lock_kit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddLockKitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before every lookup, so it always names the view currently being searched
      // for. A break therefore reports exactly the first missing one.
      id = R.id.ivGuide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.ivSetupAnotherResult;
      ImageView ivSetupAnotherResult = ViewBindings.findChildViewById(rootView, id);
      if (ivSetupAnotherResult == null) {
        break missingId;
      }

      id = R.id.loadingSetupAnother;
      // The loading view must be a QMUILoadingView. A different class under this id fails when the
      // lookup result is assigned.
      QMUILoadingView loadingSetupAnother = ViewBindings.findChildViewById(rootView, id);
      if (loadingSetupAnother == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvAnotherStatus;
      TextView tvAnotherStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAnotherStatus == null) {
        break missingId;
      }

      // The two status texts are looked up separately, so a layout with only tvAnotherStatus still
      // fails here with tvCurrentStatus named.
      id = R.id.tvCurrentStatus;
      TextView tvCurrentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentStatus == null) {
        break missingId;
      }

      id = R.id.tvHowToInstallBattery;
      TextView tvHowToInstallBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToInstallBattery == null) {
        break missingId;
      }

      id = R.id.tvInstallTips;
      TextView tvInstallTips = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallTips == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other root throws ClassCastException
      // instead of the missing-view error.
      return new ActivityAddLockKitBinding((ConstraintLayout) rootView, ivGuide,
          ivSetupAnotherResult, loadingSetupAnother, topbar, tvAnotherStatus, tvCurrentStatus,
          tvHowToInstallBattery, tvInstallTips);
    }
    // Converts the id from the break into a resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
