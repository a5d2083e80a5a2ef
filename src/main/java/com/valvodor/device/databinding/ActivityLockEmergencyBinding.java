/*
 * Ties the fifteen views of the activity_lock_emergency layout, plus its private root, to typed
 * fields for screen code. Both inflate overloads inflate the layout detached, attach it to a
 * parent only on request, and then defer to bind. bind resolves every child id in field order and
 * builds an instance only if all fifteen exist. The first missing view stops the bind with an
 * exception that names that view's resource, so callers never get a partly filled object.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.device.impl.lock.view.LockAnimationView;

public final class ActivityLockEmergencyBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClearKeys;

  @NonNull
  public final Button btnClearSlaveKeys;

  /**
   * Typed as TextView even though the name starts with btn. The assignment in bind casts to this
   * type, so the layout element must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView btnGetHelp;

  /**
   * A second ConstraintLayout, separate from rootView and found by its own id inside the root.
   */
  @NonNull
  public final ConstraintLayout clControl;

  /**
   * Its type comes from the app's lock view package, so the layout must declare that exact class
   * or a subclass.
   */
  @NonNull
  public final LockAnimationView lavLock;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvBlockCharge;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvDesc3;

  @NonNull
  public final TextView tvDesc4;

  @NonNull
  public final TextView tvSlaveOffline;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private ActivityLockEmergencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClearKeys, @NonNull Button btnClearSlaveKeys,
      @NonNull TextView btnGetHelp, @NonNull ConstraintLayout clControl,
      @NonNull LockAnimationView lavLock, @NonNull QMUITopBarLayout topbar,
      @NonNull TextView tvBlockCharge, @NonNull TextView tvDesc1, @NonNull TextView tvDesc2,
      @NonNull TextView tvDesc3, @NonNull TextView tvDesc4, @NonNull TextView tvSlaveOffline,
      @NonNull TextView tvStatus, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClearKeys = btnClearKeys;
    this.btnClearSlaveKeys = btnClearSlaveKeys;
    this.btnGetHelp = btnGetHelp;
    this.clControl = clControl;
    this.lavLock = lavLock;
    this.topbar = topbar;
    this.tvBlockCharge = tvBlockCharge;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvDesc4 = tvDesc4;
    this.tvSlaveOffline = tvSlaveOffline;
    this.tvStatus = tvStatus;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockEmergencyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller must add the root to a view tree, for
    // example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockEmergencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false on purpose. Adding the view below, after inflation, keeps
    // the root as the value to bind instead of the parent. A null parent combined with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_lock_emergency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockEmergencyBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the search, so breaking out leaves id on the first view that
    // is absent. Example: with btnClearKeys present and btnClearSlaveKeys absent, id ends as
    // R.id.btnClearSlaveKeys, and the thirteen lookups after it are skipped.
    missingId: {
      id = R.id.btnClearKeys;
      Button btnClearKeys = ViewBindings.findChildViewById(rootView, id);
      if (btnClearKeys == null) {
        break missingId;
      }

      id = R.id.btnClearSlaveKeys;
      Button btnClearSlaveKeys = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSlaveKeys == null) {
        break missingId;
      }

      id = R.id.btnGetHelp;
      // The declared TextView type is where a mismatched layout element would fail, with
      // ClassCastException rather than the missing-view error.
      TextView btnGetHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnGetHelp == null) {
        break missingId;
      }

      id = R.id.clControl;
      ConstraintLayout clControl = ViewBindings.findChildViewById(rootView, id);
      if (clControl == null) {
        break missingId;
      }

      id = R.id.lavLock;
      LockAnimationView lavLock = ViewBindings.findChildViewById(rootView, id);
      if (lavLock == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvBlockCharge;
      TextView tvBlockCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockCharge == null) {
        break missingId;
      }

      id = R.id.tvDesc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tvDesc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tvDesc3;
      TextView tvDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.tvDesc4;
      TextView tvDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc4 == null) {
        break missingId;
      }

      id = R.id.tvSlaveOffline;
      TextView tvSlaveOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvSlaveOffline == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor exactly. Several parameters share the
      // TextView type, so a swap would still compile but would bind the wrong views.
      return new ActivityLockEmergencyBinding((ConstraintLayout) rootView, btnClearKeys,
          btnClearSlaveKeys, btnGetHelp, clControl, lavLock, topbar, tvBlockCharge, tvDesc1,
          tvDesc2, tvDesc3, tvDesc4, tvSlaveOffline, tvStatus, tvTips, tvTitle);
    }
    // Reached only through a break. The resource name gives a readable id in the message instead
    // of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
