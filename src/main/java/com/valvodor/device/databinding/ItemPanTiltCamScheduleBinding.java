/*
 * Binds the schedule-item layout to typed view references. The inflate overloads build the view
 * tree from the layout resource and pass its root to bind. bind finds each required child by id
 * and hands them all to the private constructor. It checks the children in a fixed order and stops
 * at the first one missing, reporting it by resource name in a NullPointerException.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemPanTiltCamScheduleBinding implements ViewBinding {
  /**
   * Outermost view of the layout, which getRoot returns typed as a CardView so callers need no
   * cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clSelect;

  @NonNull
  public final SwitchCompat sbEnable;

  @NonNull
  public final AppCompatTextView tvActionName;

  @NonNull
  public final AppCompatTextView tvRepeat;

  @NonNull
  public final AppCompatTextView tvTime;

  private ItemPanTiltCamScheduleBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clSelect, @NonNull SwitchCompat sbEnable,
      @NonNull AppCompatTextView tvActionName, @NonNull AppCompatTextView tvRepeat,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.clSelect = clSelect;
    this.sbEnable = sbEnable;
    this.tvActionName = tvActionName;
    this.tvRepeat = tvRepeat;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPanTiltCamScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPanTiltCamScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards lets parent supply layout params while the
    // method still returns the item root rather than the parent. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_pan_tilt_cam_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPanTiltCamScheduleBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The block ends in a return when every child is found; each break jumps past it with id still
    // naming the missing view.
    missingId: {
      id = R.id.clSelect;
      ConstraintLayout clSelect = ViewBindings.findChildViewById(rootView, id);
      if (clSelect == null) {
        break missingId;
      }

      id = R.id.sbEnable;
      SwitchCompat sbEnable = ViewBindings.findChildViewById(rootView, id);
      if (sbEnable == null) {
        break missingId;
      }

      id = R.id.tvActionName;
      AppCompatTextView tvActionName = ViewBindings.findChildViewById(rootView, id);
      if (tvActionName == null) {
        break missingId;
      }

      id = R.id.tvRepeat;
      AppCompatTextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CardView.
      return new ItemPanTiltCamScheduleBinding((CardView) rootView, clSelect, sbEnable, tvActionName,
          tvRepeat, tvTime);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
