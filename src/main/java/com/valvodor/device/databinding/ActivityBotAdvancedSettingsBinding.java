/*
 * Wraps the views of the activity_bot_advanced_settings layout so callers get typed references
 * instead of repeated id lookups. Either inflate method builds the view tree and hands it to bind,
 * which resolves thirteen required children by id and passes them with the root to the private
 * constructor. bind can also be called directly on a tree inflated elsewhere. The resulting object
 * holds only final references, so it reflects the tree as it was at bind time and is never
 * refreshed.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityBotAdvancedSettingsBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot; bind obtains it by
   * casting the view it was given, so that view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnNewFun;

  @NonNull
  public final LinearLayout btnStop;

  @NonNull
  public final LinearLayout customNoteLayout;

  @NonNull
  public final ImageView modeImage;

  @NonNull
  public final LinearLayout optLayout;

  @NonNull
  public final ItemViewEvo sivActionOff;

  @NonNull
  public final ItemViewEvo sivActionOn;

  @NonNull
  public final ItemViewEvo sivInverseDirection;

  @NonNull
  public final ItemViewEvo sivMode;

  @NonNull
  public final ItemViewEvo sivPressTime;

  @NonNull
  public final QMUITopBarLayout topbarAdvancedSettings;

  @NonNull
  public final TextView tvModeDesc;

  @NonNull
  public final TextView tvModeTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before this runs.
   */
  private ActivityBotAdvancedSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnNewFun, @NonNull LinearLayout btnStop,
      @NonNull LinearLayout customNoteLayout, @NonNull ImageView modeImage,
      @NonNull LinearLayout optLayout, @NonNull ItemViewEvo sivActionOff,
      @NonNull ItemViewEvo sivActionOn, @NonNull ItemViewEvo sivInverseDirection,
      @NonNull ItemViewEvo sivMode, @NonNull ItemViewEvo sivPressTime,
      @NonNull QMUITopBarLayout topbarAdvancedSettings, @NonNull TextView tvModeDesc,
      @NonNull TextView tvModeTitle) {
    this.rootView = rootView;
    this.btnNewFun = btnNewFun;
    this.btnStop = btnStop;
    this.customNoteLayout = customNoteLayout;
    this.modeImage = modeImage;
    this.optLayout = optLayout;
    this.sivActionOff = sivActionOff;
    this.sivActionOn = sivActionOn;
    this.sivInverseDirection = sivInverseDirection;
    this.sivMode = sivMode;
    this.sivPressTime = sivPressTime;
    this.topbarAdvancedSettings = topbarAdvancedSettings;
    this.tvModeDesc = tvModeDesc;
    this.tvModeTitle = tvModeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBotAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root view receives no LayoutParams
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBotAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build LayoutParams for the root; attaching is
    // done separately below, never by the inflater.
    View root = inflater.inflate(R.layout.activity_bot_advanced_settings, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is bound after attaching, so a missing child throws after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBotAdvancedSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnNewFun;
      LinearLayout btnNewFun = ViewBindings.findChildViewById(rootView, id);
      if (btnNewFun == null) {
        break missingId;
      }

      id = R.id.btnStop;
      LinearLayout btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.customNoteLayout;
      LinearLayout customNoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (customNoteLayout == null) {
        break missingId;
      }

      id = R.id.modeImage;
      ImageView modeImage = ViewBindings.findChildViewById(rootView, id);
      if (modeImage == null) {
        break missingId;
      }

      id = R.id.optLayout;
      LinearLayout optLayout = ViewBindings.findChildViewById(rootView, id);
      if (optLayout == null) {
        break missingId;
      }

      id = R.id.sivActionOff;
      ItemViewEvo sivActionOff = ViewBindings.findChildViewById(rootView, id);
      if (sivActionOff == null) {
        break missingId;
      }

      id = R.id.sivActionOn;
      ItemViewEvo sivActionOn = ViewBindings.findChildViewById(rootView, id);
      if (sivActionOn == null) {
        break missingId;
      }

      id = R.id.sivInverseDirection;
      ItemViewEvo sivInverseDirection = ViewBindings.findChildViewById(rootView, id);
      if (sivInverseDirection == null) {
        break missingId;
      }

      id = R.id.sivMode;
      ItemViewEvo sivMode = ViewBindings.findChildViewById(rootView, id);
      if (sivMode == null) {
        break missingId;
      }

      id = R.id.sivPressTime;
      ItemViewEvo sivPressTime = ViewBindings.findChildViewById(rootView, id);
      if (sivPressTime == null) {
        break missingId;
      }

      id = R.id.topbarAdvancedSettings;
      QMUITopBarLayout topbarAdvancedSettings = ViewBindings.findChildViewById(rootView, id);
      if (topbarAdvancedSettings == null) {
        break missingId;
      }

      id = R.id.tvModeDesc;
      TextView tvModeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvModeDesc == null) {
        break missingId;
      }

      id = R.id.tvModeTitle;
      TextView tvModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModeTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the view given to bind is not a LinearLayout.
      return new ActivityBotAdvancedSettingsBinding((LinearLayout) rootView, btnNewFun, btnStop,
          customNoteLayout, modeImage, optLayout, sivActionOff, sivActionOn, sivInverseDirection,
          sivMode, sivPressTime, topbarAdvancedSettings, tvModeDesc, tvModeTitle);
    }
    // Runs only after a break, with id still holding the failed lookup. For example, if modeImage
    // is absent, the checks for btnNewFun, btnStop and customNoteLayout pass and id is
    // R.id.modeImage. Lookups stop there, so when several views are missing only the first in this
    // order is named.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives a package:type/entry string, so in the example above the message ends
    // in id/modeImage; the failure surfaces as a NullPointerException rather than as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
