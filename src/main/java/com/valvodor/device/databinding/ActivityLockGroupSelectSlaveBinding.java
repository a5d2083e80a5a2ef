/*
 * Binds the activity_lock_group_select_slave layout to typed fields, one per required child view,
 * so screen code can reach the list, the texts and the top bar directly. Both inflate overloads
 * end in bind, which runs seven lookups in a fixed order. It either returns a filled holder or
 * throws for the first view it cannot find. Nothing is kept beyond the references set once in the
 * private constructor.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.textview.MaterialTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * The constructor is private and bind creates an instance only after every lookup succeeds, so a
 * caller never sees a null field.
 */
public final class ActivityLockGroupSelectSlaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddDevice;

  @NonNull
  public final MaterialTextView cloudServiceText;

  @NonNull
  public final RecyclerView rcLockList;

  /**
   * topArea is typed as LinearLayout to match this layout, unlike the ConstraintLayout topArea of
   * the pairing binding; if the layout declares another class under this id, bind fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout topArea;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private ActivityLockGroupSelectSlaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddDevice, @NonNull MaterialTextView cloudServiceText,
      @NonNull RecyclerView rcLockList, @NonNull LinearLayout topArea,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clAddDevice = clAddDevice;
    this.cloudServiceText = cloudServiceText;
    this.rcLockList = rcLockList;
    this.topArea = topArea;
    this.topbar = topbar;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockGroupSelectSlaveBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockGroupSelectSlaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than passed here, because the inflater would
    // otherwise return the parent, which bind would then treat and cast as this layout's root.
    View root = inflater.inflate(R.layout.activity_lock_group_select_slave, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockGroupSelectSlaveBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clAddDevice;
      // Lookup order decides which id is reported: if both clAddDevice and rcLockList are absent,
      // only clAddDevice is named, because the block is left at the first failure.
      ConstraintLayout clAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (clAddDevice == null) {
        break missingId;
      }

      id = R.id.cloudServiceText;
      MaterialTextView cloudServiceText = ViewBindings.findChildViewById(rootView, id);
      if (cloudServiceText == null) {
        break missingId;
      }

      id = R.id.rcLockList;
      RecyclerView rcLockList = ViewBindings.findChildViewById(rootView, id);
      if (rcLockList == null) {
        break missingId;
      }

      id = R.id.topArea;
      LinearLayout topArea = ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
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

      // The cast assumes the layout's root is a ConstraintLayout, and getRoot's return type relies
      // on the same assumption.
      return new ActivityLockGroupSelectSlaveBinding((ConstraintLayout) rootView, clAddDevice,
          cloudServiceText, rcLockList, topArea, topbar, tvTips, tvTitle);
    }
    // getResourceName needs the failed id to be a known resource, and it turns that id into
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
