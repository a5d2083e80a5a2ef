/*
 * Holds typed references to thirteen child views of a ConstraintLayout-rooted list row. Both
 * inflate overloads inflate the same layout and hand the root to bind, and bind can also be called
 * alone on a root inflated elsewhere. bind looks up each child id in turn, in the order of the
 * fields, and stops at the first one that is absent. As a result, one missing view prevents any
 * binding from being returned.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemExecLockLogBinding implements ViewBinding {
  /**
   * The layout's outermost view; getRoot returns it, and bind obtains it by casting the view it
   * was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageFilterView greyDot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMoreArrow;

  @NonNull
  public final TextView logSubTitle;

  @NonNull
  public final TextView logTitle;

  @NonNull
  public final TextView logType;

  @NonNull
  public final TextView logTypeName;

  @NonNull
  public final TextView time;

  @NonNull
  public final Space timeLineSpace;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvMoreInfo;

  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this, after every lookup succeeded, so each field is non-null for the life of
   * the object.
   */
  private ItemExecLockLogBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull ImageFilterView greyDot, @NonNull ImageView ivIcon, @NonNull ImageView ivMoreArrow,
      @NonNull TextView logSubTitle, @NonNull TextView logTitle, @NonNull TextView logType,
      @NonNull TextView logTypeName, @NonNull TextView time, @NonNull Space timeLineSpace,
      @NonNull View topLine, @NonNull TextView tvMoreInfo, @NonNull View viewLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.greyDot = greyDot;
    this.ivIcon = ivIcon;
    this.ivMoreArrow = ivMoreArrow;
    this.logSubTitle = logSubTitle;
    this.logTitle = logTitle;
    this.logType = logType;
    this.logTypeName = logTypeName;
    this.time = time;
    this.timeLineSpace = timeLineSpace;
    this.topLine = topLine;
    this.tvMoreInfo = tvMoreInfo;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExecLockLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExecLockLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root itself rather
    // than the parent, which bind needs. Attaching happens next, only when attachToParent is true,
    // and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_exec_lock_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExecLockLogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view so its id can be reported.
    int id;
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // If bottom_line is found but greyDot is not, the break happens with id still equal to
      // R.id.greyDot, and the message below names greyDot.
      id = R.id.greyDot;
      ImageFilterView greyDot = ViewBindings.findChildViewById(rootView, id);
      if (greyDot == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivMoreArrow;
      ImageView ivMoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreArrow == null) {
        break missingId;
      }

      id = R.id.logSubTitle;
      TextView logSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (logSubTitle == null) {
        break missingId;
      }

      id = R.id.logTitle;
      TextView logTitle = ViewBindings.findChildViewById(rootView, id);
      if (logTitle == null) {
        break missingId;
      }

      id = R.id.logType;
      TextView logType = ViewBindings.findChildViewById(rootView, id);
      if (logType == null) {
        break missingId;
      }

      id = R.id.logTypeName;
      TextView logTypeName = ViewBindings.findChildViewById(rootView, id);
      if (logTypeName == null) {
        break missingId;
      }

      // This id comes from another package's R class rather than this module's R. The lookup
      // matches whatever integer that field holds, so the layout's time view must carry the same
      // id.
      id = com.tuya.ota.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_line_space;
      Space timeLineSpace = ViewBindings.findChildViewById(rootView, id);
      if (timeLineSpace == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tvMoreInfo;
      TextView tvMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInfo == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of another type throws
      // ClassCastException here even though every child was found.
      return new ItemExecLockLogBinding((ConstraintLayout) rootView, bottomLine, greyDot, ivIcon,
          ivMoreArrow, logSubTitle, logTitle, logType, logTypeName, time, timeLineSpace, topLine,
          tvMoreInfo, viewLine);
    }
    // getResourceName turns the integer id into its package:type/name form for the message. The
    // NullPointerException signals a layout that lacks a view this binding requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
