/*
 * Ties the six views of the activity_lock_firmware_upgrade_tips layout to typed fields. The field
 * names match those of the firmware upgrade binding, but lavUpdate is a plain ImageView. Both
 * inflate overloads inflate detached, attach on request, and then call bind. bind resolves each id
 * in turn and returns an instance only when all six are found, otherwise it throws naming the
 * first missing id.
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

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityLockFirmwareUpgradeTipsBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAction;

  /**
   * Declared as ImageView, unlike the same-named Lottie field in
   * ActivityLockFirmwareUpgradeBinding. Code shared between the two screens can only rely on
   * ImageView methods.
   */
  @NonNull
  public final ImageView lavUpdate;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  private ActivityLockFirmwareUpgradeTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAction, @NonNull ImageView lavUpdate,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvContent, @NonNull TextView tvProgress,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.lavUpdate = lavUpdate;
    this.topbar = topbar;
    this.tvContent = tvContent;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockFirmwareUpgradeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the root in a
    // view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockFirmwareUpgradeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the layout root. Attaching happens by hand
    // below, and it fails at addView when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_lock_firmware_upgrade_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockFirmwareUpgradeTipsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break reports exactly the view that was missing.
    // Example: a layout that lacks tvProgress leaves id as R.id.tvProgress, and tvTitle is never
    // searched.
    missingId: {
      id = R.id.btnAction;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.lavUpdate;
      // The assignment casts to ImageView, so the layout element here must be an ImageView or a
      // subclass of it.
      ImageView lavUpdate = ViewBindings.findChildViewById(rootView, id);
      if (lavUpdate == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast to succeed, otherwise it throws
      // ClassCastException.
      return new ActivityLockFirmwareUpgradeTipsBinding((ConstraintLayout) rootView, btnAction,
          lavUpdate, topbar, tvContent, tvProgress, tvTitle);
    }
    // The resource name puts the readable form of the missing id into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
