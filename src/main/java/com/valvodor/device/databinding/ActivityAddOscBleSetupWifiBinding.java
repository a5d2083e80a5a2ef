/*
 * Gives typed access to the activity_add_osc_ble_setup_wifi layout. This layout has Wi-Fi name and
 * password fields, a show-password icon, a tip icon and a next button. It also includes two nested
 * layouts, exposed as LayoutOscRetryBinding and LayoutOscCheckStatusBinding. The inflate methods
 * inflate the layout and always finish in bind. bind resolves eleven children in a fixed order,
 * building each nested binding as soon as its view is found. The first failed lookup ends the
 * process with a NullPointerException that names that view's ID. getRoot returns the
 * ConstraintLayout root.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityAddOscBleSetupWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included retry layout. It is built in bind from the view with
   * R.id.clRetryPart.
   */
  @NonNull
  public final LayoutOscRetryBinding clRetryPart;

  /**
   * Binding for the included status layout. It is built in bind from the view with R.id.clWaiting.
   */
  @NonNull
  public final LayoutOscCheckStatusBinding clWaiting;

  /**
   * Plain edit-text reference. Reading or writing the password text goes through its own API.
   */
  @NonNull
  public final AppCompatEditText etWifiPassword;

  @NonNull
  public final AppCompatEditText etWifiSSID;

  @NonNull
  public final ImageView ivShowPasswd;

  @NonNull
  public final ImageView ivWifiTip;

  /**
   * A child found by R.id.llRoot, distinct from the ConstraintLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayoutCompat llRoot;

  @NonNull
  public final QMUIButton nextBt;

  @NonNull
  public final TextView resetTitleTv;

  @NonNull
  public final RelativeLayout rlPassword;

  @NonNull
  public final QMUITopBarLayout topbar;

  private ActivityAddOscBleSetupWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutOscRetryBinding clRetryPart, @NonNull LayoutOscCheckStatusBinding clWaiting,
      @NonNull AppCompatEditText etWifiPassword, @NonNull AppCompatEditText etWifiSSID,
      @NonNull ImageView ivShowPasswd, @NonNull ImageView ivWifiTip,
      @NonNull LinearLayoutCompat llRoot, @NonNull QMUIButton nextBt, @NonNull TextView resetTitleTv,
      @NonNull RelativeLayout rlPassword, @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.clRetryPart = clRetryPart;
    this.clWaiting = clWaiting;
    this.etWifiPassword = etWifiPassword;
    this.etWifiSSID = etWifiSSID;
    this.ivShowPasswd = ivShowPasswd;
    this.ivWifiTip = ivWifiTip;
    this.llRoot = llRoot;
    this.nextBt = nextBt;
    this.resetTitleTv = resetTitleTv;
    this.rlPassword = rlPassword;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddOscBleSetupWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddOscBleSetupWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. That way the root passed to bind is the
    // layout's own root, not the parent.
    View root = inflater.inflate(R.layout.activity_add_osc_ble_setup_wifi, parent, false);
    // Only when this flag is set is parent used for adding, and it must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddOscBleSetupWifiBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this block by break, with id naming the view that was not found.
    missingId: {
      // The nested bindings are built during the sequence, before later lookups run. A failure
      // inside LayoutOscRetryBinding.bind therefore surfaces before a missing etWifiSSID would be
      // checked.
      id = R.id.clRetryPart;
      View clRetryPart = ViewBindings.findChildViewById(rootView, id);
      if (clRetryPart == null) {
        break missingId;
      }
      // Wraps the found view so its inner views are reachable through clRetryPart. Whatever that
      // bind throws propagates from here.
      LayoutOscRetryBinding binding_clRetryPart = LayoutOscRetryBinding.bind(clRetryPart);

      id = R.id.clWaiting;
      View clWaiting = ViewBindings.findChildViewById(rootView, id);
      if (clWaiting == null) {
        break missingId;
      }
      // Same wrapping for the status layout. It runs only after the retry part has bound
      // successfully.
      LayoutOscCheckStatusBinding binding_clWaiting = LayoutOscCheckStatusBinding.bind(clWaiting);

      id = R.id.etWifiPassword;
      AppCompatEditText etWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPassword == null) {
        break missingId;
      }

      id = R.id.etWifiSSID;
      AppCompatEditText etWifiSSID = ViewBindings.findChildViewById(rootView, id);
      if (etWifiSSID == null) {
        break missingId;
      }

      id = R.id.ivShowPasswd;
      ImageView ivShowPasswd = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPasswd == null) {
        break missingId;
      }

      id = R.id.ivWifiTip;
      ImageView ivWifiTip = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiTip == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayoutCompat llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      // The layout ID uses underscores, next_bt, while the field is nextBt; the same pattern holds
      // for reset_title_tv and resetTitleTv.
      id = R.id.next_bt;
      QMUIButton nextBt = ViewBindings.findChildViewById(rootView, id);
      if (nextBt == null) {
        break missingId;
      }

      id = R.id.reset_title_tv;
      TextView resetTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (resetTitleTv == null) {
        break missingId;
      }

      id = R.id.rlPassword;
      RelativeLayout rlPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlPassword == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // All eleven children are present at this point. The root must still be a ConstraintLayout,
      // or the cast throws.
      return new ActivityAddOscBleSetupWifiBinding((ConstraintLayout) rootView, binding_clRetryPart,
          binding_clWaiting, etWifiPassword, etWifiSSID, ivShowPasswd, ivWifiTip, llRoot, nextBt,
          resetTitleTv, rlPassword, topbar);
    }
    // Resolves whichever ID the lookup stopped on into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
