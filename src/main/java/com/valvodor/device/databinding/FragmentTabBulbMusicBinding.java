/*
 * Binds the fragment_tab_bulb_music layout, rooted at a LinearLayoutCompat, to fourteen typed
 * child references. These are standard and AppCompat widgets, layout containers, a
 * NestedScrollView, and two project views, TextViewSettingItemView and BulbColorEditViewHaveAdd.
 * inflate builds the tree and passes it to bind, which looks up each child by ID in field order.
 * The first ID not found is reported in a NullPointerException; otherwise the private constructor
 * stores every reference. Callers therefore get either a binding whose fields are all non-null or
 * no binding at all.
 */
package com.valvodor.device.databinding;

import android.annotation.SuppressLint;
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.ui.TextViewSettingItemView;
import com.valvodor.device.impl.bulb.view.BulbColorEditViewHaveAdd;

public final class FragmentTabBulbMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView bulbBaseIcon;

  @NonNull
  public final ConstraintLayout bulbControlCl;

  /**
   * A scroll container found among the root's descendants by ID. It is separate from the
   * LinearLayoutCompat root, which does not scroll itself.
   */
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

  /**
   * Held as the project type TextViewSettingItemView, the same type as speedTv, so both are used
   * through that class's methods.
   */
  @NonNull
  public final TextViewSettingItemView modeSelect;

  @NonNull
  public final TextView openMusicTv;

  /**
   * Held as the project view BulbColorEditViewHaveAdd, so callers can use that class's own methods
   * directly without casting.
   */
  @NonNull
  public final BulbColorEditViewHaveAdd presetView;

  /**
   * Held as AppCompatSeekBar, so its range and current position are read and set through the
   * SeekBar API.
   */
  @NonNull
  public final AppCompatSeekBar sbMusicSensitivity;

  @NonNull
  public final TextViewSettingItemView speedTv;

  @NonNull
  public final TextView tvMusicModeName;

  /**
   * Private, so the only route to an instance is bind, after all fourteen lookups have succeeded.
   * The order of the arguments must match the call in bind, because many parameters share a type.
   */
  private FragmentTabBulbMusicBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView bulbBaseIcon, @NonNull ConstraintLayout bulbControlCl,
      @NonNull NestedScrollView bulbControlSv, @NonNull RelativeLayout bulbStatusOnRl,
      @NonNull ImageView ivBulbMic, @NonNull ImageView ivBulbMusicShow,
      @NonNull LinearLayout llBulbColorPresets, @NonNull LinearLayout llBulbDynamicPresets,
      @NonNull TextViewSettingItemView modeSelect, @NonNull TextView openMusicTv,
      @NonNull BulbColorEditViewHaveAdd presetView, @NonNull AppCompatSeekBar sbMusicSensitivity,
      @NonNull TextViewSettingItemView speedTv, @NonNull TextView tvMusicModeName) {
    this.rootView = rootView;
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
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabBulbMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabBulbMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the LinearLayoutCompat root itself rather than the parent.
    // Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab_bulb_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static FragmentTabBulbMusicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    // Lookups stop at the first miss. Example: if bulb_base_icon through presetView are all found
    // but sbMusicSensitivity is not, the message names sbMusicSensitivity, and speed_tv and
    // tvMusicModeName are never searched.
    missingId: {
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
      // findChildViewById is generic, so the type check happens at this assignment. A view of some
      // other class under this ID would throw ClassCastException here rather than being reported
      // as missing.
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

      // The layout's root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new FragmentTabBulbMusicBinding((LinearLayoutCompat) rootView, bulbBaseIcon,
          bulbControlCl, bulbControlSv, bulbStatusOnRl, ivBulbMic, ivBulbMusicShow,
          llBulbColorPresets, llBulbDynamicPresets, modeSelect, openMusicTv, presetView,
          sbMusicSensitivity, speedTv, tvMusicModeName);
    }
    // Resolves the id left by the failed lookup to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
