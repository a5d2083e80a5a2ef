/*
 * Binds the view_water_heater_layout_content layout, whose LinearLayout root doubles as the button
 * list, to 24 typed fields. inflate loads the layout and calls bind. bind searches below the root
 * for 23 required children in the order the fields are declared: three ConstraintLayout groups,
 * ten RemoteButton views and ten text views. It takes the button list as the root itself, then
 * passes all 24 views plus the root to the private constructor. The first absent child ends bind
 * with an exception naming it, so no instance ever holds a null view.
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
 * This class is used to access variable views.
 */
public final class ViewWaterHeaterLayoutContentBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot; it is the same object as llAllWHButtonList.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three ConstraintLayout fields are looked up first; a child under one of these IDs that is
   * of another class fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clWHMode;

  @NonNull
  public final ConstraintLayout clWHPower;

  @NonNull
  public final ConstraintLayout clWaterHeaterTemp;

  /**
   * RemoteButton is the app's own view class; bind assigns each looked-up view to it, so the
   * layout must use that class or a subclass for these ten children.
   */
  @NonNull
  public final RemoteButton ivPowerOff;

  @NonNull
  public final RemoteButton ivPowerOn;

  @NonNull
  public final RemoteButton ivWHMode1;

  @NonNull
  public final RemoteButton ivWHMode2;

  @NonNull
  public final RemoteButton ivWHMode3;

  @NonNull
  public final RemoteButton ivWHMode4;

  @NonNull
  public final RemoteButton ivWHMode5;

  @NonNull
  public final RemoteButton ivWHPowerOnOff;

  @NonNull
  public final RemoteButton ivWHTempLess;

  @NonNull
  public final RemoteButton ivWHTempPlus;

  /**
   * Not looked up: bind sets it to the root view itself, so it and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llAllWHButtonList;

  /**
   * These ten text views are looked up last; their XML IDs carry a tv_ prefix with an underscore
   * that the field names drop.
   */
  @NonNull
  public final AppCompatTextView tvWheaterTagHeat;

  @NonNull
  public final AppCompatTextView tvWheaterTagKeepWarm;

  @NonNull
  public final AppCompatTextView tvWheaterTagMode;

  @NonNull
  public final AppCompatTextView tvWheaterTagOff;

  @NonNull
  public final AppCompatTextView tvWheaterTagOn;

  @NonNull
  public final AppCompatTextView tvWheaterTagPower;

  @NonNull
  public final AppCompatTextView tvWheaterTagSchedule;

  @NonNull
  public final AppCompatTextView tvWheaterTagTempAdd;

  @NonNull
  public final AppCompatTextView tvWheaterTagTempDelete;

  @NonNull
  public final AppCompatTextView tvWheaterTagTime;

  /**
   * Receives the root and all 24 views already checked non-null by bind, and only stores them.
   */
  private ViewWaterHeaterLayoutContentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clWHMode,
      @NonNull ConstraintLayout clWHPower,
      @NonNull ConstraintLayout clWaterHeaterTemp,
      @NonNull RemoteButton ivPowerOff, @NonNull RemoteButton ivPowerOn,
      @NonNull RemoteButton ivWHMode1, @NonNull RemoteButton ivWHMode2,
      @NonNull RemoteButton ivWHMode3, @NonNull RemoteButton ivWHMode4,
      @NonNull RemoteButton ivWHMode5, @NonNull RemoteButton ivWHPowerOnOff,
      @NonNull RemoteButton ivWHTempLess, @NonNull RemoteButton ivWHTempPlus,
      @NonNull LinearLayout llAllWHButtonList,
      @NonNull AppCompatTextView tvWheaterTagHeat,
      @NonNull AppCompatTextView tvWheaterTagKeepWarm,
      @NonNull AppCompatTextView tvWheaterTagMode,
      @NonNull AppCompatTextView tvWheaterTagOff,
      @NonNull AppCompatTextView tvWheaterTagOn,
      @NonNull AppCompatTextView tvWheaterTagPower,
      @NonNull AppCompatTextView tvWheaterTagSchedule,
      @NonNull AppCompatTextView tvWheaterTagTempAdd,
      @NonNull AppCompatTextView tvWheaterTagTempDelete,
      @NonNull AppCompatTextView tvWheaterTagTime) {
    this.rootView = rootView;
    this.clWHMode = clWHMode;
    this.clWHPower = clWHPower;
    this.clWaterHeaterTemp = clWaterHeaterTemp;
    this.ivPowerOff = ivPowerOff;
    this.ivPowerOn = ivPowerOn;
    this.ivWHMode1 = ivWHMode1;
    this.ivWHMode2 = ivWHMode2;
    this.ivWHMode3 = ivWHMode3;
    this.ivWHMode4 = ivWHMode4;
    this.ivWHMode5 = ivWHMode5;
    this.ivWHPowerOnOff = ivWHPowerOnOff;
    this.ivWHTempLess = ivWHTempLess;
    this.ivWHTempPlus = ivWHTempPlus;
    this.llAllWHButtonList = llAllWHButtonList;
    this.tvWheaterTagHeat = tvWheaterTagHeat;
    this.tvWheaterTagKeepWarm = tvWheaterTagKeepWarm;
    this.tvWheaterTagMode = tvWheaterTagMode;
    this.tvWheaterTagOff = tvWheaterTagOff;
    this.tvWheaterTagOn = tvWheaterTagOn;
    this.tvWheaterTagPower = tvWheaterTagPower;
    this.tvWheaterTagSchedule = tvWheaterTagSchedule;
    this.tvWheaterTagTempAdd = tvWheaterTagTempAdd;
    this.tvWheaterTagTempDelete = tvWheaterTagTempDelete;
    this.tvWheaterTagTime = tvWheaterTagTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWaterHeaterLayoutContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWaterHeaterLayoutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; false leaves attaching to the next lines, so
    // bind receives the LinearLayout root whatever the flag.
    View root = inflater.inflate(R.layout.view_water_heater_layout_content, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent, otherwise addView is called on null and throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWaterHeaterLayoutContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each lookup writes id before searching, so after any break id holds exactly the ID that was
    // not found; for example, a missing iv_WHMode3 leaves id at R.id.iv_WHMode3 and skips the
    // fifteen lookups after it.
    missingId: {
      id = R.id.clWHMode;
      ConstraintLayout clWHMode = ViewBindings.findChildViewById(rootView, id);
      if (clWHMode == null) {
        break missingId;
      }

      id = R.id.clWHPower;
      ConstraintLayout clWHPower = ViewBindings.findChildViewById(rootView, id);
      if (clWHPower == null) {
        break missingId;
      }

      id = R.id.clWaterHeaterTemp;
      ConstraintLayout clWaterHeaterTemp = ViewBindings.findChildViewById(rootView, id);
      if (clWaterHeaterTemp == null) {
        break missingId;
      }

      // The XML IDs here use an iv_ prefix with an underscore, as in iv_PowerOff for the
      // ivPowerOff field.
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

      id = R.id.iv_WHMode1;
      RemoteButton ivWHMode1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWHMode1 == null) {
        break missingId;
      }

      id = R.id.iv_WHMode2;
      RemoteButton ivWHMode2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWHMode2 == null) {
        break missingId;
      }

      id = R.id.iv_WHMode3;
      RemoteButton ivWHMode3 = ViewBindings.findChildViewById(rootView, id);
      if (ivWHMode3 == null) {
        break missingId;
      }

      id = R.id.iv_WHMode4;
      RemoteButton ivWHMode4 = ViewBindings.findChildViewById(rootView, id);
      if (ivWHMode4 == null) {
        break missingId;
      }

      id = R.id.iv_WHMode5;
      RemoteButton ivWHMode5 = ViewBindings.findChildViewById(rootView, id);
      if (ivWHMode5 == null) {
        break missingId;
      }

      // ivWHPowerOnOff is required alongside ivPowerOn and ivPowerOff, so the layout must contain
      // all three.
      id = R.id.iv_WHPowerOnOff;
      RemoteButton ivWHPowerOnOff = ViewBindings.findChildViewById(rootView, id);
      if (ivWHPowerOnOff == null) {
        break missingId;
      }

      id = R.id.iv_WHTempLess;
      RemoteButton ivWHTempLess = ViewBindings.findChildViewById(rootView, id);
      if (ivWHTempLess == null) {
        break missingId;
      }

      id = R.id.iv_WHTempPlus;
      RemoteButton ivWHTempPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivWHTempPlus == null) {
        break missingId;
      }

      // The root view itself is the button list.
      LinearLayout llAllWHButtonList = (LinearLayout) rootView;

      // The root cast just above cannot break out of the block; a root that is not a LinearLayout
      // fails there with ClassCastException before any text view is searched.
      id = R.id.tv_WheaterTagHeat;
      AppCompatTextView tvWheaterTagHeat = ViewBindings.findChildViewById(rootView, id);
      if (tvWheaterTagHeat == null) {
        break missingId;
      }

      id = R.id.tv_WheaterTagKeepWarm;
      AppCompatTextView tvWheaterTagKeepWarm = ViewBindings.findChildViewById(rootView, id);
      if (tvWheaterTagKeepWarm == null) {
        break missingId;
      }

      id = R.id.tv_WheaterTagMode;
      AppCompatTextView tvWheaterTagMode = ViewBindings.findChildViewById(rootView, id);
      if (tvWheaterTagMode == null) {
        break missingId;
      }

      id = R.id.tv_WheaterTagOff;
      AppCompatTextView tvWheaterTagOff = ViewBindings.findChildViewById(rootView, id);
      if (tvWheaterTagOff == null) {
        break missingId;
      }

      id = R.id.tv_WheaterTagOn;
      AppCompatTextView tvWheaterTagOn = ViewBindings.findChildViewById(rootView, id);
      if (tvWheaterTagOn == null) {
        break missingId;
      }

      id = R.id.tv_WheaterTagPower;
      AppCompatTextView tvWheaterTagPower = ViewBindings.findChildViewById(rootView, id);
      if (tvWheaterTagPower == null) {
        break missingId;
      }

      id = R.id.tv_WheaterTagSchedule;
      AppCompatTextView tvWheaterTagSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvWheaterTagSchedule == null) {
        break missingId;
      }

      id = R.id.tv_WheaterTagTempAdd;
      AppCompatTextView tvWheaterTagTempAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvWheaterTagTempAdd == null) {
        break missingId;
      }

      id = R.id.tv_WheaterTagTempDelete;
      AppCompatTextView tvWheaterTagTempDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvWheaterTagTempDelete == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all 23 children exist and construction follows.
      id = R.id.tv_WheaterTagTime;
      AppCompatTextView tvWheaterTagTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWheaterTagTime == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llAllWHButtonList, so both fields
      // reference one object.
      return new ViewWaterHeaterLayoutContentBinding((LinearLayout) rootView, clWHMode, clWHPower,
          clWaterHeaterTemp, ivPowerOff, ivPowerOn, ivWHMode1, ivWHMode2, ivWHMode3, ivWHMode4,
          ivWHMode5, ivWHPowerOnOff, ivWHTempLess, ivWHTempPlus, llAllWHButtonList,
          tvWheaterTagHeat, tvWheaterTagKeepWarm, tvWheaterTagMode, tvWheaterTagOff, tvWheaterTagOn,
          tvWheaterTagPower, tvWheaterTagSchedule, tvWheaterTagTempAdd, tvWheaterTagTempDelete,
          tvWheaterTagTime);
    }
    // getResourceName gives the full package:type/name of the missing ID for the message, and
    // throws Resources.NotFoundException itself if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with NullPointerException means callers never get a binding with a null required
    // view; nothing is bound or stored before the throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
