/*
 * Binds R.layout.view_projector_scene_content to typed fields. The inflate overloads build the
 * view tree and hand its root to bind. bind resolves twenty-one required children by id and passes
 * them, with the ConstraintLayout root, to the private constructor. An instance exists only if
 * every child was found, so none of its fields is ever null. A gap makes bind throw a
 * NullPointerException carrying the resource name of the first id not found.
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
 * Holds direct references to the views of R.layout.view_projector_scene_content.
 */
public final class ViewProjectorSceneContentBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, whose ConstraintLayout return type matches the cast
   * in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each RemoteButton field is filled from the id with the same stem in bind (here R.id.iv_Bottom)
   * and holds a descendant of the root.
   */
  @NonNull
  public final RemoteButton ivBottom;

  @NonNull
  public final RemoteButton ivCenter;

  @NonNull
  public final RemoteButton ivLeft;

  /**
   * The twelve PJT buttons, from ivPJTTagBack to ivPJTTagVolumeDelete, are looked up in this order
   * right after ivLeft.
   */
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
   * Found by bind, but this class gives it no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvExtensiveButton;

  /**
   * Typed as View, so its lookup accepts any view class under R.id.view_line_extensive.
   */
  @NonNull
  public final View viewLineExtensive;

  private ViewProjectorSceneContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RemoteButton ivBottom,
      @NonNull RemoteButton ivCenter,
      @NonNull RemoteButton ivLeft,
      @NonNull RemoteButton ivPJTTagBack,
      @NonNull RemoteButton ivPJTTagList,
      @NonNull RemoteButton ivPJTTagMenu,
      @NonNull RemoteButton ivPJTTagMute,
      @NonNull RemoteButton ivPJTTagPause,
      @NonNull RemoteButton ivPJTTagPlay,
      @NonNull RemoteButton ivPJTTagPower,
      @NonNull RemoteButton ivPJTTagScreen,
      @NonNull RemoteButton ivPJTTagScreenAdd,
      @NonNull RemoteButton ivPJTTagScreenDelete,
      @NonNull RemoteButton ivPJTTagVolumeAdd,
      @NonNull RemoteButton ivPJTTagVolumeDelete,
      @NonNull RemoteButton ivPowerOff,
      @NonNull RemoteButton ivPowerOn,
      @NonNull RemoteButton ivRight,
      @NonNull RemoteButton ivTop,
      @NonNull RecyclerView rvExtensiveButton,
      @NonNull View viewLineExtensive) {
    this.rootView = rootView;
    this.ivBottom = ivBottom;
    this.ivCenter = ivCenter;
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
    this.rvExtensiveButton = rvExtensiveButton;
    this.viewLineExtensive = viewLineExtensive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root passed to bind; all bound fields sit inside it.
    return rootView;
  }

  @NonNull
  public static ViewProjectorSceneContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and its layout_ attributes are not turned
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProjectorSceneContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, so inflate returns the layout's own root. parent, when
    // given, only supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.view_projector_scene_content, parent, false);
    // Attaching here, after inflation, keeps root as the value passed to bind; a true flag needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProjectorSceneContentBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves it on the id that failed.
    int id;
    // Every failed check breaks out of this block to the throw below. The return is reached only
    // when all checks pass.
    missingId: {
      id = R.id.iv_Bottom;
      // Returns null when the id is absent under the root. If the id belongs to a view that is not
      // a RemoteButton, the implicit cast throws ClassCastException.
      RemoteButton ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_Center;
      RemoteButton ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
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

      // Only the first gap is reported. With iv_PJTTagPause and iv_PJTTagPlay both absent, the
      // message names iv_PJTTagPause and the later lookups never run.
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

      id = R.id.rvExtensiveButton;
      // The type argument comes from the variable, so this lookup yields a RecyclerView.
      RecyclerView rvExtensiveButton = ViewBindings.findChildViewById(rootView, id);
      if (rvExtensiveButton == null) {
        break missingId;
      }

      id = R.id.view_line_extensive;
      View viewLineExtensive = ViewBindings.findChildViewById(rootView, id);
      if (viewLineExtensive == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, so a root of another class throws ClassCastException
      // only once every child was found.
      return new ViewProjectorSceneContentBinding((ConstraintLayout) rootView, ivBottom, ivCenter,
          ivLeft, ivPJTTagBack, ivPJTTagList, ivPJTTagMenu, ivPJTTagMute, ivPJTTagPause,
          ivPJTTagPlay, ivPJTTagPower, ivPJTTagScreen, ivPJTTagScreenAdd, ivPJTTagScreenDelete,
          ivPJTTagVolumeAdd, ivPJTTagVolumeDelete, ivPowerOff, ivPowerOn, ivRight, ivTop,
          rvExtensiveButton, viewLineExtensive);
    }
    // getResourceName yields package:type/entry, so a missing iv_Top gives a message ending in
    // :id/iv_Top.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though no null was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
