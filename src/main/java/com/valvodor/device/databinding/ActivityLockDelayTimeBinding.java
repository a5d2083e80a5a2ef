/*
 * Ties the views of the activity_lock_delay_time layout to typed fields, so screen code can reach
 * them without its own findViewById calls. Both inflate overloads inflate the layout detached, add
 * it to a parent if asked, and then hand the root to bind. bind looks up five required child ids
 * in a fixed order and builds an instance only when every one is found, so a returned object never
 * holds a null view. The instance keeps no other state.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.TimeLengthPicker;

public final class ActivityLockDelayTimeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llTimePick;

  @NonNull
  public final TimeLengthPicker tlpTime;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvDelayTime;

  @NonNull
  public final View viewLine;

  private ActivityLockDelayTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llTimePick, @NonNull TimeLengthPicker tlpTime,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvDelayTime, @NonNull View viewLine) {
    this.rootView = rootView;
    this.llTimePick = llTimePick;
    this.tlpTime = tlpTime;
    this.topbar = topbar;
    this.tvDelayTime = tvDelayTime;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockDelayTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockDelayTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached in every case. The parent, if given, only supplies the root's layout
    // params, and attaching is done by hand below. Passing attachToParent as true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_lock_delay_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockDelayTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before the search, so a break leaves id naming the view that
    // was not found. Example: if llTimePick is found but tlpTime is not, id holds R.id.tlpTime and
    // the later lookups never run.
    missingId: {
      id = R.id.llTimePick;
      LinearLayoutCompat llTimePick = ViewBindings.findChildViewById(rootView, id);
      if (llTimePick == null) {
        break missingId;
      }

      id = R.id.tlpTime;
      TimeLengthPicker tlpTime = ViewBindings.findChildViewById(rootView, id);
      if (tlpTime == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvDelayTime;
      TextView tvDelayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDelayTime == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new ActivityLockDelayTimeBinding((ConstraintLayout) rootView, llTimePick, tlpTime,
          topbar, tvDelayTime, viewLine);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
