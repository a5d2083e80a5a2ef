/*
 * Binds the children of the view_audio_layout_content layout to typed, final fields, so callers
 * can reach each button and label without their own lookups. A caller can inflate the layout
 * through either inflate overload, both of which end in bind, or pass an already inflated root
 * straight to bind. bind looks up every required child by resource id in a fixed order. Only once
 * all are found does it pass them to the private constructor, so a returned instance never holds a
 * null field. The first child that cannot be found aborts binding with a NullPointerException
 * naming its resource, and a root that is not a LinearLayout fails its cast.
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
 * Holds one reference per required view of the layout, fixed at construction; instances come only
 * from bind, since the constructor is private.
 */
public final class ViewAudioLayoutContentBinding implements ViewBinding {
  /**
   * The inflated layout root; getRoot returns it, and it is the same object as
   * llAllAudioButtonList.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field below, set once by bind after a successful lookup by its resource
   * id and never reassigned, so it stays non-null for the life of the binding.
   */
  @NonNull
  public final ConstraintLayout clTvMode4;

  /**
   * The RemoteButton fields from here to ivVolumeDelete are found by ids spelled iv_ plus a name,
   * except ivDirection, whose id is R.id.ivDirection; a renamed layout id must match these
   * spellings exactly or bind fails.
   */
  @NonNull
  public final RemoteButton ivAudioPlay;

  @NonNull
  public final RemoteButton ivAudioPowerOnOff;

  @NonNull
  public final RemoteButton ivAudioTagBack;

  @NonNull
  public final RemoteButton ivAudioTagFastForward;

  @NonNull
  public final RemoteButton ivAudioTagFastReverse;

  @NonNull
  public final RemoteButton ivAudioTagLast;

  @NonNull
  public final RemoteButton ivAudioTagMute;

  @NonNull
  public final RemoteButton ivAudioTagNext;

  @NonNull
  public final RemoteButton ivAudioTagPause;

  @NonNull
  public final RemoteButton ivAudioTagStop;

  @NonNull
  public final RemoteButton ivAudioTagThreeCode;

  @NonNull
  public final RemoteButton ivBottom;

  @NonNull
  public final RemoteButton ivCenter;

  @NonNull
  public final RemoteButton ivDirection;

  @NonNull
  public final RemoteButton ivLeft;

  @NonNull
  public final RemoteButton ivPowerOff;

  @NonNull
  public final RemoteButton ivPowerOn;

  @NonNull
  public final RemoteButton ivRight;

  @NonNull
  public final RemoteButton ivTop;

  @NonNull
  public final RemoteButton ivVolumeAdd;

  @NonNull
  public final RemoteButton ivVolumeDelete;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it and getRoot() return
   * the same LinearLayout, and a change made through one is seen through the other.
   */
  @NonNull
  public final LinearLayout llAllAudioButtonList;

  /**
   * The text view fields from here on are found by ids spelled tv_ plus a name, except
   * tvAudioTagVolumeAdd, whose id has no underscore.
   */
  @NonNull
  public final AppCompatTextView tvAudioTagBack;

  @NonNull
  public final AppCompatTextView tvAudioTagFastForward;

  @NonNull
  public final AppCompatTextView tvAudioTagFastReverse;

  @NonNull
  public final AppCompatTextView tvAudioTagLast;

  @NonNull
  public final AppCompatTextView tvAudioTagMute;

  @NonNull
  public final AppCompatTextView tvAudioTagNext;

  @NonNull
  public final AppCompatTextView tvAudioTagOff;

  @NonNull
  public final AppCompatTextView tvAudioTagOn;

  @NonNull
  public final AppCompatTextView tvAudioTagPause;

  @NonNull
  public final AppCompatTextView tvAudioTagPlay;

  @NonNull
  public final AppCompatTextView tvAudioTagPower;

  @NonNull
  public final AppCompatTextView tvAudioTagStop;

  @NonNull
  public final AppCompatTextView tvAudioTagThreeCode;

  @NonNull
  public final AppCompatTextView tvAudioTagVolumeAdd;

  @NonNull
  public final AppCompatTextView tvAudioTagVolumeDelete;

  /**
   * Private so that every instance passes through bind's null checks; it only stores its
   * arguments, in the same order as the field declarations, and checks nothing itself.
   */
  private ViewAudioLayoutContentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTvMode4, @NonNull RemoteButton ivAudioPlay,
      @NonNull RemoteButton ivAudioPowerOnOff, @NonNull RemoteButton ivAudioTagBack,
      @NonNull RemoteButton ivAudioTagFastForward, @NonNull RemoteButton ivAudioTagFastReverse,
      @NonNull RemoteButton ivAudioTagLast, @NonNull RemoteButton ivAudioTagMute,
      @NonNull RemoteButton ivAudioTagNext, @NonNull RemoteButton ivAudioTagPause,
      @NonNull RemoteButton ivAudioTagStop, @NonNull RemoteButton ivAudioTagThreeCode,
      @NonNull RemoteButton ivBottom, @NonNull RemoteButton ivCenter,
      @NonNull RemoteButton ivDirection, @NonNull RemoteButton ivLeft,
      @NonNull RemoteButton ivPowerOff, @NonNull RemoteButton ivPowerOn,
      @NonNull RemoteButton ivRight, @NonNull RemoteButton ivTop,
      @NonNull RemoteButton ivVolumeAdd, @NonNull RemoteButton ivVolumeDelete,
      @NonNull LinearLayout llAllAudioButtonList, @NonNull AppCompatTextView tvAudioTagBack,
      @NonNull AppCompatTextView tvAudioTagFastForward,
      @NonNull AppCompatTextView tvAudioTagFastReverse, @NonNull AppCompatTextView tvAudioTagLast,
      @NonNull AppCompatTextView tvAudioTagMute, @NonNull AppCompatTextView tvAudioTagNext,
      @NonNull AppCompatTextView tvAudioTagOff, @NonNull AppCompatTextView tvAudioTagOn,
      @NonNull AppCompatTextView tvAudioTagPause, @NonNull AppCompatTextView tvAudioTagPlay,
      @NonNull AppCompatTextView tvAudioTagPower, @NonNull AppCompatTextView tvAudioTagStop,
      @NonNull AppCompatTextView tvAudioTagThreeCode,
      @NonNull AppCompatTextView tvAudioTagVolumeAdd,
      @NonNull AppCompatTextView tvAudioTagVolumeDelete) {
    this.rootView = rootView;
    this.clTvMode4 = clTvMode4;
    this.ivAudioPlay = ivAudioPlay;
    this.ivAudioPowerOnOff = ivAudioPowerOnOff;
    this.ivAudioTagBack = ivAudioTagBack;
    this.ivAudioTagFastForward = ivAudioTagFastForward;
    this.ivAudioTagFastReverse = ivAudioTagFastReverse;
    this.ivAudioTagLast = ivAudioTagLast;
    this.ivAudioTagMute = ivAudioTagMute;
    this.ivAudioTagNext = ivAudioTagNext;
    this.ivAudioTagPause = ivAudioTagPause;
    this.ivAudioTagStop = ivAudioTagStop;
    this.ivAudioTagThreeCode = ivAudioTagThreeCode;
    this.ivBottom = ivBottom;
    this.ivCenter = ivCenter;
    this.ivDirection = ivDirection;
    this.ivLeft = ivLeft;
    this.ivPowerOff = ivPowerOff;
    this.ivPowerOn = ivPowerOn;
    this.ivRight = ivRight;
    this.ivTop = ivTop;
    this.ivVolumeAdd = ivVolumeAdd;
    this.ivVolumeDelete = ivVolumeDelete;
    this.llAllAudioButtonList = llAllAudioButtonList;
    this.tvAudioTagBack = tvAudioTagBack;
    this.tvAudioTagFastForward = tvAudioTagFastForward;
    this.tvAudioTagFastReverse = tvAudioTagFastReverse;
    this.tvAudioTagLast = tvAudioTagLast;
    this.tvAudioTagMute = tvAudioTagMute;
    this.tvAudioTagNext = tvAudioTagNext;
    this.tvAudioTagOff = tvAudioTagOff;
    this.tvAudioTagOn = tvAudioTagOn;
    this.tvAudioTagPause = tvAudioTagPause;
    this.tvAudioTagPlay = tvAudioTagPlay;
    this.tvAudioTagPower = tvAudioTagPower;
    this.tvAudioTagStop = tvAudioTagStop;
    this.tvAudioTagThreeCode = tvAudioTagThreeCode;
    this.tvAudioTagVolumeAdd = tvAudioTagVolumeAdd;
    this.tvAudioTagVolumeDelete = tvAudioTagVolumeDelete;
  }

  /**
   * Returns the root held since construction; no lookup or inflation happens here.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and its layout_ attributes get no
   * container to build layout params from; same as inflate(inflater, null, false).
   */
  @NonNull
  public static ViewAudioLayoutContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * directly; when parent is given it supplies the layout params for the root even if the root is
   * not attached.
   */
  @NonNull
  public static ViewAudioLayoutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the returned View is the layout's own root; with attach
    // true the inflater would return parent instead, and bind would then cast and search the wrong
    // view.
    View root = inflater.inflate(R.layout.view_audio_layout_content, parent, false);
    // Attaching by hand after inflation keeps root as the layout's top view for bind while still
    // adding it as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose hierarchy holds every required id, whether inflated here or elsewhere;
   * the root itself must also be a LinearLayout for binding to succeed.
   */
  @NonNull
  public static ViewAudioLayoutContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labeled block lets each failed check jump straight to the error path below, with id
    // still holding the lookup that failed; reaching the return at its end means all 37 lookups
    // succeeded. Because checks run in this order, a layout missing both clTvMode4 and
    // iv_AudioPlay is reported as missing clTvMode4.
    missingId: {
      // id is set before each lookup, not after, so the value left in it when a break happens is
      // exactly the id that was not found.
      id = R.id.clTvMode4;
      ConstraintLayout clTvMode4 = ViewBindings.findChildViewById(rootView, id);
      if (clTvMode4 == null) {
        break missingId;
      }

      id = R.id.iv_AudioPlay;
      RemoteButton ivAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioPlay == null) {
        break missingId;
      }

      id = R.id.iv_AudioPowerOnOff;
      RemoteButton ivAudioPowerOnOff = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioPowerOnOff == null) {
        break missingId;
      }

      id = R.id.iv_AudioTagBack;
      RemoteButton ivAudioTagBack = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioTagBack == null) {
        break missingId;
      }

      id = R.id.iv_AudioTagFastForward;
      RemoteButton ivAudioTagFastForward = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioTagFastForward == null) {
        break missingId;
      }

      id = R.id.iv_AudioTagFastReverse;
      RemoteButton ivAudioTagFastReverse = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioTagFastReverse == null) {
        break missingId;
      }

      id = R.id.iv_AudioTagLast;
      RemoteButton ivAudioTagLast = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioTagLast == null) {
        break missingId;
      }

      id = R.id.iv_AudioTagMute;
      RemoteButton ivAudioTagMute = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioTagMute == null) {
        break missingId;
      }

      id = R.id.iv_AudioTagNext;
      RemoteButton ivAudioTagNext = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioTagNext == null) {
        break missingId;
      }

      id = R.id.iv_AudioTagPause;
      RemoteButton ivAudioTagPause = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioTagPause == null) {
        break missingId;
      }

      id = R.id.iv_AudioTagStop;
      RemoteButton ivAudioTagStop = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioTagStop == null) {
        break missingId;
      }

      id = R.id.iv_AudioTagThreeCode;
      RemoteButton ivAudioTagThreeCode = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioTagThreeCode == null) {
        break missingId;
      }

      id = R.id.iv_Bottom;
      RemoteButton ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_Center;
      RemoteButton ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      // This id has no underscore after iv, unlike the other button ids; it must match the
      // layout's id as written.
      id = R.id.ivDirection;
      RemoteButton ivDirection = ViewBindings.findChildViewById(rootView, id);
      if (ivDirection == null) {
        break missingId;
      }

      id = R.id.iv_Left;
      RemoteButton ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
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

      id = R.id.iv_Right;
      RemoteButton ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_Top;
      RemoteButton ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.iv_VolumeAdd;
      RemoteButton ivVolumeAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeAdd == null) {
        break missingId;
      }

      id = R.id.iv_VolumeDelete;
      RemoteButton ivVolumeDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeDelete == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a LinearLayout throws
      // ClassCastException here, not the missing-view error. This line runs only after the 22
      // lookups above have all succeeded.
      LinearLayout llAllAudioButtonList = (LinearLayout) rootView;

      // The 15 text view lookups follow; a missing one is reported only after every button was
      // found and the root cast succeeded.
      id = R.id.tv_AudioTagBack;
      AppCompatTextView tvAudioTagBack = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTagBack == null) {
        break missingId;
      }

      id = R.id.tv_AudioTagFastForward;
      AppCompatTextView tvAudioTagFastForward = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTagFastForward == null) {
        break missingId;
      }

      id = R.id.tv_AudioTagFastReverse;
      AppCompatTextView tvAudioTagFastReverse = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTagFastReverse == null) {
        break missingId;
      }

      id = R.id.tv_AudioTagLast;
      AppCompatTextView tvAudioTagLast = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTagLast == null) {
        break missingId;
      }

      id = R.id.tv_AudioTagMute;
      AppCompatTextView tvAudioTagMute = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTagMute == null) {
        break missingId;
      }

      id = R.id.tv_AudioTagNext;
      AppCompatTextView tvAudioTagNext = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTagNext == null) {
        break missingId;
      }

      id = R.id.tv_AudioTagOff;
      AppCompatTextView tvAudioTagOff = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTagOff == null) {
        break missingId;
      }

      id = R.id.tv_AudioTagOn;
      AppCompatTextView tvAudioTagOn = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTagOn == null) {
        break missingId;
      }

      id = R.id.tv_AudioTagPause;
      AppCompatTextView tvAudioTagPause = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTagPause == null) {
        break missingId;
      }

      id = R.id.tv_AudioTagPlay;
      AppCompatTextView tvAudioTagPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTagPlay == null) {
        break missingId;
      }

      id = R.id.tv_AudioTagPower;
      AppCompatTextView tvAudioTagPower = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTagPower == null) {
        break missingId;
      }

      id = R.id.tv_AudioTagStop;
      AppCompatTextView tvAudioTagStop = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTagStop == null) {
        break missingId;
      }

      id = R.id.tv_AudioTagThreeCode;
      AppCompatTextView tvAudioTagThreeCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTagThreeCode == null) {
        break missingId;
      }

      // Spelled without the underscore used by the other text ids; the layout must declare exactly
      // this name.
      id = R.id.tvAudioTagVolumeAdd;
      AppCompatTextView tvAudioTagVolumeAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTagVolumeAdd == null) {
        break missingId;
      }

      id = R.id.tv_AudioTagVolumeDelete;
      AppCompatTextView tvAudioTagVolumeDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTagVolumeDelete == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. The arguments must follow the constructor's
      // parameter order exactly; since many neighbours share a type, a swap would still compile
      // but put the wrong view in a field.
      return new ViewAudioLayoutContentBinding((LinearLayout) rootView, clTvMode4, ivAudioPlay,
          ivAudioPowerOnOff, ivAudioTagBack, ivAudioTagFastForward, ivAudioTagFastReverse,
          ivAudioTagLast, ivAudioTagMute, ivAudioTagNext, ivAudioTagPause, ivAudioTagStop,
          ivAudioTagThreeCode, ivBottom, ivCenter, ivDirection, ivLeft, ivPowerOff, ivPowerOn,
          ivRight, ivTop, ivVolumeAdd, ivVolumeDelete, llAllAudioButtonList, tvAudioTagBack,
          tvAudioTagFastForward, tvAudioTagFastReverse, tvAudioTagLast, tvAudioTagMute,
          tvAudioTagNext, tvAudioTagOff, tvAudioTagOn, tvAudioTagPause, tvAudioTagPlay,
          tvAudioTagPower, tvAudioTagStop, tvAudioTagThreeCode, tvAudioTagVolumeAdd,
          tvAudioTagVolumeDelete);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name, so the message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException for any layout that lacks a required child, and no partly
    // filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
