/*
 * Holds typed references to the views of the hub timer detail screen: a toolbar and title texts,
 * hour and minute number pickers, a wheel item view, a repeat section built from an included
 * layout, and an action area. Callers either inflate the layout through inflate, which always ends
 * in bind, or call bind on a view tree they already have. bind looks up each view by id in a fixed
 * order and builds the object only when all of them are found, so every public field is non-null
 * once an instance exists.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.databinding.IncludeRepeatLayoutBinding;
import com.valvodor.common.widget.MaterialNumberPicker;
import com.valvodor.common.widget.wheeldialog.WheelItemView;

public final class ActivityHubTimerDetailBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the view it is given to LinearLayout, so a layout whose root
   * is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final AppCompatTextView actionTitle;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final WheelItemView ivNoonChose;

  @NonNull
  public final MaterialNumberPicker npTimeHour;

  @NonNull
  public final MaterialNumberPicker npTimeMinute;

  @NonNull
  public final LinearLayoutCompat pickerLy;

  /**
   * Holds a binding for the included layout rather than a plain view, so the views inside the
   * include are reached through its own fields.
   */
  @NonNull
  public final IncludeRepeatLayoutBinding repeatLayout;

  @NonNull
  public final LinearLayoutCompat repeatLayoutLl;

  @NonNull
  public final AppCompatTextView repeatTitle;

  @NonNull
  public final RelativeLayout rlTimePart;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvActionContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes a found, non-null view for every
   * argument.
   */
  private ActivityHubTimerDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout actionLayout, @NonNull AppCompatTextView actionTitle,
      @NonNull Guideline guideline, @NonNull WheelItemView ivNoonChose,
      @NonNull MaterialNumberPicker npTimeHour, @NonNull MaterialNumberPicker npTimeMinute,
      @NonNull LinearLayoutCompat pickerLy, @NonNull IncludeRepeatLayoutBinding repeatLayout,
      @NonNull LinearLayoutCompat repeatLayoutLl, @NonNull AppCompatTextView repeatTitle,
      @NonNull RelativeLayout rlTimePart, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvActionContent, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.actionTitle = actionTitle;
    this.guideline = guideline;
    this.ivNoonChose = ivNoonChose;
    this.npTimeHour = npTimeHour;
    this.npTimeMinute = npTimeMinute;
    this.pickerLy = pickerLy;
    this.repeatLayout = repeatLayout;
    this.repeatLayoutLl = repeatLayoutLl;
    this.repeatTitle = repeatTitle;
    this.rlTimePart = rlTimePart;
    this.toolbar = toolbar;
    this.tvActionContent = tvActionContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHubTimerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHubTimerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the step below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_hub_timer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHubTimerDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Any failed lookup breaks out of this block to the error code below, with id still holding
    // the missing view's id. Reaching the return means all fourteen views were found.
    missingId: {
      id = R.id.actionLayout;
      ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.action_title;
      AppCompatTextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      // This id comes from another package's R class, not from the app's own. The lookup and any
      // error message use it the same way.
      id = com.tuya.sdk.scene.R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivNoonChose;
      WheelItemView ivNoonChose = ViewBindings.findChildViewById(rootView, id);
      if (ivNoonChose == null) {
        break missingId;
      }

      id = R.id.npTimeHour;
      MaterialNumberPicker npTimeHour = ViewBindings.findChildViewById(rootView, id);
      if (npTimeHour == null) {
        break missingId;
      }

      id = R.id.npTimeMinute;
      MaterialNumberPicker npTimeMinute = ViewBindings.findChildViewById(rootView, id);
      if (npTimeMinute == null) {
        break missingId;
      }

      id = R.id.pickerLy;
      LinearLayoutCompat pickerLy = ViewBindings.findChildViewById(rootView, id);
      if (pickerLy == null) {
        break missingId;
      }

      id = R.id.repeat_layout;
      // Looked up as a plain View because it is the root of an included layout. It is then wrapped
      // in that layout's binding before the remaining lookups run.
      View repeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatLayout == null) {
        break missingId;
      }
      IncludeRepeatLayoutBinding binding_repeatLayout = IncludeRepeatLayoutBinding.bind(repeatLayout);

      id = R.id.repeatLayoutLl;
      LinearLayoutCompat repeatLayoutLl = ViewBindings.findChildViewById(rootView, id);
      if (repeatLayoutLl == null) {
        break missingId;
      }

      id = R.id.repeat_title;
      AppCompatTextView repeatTitle = ViewBindings.findChildViewById(rootView, id);
      if (repeatTitle == null) {
        break missingId;
      }

      id = R.id.rlTimePart;
      RelativeLayout rlTimePart = ViewBindings.findChildViewById(rootView, id);
      if (rlTimePart == null) {
        break missingId;
      }

      // Like the guideline, this id is read from another package's R class.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvActionContent;
      AppCompatTextView tvActionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvActionContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityHubTimerDetailBinding((LinearLayout) rootView, actionLayout, actionTitle,
          guideline, ivNoonChose, npTimeHour, npTimeMinute, pickerLy, binding_repeatLayout,
          repeatLayoutLl, repeatTitle, rlTimePart, toolbar, tvActionContent, tvTitle);
    }
    // Turns the numeric id into its resource name. For example, if npTimeHour is absent, the five
    // lookups before it succeed and the message ends in a name of the form package:id/npTimeHour.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the lookups stop at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
