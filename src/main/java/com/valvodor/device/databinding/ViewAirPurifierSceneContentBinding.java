/*
 * Holds the seventeen views of view_air_purifier_scene_content under a ConstraintLayout root:
 * fifteen RemoteButton fields, a RecyclerView and a plain View. bind searches the ids in
 * declaration order and throws NullPointerException naming the first absent one. Both inflate
 * overloads build the tree and pass its root to bind. The layout ids keep their underscores while
 * the field names drop them, so the names in error messages differ from the Java names.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.remote.view.RemoteButton;

/**
 * Holds direct references to the views of R.layout.view_air_purifier_scene_content.
 */
public final class ViewAirPurifierSceneContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field names drop the underscores of the ids: iv_AirPAnion is stored in ivAirPAnion and
   * view_line_extensive in viewLineExtensive. Searching the layout for a field name therefore does
   * not find its id.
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

  /**
   * ivPowerOff, ivPowerOn and ivAirPPowerOnOff are three distinct buttons with their own ids; the
   * binding does not relate them.
   */
  @NonNull
  public final RemoteButton ivPowerOff;

  @NonNull
  public final RemoteButton ivPowerOn;

  /**
   * No adapter or layout manager is set on rvExtensiveButton here, so it shows nothing until
   * callers provide them.
   */
  @NonNull
  public final RecyclerView rvExtensiveButton;

  /**
   * Typed as plain View, so whatever view class carries view_line_extensive passes the assignment
   * cast that the other fields are subject to.
   */
  @NonNull
  public final View viewLineExtensive;

  /**
   * Private and called only from bind, with arguments in lookup order. It checks nothing, relying
   * on bind to have rejected every null.
   */
  private ViewAirPurifierSceneContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RemoteButton ivAirPAnion,
      @NonNull RemoteButton ivAirPAuto,
      @NonNull RemoteButton ivAirPCozy,
      @NonNull RemoteButton ivAirPMode,
      @NonNull RemoteButton ivAirPMute,
      @NonNull RemoteButton ivAirPPowerOnOff,
      @NonNull RemoteButton ivAirPSchedule,
      @NonNull RemoteButton ivAirPSleep,
      @NonNull RemoteButton ivAirPTime,
      @NonNull RemoteButton ivAirPWind1,
      @NonNull RemoteButton ivAirPWind2,
      @NonNull RemoteButton ivAirPWind3,
      @NonNull RemoteButton ivKidlock,
      @NonNull RemoteButton ivPowerOff,
      @NonNull RemoteButton ivPowerOn,
      @NonNull RecyclerView rvExtensiveButton,
      @NonNull View viewLineExtensive) {
    this.rootView = rootView;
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
    this.rvExtensiveButton = rvExtensiveButton;
    this.viewLineExtensive = viewLineExtensive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has nothing to build layout params from, so the root's layout_
   * attributes are dropped until it is added to a container.
   */
  @NonNull
  public static ViewAirPurifierSceneContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAirPurifierSceneContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured with addView instead of the inflater's own attach flag, which
    // would make inflate return the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_air_purifier_scene_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAirPurifierSceneContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so breaking out of this block leaves id on the
    // first missing view, and no later view is searched.
    missingId: {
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

      id = R.id.rvExtensiveButton;
      RecyclerView rvExtensiveButton = ViewBindings.findChildViewById(rootView, id);
      if (rvExtensiveButton == null) {
        break missingId;
      }

      id = R.id.view_line_extensive;
      View viewLineExtensive = ViewBindings.findChildViewById(rootView, id);
      if (viewLineExtensive == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout runs only after all seventeen lookups succeed. A
      // root of another type therefore surfaces as ClassCastException rather than the missing-view
      // message.
      return new ViewAirPurifierSceneContentBinding((ConstraintLayout) rootView, ivAirPAnion,
          ivAirPAuto, ivAirPCozy, ivAirPMode, ivAirPMute, ivAirPPowerOnOff, ivAirPSchedule,
          ivAirPSleep, ivAirPTime, ivAirPWind1, ivAirPWind2, ivAirPWind3, ivKidlock, ivPowerOff,
          ivPowerOn, rvExtensiveButton, viewLineExtensive);
    }
    // getResourceName gives the layout's spelling. With only ivAirPWind2 missing, ten lookups pass
    // and the message ends in <package>:id/iv_AirPWind2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
