/*
 * Wraps the fragment_dynamic_preset_dialog layout, whose root is a RelativeLayout, and exposes
 * fifteen child views. These range from plain ImageView and TextView to CircleImageview,
 * ShadowLayout, BulbColorEditViewHaveAdd, TextViewSettingItemView, a seek bar and a
 * QMUITopBarLayout top bar. inflate builds the view tree and forwards its root to bind, which
 * resolves every child by ID before calling the private constructor. If any of the fifteen IDs is
 * missing, no binding is built and a NullPointerException names that ID.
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
import com.valvodor.common.widget.CircleImageview;
import com.valvodor.device.impl.bulb.view.BulbColorEditViewHaveAdd;
import com.valvodor.common.widget.ShadowLayout;

public final class FragmentDynamicPresetDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bulbBaseIcon;

  /**
   * Declared as a LinearLayout; the view with this ID must be a LinearLayout, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout bulbColorPresetsRl;

  @NonNull
  public final ConstraintLayout bulbControlCl;

  /**
   * A NestedScrollView found below the RelativeLayout root by ID, like any other child, and
   * separate from the root itself.
   */
  @NonNull
  public final NestedScrollView bulbControlSv;

  @NonNull
  public final CircleImageview bulbIcon;

  @NonNull
  public final ShadowLayout bulbShadow;

  @NonNull
  public final RelativeLayout bulbStatusOnRl;

  @NonNull
  public final LinearLayout dynamicPresetsLl;

  @NonNull
  public final TextView modeName;

  /**
   * modeSelect and speedTv share the TextViewSettingItemView type but are resolved from different
   * IDs, mode_select and speed_tv.
   */
  @NonNull
  public final TextViewSettingItemView modeSelect;

  @NonNull
  public final BulbColorEditViewHaveAdd presetView;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final AppCompatSeekBar speedSeekbar;

  @NonNull
  public final TextViewSettingItemView speedTv;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Private, so instances come only from bind, which makes sure all fifteen arguments are
   * non-null.
   */
  private FragmentDynamicPresetDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bulbBaseIcon, @NonNull LinearLayout bulbColorPresetsRl,
      @NonNull ConstraintLayout bulbControlCl, @NonNull NestedScrollView bulbControlSv,
      @NonNull CircleImageview bulbIcon, @NonNull ShadowLayout bulbShadow,
      @NonNull RelativeLayout bulbStatusOnRl, @NonNull LinearLayout dynamicPresetsLl,
      @NonNull TextView modeName, @NonNull TextViewSettingItemView modeSelect,
      @NonNull BulbColorEditViewHaveAdd presetView, @NonNull TextView saveTv,
      @NonNull AppCompatSeekBar speedSeekbar, @NonNull TextViewSettingItemView speedTv,
      @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.bulbBaseIcon = bulbBaseIcon;
    this.bulbColorPresetsRl = bulbColorPresetsRl;
    this.bulbControlCl = bulbControlCl;
    this.bulbControlSv = bulbControlSv;
    this.bulbIcon = bulbIcon;
    this.bulbShadow = bulbShadow;
    this.bulbStatusOnRl = bulbStatusOnRl;
    this.dynamicPresetsLl = dynamicPresetsLl;
    this.modeName = modeName;
    this.modeSelect = modeSelect;
    this.presetView = presetView;
    this.saveTv = saveTv;
    this.speedSeekbar = speedSeekbar;
    this.speedTv = speedTv;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicPresetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicPresetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call; when the caller asks for attaching, the root is
    // added through addView instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dynamic_preset_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicPresetDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The labelled block lets each lookup exit early; id always holds the ID being looked up, so
      // after a break it names the missing view.
      id = R.id.bulb_base_icon;
      ImageView bulbBaseIcon = ViewBindings.findChildViewById(rootView, id);
      if (bulbBaseIcon == null) {
        break missingId;
      }

      id = R.id.bulb_color_presets_rl;
      LinearLayout bulbColorPresetsRl = ViewBindings.findChildViewById(rootView, id);
      if (bulbColorPresetsRl == null) {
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

      id = R.id.bulb_icon;
      CircleImageview bulbIcon = ViewBindings.findChildViewById(rootView, id);
      if (bulbIcon == null) {
        break missingId;
      }

      id = R.id.bulb_shadow;
      ShadowLayout bulbShadow = ViewBindings.findChildViewById(rootView, id);
      if (bulbShadow == null) {
        break missingId;
      }

      id = R.id.bulb_status_on_rl;
      RelativeLayout bulbStatusOnRl = ViewBindings.findChildViewById(rootView, id);
      if (bulbStatusOnRl == null) {
        break missingId;
      }

      id = R.id.dynamic_presets_ll;
      LinearLayout dynamicPresetsLl = ViewBindings.findChildViewById(rootView, id);
      if (dynamicPresetsLl == null) {
        break missingId;
      }

      id = R.id.mode_name;
      TextView modeName = ViewBindings.findChildViewById(rootView, id);
      if (modeName == null) {
        break missingId;
      }

      id = R.id.mode_select;
      TextViewSettingItemView modeSelect = ViewBindings.findChildViewById(rootView, id);
      if (modeSelect == null) {
        break missingId;
      }

      // Lookups run in field order. With presetView missing, ten lookups have already succeeded,
      // id equals R.id.presetView, and later views such as save_tv are never searched.
      id = R.id.presetView;
      BulbColorEditViewHaveAdd presetView = ViewBindings.findChildViewById(rootView, id);
      if (presetView == null) {
        break missingId;
      }

      id = R.id.save_tv;
      TextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.speed_seekbar;
      AppCompatSeekBar speedSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (speedSeekbar == null) {
        break missingId;
      }

      id = R.id.speed_tv;
      TextViewSettingItemView speedTv = ViewBindings.findChildViewById(rootView, id);
      if (speedTv == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root cast requires the inflated root to be a RelativeLayout; otherwise
      // ClassCastException is thrown instead of the NullPointerException below.
      return new FragmentDynamicPresetDialogBinding((RelativeLayout) rootView, bulbBaseIcon,
          bulbColorPresetsRl, bulbControlCl, bulbControlSv, bulbIcon, bulbShadow, bulbStatusOnRl,
          dynamicPresetsLl, modeName, modeSelect, presetView, saveTv, speedSeekbar, speedTv,
          topBar);
    }
    // Turns the int ID back into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
