/*
 * Wraps the activity_motion_add_condition layout so callers reach its sixteen child views through
 * typed final fields instead of repeated id lookups. Either inflate overload reads the layout,
 * adds it to a parent if asked, and passes the root to bind. bind finds each child by id, casts it
 * to its field type and hands them all to the private constructor. A binding exists only after
 * every lookup has succeeded; otherwise bind throws, naming the first id it could not find. The
 * object holds no state beyond these view references.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityMotionAddConditionBinding implements ViewBinding {
  /**
   * Private, so getRoot is the only way to reach it; its ConstraintLayout type depends on the cast
   * done in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbLightBright;

  @NonNull
  public final CheckBox cbLightDark;

  @NonNull
  public final CheckBox cbNobodyPassesBy;

  @NonNull
  public final CheckBox cbSomeonePassesBy;

  @NonNull
  public final CardView cvEnvironment;

  @NonNull
  public final CardView cvSomeonePassBy;

  @NonNull
  public final ImageView ivConditionIcon;

  /**
   * Declared as AppCompatTextView, so the view behind this id in the layout must be one, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView ivDistanceTestName;

  @NonNull
  public final NumberPicker npNobodyPassesMinute;

  @NonNull
  public final RelativeLayout rlLightBright;

  @NonNull
  public final RelativeLayout rlLightDark;

  @NonNull
  public final RelativeLayout rlNobodyPassesBy;

  @NonNull
  public final RelativeLayout rlSomeonePassesBy;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvConditionContent;

  @NonNull
  public final AppCompatTextView tvConditionTitle;

  private ActivityMotionAddConditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbLightBright, @NonNull CheckBox cbLightDark,
      @NonNull CheckBox cbNobodyPassesBy, @NonNull CheckBox cbSomeonePassesBy,
      @NonNull CardView cvEnvironment, @NonNull CardView cvSomeonePassBy,
      @NonNull ImageView ivConditionIcon, @NonNull AppCompatTextView ivDistanceTestName,
      @NonNull NumberPicker npNobodyPassesMinute, @NonNull RelativeLayout rlLightBright,
      @NonNull RelativeLayout rlLightDark, @NonNull RelativeLayout rlNobodyPassesBy,
      @NonNull RelativeLayout rlSomeonePassesBy, @NonNull QMUITopBarLayout topbar,
      @NonNull AppCompatTextView tvConditionContent, @NonNull AppCompatTextView tvConditionTitle) {
    this.rootView = rootView;
    this.cbLightBright = cbLightBright;
    this.cbLightDark = cbLightDark;
    this.cbNobodyPassesBy = cbNobodyPassesBy;
    this.cbSomeonePassesBy = cbSomeonePassesBy;
    this.cvEnvironment = cvEnvironment;
    this.cvSomeonePassBy = cvSomeonePassBy;
    this.ivConditionIcon = ivConditionIcon;
    this.ivDistanceTestName = ivDistanceTestName;
    this.npNobodyPassesMinute = npNobodyPassesMinute;
    this.rlLightBright = rlLightBright;
    this.rlLightDark = rlLightDark;
    this.rlNobodyPassesBy = rlNobodyPassesBy;
    this.rlSomeonePassesBy = rlSomeonePassesBy;
    this.topbar = topbar;
    this.tvConditionContent = tvConditionContent;
    this.tvConditionTitle = tvConditionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotionAddConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the layout's root element have nothing to resolve
    // against, and the result is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionAddConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the returned view is the layout
    // root itself, not the parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_motion_add_condition, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMotionAddConditionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error code
    // below. The String declared after it can reuse the name because Java keeps labels separate
    // from variables.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several ids are
      // missing, only the earliest is reported.
      id = R.id.cbLightBright;
      CheckBox cbLightBright = ViewBindings.findChildViewById(rootView, id);
      if (cbLightBright == null) {
        break missingId;
      }

      id = R.id.cbLightDark;
      CheckBox cbLightDark = ViewBindings.findChildViewById(rootView, id);
      if (cbLightDark == null) {
        break missingId;
      }

      id = R.id.cbNobodyPassesBy;
      CheckBox cbNobodyPassesBy = ViewBindings.findChildViewById(rootView, id);
      if (cbNobodyPassesBy == null) {
        break missingId;
      }

      id = R.id.cbSomeonePassesBy;
      CheckBox cbSomeonePassesBy = ViewBindings.findChildViewById(rootView, id);
      if (cbSomeonePassesBy == null) {
        break missingId;
      }

      id = R.id.cvEnvironment;
      CardView cvEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (cvEnvironment == null) {
        break missingId;
      }

      id = R.id.cvSomeonePassBy;
      CardView cvSomeonePassBy = ViewBindings.findChildViewById(rootView, id);
      if (cvSomeonePassBy == null) {
        break missingId;
      }

      id = R.id.ivConditionIcon;
      ImageView ivConditionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivConditionIcon == null) {
        break missingId;
      }

      id = R.id.ivDistanceTestName;
      AppCompatTextView ivDistanceTestName = ViewBindings.findChildViewById(rootView, id);
      if (ivDistanceTestName == null) {
        break missingId;
      }

      id = R.id.npNobodyPassesMinute;
      NumberPicker npNobodyPassesMinute = ViewBindings.findChildViewById(rootView, id);
      if (npNobodyPassesMinute == null) {
        break missingId;
      }

      id = R.id.rlLightBright;
      RelativeLayout rlLightBright = ViewBindings.findChildViewById(rootView, id);
      if (rlLightBright == null) {
        break missingId;
      }

      id = R.id.rlLightDark;
      RelativeLayout rlLightDark = ViewBindings.findChildViewById(rootView, id);
      if (rlLightDark == null) {
        break missingId;
      }

      id = R.id.rlNobodyPassesBy;
      RelativeLayout rlNobodyPassesBy = ViewBindings.findChildViewById(rootView, id);
      if (rlNobodyPassesBy == null) {
        break missingId;
      }

      id = R.id.rlSomeonePassesBy;
      RelativeLayout rlSomeonePassesBy = ViewBindings.findChildViewById(rootView, id);
      if (rlSomeonePassesBy == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvConditionContent;
      AppCompatTextView tvConditionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionContent == null) {
        break missingId;
      }

      id = R.id.tvConditionTitle;
      AppCompatTextView tvConditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionTitle == null) {
        break missingId;
      }

      // Requires the view given to bind to be a ConstraintLayout; any other root fails here with
      // ClassCastException, even after all children were found.
      return new ActivityMotionAddConditionBinding((ConstraintLayout) rootView, cbLightBright,
          cbLightDark, cbNobodyPassesBy, cbSomeonePassesBy, cvEnvironment, cvSomeonePassBy,
          ivConditionIcon, ivDistanceTestName, npNobodyPassesMinute, rlLightBright, rlLightDark,
          rlNobodyPassesBy, rlSomeonePassesBy, topbar, tvConditionContent, tvConditionTitle);
    }
    // Reached only through a break, with id still holding the lookup that returned null;
    // getResourceName turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
