/*
 * Gives typed access to the views of one inflated layout so callers need no repeated id lookups.
 * The inflate overloads build the view tree from the layout resource, attach it to a parent only
 * when asked, and pass the root to bind. bind looks up every required child by id in a fixed
 * order, then either builds a holder with all of them or throws an exception naming the first id
 * it could not find. Every field is final and set once by the private constructor, so a holder
 * only exists once all lookups have succeeded, and getRoot hands back the top-level view for the
 * caller to display.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * Holds the views found by bind; since the constructor is private, instances come only from bind
 * or the inflate overloads that call it.
 */
public final class ActivityContactSensorCreateSceneBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and reached through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is a descendant found by its own id in bind; none is null, because
   * bind throws before construction if any lookup fails.
   */
  @NonNull
  public final ConstraintLayout clAddAction;

  @NonNull
  public final ConstraintLayout clAddCondition;

  @NonNull
  public final CardView cvExecute;

  @NonNull
  public final CardView cvFindMS;

  @NonNull
  public final CardView cvIfMotion;

  @NonNull
  public final CardView cvMotionTime;

  @NonNull
  public final ImageView ivActionIcon;

  @NonNull
  public final ImageView ivMotionIcon;

  @NonNull
  public final ImageView ivVersionArrow;

  /**
   * Declared as AppCompatTextView, and bind assigns the lookup result to that type, so a layout
   * view of another class under this id fails there with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView ivVersionName;

  @NonNull
  public final RelativeLayout rlActionShow;

  @NonNull
  public final RelativeLayout rlConditionShow;

  /**
   * Looked up in bind by the id rl_version_setting_view, whose spelling differs from the field
   * name; renaming one does not rename the other.
   */
  @NonNull
  public final RelativeLayout rlVersionSettingView;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvActionName;

  @NonNull
  public final AppCompatTextView tvExecuteTitle;

  @NonNull
  public final AppCompatTextView tvFindMS;

  @NonNull
  public final AppCompatTextView tvIfMotion;

  @NonNull
  public final AppCompatTextView tvMotionAction;

  @NonNull
  public final AppCompatTextView tvMotionCondition;

  @NonNull
  public final AppCompatTextView tvMotionDay;

  @NonNull
  public final AppCompatTextView tvMotionName;

  @NonNull
  public final AppCompatTextView tvMotionTime;

  /**
   * Only stores the references; all lookup and null checking happens in bind before this is
   * called.
   */
  private ActivityContactSensorCreateSceneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddAction, @NonNull ConstraintLayout clAddCondition,
      @NonNull CardView cvExecute, @NonNull CardView cvFindMS, @NonNull CardView cvIfMotion,
      @NonNull CardView cvMotionTime, @NonNull ImageView ivActionIcon,
      @NonNull ImageView ivMotionIcon, @NonNull ImageView ivVersionArrow,
      @NonNull AppCompatTextView ivVersionName, @NonNull RelativeLayout rlActionShow,
      @NonNull RelativeLayout rlConditionShow, @NonNull RelativeLayout rlVersionSettingView,
      @NonNull QMUITopBarLayout topbar, @NonNull AppCompatTextView tvActionName,
      @NonNull AppCompatTextView tvExecuteTitle, @NonNull AppCompatTextView tvFindMS,
      @NonNull AppCompatTextView tvIfMotion, @NonNull AppCompatTextView tvMotionAction,
      @NonNull AppCompatTextView tvMotionCondition, @NonNull AppCompatTextView tvMotionDay,
      @NonNull AppCompatTextView tvMotionName, @NonNull AppCompatTextView tvMotionTime) {
    this.rootView = rootView;
    this.clAddAction = clAddAction;
    this.clAddCondition = clAddCondition;
    this.cvExecute = cvExecute;
    this.cvFindMS = cvFindMS;
    this.cvIfMotion = cvIfMotion;
    this.cvMotionTime = cvMotionTime;
    this.ivActionIcon = ivActionIcon;
    this.ivMotionIcon = ivMotionIcon;
    this.ivVersionArrow = ivVersionArrow;
    this.ivVersionName = ivVersionName;
    this.rlActionShow = rlActionShow;
    this.rlConditionShow = rlConditionShow;
    this.rlVersionSettingView = rlVersionSettingView;
    this.topbar = topbar;
    this.tvActionName = tvActionName;
    this.tvExecuteTitle = tvExecuteTitle;
    this.tvFindMS = tvFindMS;
    this.tvIfMotion = tvIfMotion;
    this.tvMotionAction = tvMotionAction;
    this.tvMotionCondition = tvMotionCondition;
    this.tvMotionDay = tvMotionDay;
    this.tvMotionName = tvMotionName;
    this.tvMotionTime = tvMotionTime;
  }

  /**
   * Returns the same ConstraintLayout on every call; it is the object bind received and cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout parameters from the layout resource are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityContactSensorCreateSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout parameters during inflation even if attachToParent is
   * false.
   */
  @NonNull
  public static ActivityContactSensorCreateSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that inflate returns the layout's own root rather
    // than the parent, which bind needs; attachment is done explicitly below.
    View root = inflater.inflate(R.layout.activity_contact_sensor_create_scene, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Validates and wraps an already inflated tree, and can be used on a view inflated elsewhere. A
   * failed lookup ends the labeled block, and only the id recorded last is reported.
   */
  @NonNull
  public static ActivityContactSensorCreateSceneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path, so
    // reaching the code after the block always means a lookup failed.
    missingId: {
      id = R.id.clAddAction;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing matches.
      ConstraintLayout clAddAction = ViewBindings.findChildViewById(rootView, id);
      if (clAddAction == null) {
        break missingId;
      }

      id = R.id.clAddCondition;
      ConstraintLayout clAddCondition = ViewBindings.findChildViewById(rootView, id);
      if (clAddCondition == null) {
        break missingId;
      }

      id = R.id.cvExecute;
      CardView cvExecute = ViewBindings.findChildViewById(rootView, id);
      if (cvExecute == null) {
        break missingId;
      }

      id = R.id.cvFindMS;
      CardView cvFindMS = ViewBindings.findChildViewById(rootView, id);
      if (cvFindMS == null) {
        break missingId;
      }

      id = R.id.cvIfMotion;
      CardView cvIfMotion = ViewBindings.findChildViewById(rootView, id);
      if (cvIfMotion == null) {
        break missingId;
      }

      id = R.id.cvMotionTime;
      CardView cvMotionTime = ViewBindings.findChildViewById(rootView, id);
      if (cvMotionTime == null) {
        break missingId;
      }

      id = R.id.ivActionIcon;
      ImageView ivActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivActionIcon == null) {
        break missingId;
      }

      id = R.id.ivMotionIcon;
      ImageView ivMotionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMotionIcon == null) {
        break missingId;
      }

      id = R.id.ivVersionArrow;
      ImageView ivVersionArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivVersionArrow == null) {
        break missingId;
      }

      id = R.id.ivVersionName;
      AppCompatTextView ivVersionName = ViewBindings.findChildViewById(rootView, id);
      if (ivVersionName == null) {
        break missingId;
      }

      id = R.id.rlActionShow;
      RelativeLayout rlActionShow = ViewBindings.findChildViewById(rootView, id);
      if (rlActionShow == null) {
        break missingId;
      }

      id = R.id.rlConditionShow;
      RelativeLayout rlConditionShow = ViewBindings.findChildViewById(rootView, id);
      if (rlConditionShow == null) {
        break missingId;
      }

      id = R.id.rl_version_setting_view;
      RelativeLayout rlVersionSettingView = ViewBindings.findChildViewById(rootView, id);
      if (rlVersionSettingView == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvActionName;
      AppCompatTextView tvActionName = ViewBindings.findChildViewById(rootView, id);
      if (tvActionName == null) {
        break missingId;
      }

      id = R.id.tvExecuteTitle;
      AppCompatTextView tvExecuteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExecuteTitle == null) {
        break missingId;
      }

      id = R.id.tvFindMS;
      AppCompatTextView tvFindMS = ViewBindings.findChildViewById(rootView, id);
      if (tvFindMS == null) {
        break missingId;
      }

      id = R.id.tvIfMotion;
      AppCompatTextView tvIfMotion = ViewBindings.findChildViewById(rootView, id);
      if (tvIfMotion == null) {
        break missingId;
      }

      id = R.id.tvMotionAction;
      AppCompatTextView tvMotionAction = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionAction == null) {
        break missingId;
      }

      id = R.id.tvMotionCondition;
      AppCompatTextView tvMotionCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionCondition == null) {
        break missingId;
      }

      id = R.id.tvMotionDay;
      AppCompatTextView tvMotionDay = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionDay == null) {
        break missingId;
      }

      id = R.id.tvMotionName;
      AppCompatTextView tvMotionName = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionName == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first miss, so if both tvMotionDay and
      // tvMotionTime were absent, the message would name only tvMotionDay.
      id = R.id.tvMotionTime;
      AppCompatTextView tvMotionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionTime == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires the layout's root to be a
      // ConstraintLayout, otherwise it throws ClassCastException here.
      return new ActivityContactSensorCreateSceneBinding((ConstraintLayout) rootView, clAddAction,
          clAddCondition, cvExecute, cvFindMS, cvIfMotion, cvMotionTime, ivActionIcon, ivMotionIcon,
          ivVersionArrow, ivVersionName, rlActionShow, rlConditionShow, rlVersionSettingView,
          topbar, tvActionName, tvExecuteTitle, tvFindMS, tvIfMotion, tvMotionAction,
          tvMotionCondition, tvMotionDay, tvMotionName, tvMotionTime);
    }
    // Converts the failed id into its full resource name, in the form package:id/entry, so the
    // message identifies the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time so a layout that lacks a required view fails at once instead of causing
    // a null dereference later in the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
