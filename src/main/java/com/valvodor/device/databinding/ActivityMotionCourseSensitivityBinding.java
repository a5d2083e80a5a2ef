/*
 * Binds the twenty views of the activity_motion_course_sensitivity layout. The layout repeats one
 * group for each of three options, long, middle and short. Each group has a check box, a card, an
 * icon, a RelativeLayout part and a title, alongside the app bar, back icon, toolbar title,
 * toolbar and a next label. Both inflate methods end in bind, which resolves every view by id in a
 * fixed order and either throws for the first one missing or builds the instance. The instance
 * only holds references; it sets no check box state and no listener.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityMotionCourseSensitivityBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout. rlLongPart and its siblings have the same type
   * but are separate descendants found by their own ids.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * The three check boxes are independent views. Nothing here links their checked states, so any
   * rule among them, such as allowing only one to be checked, is left to the caller.
   */
  @NonNull
  public final CheckBox cbLong;

  @NonNull
  public final CheckBox cbMiddle;

  @NonNull
  public final CheckBox cbShort;

  @NonNull
  public final CardView cvLong;

  @NonNull
  public final CardView cvMiddle;

  @NonNull
  public final CardView cvShort;

  @NonNull
  public final ImageView ivLongIcon;

  @NonNull
  public final ImageView ivMiddleIcon;

  @NonNull
  public final ImageView ivMotionMenuBack;

  @NonNull
  public final ImageView ivShortIcon;

  @NonNull
  public final AppCompatTextView motionToolbarTitle;

  /**
   * Each part is looked up as a RelativeLayout; a view of another class under one of these ids
   * throws ClassCastException during bind.
   */
  @NonNull
  public final RelativeLayout rlLongPart;

  @NonNull
  public final RelativeLayout rlMiddlePart;

  @NonNull
  public final RelativeLayout rlShortPart;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvLongTitle;

  @NonNull
  public final TextView tvMiddleTitle;

  /**
   * A plain TextView. bind only finds it; any click handling is attached by whoever holds the
   * binding.
   */
  @NonNull
  public final TextView tvSensitivityNext;

  @NonNull
  public final TextView tvShortTitle;

  /**
   * Private, so instances exist only after bind has found all twenty views non-null.
   */
  private ActivityMotionCourseSensitivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CheckBox cbLong, @NonNull CheckBox cbMiddle,
      @NonNull CheckBox cbShort, @NonNull CardView cvLong, @NonNull CardView cvMiddle,
      @NonNull CardView cvShort, @NonNull ImageView ivLongIcon, @NonNull ImageView ivMiddleIcon,
      @NonNull ImageView ivMotionMenuBack, @NonNull ImageView ivShortIcon,
      @NonNull AppCompatTextView motionToolbarTitle, @NonNull RelativeLayout rlLongPart,
      @NonNull RelativeLayout rlMiddlePart, @NonNull RelativeLayout rlShortPart,
      @NonNull Toolbar toolbar, @NonNull TextView tvLongTitle, @NonNull TextView tvMiddleTitle,
      @NonNull TextView tvSensitivityNext, @NonNull TextView tvShortTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cbLong = cbLong;
    this.cbMiddle = cbMiddle;
    this.cbShort = cbShort;
    this.cvLong = cvLong;
    this.cvMiddle = cvMiddle;
    this.cvShort = cvShort;
    this.ivLongIcon = ivLongIcon;
    this.ivMiddleIcon = ivMiddleIcon;
    this.ivMotionMenuBack = ivMotionMenuBack;
    this.ivShortIcon = ivShortIcon;
    this.motionToolbarTitle = motionToolbarTitle;
    this.rlLongPart = rlLongPart;
    this.rlMiddlePart = rlMiddlePart;
    this.rlShortPart = rlShortPart;
    this.toolbar = toolbar;
    this.tvLongTitle = tvLongTitle;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvSensitivityNext = tvSensitivityNext;
    this.tvShortTitle = tvShortTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotionCourseSensitivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionCourseSensitivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout root itself; attaching is done
    // separately by addView. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_motion_course_sensitivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotionCourseSensitivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, and the block stops at the first miss.
      // Example: a layout lacking both cbMiddle and tvShortTitle fails at cbMiddle, the third
      // check. The message then names only cbMiddle, and the remaining seventeen ids are not
      // looked up.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cbLong;
      // findChildViewById returns null when no descendant of rootView carries the id. A found view
      // is cast to CheckBox, which is why the field type must match the layout element.
      CheckBox cbLong = ViewBindings.findChildViewById(rootView, id);
      if (cbLong == null) {
        break missingId;
      }

      id = R.id.cbMiddle;
      CheckBox cbMiddle = ViewBindings.findChildViewById(rootView, id);
      if (cbMiddle == null) {
        break missingId;
      }

      id = R.id.cbShort;
      CheckBox cbShort = ViewBindings.findChildViewById(rootView, id);
      if (cbShort == null) {
        break missingId;
      }

      id = R.id.cvLong;
      CardView cvLong = ViewBindings.findChildViewById(rootView, id);
      if (cvLong == null) {
        break missingId;
      }

      id = R.id.cvMiddle;
      CardView cvMiddle = ViewBindings.findChildViewById(rootView, id);
      if (cvMiddle == null) {
        break missingId;
      }

      id = R.id.cvShort;
      CardView cvShort = ViewBindings.findChildViewById(rootView, id);
      if (cvShort == null) {
        break missingId;
      }

      id = R.id.ivLongIcon;
      ImageView ivLongIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLongIcon == null) {
        break missingId;
      }

      id = R.id.ivMiddleIcon;
      ImageView ivMiddleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddleIcon == null) {
        break missingId;
      }

      id = R.id.ivMotionMenuBack;
      ImageView ivMotionMenuBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMotionMenuBack == null) {
        break missingId;
      }

      id = R.id.ivShortIcon;
      ImageView ivShortIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShortIcon == null) {
        break missingId;
      }

      id = R.id.motionToolbarTitle;
      AppCompatTextView motionToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (motionToolbarTitle == null) {
        break missingId;
      }

      id = R.id.rlLongPart;
      RelativeLayout rlLongPart = ViewBindings.findChildViewById(rootView, id);
      if (rlLongPart == null) {
        break missingId;
      }

      id = R.id.rlMiddlePart;
      RelativeLayout rlMiddlePart = ViewBindings.findChildViewById(rootView, id);
      if (rlMiddlePart == null) {
        break missingId;
      }

      id = R.id.rlShortPart;
      RelativeLayout rlShortPart = ViewBindings.findChildViewById(rootView, id);
      if (rlShortPart == null) {
        break missingId;
      }

      // Unlike the others, this id is read from another package's R class. The layout must use
      // that same id for the toolbar, or bind fails here.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvLongTitle;
      TextView tvLongTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLongTitle == null) {
        break missingId;
      }

      id = R.id.tvMiddleTitle;
      TextView tvMiddleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleTitle == null) {
        break missingId;
      }

      id = R.id.tvSensitivityNext;
      TextView tvSensitivityNext = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivityNext == null) {
        break missingId;
      }

      id = R.id.tvShortTitle;
      TextView tvShortTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShortTitle == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout top element; otherwise it throws ClassCastException
      // after all twenty lookups have passed.
      return new ActivityMotionCourseSensitivityBinding((RelativeLayout) rootView, appbar, cbLong,
          cbMiddle, cbShort, cvLong, cvMiddle, cvShort, ivLongIcon, ivMiddleIcon, ivMotionMenuBack,
          ivShortIcon, motionToolbarTitle, rlLongPart, rlMiddlePart, rlShortPart, toolbar,
          tvLongTitle, tvMiddleTitle, tvSensitivityNext, tvShortTitle);
    }
    // Only a break reaches this line. The id left from the failed check is turned into its
    // resource name, and getResourceName itself throws Resources.NotFoundException for an unknown
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
