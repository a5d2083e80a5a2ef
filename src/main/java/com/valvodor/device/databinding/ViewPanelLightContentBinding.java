/*
 * Binds the inflated view_panel_light_content layout to one final typed field per required child
 * view, 38 children plus the ConstraintLayout root. Callers either use one of the two inflate
 * overloads, which both finish in bind, or hand an already inflated tree straight to bind. bind
 * looks each child up under the root by ID in a fixed order and stops at the first one it cannot
 * find, throwing with that ID's resource name, so any binding that is returned has every field
 * set. An instance keeps no other state; its fields only reference views that belong to the
 * inflated tree.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.remote.view.LevelProgressBar;

public final class ViewPanelLightContentBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts whatever view it is given to ConstraintLayout, so only a tree
   * with that root type reaches the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final, set once in the constructor, and is never null in a returned
   * binding because bind throws before construction if any lookup comes back empty.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clLightBrightness;

  @NonNull
  public final ConstraintLayout clLightMode1;

  @NonNull
  public final ConstraintLayout clLightMode2;

  @NonNull
  public final ConstraintLayout clLightPower;

  @NonNull
  public final ConstraintLayout clLightTem;

  @NonNull
  public final AppCompatImageView ivBrightnessLess;

  @NonNull
  public final AppCompatImageView ivBrightnessPlus;

  @NonNull
  public final AppCompatImageView ivCircleLightSignNor;

  @NonNull
  public final AppCompatImageView ivCircleLightSignSel;

  @NonNull
  public final AppCompatImageView ivLight30m;

  @NonNull
  public final AppCompatImageView ivLightAlllight;

  @NonNull
  public final AppCompatImageView ivLightMode;

  @NonNull
  public final AppCompatImageView ivLightNightlight;

  @NonNull
  public final AppCompatImageView ivLightPowerOff;

  @NonNull
  public final AppCompatImageView ivLightPowerOn;

  @NonNull
  public final AppCompatImageView ivLightPowerOnOff;

  @NonNull
  public final AppCompatImageView ivLightSetting;

  @NonNull
  public final AppCompatImageView ivLightTemLess;

  @NonNull
  public final AppCompatImageView ivLightTemPlus;

  @NonNull
  public final AppCompatImageView ivLightTime;

  /**
   * The only child whose type comes from this app's own package; it is found by R.id.lpbRemote
   * like the rest, and a view of a different type under that ID fails with a ClassCastException at
   * the assignment in bind instead of at its null check.
   */
  @NonNull
  public final LevelProgressBar lpbRemote;

  @NonNull
  public final AppCompatTextView tvBrightnessLess;

  @NonNull
  public final AppCompatTextView tvBrightnessPlus;

  @NonNull
  public final AppCompatTextView tvBrightnessTitle;

  @NonNull
  public final AppCompatTextView tvLight30m;

  @NonNull
  public final AppCompatTextView tvLightAlllight;

  @NonNull
  public final AppCompatTextView tvLightMode;

  @NonNull
  public final AppCompatTextView tvLightNightlight;

  @NonNull
  public final AppCompatTextView tvLightPowerOff;

  @NonNull
  public final AppCompatTextView tvLightPowerOn;

  @NonNull
  public final AppCompatTextView tvLightPowerOnOff;

  @NonNull
  public final AppCompatTextView tvLightSetting;

  @NonNull
  public final AppCompatTextView tvLightTemLess;

  @NonNull
  public final AppCompatTextView tvLightTemPlus;

  @NonNull
  public final AppCompatTextView tvLightTemTitle;

  @NonNull
  public final AppCompatTextView tvLightTime;

  @NonNull
  public final AppCompatTextView tvRemoteLightIndex;

  /**
   * Private, so the only way to obtain an instance is bind, which has already checked every
   * argument. The parameter order matches the field declarations and the argument list at the end
   * of bind, so adding or removing a view means changing the field, this signature, the
   * assignments below and that call together.
   */
  private ViewPanelLightContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout clLightBrightness,
      @NonNull ConstraintLayout clLightMode1, @NonNull ConstraintLayout clLightMode2,
      @NonNull ConstraintLayout clLightPower, @NonNull ConstraintLayout clLightTem,
      @NonNull AppCompatImageView ivBrightnessLess, @NonNull AppCompatImageView ivBrightnessPlus,
      @NonNull AppCompatImageView ivCircleLightSignNor,
      @NonNull AppCompatImageView ivCircleLightSignSel, @NonNull AppCompatImageView ivLight30m,
      @NonNull AppCompatImageView ivLightAlllight, @NonNull AppCompatImageView ivLightMode,
      @NonNull AppCompatImageView ivLightNightlight, @NonNull AppCompatImageView ivLightPowerOff,
      @NonNull AppCompatImageView ivLightPowerOn, @NonNull AppCompatImageView ivLightPowerOnOff,
      @NonNull AppCompatImageView ivLightSetting, @NonNull AppCompatImageView ivLightTemLess,
      @NonNull AppCompatImageView ivLightTemPlus, @NonNull AppCompatImageView ivLightTime,
      @NonNull LevelProgressBar lpbRemote, @NonNull AppCompatTextView tvBrightnessLess,
      @NonNull AppCompatTextView tvBrightnessPlus, @NonNull AppCompatTextView tvBrightnessTitle,
      @NonNull AppCompatTextView tvLight30m, @NonNull AppCompatTextView tvLightAlllight,
      @NonNull AppCompatTextView tvLightMode, @NonNull AppCompatTextView tvLightNightlight,
      @NonNull AppCompatTextView tvLightPowerOff, @NonNull AppCompatTextView tvLightPowerOn,
      @NonNull AppCompatTextView tvLightPowerOnOff, @NonNull AppCompatTextView tvLightSetting,
      @NonNull AppCompatTextView tvLightTemLess, @NonNull AppCompatTextView tvLightTemPlus,
      @NonNull AppCompatTextView tvLightTemTitle, @NonNull AppCompatTextView tvLightTime,
      @NonNull AppCompatTextView tvRemoteLightIndex) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clLightBrightness = clLightBrightness;
    this.clLightMode1 = clLightMode1;
    this.clLightMode2 = clLightMode2;
    this.clLightPower = clLightPower;
    this.clLightTem = clLightTem;
    this.ivBrightnessLess = ivBrightnessLess;
    this.ivBrightnessPlus = ivBrightnessPlus;
    this.ivCircleLightSignNor = ivCircleLightSignNor;
    this.ivCircleLightSignSel = ivCircleLightSignSel;
    this.ivLight30m = ivLight30m;
    this.ivLightAlllight = ivLightAlllight;
    this.ivLightMode = ivLightMode;
    this.ivLightNightlight = ivLightNightlight;
    this.ivLightPowerOff = ivLightPowerOff;
    this.ivLightPowerOn = ivLightPowerOn;
    this.ivLightPowerOnOff = ivLightPowerOnOff;
    this.ivLightSetting = ivLightSetting;
    this.ivLightTemLess = ivLightTemLess;
    this.ivLightTemPlus = ivLightTemPlus;
    this.ivLightTime = ivLightTime;
    this.lpbRemote = lpbRemote;
    this.tvBrightnessLess = tvBrightnessLess;
    this.tvBrightnessPlus = tvBrightnessPlus;
    this.tvBrightnessTitle = tvBrightnessTitle;
    this.tvLight30m = tvLight30m;
    this.tvLightAlllight = tvLightAlllight;
    this.tvLightMode = tvLightMode;
    this.tvLightNightlight = tvLightNightlight;
    this.tvLightPowerOff = tvLightPowerOff;
    this.tvLightPowerOn = tvLightPowerOn;
    this.tvLightPowerOnOff = tvLightPowerOnOff;
    this.tvLightSetting = tvLightSetting;
    this.tvLightTemLess = tvLightTemLess;
    this.tvLightTemPlus = tvLightTemPlus;
    this.tvLightTemTitle = tvLightTemTitle;
    this.tvLightTime = tvLightTime;
    this.tvRemoteLightIndex = tvRemoteLightIndex;
  }

  /**
   * Returns the same root that bind received, so a caller can add it to a hierarchy or set it as
   * content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attaching; the root then gets no layout params from a parent,
   * and the caller must add it somewhere itself.
   */
  @NonNull
  public static ViewPanelLightContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the root is added to it with addView once
   * inflation is done.
   */
  @NonNull
  public static ViewPanelLightContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach forced to false lets the inflater build layout params
    // suited to parent while leaving the actual add to the next step.
    View root = inflater.inflate(R.layout.view_panel_light_content, parent, false);
    // Attaching here instead of in the inflater keeps the returned root the layout's own
    // ConstraintLayout, which bind then casts and searches.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child throws only once the root may already sit
    // in parent.
    return bind(root);
  }

  /**
   * Can also be used on a tree inflated elsewhere, as long as its root is a ConstraintLayout
   * holding all 38 IDs; lookups search every descendant of rootView, not only its direct children.
   */
  @NonNull
  public static ViewPanelLightContentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // The labeled block gives one exit for every failed lookup: a successful pass returns from
    // inside it, so the lines after the block run only after a break and always see the ID that
    // failed.
    missingId: {
      // Lookups run in field declaration order, so with several views missing the first one in
      // this order is the one reported.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Example: if cardView is found but this lookup returns null, id still holds
      // R.id.clLightBrightness at the break, and the exception message names that ID.
      id = R.id.clLightBrightness;
      ConstraintLayout clLightBrightness = ViewBindings.findChildViewById(rootView, id);
      if (clLightBrightness == null) {
        break missingId;
      }

      id = R.id.clLightMode1;
      ConstraintLayout clLightMode1 = ViewBindings.findChildViewById(rootView, id);
      if (clLightMode1 == null) {
        break missingId;
      }

      id = R.id.clLightMode2;
      ConstraintLayout clLightMode2 = ViewBindings.findChildViewById(rootView, id);
      if (clLightMode2 == null) {
        break missingId;
      }

      id = R.id.clLightPower;
      ConstraintLayout clLightPower = ViewBindings.findChildViewById(rootView, id);
      if (clLightPower == null) {
        break missingId;
      }

      id = R.id.clLightTem;
      ConstraintLayout clLightTem = ViewBindings.findChildViewById(rootView, id);
      if (clLightTem == null) {
        break missingId;
      }

      // Several IDs in the layout use underscores or mixed case, such as iv_BrightnessLess, while
      // the fields use camel case; when renaming an ID in the layout, the R.id reference here must
      // change to match, while the field name can stay as it is.
      id = R.id.iv_BrightnessLess;
      AppCompatImageView ivBrightnessLess = ViewBindings.findChildViewById(rootView, id);
      if (ivBrightnessLess == null) {
        break missingId;
      }

      id = R.id.iv_BrightnessPlus;
      AppCompatImageView ivBrightnessPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivBrightnessPlus == null) {
        break missingId;
      }

      id = R.id.iv_CircleLightSignNor;
      AppCompatImageView ivCircleLightSignNor = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleLightSignNor == null) {
        break missingId;
      }

      id = R.id.iv_CircleLightSignSel;
      AppCompatImageView ivCircleLightSignSel = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleLightSignSel == null) {
        break missingId;
      }

      id = R.id.iv_light_30m;
      AppCompatImageView ivLight30m = ViewBindings.findChildViewById(rootView, id);
      if (ivLight30m == null) {
        break missingId;
      }

      id = R.id.iv_light_alllight;
      AppCompatImageView ivLightAlllight = ViewBindings.findChildViewById(rootView, id);
      if (ivLightAlllight == null) {
        break missingId;
      }

      id = R.id.iv_light_mode;
      AppCompatImageView ivLightMode = ViewBindings.findChildViewById(rootView, id);
      if (ivLightMode == null) {
        break missingId;
      }

      id = R.id.iv_light_nightlight;
      AppCompatImageView ivLightNightlight = ViewBindings.findChildViewById(rootView, id);
      if (ivLightNightlight == null) {
        break missingId;
      }

      id = R.id.iv_LightPowerOff;
      AppCompatImageView ivLightPowerOff = ViewBindings.findChildViewById(rootView, id);
      if (ivLightPowerOff == null) {
        break missingId;
      }

      id = R.id.iv_LightPowerOn;
      AppCompatImageView ivLightPowerOn = ViewBindings.findChildViewById(rootView, id);
      if (ivLightPowerOn == null) {
        break missingId;
      }

      id = R.id.iv_LightPowerOnOff;
      AppCompatImageView ivLightPowerOnOff = ViewBindings.findChildViewById(rootView, id);
      if (ivLightPowerOnOff == null) {
        break missingId;
      }

      id = R.id.iv_light_setting;
      AppCompatImageView ivLightSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivLightSetting == null) {
        break missingId;
      }

      id = R.id.iv_LightTemLess;
      AppCompatImageView ivLightTemLess = ViewBindings.findChildViewById(rootView, id);
      if (ivLightTemLess == null) {
        break missingId;
      }

      id = R.id.iv_LightTemPlus;
      AppCompatImageView ivLightTemPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivLightTemPlus == null) {
        break missingId;
      }

      id = R.id.iv_light_time;
      AppCompatImageView ivLightTime = ViewBindings.findChildViewById(rootView, id);
      if (ivLightTime == null) {
        break missingId;
      }

      // Looked up the same way as the framework views; findChildViewById casts to the declared
      // local type, so the type in the layout must be LevelProgressBar or a subclass.
      id = R.id.lpbRemote;
      LevelProgressBar lpbRemote = ViewBindings.findChildViewById(rootView, id);
      if (lpbRemote == null) {
        break missingId;
      }

      id = R.id.tv_BrightnessLess;
      AppCompatTextView tvBrightnessLess = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightnessLess == null) {
        break missingId;
      }

      id = R.id.tv_BrightnessPlus;
      AppCompatTextView tvBrightnessPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightnessPlus == null) {
        break missingId;
      }

      id = R.id.tv_BrightnessTitle;
      AppCompatTextView tvBrightnessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightnessTitle == null) {
        break missingId;
      }

      id = R.id.tv_light_30m;
      AppCompatTextView tvLight30m = ViewBindings.findChildViewById(rootView, id);
      if (tvLight30m == null) {
        break missingId;
      }

      id = R.id.tv_light_alllight;
      AppCompatTextView tvLightAlllight = ViewBindings.findChildViewById(rootView, id);
      if (tvLightAlllight == null) {
        break missingId;
      }

      id = R.id.tv_light_mode;
      AppCompatTextView tvLightMode = ViewBindings.findChildViewById(rootView, id);
      if (tvLightMode == null) {
        break missingId;
      }

      id = R.id.tv_light_nightlight;
      AppCompatTextView tvLightNightlight = ViewBindings.findChildViewById(rootView, id);
      if (tvLightNightlight == null) {
        break missingId;
      }

      id = R.id.tv_LightPowerOff;
      AppCompatTextView tvLightPowerOff = ViewBindings.findChildViewById(rootView, id);
      if (tvLightPowerOff == null) {
        break missingId;
      }

      id = R.id.tv_LightPowerOn;
      AppCompatTextView tvLightPowerOn = ViewBindings.findChildViewById(rootView, id);
      if (tvLightPowerOn == null) {
        break missingId;
      }

      id = R.id.tv_LightPowerOnOff;
      AppCompatTextView tvLightPowerOnOff = ViewBindings.findChildViewById(rootView, id);
      if (tvLightPowerOnOff == null) {
        break missingId;
      }

      id = R.id.tv_light_setting;
      AppCompatTextView tvLightSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvLightSetting == null) {
        break missingId;
      }

      id = R.id.tv_LightTemLess;
      AppCompatTextView tvLightTemLess = ViewBindings.findChildViewById(rootView, id);
      if (tvLightTemLess == null) {
        break missingId;
      }

      id = R.id.tv_LightTemPlus;
      AppCompatTextView tvLightTemPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvLightTemPlus == null) {
        break missingId;
      }

      id = R.id.tv_LightTemTitle;
      AppCompatTextView tvLightTemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLightTemTitle == null) {
        break missingId;
      }

      id = R.id.tv_light_time;
      AppCompatTextView tvLightTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLightTime == null) {
        break missingId;
      }

      // Last required lookup; only after it succeeds is every local non-null and construction
      // reached.
      id = R.id.tvRemoteLightIndex;
      AppCompatTextView tvRemoteLightIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteLightIndex == null) {
        break missingId;
      }

      // The ConstraintLayout cast on rootView is not guarded, so a root of another type throws
      // ClassCastException here even when all children were found.
      return new ViewPanelLightContentBinding((ConstraintLayout) rootView, cardView,
          clLightBrightness, clLightMode1, clLightMode2, clLightPower, clLightTem, ivBrightnessLess,
          ivBrightnessPlus, ivCircleLightSignNor, ivCircleLightSignSel, ivLight30m,
          ivLightAlllight, ivLightMode, ivLightNightlight, ivLightPowerOff, ivLightPowerOn,
          ivLightPowerOnOff, ivLightSetting, ivLightTemLess, ivLightTemPlus, ivLightTime, lpbRemote,
          tvBrightnessLess, tvBrightnessPlus, tvBrightnessTitle, tvLight30m, tvLightAlllight,
          tvLightMode, tvLightNightlight, tvLightPowerOff, tvLightPowerOn, tvLightPowerOnOff,
          tvLightSetting, tvLightTemLess, tvLightTemPlus, tvLightTemTitle, tvLightTime,
          tvRemoteLightIndex);
    }
    // Reached only through a break, so id is always the first ID whose lookup returned null;
    // getResourceName turns it into a readable package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the name attached, so the failing view shows up in the
    // crash message rather than as a bare null later on when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
