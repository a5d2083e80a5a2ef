/*
 * Holds typed references to the eleven child views of the layout_system_permission layout and to
 * its ConstraintLayout root. Callers either use one of the two inflate methods, which inflate the
 * layout and pass the result to bind, or call bind directly on a view tree that already exists.
 * bind looks up each child by id in a fixed order. It reaches the private constructor only when
 * every lookup succeeds; otherwise it throws a NullPointerException naming the first missing id.
 * All fields are final and set once, so a binding stays tied to the single view tree it was built
 * from.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.layout.QMUIButton;

public final class LayoutSystemPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnOk;

  @NonNull
  public final ConstraintLayout clPerLocation;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
   * references, and the layout decides which views those are.
   */
  @NonNull
  public final Group groupPerLocation;

  @NonNull
  public final ImageView ivPerBle;

  @NonNull
  public final ImageView ivPerClose;

  @NonNull
  public final ImageView ivPerLocation;

  @NonNull
  public final LinearLayout llBle;

  @NonNull
  public final TextView tvPerBle;

  @NonNull
  public final TextView tvPerGet;

  @NonNull
  public final AppCompatTextView tvPerLocation;

  @NonNull
  public final TextView tvPerTips;

  /**
   * Private, so the only way to get an instance is through bind, which passes nothing here until
   * every lookup has returned non-null.
   */
  private LayoutSystemPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIButton btnOk, @NonNull ConstraintLayout clPerLocation,
      @NonNull Group groupPerLocation, @NonNull ImageView ivPerBle, @NonNull ImageView ivPerClose,
      @NonNull ImageView ivPerLocation, @NonNull LinearLayout llBle, @NonNull TextView tvPerBle,
      @NonNull TextView tvPerGet, @NonNull AppCompatTextView tvPerLocation,
      @NonNull TextView tvPerTips) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.clPerLocation = clPerLocation;
    this.groupPerLocation = groupPerLocation;
    this.ivPerBle = ivPerBle;
    this.ivPerClose = ivPerClose;
    this.ivPerLocation = ivPerLocation;
    this.llBle = llBle;
    this.tvPerBle = tvPerBle;
    this.tvPerGet = tvPerGet;
    this.tvPerLocation = tvPerLocation;
    this.tvPerTips = tvPerTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSystemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply layout params from the root's XML attributes;
    // use the three-argument overload to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSystemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // that suit parent, while leaving the attach step to the lines below.
    View root = inflater.inflate(R.layout.layout_system_permission, parent, false);
    // A true flag with a null parent makes parent.addView throw a NullPointerException, so a
    // parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSystemPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labeled block ends either by returning a binding or by a break. Reaching the code after
    // it means a lookup returned null, and id still holds that view's id. For example, if btnOk is
    // found but clPerLocation is not, the break leaves id at R.id.clPerLocation and the remaining
    // nine lookups never run.
    missingId: {
      id = R.id.btnOk;
      // The found view is assigned to the declared type without a check, so a view of another
      // class under this id fails here with a ClassCastException.
      QMUIButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.clPerLocation;
      ConstraintLayout clPerLocation = ViewBindings.findChildViewById(rootView, id);
      if (clPerLocation == null) {
        break missingId;
      }

      id = R.id.groupPerLocation;
      Group groupPerLocation = ViewBindings.findChildViewById(rootView, id);
      if (groupPerLocation == null) {
        break missingId;
      }

      id = R.id.ivPerBle;
      ImageView ivPerBle = ViewBindings.findChildViewById(rootView, id);
      if (ivPerBle == null) {
        break missingId;
      }

      id = R.id.ivPerClose;
      ImageView ivPerClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPerClose == null) {
        break missingId;
      }

      id = R.id.ivPerLocation;
      ImageView ivPerLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivPerLocation == null) {
        break missingId;
      }

      id = R.id.llBle;
      LinearLayout llBle = ViewBindings.findChildViewById(rootView, id);
      if (llBle == null) {
        break missingId;
      }

      id = R.id.tvPerBle;
      TextView tvPerBle = ViewBindings.findChildViewById(rootView, id);
      if (tvPerBle == null) {
        break missingId;
      }

      id = R.id.tvPerGet;
      TextView tvPerGet = ViewBindings.findChildViewById(rootView, id);
      if (tvPerGet == null) {
        break missingId;
      }

      id = R.id.tvPerLocation;
      AppCompatTextView tvPerLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvPerLocation == null) {
        break missingId;
      }

      id = R.id.tvPerTips;
      TextView tvPerTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPerTips == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new LayoutSystemPermissionBinding((ConstraintLayout) rootView, btnOk, clPerLocation,
          groupPerLocation, ivPerBle, ivPerClose, ivPerLocation, llBle, tvPerBle, tvPerGet,
          tvPerLocation, tvPerTips);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
