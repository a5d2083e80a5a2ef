/*
 * Holds typed references to the activity_wobutton_bound_device layout, whose root is a
 * LinearLayout, so callers reach its twelve child views through fields instead of repeated id
 * lookups. Either inflate overload builds the view tree and passes it to bind, which resolves
 * every required child and builds the instance through the private constructor. bind can also be
 * called directly on a tree inflated elsewhere. No field is reassigned after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityWobuttonBoundDeviceBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnHelp;

  @NonNull
  public final TextView btnToBind;

  @NonNull
  public final TextView btnUnbind;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ImageView ivLinkIcon;

  @NonNull
  public final ImageView ivLockIcon;

  @NonNull
  public final ImageView ivRemoteIcon;

  @NonNull
  public final ConstraintLayout layoutBaseInfo;

  @NonNull
  public final TextView tvBindStatus;

  @NonNull
  public final TextView tvSecurityTip1;

  @NonNull
  public final TextView tvSecurityTip2;

  @NonNull
  public final TextView tvUnpair;

  private ActivityWobuttonBoundDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnHelp, @NonNull TextView btnToBind, @NonNull TextView btnUnbind,
      @NonNull ConstraintLayout emptyLayout, @NonNull ImageView ivLinkIcon,
      @NonNull ImageView ivLockIcon, @NonNull ImageView ivRemoteIcon,
      @NonNull ConstraintLayout layoutBaseInfo, @NonNull TextView tvBindStatus,
      @NonNull TextView tvSecurityTip1, @NonNull TextView tvSecurityTip2,
      @NonNull TextView tvUnpair) {
    this.rootView = rootView;
    this.btnHelp = btnHelp;
    this.btnToBind = btnToBind;
    this.btnUnbind = btnUnbind;
    this.emptyLayout = emptyLayout;
    this.ivLinkIcon = ivLinkIcon;
    this.ivLockIcon = ivLockIcon;
    this.ivRemoteIcon = ivRemoteIcon;
    this.layoutBaseInfo = layoutBaseInfo;
    this.tvBindStatus = tvBindStatus;
    this.tvSecurityTip1 = tvSecurityTip1;
    this.tvSecurityTip2 = tvSecurityTip2;
    this.tvUnpair = tvUnpair;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWobuttonBoundDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWobuttonBoundDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // deferred (false) so the returned view is the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_wobutton_bound_device, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWobuttonBoundDeviceBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after an early break, it still holds the id of the
    // view that was not found.
    int id;
    // Any null lookup breaks out of the labeled block to the exception below, so only a complete
    // set of views reaches the return. Lookups run in alphabetical order of the id names, so if
    // tvBindStatus and tvUnpair were both absent, only tvBindStatus would be reported.
    missingId: {
      id = R.id.btnHelp;
      TextView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnToBind;
      TextView btnToBind = ViewBindings.findChildViewById(rootView, id);
      if (btnToBind == null) {
        break missingId;
      }

      id = R.id.btnUnbind;
      TextView btnUnbind = ViewBindings.findChildViewById(rootView, id);
      if (btnUnbind == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.ivLinkIcon;
      ImageView ivLinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkIcon == null) {
        break missingId;
      }

      id = R.id.ivLockIcon;
      ImageView ivLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLockIcon == null) {
        break missingId;
      }

      id = R.id.ivRemoteIcon;
      ImageView ivRemoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoteIcon == null) {
        break missingId;
      }

      id = R.id.layoutBaseInfo;
      ConstraintLayout layoutBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseInfo == null) {
        break missingId;
      }

      id = R.id.tvBindStatus;
      TextView tvBindStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBindStatus == null) {
        break missingId;
      }

      id = R.id.tvSecurityTip1;
      TextView tvSecurityTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityTip1 == null) {
        break missingId;
      }

      id = R.id.tvSecurityTip2;
      TextView tvSecurityTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityTip2 == null) {
        break missingId;
      }

      id = R.id.tvUnpair;
      TextView tvUnpair = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpair == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, for example
      // when bind is handed a view from a different layout.
      return new ActivityWobuttonBoundDeviceBinding((LinearLayout) rootView, btnHelp, btnToBind,
          btnUnbind, emptyLayout, ivLinkIcon, ivLockIcon, ivRemoteIcon, layoutBaseInfo,
          tvBindStatus, tvSecurityTip1, tvSecurityTip2, tvUnpair);
    }
    // getResourceName turns the int id back into its package:type/entry form, such as
    // cn.valvodor.milebex:id/btnHelp, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
