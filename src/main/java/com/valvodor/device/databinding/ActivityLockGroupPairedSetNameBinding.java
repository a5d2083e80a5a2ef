/*
 * Binds the activity_lock_group_paired_set_name layout to six typed children: a QMUIButton, an
 * AppCompatEditText, an ImageView, a LinearLayout, the top bar and a TextView. inflate always
 * routes through bind, which stops at the first id it cannot find and throws a
 * NullPointerException with that id's name. Only a complete lookup reaches the private
 * constructor.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityLockGroupPairedSetNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnNext;

  /**
   * Typed as AppCompatEditText, so bind throws ClassCastException if the view under R.id.etName is
   * not an AppCompatEditText.
   */
  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final ImageView ivDeviceLogo;

  @NonNull
  public final LinearLayout llDeviceName;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Used only by bind, which guarantees all six children are non-null.
   */
  private ActivityLockGroupPairedSetNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIButton btnNext, @NonNull AppCompatEditText etName,
      @NonNull ImageView ivDeviceLogo, @NonNull LinearLayout llDeviceName,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etName = etName;
    this.ivDeviceLogo = ivDeviceLogo;
    this.llDeviceName = llDeviceName;
    this.topbar = topbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockGroupPairedSetNameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockGroupPairedSetNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the addView call below attaches, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_lock_group_paired_set_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockGroupPairedSetNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for the error: with etName and tvTitle both absent, id holds
      // R.id.etName when the block exits, so only etName is named.
      id = R.id.btnNext;
      QMUIButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etName;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ivDeviceLogo;
      ImageView ivDeviceLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceLogo == null) {
        break missingId;
      }

      id = R.id.llDeviceName;
      LinearLayout llDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceName == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast after the six lookups, so a root of another class fails with
      // ClassCastException only when nothing is missing.
      return new ActivityLockGroupPairedSetNameBinding((ConstraintLayout) rootView, btnNext, etName,
          ivDeviceLogo, llDeviceName, topbar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
