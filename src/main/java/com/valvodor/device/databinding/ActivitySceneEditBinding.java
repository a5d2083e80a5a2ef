/*
 * Wraps one inflated scene-edit layout in an object whose final fields point at its child views,
 * so callers reach each view without repeated lookups. Either inflate method inflates the
 * activity_scene_edit layout and hands the tree to bind, or a caller passes an already inflated
 * tree to bind directly. bind looks up every required id in a fixed order and builds the object
 * only when all of them are found. The first missing id ends the search with a
 * NullPointerException that names it. Nothing is stored beyond the view references, which the
 * private constructor sets once and which are never reassigned.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Implements ViewBinding so that generic code can fetch the root through getRoot; instances come
 * only from bind, since the constructor is private.
 */
public final class ActivitySceneEditBinding implements ViewBinding {
  /**
   * Top of the tree; bind casts the view it receives to LinearLayout, so this is the same object
   * the caller passed in.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field from here on is filled from bind's lookup of the id with the matching name;
   * bind throws before construction if any is missing, so none is null on a built instance.
   */
  @NonNull
  public final LinearLayoutCompat actionAddLayout;

  @NonNull
  public final LinearLayoutCompat actionCar;

  @NonNull
  public final LinearLayoutCompat actionItemsLayout;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final LinearLayoutCompat cloudLayout;

  @NonNull
  public final LinearLayoutCompat conditionAddLayout;

  @NonNull
  public final LinearLayoutCompat conditionCar;

  @NonNull
  public final LinearLayoutCompat conditionItemsLayout;

  @NonNull
  public final LinearLayoutCompat homePageLayout;

  @NonNull
  public final SwitchCompat homeSwitch;

  @NonNull
  public final LinearLayoutCompat iconLayout;

  @NonNull
  public final ImageView ivArrowValidPeriod;

  @NonNull
  public final ImageView ivIconRightIcon;

  @NonNull
  public final ImageView ivNameRightIcon;

  @NonNull
  public final LinearLayoutCompat nameLayout;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final LinearLayoutCompat notificationCard;

  @NonNull
  public final LinearLayoutCompat notifyLayout;

  @NonNull
  public final SwitchCompat notifySwitch;

  @NonNull
  public final ImageView setSceneIcon;

  @NonNull
  public final FrameLayout testLayout;

  @NonNull
  public final QMUITopBarLayout topbarAddBot;

  @NonNull
  public final AppCompatTextView tvConditionTitle;

  @NonNull
  public final LinearLayoutCompat validPeriodLayout;

  @NonNull
  public final AppCompatTextView validPeriodText;

  /**
   * Only bind calls this, passing views it has already checked are non-null. Many parameters share
   * the type LinearLayoutCompat, so the argument order in bind must match this list exactly; a
   * swap would still compile and wire the wrong view to a field.
   */
  private ActivitySceneEditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat actionAddLayout, @NonNull LinearLayoutCompat actionCar,
      @NonNull LinearLayoutCompat actionItemsLayout, @NonNull TextView btnSave,
      @NonNull LinearLayoutCompat cloudLayout, @NonNull LinearLayoutCompat conditionAddLayout,
      @NonNull LinearLayoutCompat conditionCar, @NonNull LinearLayoutCompat conditionItemsLayout,
      @NonNull LinearLayoutCompat homePageLayout, @NonNull SwitchCompat homeSwitch,
      @NonNull LinearLayoutCompat iconLayout, @NonNull ImageView ivArrowValidPeriod,
      @NonNull ImageView ivIconRightIcon, @NonNull ImageView ivNameRightIcon,
      @NonNull LinearLayoutCompat nameLayout, @NonNull AppCompatTextView nameText,
      @NonNull LinearLayoutCompat notificationCard, @NonNull LinearLayoutCompat notifyLayout,
      @NonNull SwitchCompat notifySwitch, @NonNull ImageView setSceneIcon,
      @NonNull FrameLayout testLayout, @NonNull QMUITopBarLayout topbarAddBot,
      @NonNull AppCompatTextView tvConditionTitle, @NonNull LinearLayoutCompat validPeriodLayout,
      @NonNull AppCompatTextView validPeriodText) {
    this.rootView = rootView;
    this.actionAddLayout = actionAddLayout;
    this.actionCar = actionCar;
    this.actionItemsLayout = actionItemsLayout;
    this.btnSave = btnSave;
    this.cloudLayout = cloudLayout;
    this.conditionAddLayout = conditionAddLayout;
    this.conditionCar = conditionCar;
    this.conditionItemsLayout = conditionItemsLayout;
    this.homePageLayout = homePageLayout;
    this.homeSwitch = homeSwitch;
    this.iconLayout = iconLayout;
    this.ivArrowValidPeriod = ivArrowValidPeriod;
    this.ivIconRightIcon = ivIconRightIcon;
    this.ivNameRightIcon = ivNameRightIcon;
    this.nameLayout = nameLayout;
    this.nameText = nameText;
    this.notificationCard = notificationCard;
    this.notifyLayout = notifyLayout;
    this.notifySwitch = notifySwitch;
    this.setSceneIcon = setSceneIcon;
    this.testLayout = testLayout;
    this.topbarAddBot = topbarAddBot;
    this.tvConditionTitle = tvConditionTitle;
    this.validPeriodLayout = validPeriodLayout;
    this.validPeriodText = validPeriodText;
  }

  /**
   * Returns the LinearLayout that bind received, the top of every view this object references.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root gets no layout
   * parameters from a container.
   */
  @NonNull
  public static ActivitySceneEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. Passing parent still
    // lets the inflater build layout parameters for the root, and the addView below performs the
    // attachment itself.
    View root = inflater.inflate(R.layout.activity_scene_edit, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs, so a tree that lacks an id is already inside parent
      // when bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView by id with ViewBindings.findChildViewById, in the
   * order the fields are declared. The generic result is cast to the local's declared type on
   * assignment, so a view of another class under a listed id throws ClassCastException rather than
   * the missing-view error.
   */
  @NonNull
  public static ActivitySceneEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Labeled block: a break skips the return and lands on the error path below, with id still
    // holding the id that failed.
    missingId: {
      // Each step stores the id before looking it up, which is what lets the error path report it.
      // For example, if actionAddLayout and actionCar are found but actionItemsLayout is not, the
      // break leaves id set to R.id.actionItemsLayout and the later lookups are never tried.
      id = R.id.actionAddLayout;
      LinearLayoutCompat actionAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionAddLayout == null) {
        break missingId;
      }

      id = R.id.actionCar;
      LinearLayoutCompat actionCar = ViewBindings.findChildViewById(rootView, id);
      if (actionCar == null) {
        break missingId;
      }

      id = R.id.actionItemsLayout;
      LinearLayoutCompat actionItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionItemsLayout == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cloudLayout;
      LinearLayoutCompat cloudLayout = ViewBindings.findChildViewById(rootView, id);
      if (cloudLayout == null) {
        break missingId;
      }

      id = R.id.conditionAddLayout;
      LinearLayoutCompat conditionAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (conditionAddLayout == null) {
        break missingId;
      }

      id = R.id.conditionCar;
      LinearLayoutCompat conditionCar = ViewBindings.findChildViewById(rootView, id);
      if (conditionCar == null) {
        break missingId;
      }

      id = R.id.conditionItemsLayout;
      LinearLayoutCompat conditionItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (conditionItemsLayout == null) {
        break missingId;
      }

      id = R.id.homePageLayout;
      LinearLayoutCompat homePageLayout = ViewBindings.findChildViewById(rootView, id);
      if (homePageLayout == null) {
        break missingId;
      }

      id = R.id.homeSwitch;
      SwitchCompat homeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (homeSwitch == null) {
        break missingId;
      }

      id = R.id.iconLayout;
      LinearLayoutCompat iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.ivArrowValidPeriod;
      ImageView ivArrowValidPeriod = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowValidPeriod == null) {
        break missingId;
      }

      id = R.id.ivIconRightIcon;
      ImageView ivIconRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIconRightIcon == null) {
        break missingId;
      }

      id = R.id.ivNameRightIcon;
      ImageView ivNameRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNameRightIcon == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      LinearLayoutCompat nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.nameText;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.notificationCard;
      LinearLayoutCompat notificationCard = ViewBindings.findChildViewById(rootView, id);
      if (notificationCard == null) {
        break missingId;
      }

      id = R.id.notifyLayout;
      LinearLayoutCompat notifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (notifyLayout == null) {
        break missingId;
      }

      id = R.id.notifySwitch;
      SwitchCompat notifySwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifySwitch == null) {
        break missingId;
      }

      id = R.id.setSceneIcon;
      ImageView setSceneIcon = ViewBindings.findChildViewById(rootView, id);
      if (setSceneIcon == null) {
        break missingId;
      }

      id = R.id.testLayout;
      FrameLayout testLayout = ViewBindings.findChildViewById(rootView, id);
      if (testLayout == null) {
        break missingId;
      }

      id = R.id.topbarAddBot;
      QMUITopBarLayout topbarAddBot = ViewBindings.findChildViewById(rootView, id);
      if (topbarAddBot == null) {
        break missingId;
      }

      id = R.id.tvConditionTitle;
      AppCompatTextView tvConditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionTitle == null) {
        break missingId;
      }

      id = R.id.validPeriodLayout;
      LinearLayoutCompat validPeriodLayout = ViewBindings.findChildViewById(rootView, id);
      if (validPeriodLayout == null) {
        break missingId;
      }

      id = R.id.validPeriodText;
      AppCompatTextView validPeriodText = ViewBindings.findChildViewById(rootView, id);
      if (validPeriodText == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeed. The cast requires rootView itself to be a
      // LinearLayout; any other root type throws ClassCastException here.
      return new ActivitySceneEditBinding((LinearLayout) rootView, actionAddLayout, actionCar,
          actionItemsLayout, btnSave, cloudLayout, conditionAddLayout, conditionCar,
          conditionItemsLayout, homePageLayout, homeSwitch, iconLayout, ivArrowValidPeriod,
          ivIconRightIcon, ivNameRightIcon, nameLayout, nameText, notificationCard, notifyLayout,
          notifySwitch, setSceneIcon, testLayout, topbarAddBot, tvConditionTitle, validPeriodLayout,
          validPeriodText);
    }
    // Turns the numeric id into its full resource name, in Android's package:type/entry form, so
    // the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; supplying it and binding again may surface the next
    // one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
