/*
 * Binds R.layout.view_iptv_scene_content to typed fields. inflate builds the view tree from the
 * layout, and bind looks up twenty required children by id. The private constructor stores them in
 * final fields next to the ConstraintLayout root. Every lookup must succeed before an instance
 * exists, so callers can use any field without a null check. Otherwise bind throws a
 * NullPointerException that names the first id it did not find.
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
 * Holds direct references to the views of R.layout.view_iptv_scene_content.
 */
public final class ViewIptvSceneContentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ConstraintLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every RemoteButton field here, this is set once from bind's lookup of the matching id
   * (R.id.iv_Bottom for this one) and is never null.
   */
  @NonNull
  public final RemoteButton ivBottom;

  @NonNull
  public final RemoteButton ivCenter;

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
   * The only RecyclerView in the binding; this class finds it but sets no adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView rvExtensiveButton;

  /**
   * Declared as plain View, so whatever view class carries R.id.view_line_extensive is accepted.
   */
  @NonNull
  public final View viewLineExtensive;

  /**
   * Private, so bind is the only caller and each argument has already passed its null check.
   */
  private ViewIptvSceneContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RemoteButton ivBottom,
      @NonNull RemoteButton ivCenter,
      @NonNull RemoteButton ivIPTVPowerOnOff,
      @NonNull RemoteButton ivIPTVTagBack,
      @NonNull RemoteButton ivIPTVTagList,
      @NonNull RemoteButton ivIPTVTagMenu,
      @NonNull RemoteButton ivIPTVTagMute,
      @NonNull RemoteButton ivIPTVTagTVOff,
      @NonNull RemoteButton ivIPTVTagTVOn,
      @NonNull RemoteButton ivIPTVTagTVPower,
      @NonNull RemoteButton ivIPTVTagThreeCode,
      @NonNull RemoteButton ivLeft,
      @NonNull RemoteButton ivPowerOff,
      @NonNull RemoteButton ivPowerOn,
      @NonNull RemoteButton ivRight,
      @NonNull RemoteButton ivTop,
      @NonNull RemoteButton ivVolumeAdd,
      @NonNull RemoteButton ivVolumeDelete,
      @NonNull RecyclerView rvExtensiveButton,
      @NonNull View viewLineExtensive) {
    this.rootView = rootView;
    this.ivBottom = ivBottom;
    this.ivCenter = ivCenter;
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
    this.rvExtensiveButton = rvExtensiveButton;
    this.viewLineExtensive = viewLineExtensive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind received, the ancestor of every bound field.
    return rootView;
  }

  @NonNull
  public static ViewIptvSceneContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into LayoutParams
    // until the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIptvSceneContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate. Here parent only builds the root's LayoutParams,
    // so bind always receives the layout's root rather than parent.
    View root = inflater.inflate(R.layout.view_iptv_scene_content, parent, false);
    // A true flag needs a non-null parent; with null, the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIptvSceneContentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // A labelled block: any failed lookup breaks out to the error code after it, and only full
    // success reaches the return inside.
    missingId: {
      id = R.id.iv_Bottom;
      // findChildViewById returns null when the id is not found under the root. If a view of
      // another class has this id, the assignment throws ClassCastException instead.
      RemoteButton ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_Center;
      RemoteButton ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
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

      // Lookups follow field order, so only the first gap is reported. If both iv_Left and iv_Top
      // are missing, the error names iv_Left.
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

      id = R.id.rvExtensiveButton;
      // The generic lookup takes its target type from the variable, here RecyclerView.
      RecyclerView rvExtensiveButton = ViewBindings.findChildViewById(rootView, id);
      if (rvExtensiveButton == null) {
        break missingId;
      }

      id = R.id.view_line_extensive;
      View viewLineExtensive = ViewBindings.findChildViewById(rootView, id);
      if (viewLineExtensive == null) {
        break missingId;
      }

      // The cast comes after all twenty lookups, so a root that is not a ConstraintLayout fails
      // with ClassCastException only when every child was found.
      return new ViewIptvSceneContentBinding((ConstraintLayout) rootView, ivBottom, ivCenter,
          ivIPTVPowerOnOff, ivIPTVTagBack, ivIPTVTagList, ivIPTVTagMenu, ivIPTVTagMute,
          ivIPTVTagTVOff, ivIPTVTagTVOn, ivIPTVTagTVPower, ivIPTVTagThreeCode, ivLeft,
          ivPowerOff, ivPowerOn, ivRight, ivTop, ivVolumeAdd, ivVolumeDelete, rvExtensiveButton,
          viewLineExtensive);
    }
    // getResourceName gives the full package:type/entry form, so a missing iv_Center yields a
    // message ending in :id/iv_Center.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
