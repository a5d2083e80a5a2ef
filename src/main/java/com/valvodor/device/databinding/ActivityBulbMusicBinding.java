/*
 * Holds typed references to the views of the activity_bulb_music layout, so callers do not repeat
 * id lookups. inflate builds the view tree and hands its root to bind. bind looks up fifteen
 * required descendants by id and throws, naming the missing id, as soon as one is absent. The
 * private constructor runs only after every lookup succeeds, so each field of a returned object is
 * non-null, and the layout root must be a RelativeLayout because bind casts it.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.ui.TextViewSettingItemView;
import com.valvodor.device.impl.bulb.view.BulbColorEditViewHaveAdd;

public final class ActivityBulbMusicBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; it is kept private and reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final ImageView bulbBaseIcon;

  @NonNull
  public final ConstraintLayout bulbControlCl;

  @NonNull
  public final NestedScrollView bulbControlSv;

  @NonNull
  public final RelativeLayout bulbStatusOnRl;

  @NonNull
  public final ImageView ivBulbMic;

  @NonNull
  public final ImageView ivBulbMusicShow;

  @NonNull
  public final LinearLayout llBulbColorPresets;

  @NonNull
  public final LinearLayout llBulbDynamicPresets;

  @NonNull
  public final TextViewSettingItemView modeSelect;

  @NonNull
  public final TextView openMusicTv;

  /**
   * bind assigns the found view to this custom type, so if the layout puts a different view class
   * under this id, that assignment throws ClassCastException instead of returning null.
   */
  @NonNull
  public final BulbColorEditViewHaveAdd presetView;

  @NonNull
  public final AppCompatSeekBar sbMusicSensitivity;

  @NonNull
  public final TextViewSettingItemView speedTv;

  @NonNull
  public final TextView tvMusicModeName;

  /**
   * Only bind calls this, and only after confirming every view exists, which is what keeps the
   * NonNull fields non-null.
   */
  private ActivityBulbMusicBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull ImageView bulbBaseIcon,
      @NonNull ConstraintLayout bulbControlCl, @NonNull NestedScrollView bulbControlSv,
      @NonNull RelativeLayout bulbStatusOnRl, @NonNull ImageView ivBulbMic,
      @NonNull ImageView ivBulbMusicShow, @NonNull LinearLayout llBulbColorPresets,
      @NonNull LinearLayout llBulbDynamicPresets, @NonNull TextViewSettingItemView modeSelect,
      @NonNull TextView openMusicTv, @NonNull BulbColorEditViewHaveAdd presetView,
      @NonNull AppCompatSeekBar sbMusicSensitivity, @NonNull TextViewSettingItemView speedTv,
      @NonNull TextView tvMusicModeName) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bulbBaseIcon = bulbBaseIcon;
    this.bulbControlCl = bulbControlCl;
    this.bulbControlSv = bulbControlSv;
    this.bulbStatusOnRl = bulbStatusOnRl;
    this.ivBulbMic = ivBulbMic;
    this.ivBulbMusicShow = ivBulbMusicShow;
    this.llBulbColorPresets = llBulbColorPresets;
    this.llBulbDynamicPresets = llBulbDynamicPresets;
    this.modeSelect = modeSelect;
    this.openMusicTv = openMusicTv;
    this.presetView = presetView;
    this.sbMusicSensitivity = sbMusicSensitivity;
    this.speedTv = speedTv;
    this.tvMusicModeName = tvMusicModeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBulbMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent, so the
    // caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBulbMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself rather
    // than the parent, which is what bind needs; passing parent still lets the root's layout
    // attributes be resolved against it.
    View root = inflater.inflate(R.layout.activity_bulb_music, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBulbMusicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before looking it up, so when a lookup returns null and breaks out
    // of this block, id still names that view. The order is fixed, so if several views are absent,
    // the first in this order is the one reported.
    missingId: {
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bulb_base_icon;
      ImageView bulbBaseIcon = ViewBindings.findChildViewById(rootView, id);
      if (bulbBaseIcon == null) {
        break missingId;
      }

      id = R.id.bulb_control_cl;
      ConstraintLayout bulbControlCl = ViewBindings.findChildViewById(rootView, id);
      if (bulbControlCl == null) {
        break missingId;
      }

      id = R.id.bulb_control_sv;
      NestedScrollView bulbControlSv = ViewBindings.findChildViewById(rootView, id);
      if (bulbControlSv == null) {
        break missingId;
      }

      id = R.id.bulb_status_on_rl;
      RelativeLayout bulbStatusOnRl = ViewBindings.findChildViewById(rootView, id);
      if (bulbStatusOnRl == null) {
        break missingId;
      }

      id = R.id.ivBulbMic;
      ImageView ivBulbMic = ViewBindings.findChildViewById(rootView, id);
      if (ivBulbMic == null) {
        break missingId;
      }

      id = R.id.ivBulbMusicShow;
      ImageView ivBulbMusicShow = ViewBindings.findChildViewById(rootView, id);
      if (ivBulbMusicShow == null) {
        break missingId;
      }

      id = R.id.llBulbColorPresets;
      LinearLayout llBulbColorPresets = ViewBindings.findChildViewById(rootView, id);
      if (llBulbColorPresets == null) {
        break missingId;
      }

      id = R.id.llBulbDynamicPresets;
      LinearLayout llBulbDynamicPresets = ViewBindings.findChildViewById(rootView, id);
      if (llBulbDynamicPresets == null) {
        break missingId;
      }

      id = R.id.mode_select;
      TextViewSettingItemView modeSelect = ViewBindings.findChildViewById(rootView, id);
      if (modeSelect == null) {
        break missingId;
      }

      id = R.id.open_music_tv;
      TextView openMusicTv = ViewBindings.findChildViewById(rootView, id);
      if (openMusicTv == null) {
        break missingId;
      }

      id = R.id.presetView;
      BulbColorEditViewHaveAdd presetView = ViewBindings.findChildViewById(rootView, id);
      if (presetView == null) {
        break missingId;
      }

      id = R.id.sbMusicSensitivity;
      AppCompatSeekBar sbMusicSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (sbMusicSensitivity == null) {
        break missingId;
      }

      id = R.id.speed_tv;
      TextViewSettingItemView speedTv = ViewBindings.findChildViewById(rootView, id);
      if (speedTv == null) {
        break missingId;
      }

      id = R.id.tvMusicModeName;
      TextView tvMusicModeName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicModeName == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ActivityBulbMusicBinding((RelativeLayout) rootView, appbar, bulbBaseIcon,
          bulbControlCl, bulbControlSv, bulbStatusOnRl, ivBulbMic, ivBulbMusicShow,
          llBulbColorPresets, llBulbDynamicPresets, modeSelect, openMusicTv, presetView,
          sbMusicSensitivity, speedTv, tvMusicModeName);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message names the
    // view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
