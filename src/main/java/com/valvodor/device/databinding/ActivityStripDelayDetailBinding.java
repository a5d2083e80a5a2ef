/*
 * Holds typed references to the views of the activity_strip_delay_detail layout: two
 * MaterialNumberPicker fields, a RadioGroup with two RadioButtons, a TextViewSettingItemView row
 * and toolbar parts. Either inflate overload inflates the layout and hands its root to bind. bind
 * searches the seventeen required children in field order and only then calls the private
 * constructor to store them. A missing id makes bind throw a NullPointerException with that id's
 * resource name, so an instance is built only with every field set. The class keeps no other state
 * and does not read or write the pickers or radio buttons.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;
import com.valvodor.common.ui.TextViewSettingItemView;
import com.valvodor.common.widget.MaterialNumberPicker;

public final class ActivityStripDelayDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts its argument to ConstraintLayout,
   * so a root of another type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatTextView bulbToolbarTitle;

  /**
   * A second ConstraintLayout, found below the root by its own id and distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout clTimePacker;

  @NonNull
  public final AppCompatImageView ivDeleteDelay;

  @NonNull
  public final ImageView ivStripMenuBack;

  @NonNull
  public final LinearLayout llStripTurn;

  @NonNull
  public final MaterialNumberPicker npHourNumber;

  @NonNull
  public final MaterialNumberPicker npMinuteNumber;

  /**
   * The two RadioButtons and rgStripOnOff are looked up separately, so each is found by its own id
   * anywhere below the root, not only as a child of the group.
   */
  @NonNull
  public final RadioButton rbStripDelayOff;

  @NonNull
  public final RadioButton rbStripDelayOn;

  @NonNull
  public final RadioGroup rgStripOnOff;

  @NonNull
  public final RelativeLayout rlFadeRate;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvStripDelaySave;

  @NonNull
  public final TextViewSettingItemView tvStripFadeRate;

  private ActivityStripDelayDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull AppCompatTextView bulbToolbarTitle,
      @NonNull ConstraintLayout clTimePacker, @NonNull AppCompatImageView ivDeleteDelay,
      @NonNull ImageView ivStripMenuBack, @NonNull LinearLayout llStripTurn,
      @NonNull MaterialNumberPicker npHourNumber, @NonNull MaterialNumberPicker npMinuteNumber,
      @NonNull RadioButton rbStripDelayOff, @NonNull RadioButton rbStripDelayOn,
      @NonNull RadioGroup rgStripOnOff, @NonNull RelativeLayout rlFadeRate,
      @NonNull TextView textView3, @NonNull TextView textView5, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvStripDelaySave,
      @NonNull TextViewSettingItemView tvStripFadeRate) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bulbToolbarTitle = bulbToolbarTitle;
    this.clTimePacker = clTimePacker;
    this.ivDeleteDelay = ivDeleteDelay;
    this.ivStripMenuBack = ivStripMenuBack;
    this.llStripTurn = llStripTurn;
    this.npHourNumber = npHourNumber;
    this.npMinuteNumber = npMinuteNumber;
    this.rbStripDelayOff = rbStripDelayOff;
    this.rbStripDelayOn = rbStripDelayOn;
    this.rgStripOnOff = rgStripOnOff;
    this.rlFadeRate = rlFadeRate;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.toolbar = toolbar;
    this.tvStripDelaySave = tvStripDelaySave;
    this.tvStripFadeRate = tvStripFadeRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStripDelayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStripDelayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching because inflate with attachToRoot true returns the
    // parent, not the layout root bind expects; the parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_strip_delay_detail, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with a NullPointerException, before any
      // view is searched.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStripDelayDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // With the first six views found but npHourNumber absent, the break leaves id at
    // R.id.npHourNumber, and npMinuteNumber and the later views are not searched.
    missingId: {
      id = R.id.appbar;
      // findChildViewById returns null when no descendant of rootView carries the id, and that
      // null is what triggers the break.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bulbToolbarTitle;
      AppCompatTextView bulbToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (bulbToolbarTitle == null) {
        break missingId;
      }

      id = R.id.clTimePacker;
      ConstraintLayout clTimePacker = ViewBindings.findChildViewById(rootView, id);
      if (clTimePacker == null) {
        break missingId;
      }

      id = R.id.ivDeleteDelay;
      AppCompatImageView ivDeleteDelay = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteDelay == null) {
        break missingId;
      }

      id = R.id.ivStripMenuBack;
      ImageView ivStripMenuBack = ViewBindings.findChildViewById(rootView, id);
      if (ivStripMenuBack == null) {
        break missingId;
      }

      id = R.id.llStripTurn;
      LinearLayout llStripTurn = ViewBindings.findChildViewById(rootView, id);
      if (llStripTurn == null) {
        break missingId;
      }

      id = R.id.npHourNumber;
      MaterialNumberPicker npHourNumber = ViewBindings.findChildViewById(rootView, id);
      if (npHourNumber == null) {
        break missingId;
      }

      id = R.id.npMinuteNumber;
      MaterialNumberPicker npMinuteNumber = ViewBindings.findChildViewById(rootView, id);
      if (npMinuteNumber == null) {
        break missingId;
      }

      id = R.id.rbStripDelayOff;
      RadioButton rbStripDelayOff = ViewBindings.findChildViewById(rootView, id);
      if (rbStripDelayOff == null) {
        break missingId;
      }

      id = R.id.rbStripDelayOn;
      RadioButton rbStripDelayOn = ViewBindings.findChildViewById(rootView, id);
      if (rbStripDelayOn == null) {
        break missingId;
      }

      id = R.id.rgStripOnOff;
      RadioGroup rgStripOnOff = ViewBindings.findChildViewById(rootView, id);
      if (rgStripOnOff == null) {
        break missingId;
      }

      id = R.id.rlFadeRate;
      RelativeLayout rlFadeRate = ViewBindings.findChildViewById(rootView, id);
      if (rlFadeRate == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The toolbar id is taken from another package's R class, so the layout's toolbar must use
      // that id for this search to succeed.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvStripDelaySave;
      AppCompatTextView tvStripDelaySave = ViewBindings.findChildViewById(rootView, id);
      if (tvStripDelaySave == null) {
        break missingId;
      }

      id = R.id.tvStripFadeRate;
      TextViewSettingItemView tvStripFadeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvStripFadeRate == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views. The argument order must match the
      // constructor's parameter list: several neighbours share a type, such as npHourNumber and
      // npMinuteNumber, so a swap would still compile.
      return new ActivityStripDelayDetailBinding((ConstraintLayout) rootView, appbar,
          bulbToolbarTitle, clTimePacker, ivDeleteDelay, ivStripMenuBack, llStripTurn, npHourNumber,
          npMinuteNumber, rbStripDelayOff, rbStripDelayOn, rgStripOnOff, rlFadeRate, textView3,
          textView5, toolbar, tvStripDelaySave, tvStripFadeRate);
    }
    // The stored id is resolved to its full resource name, package:id/entry, so a missing
    // npHourNumber yields a message ending in id/npHourNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
