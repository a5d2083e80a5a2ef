/*
 * Holds typed references to the sixteen child views of the activity_usage_message layout: a top
 * bar, a plain view, seven text views, a card slider, a radio group with three radio buttons, a
 * linear layout and an image. inflate builds the tree, then bind resolves every id beneath the
 * root in a fixed order. It either returns a fully filled instance or throws with the name of the
 * first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.crazysunj.cardslideview.CardSlideView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityUsageMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  /**
   * Typed as a plain View, so any kind of view carrying this id satisfies the lookup.
   */
  @NonNull
  public final View bulbLineView;

  @NonNull
  public final TextView bulbModeEnergyTv;

  @NonNull
  public final TextView bulbModeKwTv;

  @NonNull
  public final TextView bulbModeKwUnitTv;

  @NonNull
  public final TextView bulbModeTimeTipTv;

  @NonNull
  public final TextView bulbModeTimeTv;

  @NonNull
  public final TextView bulbModeTimeUnitTv;

  @NonNull
  public final CardSlideView csvBulbUsageShow;

  /**
   * The three radio buttons are bound on their own as well as the RadioGroup, so callers can reach
   * each button directly.
   */
  @NonNull
  public final RadioButton indexOne;

  @NonNull
  public final RadioButton indexThree;

  @NonNull
  public final RadioButton indexTwo;

  @NonNull
  public final LinearLayout modeLl;

  @NonNull
  public final RadioGroup radioIndexButton;

  @NonNull
  public final TextView usageModeDateTv;

  @NonNull
  public final ImageView vsIv;

  /**
   * Several parameters share a type (seven TextViews, three RadioButtons), so swapping two
   * arguments here or in bind still compiles and silently binds the wrong view. Keep the call in
   * bind in the same order as these parameters; note that indexThree comes before indexTwo.
   */
  private ActivityUsageMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull View bulbLineView,
      @NonNull TextView bulbModeEnergyTv, @NonNull TextView bulbModeKwTv,
      @NonNull TextView bulbModeKwUnitTv, @NonNull TextView bulbModeTimeTipTv,
      @NonNull TextView bulbModeTimeTv, @NonNull TextView bulbModeTimeUnitTv,
      @NonNull CardSlideView csvBulbUsageShow, @NonNull RadioButton indexOne,
      @NonNull RadioButton indexThree, @NonNull RadioButton indexTwo, @NonNull LinearLayout modeLl,
      @NonNull RadioGroup radioIndexButton, @NonNull TextView usageModeDateTv,
      @NonNull ImageView vsIv) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bulbLineView = bulbLineView;
    this.bulbModeEnergyTv = bulbModeEnergyTv;
    this.bulbModeKwTv = bulbModeKwTv;
    this.bulbModeKwUnitTv = bulbModeKwUnitTv;
    this.bulbModeTimeTipTv = bulbModeTimeTipTv;
    this.bulbModeTimeTv = bulbModeTimeTv;
    this.bulbModeTimeUnitTv = bulbModeTimeUnitTv;
    this.csvBulbUsageShow = csvBulbUsageShow;
    this.indexOne = indexOne;
    this.indexThree = indexThree;
    this.indexTwo = indexTwo;
    this.modeLl = modeLl;
    this.radioIndexButton = radioIndexButton;
    this.usageModeDateTv = usageModeDateTv;
    this.vsIv = vsIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUsageMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent only sets layout params, and addView attaches afterwards
    // when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_usage_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUsageMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Sixteen lookups run top to bottom. The first null breaks out with id still set to that
    // view's id, and the views after it are never looked up. If index_three and mode_ll are both
    // missing, only index_three is reported.
    missingId: {
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bulbLineView;
      View bulbLineView = ViewBindings.findChildViewById(rootView, id);
      if (bulbLineView == null) {
        break missingId;
      }

      id = R.id.bulbModeEnergyTv;
      TextView bulbModeEnergyTv = ViewBindings.findChildViewById(rootView, id);
      if (bulbModeEnergyTv == null) {
        break missingId;
      }

      id = R.id.bulbModeKwTv;
      TextView bulbModeKwTv = ViewBindings.findChildViewById(rootView, id);
      if (bulbModeKwTv == null) {
        break missingId;
      }

      id = R.id.bulbModeKwUnitTv;
      TextView bulbModeKwUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (bulbModeKwUnitTv == null) {
        break missingId;
      }

      id = R.id.bulbModeTimeTipTv;
      TextView bulbModeTimeTipTv = ViewBindings.findChildViewById(rootView, id);
      if (bulbModeTimeTipTv == null) {
        break missingId;
      }

      id = R.id.bulbModeTimeTv;
      TextView bulbModeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (bulbModeTimeTv == null) {
        break missingId;
      }

      id = R.id.bulbModeTimeUnitTv;
      TextView bulbModeTimeUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (bulbModeTimeUnitTv == null) {
        break missingId;
      }

      id = R.id.csvBulbUsageShow;
      // If the view with this id is not a CardSlideView, the assignment throws ClassCastException
      // instead of breaking out, so the message below covers only absent ids.
      CardSlideView csvBulbUsageShow = ViewBindings.findChildViewById(rootView, id);
      if (csvBulbUsageShow == null) {
        break missingId;
      }

      id = R.id.index_one;
      RadioButton indexOne = ViewBindings.findChildViewById(rootView, id);
      if (indexOne == null) {
        break missingId;
      }

      id = R.id.index_three;
      RadioButton indexThree = ViewBindings.findChildViewById(rootView, id);
      if (indexThree == null) {
        break missingId;
      }

      id = R.id.index_two;
      RadioButton indexTwo = ViewBindings.findChildViewById(rootView, id);
      if (indexTwo == null) {
        break missingId;
      }

      id = R.id.mode_ll;
      LinearLayout modeLl = ViewBindings.findChildViewById(rootView, id);
      if (modeLl == null) {
        break missingId;
      }

      id = R.id.radioIndexButton;
      RadioGroup radioIndexButton = ViewBindings.findChildViewById(rootView, id);
      if (radioIndexButton == null) {
        break missingId;
      }

      id = R.id.usageModeDateTv;
      TextView usageModeDateTv = ViewBindings.findChildViewById(rootView, id);
      if (usageModeDateTv == null) {
        break missingId;
      }

      id = R.id.vs_iv;
      ImageView vsIv = ViewBindings.findChildViewById(rootView, id);
      if (vsIv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast, and the arguments must follow the
      // constructor's parameter order exactly.
      return new ActivityUsageMessageBinding((RelativeLayout) rootView, appbar, bulbLineView,
          bulbModeEnergyTv, bulbModeKwTv, bulbModeKwUnitTv, bulbModeTimeTipTv, bulbModeTimeTv,
          bulbModeTimeUnitTv, csvBulbUsageShow, indexOne, indexThree, indexTwo, modeLl,
          radioIndexButton, usageModeDateTv, vsIv);
    }
    // getResourceName returns the full package:type/entry name of the missing id, and it throws if
    // id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
