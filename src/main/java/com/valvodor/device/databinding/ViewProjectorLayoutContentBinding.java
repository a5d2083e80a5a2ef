/*
 * Inflates or wraps the view tree of R.layout.view_projector_layout_content and gives typed, final
 * references to its button and text views. Both inflate overloads end in bind, which looks up each
 * required view below the root by ID with ViewBindings.findChildViewById and stops at the first
 * lookup that returns null. In that case it throws a NullPointerException naming that ID's
 * resource. Otherwise it passes every view, plus the root cast to LinearLayout, to the private
 * constructor, so an instance exists only when every field is non-null. getRoot hands back the
 * same root that bind received.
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

/**
 * A view binding object for view_projector_layout_content.xml.
 */
public final class ViewProjectorLayoutContentBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot; bind casts it to LinearLayout, so a root of
   * any other class makes bind throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each RemoteButton field is filled by bind from the ID of the same name with an iv_ prefix, for
   * example R.id.iv_Bottom, except ivDirection, whose ID is R.id.ivDirection with no underscore.
   */
  @NonNull
  public final RemoteButton ivBottom;

  @NonNull
  public final RemoteButton ivCenter;

  @NonNull
  public final RemoteButton ivDirection;

  @NonNull
  public final RemoteButton ivLeft;

  @NonNull
  public final RemoteButton ivPJTTagBack;

  @NonNull
  public final RemoteButton ivPJTTagList;

  @NonNull
  public final RemoteButton ivPJTTagMenu;

  @NonNull
  public final RemoteButton ivPJTTagMute;

  @NonNull
  public final RemoteButton ivPJTTagPause;

  @NonNull
  public final RemoteButton ivPJTTagPlay;

  @NonNull
  public final RemoteButton ivPJTTagPower;

  @NonNull
  public final RemoteButton ivPJTTagScreen;

  @NonNull
  public final RemoteButton ivPJTTagScreenAdd;

  @NonNull
  public final RemoteButton ivPJTTagScreenDelete;

  @NonNull
  public final RemoteButton ivPJTTagVolumeAdd;

  @NonNull
  public final RemoteButton ivPJTTagVolumeDelete;

  @NonNull
  public final RemoteButton ivPowerOff;

  @NonNull
  public final RemoteButton ivPowerOn;

  @NonNull
  public final RemoteButton ivRight;

  @NonNull
  public final RemoteButton ivTop;

  /**
   * Holds the very same object as rootView, because bind casts the root for this field rather than
   * searching for a child ID.
   */
  @NonNull
  public final LinearLayout llAllProjectorButtonList;

  /**
   * Each AppCompatTextView field is filled by bind from the ID of the same name with a tv_ prefix,
   * for example R.id.tv_PJTTagBack for this field.
   */
  @NonNull
  public final AppCompatTextView tvPJTTagBack;

  @NonNull
  public final AppCompatTextView tvPJTTagList;

  @NonNull
  public final AppCompatTextView tvPJTTagMenu;

  @NonNull
  public final AppCompatTextView tvPJTTagMute;

  @NonNull
  public final AppCompatTextView tvPJTTagOff;

  @NonNull
  public final AppCompatTextView tvPJTTagPause;

  @NonNull
  public final AppCompatTextView tvPJTTagPlay;

  @NonNull
  public final AppCompatTextView tvPJTTagPower;

  @NonNull
  public final AppCompatTextView tvPJTTagScreen;

  @NonNull
  public final AppCompatTextView tvPJTTagScreenAdd;

  @NonNull
  public final AppCompatTextView tvPJTTagScreenDelete;

  @NonNull
  public final AppCompatTextView tvPJTTagVolumeAdd;

  @NonNull
  public final AppCompatTextView tvPJTTagVolumeDelete;

  @NonNull
  public final AppCompatTextView tvPowerOn;

  private ViewProjectorLayoutContentBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteButton ivBottom, @NonNull RemoteButton ivCenter,
      @NonNull RemoteButton ivDirection, @NonNull RemoteButton ivLeft,
      @NonNull RemoteButton ivPJTTagBack, @NonNull RemoteButton ivPJTTagList,
      @NonNull RemoteButton ivPJTTagMenu, @NonNull RemoteButton ivPJTTagMute,
      @NonNull RemoteButton ivPJTTagPause, @NonNull RemoteButton ivPJTTagPlay,
      @NonNull RemoteButton ivPJTTagPower, @NonNull RemoteButton ivPJTTagScreen,
      @NonNull RemoteButton ivPJTTagScreenAdd, @NonNull RemoteButton ivPJTTagScreenDelete,
      @NonNull RemoteButton ivPJTTagVolumeAdd, @NonNull RemoteButton ivPJTTagVolumeDelete,
      @NonNull RemoteButton ivPowerOff, @NonNull RemoteButton ivPowerOn,
      @NonNull RemoteButton ivRight, @NonNull RemoteButton ivTop,
      @NonNull LinearLayout llAllProjectorButtonList, @NonNull AppCompatTextView tvPJTTagBack,
      @NonNull AppCompatTextView tvPJTTagList, @NonNull AppCompatTextView tvPJTTagMenu,
      @NonNull AppCompatTextView tvPJTTagMute, @NonNull AppCompatTextView tvPJTTagOff,
      @NonNull AppCompatTextView tvPJTTagPause, @NonNull AppCompatTextView tvPJTTagPlay,
      @NonNull AppCompatTextView tvPJTTagPower, @NonNull AppCompatTextView tvPJTTagScreen,
      @NonNull AppCompatTextView tvPJTTagScreenAdd,
      @NonNull AppCompatTextView tvPJTTagScreenDelete,
      @NonNull AppCompatTextView tvPJTTagVolumeAdd,
      @NonNull AppCompatTextView tvPJTTagVolumeDelete, @NonNull AppCompatTextView tvPowerOn) {
    // Plain one-to-one assignment: each parameter goes to the field of the same name, so the
    // argument order in bind must match this parameter list exactly or views end up in the wrong
    // fields.
    this.rootView = rootView;
    this.ivBottom = ivBottom;
    this.ivCenter = ivCenter;
    this.ivDirection = ivDirection;
    this.ivLeft = ivLeft;
    this.ivPJTTagBack = ivPJTTagBack;
    this.ivPJTTagList = ivPJTTagList;
    this.ivPJTTagMenu = ivPJTTagMenu;
    this.ivPJTTagMute = ivPJTTagMute;
    this.ivPJTTagPause = ivPJTTagPause;
    this.ivPJTTagPlay = ivPJTTagPlay;
    this.ivPJTTagPower = ivPJTTagPower;
    this.ivPJTTagScreen = ivPJTTagScreen;
    this.ivPJTTagScreenAdd = ivPJTTagScreenAdd;
    this.ivPJTTagScreenDelete = ivPJTTagScreenDelete;
    this.ivPJTTagVolumeAdd = ivPJTTagVolumeAdd;
    this.ivPJTTagVolumeDelete = ivPJTTagVolumeDelete;
    this.ivPowerOff = ivPowerOff;
    this.ivPowerOn = ivPowerOn;
    this.ivRight = ivRight;
    this.ivTop = ivTop;
    this.llAllProjectorButtonList = llAllProjectorButtonList;
    this.tvPJTTagBack = tvPJTTagBack;
    this.tvPJTTagList = tvPJTTagList;
    this.tvPJTTagMenu = tvPJTTagMenu;
    this.tvPJTTagMute = tvPJTTagMute;
    this.tvPJTTagOff = tvPJTTagOff;
    this.tvPJTTagPause = tvPJTTagPause;
    this.tvPJTTagPlay = tvPJTTagPlay;
    this.tvPJTTagPower = tvPJTTagPower;
    this.tvPJTTagScreen = tvPJTTagScreen;
    this.tvPJTTagScreenAdd = tvPJTTagScreenAdd;
    this.tvPJTTagScreenDelete = tvPJTTagScreenDelete;
    this.tvPJTTagVolumeAdd = tvPJTTagVolumeAdd;
    this.tvPJTTagVolumeDelete = tvPJTTagVolumeDelete;
    this.tvPowerOn = tvPowerOn;
  }

  /**
   * Satisfies ViewBinding by exposing the root; the return type is narrowed to LinearLayout, which
   * is safe because bind only builds an instance after that cast has succeeded.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProjectorLayoutContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the inflated tree has no parent and the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProjectorLayoutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when attachToParent is true, so a non-null
    // parent can supply layout params without the inflater adding the view; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.view_projector_layout_content, parent, false);
    // When attachToParent is true the parent must be non-null, because parent.addView is called on
    // it directly and a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws only once the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ViewProjectorLayoutContentBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // Labeled block: any failed lookup breaks out of it, skipping the return and falling through
    // to the throw below while id still holds the ID that failed.
    missingId: {
      // id is set before each lookup so that when a break happens it names the view that was not
      // found. Example: if iv_Bottom is found but iv_Center is not, id equals R.id.iv_Center when
      // control reaches the throw.
      id = R.id.iv_Bottom;
      // findChildViewById searches the views below rootView and is generic, so its result is cast
      // to the declared type; a view with this ID but of another class fails with
      // ClassCastException rather than taking the missing-view path.
      RemoteButton ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_Center;
      RemoteButton ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      // This ID has no underscore, unlike the other button IDs; renaming it in the layout requires
      // changing this line too.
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

      id = R.id.iv_PJTTagBack;
      RemoteButton ivPJTTagBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPJTTagBack == null) {
        break missingId;
      }

      id = R.id.iv_PJTTagList;
      RemoteButton ivPJTTagList = ViewBindings.findChildViewById(rootView, id);
      if (ivPJTTagList == null) {
        break missingId;
      }

      id = R.id.iv_PJTTagMenu;
      RemoteButton ivPJTTagMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivPJTTagMenu == null) {
        break missingId;
      }

      id = R.id.iv_PJTTagMute;
      RemoteButton ivPJTTagMute = ViewBindings.findChildViewById(rootView, id);
      if (ivPJTTagMute == null) {
        break missingId;
      }

      id = R.id.iv_PJTTagPause;
      RemoteButton ivPJTTagPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPJTTagPause == null) {
        break missingId;
      }

      id = R.id.iv_PJTTagPlay;
      RemoteButton ivPJTTagPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPJTTagPlay == null) {
        break missingId;
      }

      id = R.id.iv_PJTTagPower;
      RemoteButton ivPJTTagPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPJTTagPower == null) {
        break missingId;
      }

      id = R.id.iv_PJTTagScreen;
      RemoteButton ivPJTTagScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivPJTTagScreen == null) {
        break missingId;
      }

      id = R.id.iv_PJTTagScreenAdd;
      RemoteButton ivPJTTagScreenAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivPJTTagScreenAdd == null) {
        break missingId;
      }

      id = R.id.iv_PJTTagScreenDelete;
      RemoteButton ivPJTTagScreenDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivPJTTagScreenDelete == null) {
        break missingId;
      }

      id = R.id.iv_PJTTagVolumeAdd;
      RemoteButton ivPJTTagVolumeAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivPJTTagVolumeAdd == null) {
        break missingId;
      }

      id = R.id.iv_PJTTagVolumeDelete;
      RemoteButton ivPJTTagVolumeDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivPJTTagVolumeDelete == null) {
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

      // Not a lookup: the root itself is used, so id is not updated here, and a ClassCastException
      // from this cast is not reported through the missing-ID message.
      LinearLayout llAllProjectorButtonList = (LinearLayout) rootView;

      // Text view lookups follow the same pattern as the buttons; the first missing one still
      // wins, since buttons are checked first and any button failure stops the search before this
      // point.
      id = R.id.tv_PJTTagBack;
      AppCompatTextView tvPJTTagBack = ViewBindings.findChildViewById(rootView, id);
      if (tvPJTTagBack == null) {
        break missingId;
      }

      id = R.id.tv_PJTTagList;
      AppCompatTextView tvPJTTagList = ViewBindings.findChildViewById(rootView, id);
      if (tvPJTTagList == null) {
        break missingId;
      }

      id = R.id.tv_PJTTagMenu;
      AppCompatTextView tvPJTTagMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvPJTTagMenu == null) {
        break missingId;
      }

      id = R.id.tv_PJTTagMute;
      AppCompatTextView tvPJTTagMute = ViewBindings.findChildViewById(rootView, id);
      if (tvPJTTagMute == null) {
        break missingId;
      }

      // tv_PJTTagOff is looked up even though no button field here uses the same PJTTag suffix, so
      // the layout must still define it or bind fails.
      id = R.id.tv_PJTTagOff;
      AppCompatTextView tvPJTTagOff = ViewBindings.findChildViewById(rootView, id);
      if (tvPJTTagOff == null) {
        break missingId;
      }

      id = R.id.tv_PJTTagPause;
      AppCompatTextView tvPJTTagPause = ViewBindings.findChildViewById(rootView, id);
      if (tvPJTTagPause == null) {
        break missingId;
      }

      id = R.id.tv_PJTTagPlay;
      AppCompatTextView tvPJTTagPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPJTTagPlay == null) {
        break missingId;
      }

      id = R.id.tv_PJTTagPower;
      AppCompatTextView tvPJTTagPower = ViewBindings.findChildViewById(rootView, id);
      if (tvPJTTagPower == null) {
        break missingId;
      }

      id = R.id.tv_PJTTagScreen;
      AppCompatTextView tvPJTTagScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvPJTTagScreen == null) {
        break missingId;
      }

      id = R.id.tv_PJTTagScreenAdd;
      AppCompatTextView tvPJTTagScreenAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvPJTTagScreenAdd == null) {
        break missingId;
      }

      id = R.id.tv_PJTTagScreenDelete;
      AppCompatTextView tvPJTTagScreenDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvPJTTagScreenDelete == null) {
        break missingId;
      }

      id = R.id.tv_PJTTagVolumeAdd;
      AppCompatTextView tvPJTTagVolumeAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvPJTTagVolumeAdd == null) {
        break missingId;
      }

      id = R.id.tv_PJTTagVolumeDelete;
      AppCompatTextView tvPJTTagVolumeDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvPJTTagVolumeDelete == null) {
        break missingId;
      }

      // Last required lookup; passing it means every lookup in the block has returned a view.
      id = R.id.tv_PowerOn;
      AppCompatTextView tvPowerOn = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerOn == null) {
        break missingId;
      }

      // Arguments are passed in the constructor's parameter order; rootView and
      // llAllProjectorButtonList are both the same root cast to LinearLayout.
      return new ViewProjectorLayoutContentBinding((LinearLayout) rootView, ivBottom, ivCenter,
          ivDirection, ivLeft, ivPJTTagBack, ivPJTTagList, ivPJTTagMenu, ivPJTTagMute,
          ivPJTTagPause, ivPJTTagPlay, ivPJTTagPower, ivPJTTagScreen, ivPJTTagScreenAdd,
          ivPJTTagScreenDelete, ivPJTTagVolumeAdd, ivPJTTagVolumeDelete, ivPowerOff, ivPowerOn,
          ivRight, ivTop, llAllProjectorButtonList, tvPJTTagBack, tvPJTTagList, tvPJTTagMenu,
          tvPJTTagMute, tvPJTTagOff, tvPJTTagPause, tvPJTTagPlay, tvPJTTagPower, tvPJTTagScreen,
          tvPJTTagScreenAdd, tvPJTTagScreenDelete, tvPJTTagVolumeAdd, tvPJTTagVolumeDelete,
          tvPowerOn);
    }
    // Converts the numeric ID of the first missing view into its full resource name, of the form
    // package:id/iv_Center, so the error message can be read without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object; code
    // that calls bind on a tree from another layout must be ready for this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
