/*
 * Binds dialog_curtain_select_device under a LinearLayoutCompat root to typed fields. The fields
 * cover a RecyclerView, four containers, three text views and a plain view, plus clRoot. inflate
 * builds the tree and passes it to bind, which finds nine children by id and reuses the root
 * itself as clRoot. The first missing id raises an exception naming it.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogCurtainSelectDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Holds the same object as rootView, so clRoot and getRoot() give the same view.
   */
  @NonNull
  public final LinearLayoutCompat clRoot;

  @NonNull
  public final FrameLayout flDevices;

  @NonNull
  public final LinearLayoutCompat llAddNew;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rcvDevices;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  private DialogCurtainSelectDeviceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat clRoot, @NonNull FrameLayout flDevices,
      @NonNull LinearLayoutCompat llAddNew, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView rcvDevices, @NonNull RelativeLayout rlLoading,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flDevices = flDevices;
    this.llAddNew = llAddNew;
    this.llEmpty = llEmpty;
    this.rcvDevices = rcvDevices;
    this.rlLoading = rlLoading;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCurtainSelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCurtainSelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only provides layout parameters.
    // attachToParent true then relies on addView with a non-null parent.
    View root = inflater.inflate(R.layout.dialog_curtain_select_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCurtainSelectDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is made for clRoot; the root is cast here, before any child is searched. A root
      // that is not a LinearLayoutCompat therefore throws ClassCastException even when every child
      // exists.
      LinearLayoutCompat clRoot = (LinearLayoutCompat) rootView;

      // Nine lookups follow in field order. If rcvDevices is missing, id still holds
      // R.id.rcvDevices at the break, so the message names it and rlLoading onward is never
      // searched.
      id = R.id.flDevices;
      FrameLayout flDevices = ViewBindings.findChildViewById(rootView, id);
      if (flDevices == null) {
        break missingId;
      }

      id = R.id.llAddNew;
      LinearLayoutCompat llAddNew = ViewBindings.findChildViewById(rootView, id);
      if (llAddNew == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rcvDevices;
      RecyclerView rcvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rcvDevices == null) {
        break missingId;
      }

      id = R.id.rlLoading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clRoot, and is cast again here.
      return new DialogCurtainSelectDeviceBinding((LinearLayoutCompat) rootView, clRoot, flDevices,
          llAddNew, llEmpty, rcvDevices, rlLoading, tvCancel, tvConfirm, tvTitle, viewLine);
    }
    // Only reached through a break, so id is the child lookup that failed and never clRoot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
