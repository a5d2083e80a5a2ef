/*
 * Gives typed access to the twenty-one views of the motion sensor scene-creation layout. These are
 * the add-action and add-condition containers, three cards, icons, text views and a top bar. The
 * inflate overloads create the view tree and hand its root to bind. bind looks up each view by id
 * in a fixed order and stops at the first one that is absent, reporting that view. Only when every
 * lookup succeeds does the private constructor receive all the views at once. A binding therefore
 * never exists with some fields null.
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

public final class ActivityMotionSensorCreateSceneBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as ConstraintLayout so callers
   * get the concrete root type without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddAction;

  @NonNull
  public final ConstraintLayout clAddCondition;

  @NonNull
  public final CardView cvExecute;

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
   * Declared as a text view despite its prefix; the lookup in bind uses the same type, so the
   * layout must give this id a view assignable to AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView ivVersionName;

  @NonNull
  public final RelativeLayout rlActionShow;

  @NonNull
  public final RelativeLayout rlConditionShow;

  @NonNull
  public final RelativeLayout rlVersionSettingView;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvActionName;

  @NonNull
  public final AppCompatTextView tvExecuteTitle;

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

  private ActivityMotionSensorCreateSceneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddAction, @NonNull ConstraintLayout clAddCondition,
      @NonNull CardView cvExecute, @NonNull CardView cvIfMotion, @NonNull CardView cvMotionTime,
      @NonNull ImageView ivActionIcon, @NonNull ImageView ivMotionIcon,
      @NonNull ImageView ivVersionArrow, @NonNull AppCompatTextView ivVersionName,
      @NonNull RelativeLayout rlActionShow, @NonNull RelativeLayout rlConditionShow,
      @NonNull RelativeLayout rlVersionSettingView, @NonNull QMUITopBarLayout topbar,
      @NonNull AppCompatTextView tvActionName, @NonNull AppCompatTextView tvExecuteTitle,
      @NonNull AppCompatTextView tvIfMotion, @NonNull AppCompatTextView tvMotionAction,
      @NonNull AppCompatTextView tvMotionCondition, @NonNull AppCompatTextView tvMotionDay,
      @NonNull AppCompatTextView tvMotionName, @NonNull AppCompatTextView tvMotionTime) {
    this.rootView = rootView;
    this.clAddAction = clAddAction;
    this.clAddCondition = clAddCondition;
    this.cvExecute = cvExecute;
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
    this.tvIfMotion = tvIfMotion;
    this.tvMotionAction = tvMotionAction;
    this.tvMotionCondition = tvMotionCondition;
    this.tvMotionDay = tvMotionDay;
    this.tvMotionName = tvMotionName;
    this.tvMotionTime = tvMotionTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater builds the root without container layout parameters; they are only
   * supplied once some ViewGroup adds the root.
   */
  @NonNull
  public static ActivityMotionSensorCreateSceneBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionSensorCreateSceneBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but with attach set to false lets the root pick up layout
    // parameters from parent while this method keeps control over whether it is actually added.
    View root = inflater.inflate(R.layout.activity_motion_sensor_create_scene, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null; the view is
      // added before bind runs, so a missing view still throws after the root has joined parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root whose descendants carry these ids, whether it came from inflate or from an
   * existing view tree. The root must be a ConstraintLayout for the final cast.
   */
  @NonNull
  public static ActivityMotionSensorCreateSceneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step assigns id before searching, so when a break leaves the block the variable still
    // holds the id that failed. Order decides what is reported: if cvIfMotion and tvMotionDay were
    // both absent, the message would name cvIfMotion, since it is checked earlier.
    missingId: {
      id = R.id.clAddAction;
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

      // The field is rlVersionSettingView but the resource id is rl_version_setting_view; renaming
      // either side means keeping this lookup and the layout id in step.
      id = R.id.rl_version_setting_view;
      RelativeLayout rlVersionSettingView = ViewBindings.findChildViewById(rootView, id);
      if (rlVersionSettingView == null) {
        break missingId;
      }

      // The top bar is checked in the middle of the sequence, so views after it, such as the
      // action and motion text views, are never looked up when it is absent.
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

      id = R.id.tvMotionTime;
      AppCompatTextView tvMotionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionTime == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; because several neighbouring
      // parameters share the type AppCompatTextView, swapping two of them would still compile but
      // bind the wrong views.
      return new ActivityMotionSensorCreateSceneBinding((ConstraintLayout) rootView, clAddAction,
          clAddCondition, cvExecute, cvIfMotion, cvMotionTime, ivActionIcon, ivMotionIcon,
          ivVersionArrow, ivVersionName, rlActionShow, rlConditionShow, rlVersionSettingView, topbar,
          tvActionName, tvExecuteTitle, tvIfMotion, tvMotionAction, tvMotionCondition, tvMotionDay,
          tvMotionName, tvMotionTime);
    }
    // Only reached through a break, so id here is always the first absent view; getResourceName
    // turns it into the "package:id/name" form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
