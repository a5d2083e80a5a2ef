/*
 * Gives typed access to the views of one inflated layout whose root must be a ConstraintLayout.
 * Both inflate overloads inflate the layout resource and hand the resulting tree to bind. bind
 * looks up every required child by id and builds an instance only when all of them are present;
 * otherwise it throws a NullPointerException. Each instance holds final references that are set
 * once in the private constructor and never change, so the only state is the view tree captured at
 * bind time. Callers place getRoot() on screen and reach the children through the public fields.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.remote.view.RemoteButton;

/**
 * Instances can only come from bind, directly or through inflate, because the constructor is
 * private, so every instance has passed the full presence check.
 */
public final class ViewLightLayoutContentBinding implements ViewBinding {
  /**
   * This is the same view object passed to bind, narrowed to ConstraintLayout. It is private, so
   * callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ConstraintLayout fields are looked up with ViewBindings.findChildViewById, which searches
   * the root's descendants but not the root itself. A matching id on the root view alone would
   * therefore count as missing.
   */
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

  /**
   * The RemoteButton fields get their type from the generic return of findChildViewById. If the
   * view carrying that id is another class, bind fails with ClassCastException at the assignment,
   * not with the missing-view NullPointerException.
   */
  @NonNull
  public final RemoteButton ivBrightnessLess;

  @NonNull
  public final RemoteButton ivBrightnessPlus;

  @NonNull
  public final RemoteButton ivLight30m;

  @NonNull
  public final RemoteButton ivLightAlllight;

  @NonNull
  public final RemoteButton ivLightMode;

  @NonNull
  public final RemoteButton ivLightNightlight;

  @NonNull
  public final RemoteButton ivLightPowerOff;

  @NonNull
  public final RemoteButton ivLightPowerOn;

  @NonNull
  public final RemoteButton ivLightPowerOnOff;

  @NonNull
  public final RemoteButton ivLightSetting;

  @NonNull
  public final RemoteButton ivLightTemLess;

  @NonNull
  public final RemoteButton ivLightTemPlus;

  @NonNull
  public final RemoteButton ivLightTime;

  @NonNull
  public final ConstraintLayout layoutEnv;

  /**
   * This is the only LinearLayout reference; it is resolved after the ConstraintLayout and
   * RemoteButton lookups, in the order used by bind.
   */
  @NonNull
  public final LinearLayout llAllButtonList;

  /**
   * The AppCompatTextView fields are required just like the others: a layout without any one of
   * these ids cannot be bound at all.
   */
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
  public final AppCompatTextView tvLightText;

  @NonNull
  public final AppCompatTextView tvLightTime;

  @NonNull
  public final AppCompatTextView tvLightValue;

  /**
   * Many adjacent parameters share a type, so swapping two arguments in bind's call would still
   * compile and silently bind the wrong views. The argument order in bind must match this list
   * exactly.
   */
  private ViewLightLayoutContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLightBrightness, @NonNull ConstraintLayout clLightMode1,
      @NonNull ConstraintLayout clLightMode2, @NonNull ConstraintLayout clLightPower,
      @NonNull ConstraintLayout clLightTem, @NonNull RemoteButton ivBrightnessLess,
      @NonNull RemoteButton ivBrightnessPlus, @NonNull RemoteButton ivLight30m,
      @NonNull RemoteButton ivLightAlllight, @NonNull RemoteButton ivLightMode,
      @NonNull RemoteButton ivLightNightlight, @NonNull RemoteButton ivLightPowerOff,
      @NonNull RemoteButton ivLightPowerOn, @NonNull RemoteButton ivLightPowerOnOff,
      @NonNull RemoteButton ivLightSetting, @NonNull RemoteButton ivLightTemLess,
      @NonNull RemoteButton ivLightTemPlus, @NonNull RemoteButton ivLightTime,
      @NonNull ConstraintLayout layoutEnv, @NonNull LinearLayout llAllButtonList,
      @NonNull AppCompatTextView tvBrightnessLess, @NonNull AppCompatTextView tvBrightnessPlus,
      @NonNull AppCompatTextView tvBrightnessTitle, @NonNull AppCompatTextView tvLight30m,
      @NonNull AppCompatTextView tvLightAlllight, @NonNull AppCompatTextView tvLightMode,
      @NonNull AppCompatTextView tvLightNightlight, @NonNull AppCompatTextView tvLightPowerOff,
      @NonNull AppCompatTextView tvLightPowerOn, @NonNull AppCompatTextView tvLightPowerOnOff,
      @NonNull AppCompatTextView tvLightSetting, @NonNull AppCompatTextView tvLightTemLess,
      @NonNull AppCompatTextView tvLightTemPlus, @NonNull AppCompatTextView tvLightTemTitle,
      @NonNull AppCompatTextView tvLightText, @NonNull AppCompatTextView tvLightTime,
      @NonNull AppCompatTextView tvLightValue) {
    // No null checks happen here; the non-null annotations hold only because bind returns early on
    // the first lookup that yields null.
    this.rootView = rootView;
    this.clLightBrightness = clLightBrightness;
    this.clLightMode1 = clLightMode1;
    this.clLightMode2 = clLightMode2;
    this.clLightPower = clLightPower;
    this.clLightTem = clLightTem;
    this.ivBrightnessLess = ivBrightnessLess;
    this.ivBrightnessPlus = ivBrightnessPlus;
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
    this.layoutEnv = layoutEnv;
    this.llAllButtonList = llAllButtonList;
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
    this.tvLightText = tvLightText;
    this.tvLightTime = tvLightTime;
    this.tvLightValue = tvLightValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLightLayoutContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root's layout_ attributes from the XML have no parent
    // to be resolved against, so the caller must supply layout params when adding the root.
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout params for the root even though attaching is
   * deferred. attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ViewLightLayoutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so that inflate returns the inflated root itself; with true the
    // inflater would return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.view_light_layout_content, parent, false);
    if (attachToParent) {
      // addView with no index appends the root after the parent's existing children.
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing child still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. That cast happens only after all lookups succeed, so a
   * wrong root type with all children present surfaces as ClassCastException, not as a
   * missing-view error.
   */
  @NonNull
  public static ViewLightLayoutContentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A break leaves this block and skips the return, landing at the code after it while id still
    // holds the id that was just looked up. Example: if clLightBrightness and clLightMode1 are
    // found but clLightMode2 is not, id equals R.id.clLightMode2 at the break and the message
    // names that resource.
    missingId: {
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

      // Resource ids here mix styles such as iv_BrightnessLess and clLightBrightness. The error
      // message shows the resource name, which can differ from the field name.
      id = R.id.iv_BrightnessLess;
      RemoteButton ivBrightnessLess = ViewBindings.findChildViewById(rootView, id);
      if (ivBrightnessLess == null) {
        break missingId;
      }

      id = R.id.iv_BrightnessPlus;
      RemoteButton ivBrightnessPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivBrightnessPlus == null) {
        break missingId;
      }

      id = R.id.iv_light_30m;
      RemoteButton ivLight30m = ViewBindings.findChildViewById(rootView, id);
      if (ivLight30m == null) {
        break missingId;
      }

      id = R.id.iv_light_alllight;
      RemoteButton ivLightAlllight = ViewBindings.findChildViewById(rootView, id);
      if (ivLightAlllight == null) {
        break missingId;
      }

      id = R.id.iv_light_mode;
      RemoteButton ivLightMode = ViewBindings.findChildViewById(rootView, id);
      if (ivLightMode == null) {
        break missingId;
      }

      id = R.id.iv_light_nightlight;
      RemoteButton ivLightNightlight = ViewBindings.findChildViewById(rootView, id);
      if (ivLightNightlight == null) {
        break missingId;
      }

      id = R.id.iv_LightPowerOff;
      RemoteButton ivLightPowerOff = ViewBindings.findChildViewById(rootView, id);
      if (ivLightPowerOff == null) {
        break missingId;
      }

      id = R.id.iv_LightPowerOn;
      RemoteButton ivLightPowerOn = ViewBindings.findChildViewById(rootView, id);
      if (ivLightPowerOn == null) {
        break missingId;
      }

      id = R.id.iv_LightPowerOnOff;
      RemoteButton ivLightPowerOnOff = ViewBindings.findChildViewById(rootView, id);
      if (ivLightPowerOnOff == null) {
        break missingId;
      }

      id = R.id.iv_light_setting;
      RemoteButton ivLightSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivLightSetting == null) {
        break missingId;
      }

      id = R.id.iv_LightTemLess;
      RemoteButton ivLightTemLess = ViewBindings.findChildViewById(rootView, id);
      if (ivLightTemLess == null) {
        break missingId;
      }

      id = R.id.iv_LightTemPlus;
      RemoteButton ivLightTemPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivLightTemPlus == null) {
        break missingId;
      }

      id = R.id.iv_light_time;
      RemoteButton ivLightTime = ViewBindings.findChildViewById(rootView, id);
      if (ivLightTime == null) {
        break missingId;
      }

      // layoutEnv is checked only after all the RemoteButton lookups. A layout missing several
      // views therefore reports the earliest one in this sequence, not the earliest one in the
      // XML.
      id = R.id.layoutEnv;
      ConstraintLayout layoutEnv = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnv == null) {
        break missingId;
      }

      id = R.id.llAllButtonList;
      LinearLayout llAllButtonList = ViewBindings.findChildViewById(rootView, id);
      if (llAllButtonList == null) {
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

      id = R.id.tvLightText;
      AppCompatTextView tvLightText = ViewBindings.findChildViewById(rootView, id);
      if (tvLightText == null) {
        break missingId;
      }

      id = R.id.tv_light_time;
      AppCompatTextView tvLightTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLightTime == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return proves that every one of the required
      // views was found.
      id = R.id.tvLightValue;
      AppCompatTextView tvLightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLightValue == null) {
        break missingId;
      }

      // The raw rootView is cast here rather than earlier, and the arguments follow the
      // constructor's parameter order one for one.
      return new ViewLightLayoutContentBinding((ConstraintLayout) rootView, clLightBrightness,
          clLightMode1, clLightMode2, clLightPower, clLightTem, ivBrightnessLess, ivBrightnessPlus,
          ivLight30m, ivLightAlllight, ivLightMode, ivLightNightlight, ivLightPowerOff,
          ivLightPowerOn, ivLightPowerOnOff, ivLightSetting, ivLightTemLess, ivLightTemPlus,
          ivLightTime, layoutEnv, llAllButtonList, tvBrightnessLess, tvBrightnessPlus,
          tvBrightnessTitle, tvLight30m, tvLightAlllight, tvLightMode, tvLightNightlight,
          tvLightPowerOff, tvLightPowerOn, tvLightPowerOnOff, tvLightSetting, tvLightTemLess,
          tvLightTemPlus, tvLightTemTitle, tvLightText, tvLightTime, tvLightValue);
    }
    // getResourceName returns the qualified "package:type/entry" form, so the message names the
    // exact resource that was not found; the id comes from R, so it should resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than returning null, so callers never receive a
    // partially bound instance and must not catch this to continue with a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
