/*
 * Gives typed access to the views of the view_iptv_layout_content layout, whose root is a
 * LinearLayout holding remote buttons and text labels. Either inflate method builds the view tree
 * and passes its root to bind. bind looks up every required child by id and then calls the private
 * constructor, so an instance exists only once every field has been resolved. All fields are final
 * and set once, so callers read the buttons and labels straight from the public fields and reach
 * the root through getRoot.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.remote.view.RemoteButton;

public final class ViewIptvLayoutContentBinding implements ViewBinding {
  /**
   * The tree's top view, returned by getRoot; bind obtains it by casting the view it was given, so
   * a root that is not a LinearLayout fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each RemoteButton field is filled by bind from the id that matches its name with the
   * underscore dropped (R.id.iv_Bottom gives ivBottom), and none can be null once the object
   * exists.
   */
  @NonNull
  public final RemoteButton ivBottom;

  @NonNull
  public final RemoteButton ivCenter;

  @NonNull
  public final RemoteButton ivDirection;

  @NonNull
  public final RemoteButton ivIPTVPowerOnOff;

  @NonNull
  public final RemoteButton ivIPTVTagBack;

  @NonNull
  public final RemoteButton ivIPTVTagList;

  @NonNull
  public final RemoteButton ivIPTVTagMenu;

  @NonNull
  public final RemoteButton ivIPTVTagMute;

  @NonNull
  public final RemoteButton ivIPTVTagTVOff;

  @NonNull
  public final RemoteButton ivIPTVTagTVOn;

  @NonNull
  public final RemoteButton ivIPTVTagTVPower;

  @NonNull
  public final RemoteButton ivIPTVTagThreeCode;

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
   * No id lookup fills this field: bind casts the root view itself, so it refers to the same
   * object that getRoot returns.
   */
  @NonNull
  public final LinearLayout llAllIPTVButtonList;

  /**
   * Each label field comes from the matching tv_ id in bind (R.id.tv_PowerOn gives tvPowerOn) and
   * is non-null once the object exists.
   */
  @NonNull
  public final AppCompatTextView tvIPTVPowerOnOff;

  @NonNull
  public final AppCompatTextView tvIPTVTagBack;

  @NonNull
  public final AppCompatTextView tvIPTVTagList;

  @NonNull
  public final AppCompatTextView tvIPTVTagMenu;

  @NonNull
  public final AppCompatTextView tvIPTVTagMute;

  @NonNull
  public final AppCompatTextView tvIPTVTagTVOff;

  @NonNull
  public final AppCompatTextView tvIPTVTagTVOn;

  @NonNull
  public final AppCompatTextView tvIPTVTagTVPower;

  @NonNull
  public final AppCompatTextView tvIPTVTagThreeCode;

  @NonNull
  public final AppCompatTextView tvPowerOff;

  @NonNull
  public final AppCompatTextView tvPowerOn;

  @NonNull
  public final AppCompatTextView tvVolumeAdd;

  @NonNull
  public final AppCompatTextView tvVolumeDelete;

  /**
   * Only bind calls this, after every lookup has succeeded. The arguments are positional and most
   * share a type, so if two of them are swapped in the call at the end of bind the code still
   * compiles but wires the wrong views to the fields; the parameter order and that call must
   * change together.
   */
  private ViewIptvLayoutContentBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteButton ivBottom, @NonNull RemoteButton ivCenter,
      @NonNull RemoteButton ivDirection, @NonNull RemoteButton ivIPTVPowerOnOff,
      @NonNull RemoteButton ivIPTVTagBack, @NonNull RemoteButton ivIPTVTagList,
      @NonNull RemoteButton ivIPTVTagMenu, @NonNull RemoteButton ivIPTVTagMute,
      @NonNull RemoteButton ivIPTVTagTVOff, @NonNull RemoteButton ivIPTVTagTVOn,
      @NonNull RemoteButton ivIPTVTagTVPower, @NonNull RemoteButton ivIPTVTagThreeCode,
      @NonNull RemoteButton ivLeft, @NonNull RemoteButton ivPowerOff,
      @NonNull RemoteButton ivPowerOn, @NonNull RemoteButton ivRight, @NonNull RemoteButton ivTop,
      @NonNull RemoteButton ivVolumeAdd, @NonNull RemoteButton ivVolumeDelete,
      @NonNull LinearLayout llAllIPTVButtonList, @NonNull AppCompatTextView tvIPTVPowerOnOff,
      @NonNull AppCompatTextView tvIPTVTagBack, @NonNull AppCompatTextView tvIPTVTagList,
      @NonNull AppCompatTextView tvIPTVTagMenu, @NonNull AppCompatTextView tvIPTVTagMute,
      @NonNull AppCompatTextView tvIPTVTagTVOff, @NonNull AppCompatTextView tvIPTVTagTVOn,
      @NonNull AppCompatTextView tvIPTVTagTVPower, @NonNull AppCompatTextView tvIPTVTagThreeCode,
      @NonNull AppCompatTextView tvPowerOff, @NonNull AppCompatTextView tvPowerOn,
      @NonNull AppCompatTextView tvVolumeAdd, @NonNull AppCompatTextView tvVolumeDelete) {
    this.rootView = rootView;
    this.ivBottom = ivBottom;
    this.ivCenter = ivCenter;
    this.ivDirection = ivDirection;
    this.ivIPTVPowerOnOff = ivIPTVPowerOnOff;
    this.ivIPTVTagBack = ivIPTVTagBack;
    this.ivIPTVTagList = ivIPTVTagList;
    this.ivIPTVTagMenu = ivIPTVTagMenu;
    this.ivIPTVTagMute = ivIPTVTagMute;
    this.ivIPTVTagTVOff = ivIPTVTagTVOff;
    this.ivIPTVTagTVOn = ivIPTVTagTVOn;
    this.ivIPTVTagTVPower = ivIPTVTagTVPower;
    this.ivIPTVTagThreeCode = ivIPTVTagThreeCode;
    this.ivLeft = ivLeft;
    this.ivPowerOff = ivPowerOff;
    this.ivPowerOn = ivPowerOn;
    this.ivRight = ivRight;
    this.ivTop = ivTop;
    this.ivVolumeAdd = ivVolumeAdd;
    this.ivVolumeDelete = ivVolumeDelete;
    this.llAllIPTVButtonList = llAllIPTVButtonList;
    this.tvIPTVPowerOnOff = tvIPTVPowerOnOff;
    this.tvIPTVTagBack = tvIPTVTagBack;
    this.tvIPTVTagList = tvIPTVTagList;
    this.tvIPTVTagMenu = tvIPTVTagMenu;
    this.tvIPTVTagMute = tvIPTVTagMute;
    this.tvIPTVTagTVOff = tvIPTVTagTVOff;
    this.tvIPTVTagTVOn = tvIPTVTagTVOn;
    this.tvIPTVTagTVPower = tvIPTVTagTVPower;
    this.tvIPTVTagThreeCode = tvIPTVTagThreeCode;
    this.tvPowerOff = tvPowerOff;
    this.tvPowerOn = tvPowerOn;
    this.tvVolumeAdd = tvVolumeAdd;
    this.tvVolumeDelete = tvVolumeDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Refers to the same LinearLayout as llAllIPTVButtonList.
    return rootView;
  }

  @NonNull
  public static ViewIptvLayoutContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the new root gets no layout params from a parent; the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIptvLayoutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent shape the root's layout
    // params, while leaving the decision to attach to the flag checked below.
    View root = inflater.inflate(R.layout.view_iptv_layout_content, parent, false);
    // A true flag requires a non-null parent; with a null parent this call throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built only after any attach, so a missing child is reported after the root
    // may already sit in parent.
    return bind(root);
  }

  @NonNull
  public static ViewIptvLayoutContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // The labeled block turns each failed lookup into a jump to the error code after it. Reaching
    // the end of the block is impossible, because its last statement returns, so control leaves it
    // either by returning a binding or by a break with id holding the id that failed.
    missingId: {
      id = R.id.iv_Bottom;
      // findChildViewById is generic, so its result takes the type of the variable it is assigned
      // to; a view found under this id but of another class fails with a ClassCastException rather
      // than a null.
      RemoteButton ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        // For example, if iv_Bottom and iv_Center are found but ivDirection is not, id still holds
        // R.id.ivDirection when this jump happens from the third check. No later lookups run, and
        // the error names that id.
        break missingId;
      }

      id = R.id.iv_Center;
      RemoteButton ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.ivDirection;
      RemoteButton ivDirection = ViewBindings.findChildViewById(rootView, id);
      if (ivDirection == null) {
        break missingId;
      }

      id = R.id.iv_IPTVPowerOnOff;
      RemoteButton ivIPTVPowerOnOff = ViewBindings.findChildViewById(rootView, id);
      if (ivIPTVPowerOnOff == null) {
        break missingId;
      }

      id = R.id.iv_IPTVTagBack;
      RemoteButton ivIPTVTagBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIPTVTagBack == null) {
        break missingId;
      }

      id = R.id.iv_IPTVTagList;
      RemoteButton ivIPTVTagList = ViewBindings.findChildViewById(rootView, id);
      if (ivIPTVTagList == null) {
        break missingId;
      }

      id = R.id.iv_IPTVTagMenu;
      RemoteButton ivIPTVTagMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivIPTVTagMenu == null) {
        break missingId;
      }

      id = R.id.iv_IPTVTagMute;
      RemoteButton ivIPTVTagMute = ViewBindings.findChildViewById(rootView, id);
      if (ivIPTVTagMute == null) {
        break missingId;
      }

      id = R.id.iv_IPTVTagTVOff;
      RemoteButton ivIPTVTagTVOff = ViewBindings.findChildViewById(rootView, id);
      if (ivIPTVTagTVOff == null) {
        break missingId;
      }

      id = R.id.iv_IPTVTagTVOn;
      RemoteButton ivIPTVTagTVOn = ViewBindings.findChildViewById(rootView, id);
      if (ivIPTVTagTVOn == null) {
        break missingId;
      }

      id = R.id.iv_IPTVTagTVPower;
      RemoteButton ivIPTVTagTVPower = ViewBindings.findChildViewById(rootView, id);
      if (ivIPTVTagTVPower == null) {
        break missingId;
      }

      id = R.id.iv_IPTVTagThreeCode;
      RemoteButton ivIPTVTagThreeCode = ViewBindings.findChildViewById(rootView, id);
      if (ivIPTVTagThreeCode == null) {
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

      // The root needs no lookup and records no id, so a failure here is a ClassCastException and
      // not the missing-view error below.
      LinearLayout llAllIPTVButtonList = (LinearLayout) rootView;

      id = R.id.tv_IPTVPowerOnOff;
      AppCompatTextView tvIPTVPowerOnOff = ViewBindings.findChildViewById(rootView, id);
      if (tvIPTVPowerOnOff == null) {
        break missingId;
      }

      id = R.id.tv_IPTVTagBack;
      AppCompatTextView tvIPTVTagBack = ViewBindings.findChildViewById(rootView, id);
      if (tvIPTVTagBack == null) {
        break missingId;
      }

      id = R.id.tv_IPTVTagList;
      AppCompatTextView tvIPTVTagList = ViewBindings.findChildViewById(rootView, id);
      if (tvIPTVTagList == null) {
        break missingId;
      }

      id = R.id.tv_IPTVTagMenu;
      AppCompatTextView tvIPTVTagMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvIPTVTagMenu == null) {
        break missingId;
      }

      id = R.id.tv_IPTVTagMute;
      AppCompatTextView tvIPTVTagMute = ViewBindings.findChildViewById(rootView, id);
      if (tvIPTVTagMute == null) {
        break missingId;
      }

      id = R.id.tv_IPTVTagTVOff;
      AppCompatTextView tvIPTVTagTVOff = ViewBindings.findChildViewById(rootView, id);
      if (tvIPTVTagTVOff == null) {
        break missingId;
      }

      id = R.id.tv_IPTVTagTVOn;
      AppCompatTextView tvIPTVTagTVOn = ViewBindings.findChildViewById(rootView, id);
      if (tvIPTVTagTVOn == null) {
        break missingId;
      }

      id = R.id.tv_IPTVTagTVPower;
      AppCompatTextView tvIPTVTagTVPower = ViewBindings.findChildViewById(rootView, id);
      if (tvIPTVTagTVPower == null) {
        break missingId;
      }

      id = R.id.tv_IPTVTagThreeCode;
      AppCompatTextView tvIPTVTagThreeCode = ViewBindings.findChildViewById(rootView, id);
      if (tvIPTVTagThreeCode == null) {
        break missingId;
      }

      id = R.id.tv_PowerOff;
      AppCompatTextView tvPowerOff = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerOff == null) {
        break missingId;
      }

      id = R.id.tv_PowerOn;
      AppCompatTextView tvPowerOn = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerOn == null) {
        break missingId;
      }

      id = R.id.tv_VolumeAdd;
      AppCompatTextView tvVolumeAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeAdd == null) {
        break missingId;
      }

      id = R.id.tv_VolumeDelete;
      AppCompatTextView tvVolumeDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeDelete == null) {
        break missingId;
      }

      // Reached only when all 32 lookups above returned non-null, which is what lets every field
      // carry @NonNull; the root is cast again here to fill rootView.
      return new ViewIptvLayoutContentBinding((LinearLayout) rootView, ivBottom, ivCenter,
          ivDirection, ivIPTVPowerOnOff, ivIPTVTagBack, ivIPTVTagList, ivIPTVTagMenu, ivIPTVTagMute,
          ivIPTVTagTVOff, ivIPTVTagTVOn, ivIPTVTagTVPower, ivIPTVTagThreeCode, ivLeft, ivPowerOff,
          ivPowerOn, ivRight, ivTop, ivVolumeAdd, ivVolumeDelete, llAllIPTVButtonList,
          tvIPTVPowerOnOff, tvIPTVTagBack, tvIPTVTagList, tvIPTVTagMenu, tvIPTVTagMute,
          tvIPTVTagTVOff, tvIPTVTagTVOn, tvIPTVTagTVPower, tvIPTVTagThreeCode, tvPowerOff, tvPowerOn,
          tvVolumeAdd, tvVolumeDelete);
    }
    // Turns the failed numeric id into its resource name so the message names the view, e.g. a
    // name ending in id/tv_PowerOn when that label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with the resource name, and no partial
    // binding is ever returned to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
