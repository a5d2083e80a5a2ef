/*
 * Wraps the inflated air-purifier remote layout in an object that holds a typed reference to each
 * of its labelled buttons, containers and text tags. Callers either inflate the layout through one
 * of the two inflate overloads or pass an already inflated view to bind; both paths end in bind.
 * bind looks up every required child by resource id in a fixed order and builds the holder only if
 * all of them are found, otherwise it throws an exception naming the first id that was absent. All
 * fields are final and set once by the private constructor, so a holder never changes after bind
 * returns it.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.remote.view.RemoteButton;

/**
 * Instances come only from bind, because the constructor is private, so every instance has passed
 * the full lookup and no field is null.
 */
public final class ViewAirPurifierLayoutContentBinding implements ViewBinding {
  /**
   * The layout root, cast to LinearLayoutCompat in bind; getRoot returns it, and
   * llAllAirPButtonList refers to this same object.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The three ConstraintLayout fields are containers found under the root by id, like the buttons
   * and tags below.
   */
  @NonNull
  public final ConstraintLayout clAirPMode1;

  @NonNull
  public final ConstraintLayout clAirPMode2;

  @NonNull
  public final ConstraintLayout clAirPPower;

  /**
   * Each RemoteButton field is the view whose id matches its name (for example iv_AirPAnion). bind
   * fails rather than leaving any of them null.
   */
  @NonNull
  public final RemoteButton ivAirPAnion;

  @NonNull
  public final RemoteButton ivAirPAuto;

  @NonNull
  public final RemoteButton ivAirPCozy;

  @NonNull
  public final RemoteButton ivAirPMode;

  @NonNull
  public final RemoteButton ivAirPMute;

  @NonNull
  public final RemoteButton ivAirPPowerOnOff;

  @NonNull
  public final RemoteButton ivAirPSchedule;

  @NonNull
  public final RemoteButton ivAirPSleep;

  @NonNull
  public final RemoteButton ivAirPTime;

  @NonNull
  public final RemoteButton ivAirPWind1;

  @NonNull
  public final RemoteButton ivAirPWind2;

  @NonNull
  public final RemoteButton ivAirPWind3;

  @NonNull
  public final RemoteButton ivKidlock;

  @NonNull
  public final RemoteButton ivPowerOff;

  @NonNull
  public final RemoteButton ivPowerOn;

  /**
   * Unlike the other views, this one is not found by id; bind assigns it the root view itself, so
   * it and getRoot() are the same object.
   */
  @NonNull
  public final LinearLayoutCompat llAllAirPButtonList;

  /**
   * The text tags are found the same way as the buttons. They are looked up only after the
   * buttons, so a missing button is reported before a missing tag.
   */
  @NonNull
  public final AppCompatTextView tvAirPurTagAnion;

  @NonNull
  public final AppCompatTextView tvAirPurTagAutoMate;

  @NonNull
  public final AppCompatTextView tvAirPurTagChildLock;

  @NonNull
  public final AppCompatTextView tvAirPurTagCozy;

  @NonNull
  public final AppCompatTextView tvAirPurTagMode;

  @NonNull
  public final AppCompatTextView tvAirPurTagMute;

  @NonNull
  public final AppCompatTextView tvAirPurTagOff;

  @NonNull
  public final AppCompatTextView tvAirPurTagOn;

  @NonNull
  public final AppCompatTextView tvAirPurTagPower;

  @NonNull
  public final AppCompatTextView tvAirPurTagSchedule;

  @NonNull
  public final AppCompatTextView tvAirPurTagSleep;

  @NonNull
  public final AppCompatTextView tvAirPurTagTimer;

  @NonNull
  public final AppCompatTextView tvAirPurTagWind1;

  @NonNull
  public final AppCompatTextView tvAirPurTagWind2;

  @NonNull
  public final AppCompatTextView tvAirPurTagWind3;

  /**
   * The constructor only stores its arguments, in the same order as the field declarations. Many
   * parameters share a type, so two swapped arguments would still compile but would bind the wrong
   * views; bind must pass them in this exact order.
   */
  private ViewAirPurifierLayoutContentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clAirPMode1, @NonNull ConstraintLayout clAirPMode2,
      @NonNull ConstraintLayout clAirPPower, @NonNull RemoteButton ivAirPAnion,
      @NonNull RemoteButton ivAirPAuto, @NonNull RemoteButton ivAirPCozy,
      @NonNull RemoteButton ivAirPMode, @NonNull RemoteButton ivAirPMute,
      @NonNull RemoteButton ivAirPPowerOnOff, @NonNull RemoteButton ivAirPSchedule,
      @NonNull RemoteButton ivAirPSleep, @NonNull RemoteButton ivAirPTime,
      @NonNull RemoteButton ivAirPWind1, @NonNull RemoteButton ivAirPWind2,
      @NonNull RemoteButton ivAirPWind3, @NonNull RemoteButton ivKidlock,
      @NonNull RemoteButton ivPowerOff, @NonNull RemoteButton ivPowerOn,
      @NonNull LinearLayoutCompat llAllAirPButtonList, @NonNull AppCompatTextView tvAirPurTagAnion,
      @NonNull AppCompatTextView tvAirPurTagAutoMate,
      @NonNull AppCompatTextView tvAirPurTagChildLock, @NonNull AppCompatTextView tvAirPurTagCozy,
      @NonNull AppCompatTextView tvAirPurTagMode, @NonNull AppCompatTextView tvAirPurTagMute,
      @NonNull AppCompatTextView tvAirPurTagOff, @NonNull AppCompatTextView tvAirPurTagOn,
      @NonNull AppCompatTextView tvAirPurTagPower, @NonNull AppCompatTextView tvAirPurTagSchedule,
      @NonNull AppCompatTextView tvAirPurTagSleep, @NonNull AppCompatTextView tvAirPurTagTimer,
      @NonNull AppCompatTextView tvAirPurTagWind1, @NonNull AppCompatTextView tvAirPurTagWind2,
      @NonNull AppCompatTextView tvAirPurTagWind3) {
    this.rootView = rootView;
    this.clAirPMode1 = clAirPMode1;
    this.clAirPMode2 = clAirPMode2;
    this.clAirPPower = clAirPPower;
    this.ivAirPAnion = ivAirPAnion;
    this.ivAirPAuto = ivAirPAuto;
    this.ivAirPCozy = ivAirPCozy;
    this.ivAirPMode = ivAirPMode;
    this.ivAirPMute = ivAirPMute;
    this.ivAirPPowerOnOff = ivAirPPowerOnOff;
    this.ivAirPSchedule = ivAirPSchedule;
    this.ivAirPSleep = ivAirPSleep;
    this.ivAirPTime = ivAirPTime;
    this.ivAirPWind1 = ivAirPWind1;
    this.ivAirPWind2 = ivAirPWind2;
    this.ivAirPWind3 = ivAirPWind3;
    this.ivKidlock = ivKidlock;
    this.ivPowerOff = ivPowerOff;
    this.ivPowerOn = ivPowerOn;
    this.llAllAirPButtonList = llAllAirPButtonList;
    this.tvAirPurTagAnion = tvAirPurTagAnion;
    this.tvAirPurTagAutoMate = tvAirPurTagAutoMate;
    this.tvAirPurTagChildLock = tvAirPurTagChildLock;
    this.tvAirPurTagCozy = tvAirPurTagCozy;
    this.tvAirPurTagMode = tvAirPurTagMode;
    this.tvAirPurTagMute = tvAirPurTagMute;
    this.tvAirPurTagOff = tvAirPurTagOff;
    this.tvAirPurTagOn = tvAirPurTagOn;
    this.tvAirPurTagPower = tvAirPurTagPower;
    this.tvAirPurTagSchedule = tvAirPurTagSchedule;
    this.tvAirPurTagSleep = tvAirPurTagSleep;
    this.tvAirPurTagTimer = tvAirPurTagTimer;
    this.tvAirPurTagWind1 = tvAirPurTagWind1;
    this.tvAirPurTagWind2 = tvAirPurTagWind2;
    this.tvAirPurTagWind3 = tvAirPurTagWind3;
  }

  /**
   * Returns the same view that was given to bind, so callers can place it in a container or set it
   * as content.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. With no parent, the layout_* attributes on the XML root are not
   * turned into LayoutParams; the view gets its parameters only when someone adds it to a
   * container.
   */
  @NonNull
  public static ViewAirPurifierLayoutContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the method calls parent.addView
   * directly.
   */
  @NonNull
  public static ViewAirPurifierLayoutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so inflate returns the layout root
    // and not the parent. Attaching is then done by hand, which lets bind receive the root it
    // expects.
    View root = inflater.inflate(R.layout.view_air_purifier_layout_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is handed to bind whether or not it was attached, so both inflate overloads go
    // through the same lookup.
    return bind(root);
  }

  /**
   * The rootView argument must be a LinearLayoutCompat that holds every id below. A missing child
   * gives a NullPointerException, and a root of another type gives a ClassCastException once the
   * cast is reached.
   */
  @NonNull
  public static ViewAirPurifierLayoutContentBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so that a missing view can be named in the error.
    int id;
    // Every failed lookup breaks out of this labelled block with id still set to the view it was
    // searching for. Only a run in which all lookups succeed reaches the return statement inside
    // the block.
    missingId: {
      id = R.id.clAirPMode1;
      // ViewBindings.findChildViewById searches the views under rootView and returns null when
      // nothing has the id. The lookups run in field order, so if both iv_AirPMute and
      // tv_AirPurTagOff were absent, only iv_AirPMute would be named.
      ConstraintLayout clAirPMode1 = ViewBindings.findChildViewById(rootView, id);
      if (clAirPMode1 == null) {
        break missingId;
      }

      id = R.id.clAirPMode2;
      ConstraintLayout clAirPMode2 = ViewBindings.findChildViewById(rootView, id);
      if (clAirPMode2 == null) {
        break missingId;
      }

      id = R.id.clAirPPower;
      ConstraintLayout clAirPPower = ViewBindings.findChildViewById(rootView, id);
      if (clAirPPower == null) {
        break missingId;
      }

      // From here the fifteen remote buttons are resolved, and each is assigned to its matching
      // RemoteButton local.
      id = R.id.iv_AirPAnion;
      RemoteButton ivAirPAnion = ViewBindings.findChildViewById(rootView, id);
      if (ivAirPAnion == null) {
        break missingId;
      }

      id = R.id.iv_AirPAuto;
      RemoteButton ivAirPAuto = ViewBindings.findChildViewById(rootView, id);
      if (ivAirPAuto == null) {
        break missingId;
      }

      id = R.id.iv_AirPCozy;
      RemoteButton ivAirPCozy = ViewBindings.findChildViewById(rootView, id);
      if (ivAirPCozy == null) {
        break missingId;
      }

      id = R.id.iv_AirPMode;
      RemoteButton ivAirPMode = ViewBindings.findChildViewById(rootView, id);
      if (ivAirPMode == null) {
        break missingId;
      }

      id = R.id.iv_AirPMute;
      RemoteButton ivAirPMute = ViewBindings.findChildViewById(rootView, id);
      if (ivAirPMute == null) {
        break missingId;
      }

      id = R.id.iv_AirPPowerOnOff;
      RemoteButton ivAirPPowerOnOff = ViewBindings.findChildViewById(rootView, id);
      if (ivAirPPowerOnOff == null) {
        break missingId;
      }

      id = R.id.iv_AirPSchedule;
      RemoteButton ivAirPSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ivAirPSchedule == null) {
        break missingId;
      }

      id = R.id.iv_AirPSleep;
      RemoteButton ivAirPSleep = ViewBindings.findChildViewById(rootView, id);
      if (ivAirPSleep == null) {
        break missingId;
      }

      id = R.id.iv_AirPTime;
      RemoteButton ivAirPTime = ViewBindings.findChildViewById(rootView, id);
      if (ivAirPTime == null) {
        break missingId;
      }

      id = R.id.iv_AirPWind1;
      RemoteButton ivAirPWind1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAirPWind1 == null) {
        break missingId;
      }

      id = R.id.iv_AirPWind2;
      RemoteButton ivAirPWind2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAirPWind2 == null) {
        break missingId;
      }

      id = R.id.iv_AirPWind3;
      RemoteButton ivAirPWind3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAirPWind3 == null) {
        break missingId;
      }

      id = R.id.iv_Kidlock;
      RemoteButton ivKidlock = ViewBindings.findChildViewById(rootView, id);
      if (ivKidlock == null) {
        break missingId;
      }

      id = R.id.iv_PowerOff;
      RemoteButton ivPowerOff = ViewBindings.findChildViewById(rootView, id);
      if (ivPowerOff == null) {
        break missingId;
      }

      id = R.id.iv_PowerOn;
      RemoteButton ivPowerOn = ViewBindings.findChildViewById(rootView, id);
      if (ivPowerOn == null) {
        break missingId;
      }

      // No lookup happens here. The root is cast after the three containers and fifteen buttons
      // have been found, so a wrong root type is only reported when those all exist.
      LinearLayoutCompat llAllAirPButtonList = (LinearLayoutCompat) rootView;

      // The fifteen text tags follow, checked in the same way, with id updated before each search
      // so that a failure can be reported.
      id = R.id.tv_AirPurTagAnion;
      AppCompatTextView tvAirPurTagAnion = ViewBindings.findChildViewById(rootView, id);
      if (tvAirPurTagAnion == null) {
        break missingId;
      }

      id = R.id.tv_AirPurTagAutoMate;
      AppCompatTextView tvAirPurTagAutoMate = ViewBindings.findChildViewById(rootView, id);
      if (tvAirPurTagAutoMate == null) {
        break missingId;
      }

      id = R.id.tv_AirPurTagChildLock;
      AppCompatTextView tvAirPurTagChildLock = ViewBindings.findChildViewById(rootView, id);
      if (tvAirPurTagChildLock == null) {
        break missingId;
      }

      id = R.id.tv_AirPurTagCozy;
      AppCompatTextView tvAirPurTagCozy = ViewBindings.findChildViewById(rootView, id);
      if (tvAirPurTagCozy == null) {
        break missingId;
      }

      id = R.id.tv_AirPurTagMode;
      AppCompatTextView tvAirPurTagMode = ViewBindings.findChildViewById(rootView, id);
      if (tvAirPurTagMode == null) {
        break missingId;
      }

      id = R.id.tv_AirPurTagMute;
      AppCompatTextView tvAirPurTagMute = ViewBindings.findChildViewById(rootView, id);
      if (tvAirPurTagMute == null) {
        break missingId;
      }

      id = R.id.tv_AirPurTagOff;
      AppCompatTextView tvAirPurTagOff = ViewBindings.findChildViewById(rootView, id);
      if (tvAirPurTagOff == null) {
        break missingId;
      }

      id = R.id.tv_AirPurTagOn;
      AppCompatTextView tvAirPurTagOn = ViewBindings.findChildViewById(rootView, id);
      if (tvAirPurTagOn == null) {
        break missingId;
      }

      id = R.id.tv_AirPurTagPower;
      AppCompatTextView tvAirPurTagPower = ViewBindings.findChildViewById(rootView, id);
      if (tvAirPurTagPower == null) {
        break missingId;
      }

      id = R.id.tv_AirPurTagSchedule;
      AppCompatTextView tvAirPurTagSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvAirPurTagSchedule == null) {
        break missingId;
      }

      id = R.id.tv_AirPurTagSleep;
      AppCompatTextView tvAirPurTagSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvAirPurTagSleep == null) {
        break missingId;
      }

      id = R.id.tv_AirPurTagTimer;
      AppCompatTextView tvAirPurTagTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvAirPurTagTimer == null) {
        break missingId;
      }

      id = R.id.tv_AirPurTagWind1;
      AppCompatTextView tvAirPurTagWind1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAirPurTagWind1 == null) {
        break missingId;
      }

      id = R.id.tv_AirPurTagWind2;
      AppCompatTextView tvAirPurTagWind2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAirPurTagWind2 == null) {
        break missingId;
      }

      id = R.id.tv_AirPurTagWind3;
      AppCompatTextView tvAirPurTagWind3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAirPurTagWind3 == null) {
        break missingId;
      }

      // Reached only when all 33 id lookups returned views. Arguments are passed in constructor
      // order, and the root is cast again as the rootView argument.
      return new ViewAirPurifierLayoutContentBinding((LinearLayoutCompat) rootView, clAirPMode1,
          clAirPMode2, clAirPPower, ivAirPAnion, ivAirPAuto, ivAirPCozy, ivAirPMode, ivAirPMute,
          ivAirPPowerOnOff, ivAirPSchedule, ivAirPSleep, ivAirPTime, ivAirPWind1, ivAirPWind2,
          ivAirPWind3, ivKidlock, ivPowerOff, ivPowerOn, llAllAirPButtonList, tvAirPurTagAnion,
          tvAirPurTagAutoMate, tvAirPurTagChildLock, tvAirPurTagCozy, tvAirPurTagMode,
          tvAirPurTagMute, tvAirPurTagOff, tvAirPurTagOn, tvAirPurTagPower, tvAirPurTagSchedule,
          tvAirPurTagSleep, tvAirPurTagTimer, tvAirPurTagWind1, tvAirPurTagWind2, tvAirPurTagWind3);
    }
    // getResourceName turns the numeric id left over from the failed step into its
    // package:type/entry name, so the message identifies the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null makes a layout that does not match these fields fail at
    // bind time, before any code tries to use a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
