/*
 * Gives typed handles to the child views of the view_audio_scene_content layout, so callers need
 * not call findViewById themselves. Either inflate method builds the view tree from that layout
 * and hands its root to bind. bind looks up every required child by id in a fixed order and passes
 * them to the private constructor only when all are present. If the layout lacks any of them, bind
 * throws a NullPointerException naming the first missing id. The resulting object only holds the
 * views it was given in final fields, and getRoot returns the top-level ConstraintLayout for a
 * caller to attach or set as content.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Instances come only from bind, since the constructor is private, so every public field refers to
 * a view that bind found under the same root. The binding never queries the tree again, so views
 * added or replaced later are not reflected here.
 */
public final class ViewAudioSceneContentBinding implements ViewBinding {
  /**
   * The layout's top-level view is kept private and exposed through getRoot. bind casts the view
   * it receives to ConstraintLayout before it is stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like the other public view fields, this is set once from bind's lookup result and is never
   * null for a binding built by bind.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clTvMode4;

  @NonNull
  public final AppCompatImageView ivAudioPlay;

  @NonNull
  public final AppCompatImageView ivAudioPowerOnOff;

  @NonNull
  public final AppCompatImageView ivAudioTagBack;

  @NonNull
  public final AppCompatImageView ivAudioTagFastForward;

  @NonNull
  public final AppCompatImageView ivAudioTagFastReverse;

  @NonNull
  public final AppCompatImageView ivAudioTagLast;

  @NonNull
  public final AppCompatImageView ivAudioTagMute;

  @NonNull
  public final AppCompatImageView ivAudioTagNext;

  @NonNull
  public final AppCompatImageView ivAudioTagPause;

  @NonNull
  public final AppCompatImageView ivAudioTagStop;

  @NonNull
  public final AppCompatImageView ivAudioTagThreeCode;

  @NonNull
  public final AppCompatImageView ivBottom;

  @NonNull
  public final AppCompatImageView ivCenter;

  @NonNull
  public final AppCompatImageView ivDirection;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivPowerOff;

  @NonNull
  public final AppCompatImageView ivPowerOn;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final AppCompatImageView ivVolumeAdd;

  @NonNull
  public final AppCompatImageView ivVolumeDelete;

  @NonNull
  public final LinearLayout llAllAudioButtonList;

  /**
   * Only the view reference is held here. No adapter or layout manager is set in this file.
   */
  @NonNull
  public final RecyclerView rvExtensiveButton;

  /**
   * Its id comes from a different R class than the app R used for most other views, yet bind still
   * searches this layout's tree for a view carrying that id value.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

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
   * Typed as plain View, so bind accepts a view of any class with this id and callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View viewLineExtensive;

  /**
   * Takes the root and each child in the same order bind passes them. Many parameters share a
   * type, so swapping two arguments would still compile and silently mislabel views; the order
   * here and in bind's call must match.
   */
  private ViewAudioSceneContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CardView cardView,
      @NonNull ConstraintLayout clTvMode4, @NonNull AppCompatImageView ivAudioPlay,
      @NonNull AppCompatImageView ivAudioPowerOnOff, @NonNull AppCompatImageView ivAudioTagBack,
      @NonNull AppCompatImageView ivAudioTagFastForward,
      @NonNull AppCompatImageView ivAudioTagFastReverse,
      @NonNull AppCompatImageView ivAudioTagLast, @NonNull AppCompatImageView ivAudioTagMute,
      @NonNull AppCompatImageView ivAudioTagNext, @NonNull AppCompatImageView ivAudioTagPause,
      @NonNull AppCompatImageView ivAudioTagStop, @NonNull AppCompatImageView ivAudioTagThreeCode,
      @NonNull AppCompatImageView ivBottom, @NonNull AppCompatImageView ivCenter,
      @NonNull AppCompatImageView ivDirection, @NonNull AppCompatImageView ivLeft,
      @NonNull AppCompatImageView ivPowerOff, @NonNull AppCompatImageView ivPowerOn,
      @NonNull AppCompatImageView ivRight, @NonNull AppCompatImageView ivTop,
      @NonNull AppCompatImageView ivVolumeAdd, @NonNull AppCompatImageView ivVolumeDelete,
      @NonNull LinearLayout llAllAudioButtonList, @NonNull RecyclerView rvExtensiveButton,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView toolbarTitle,
      @NonNull AppCompatTextView tvAudioTagBack, @NonNull AppCompatTextView tvAudioTagFastForward,
      @NonNull AppCompatTextView tvAudioTagFastReverse, @NonNull AppCompatTextView tvAudioTagLast,
      @NonNull AppCompatTextView tvAudioTagMute, @NonNull AppCompatTextView tvAudioTagNext,
      @NonNull AppCompatTextView tvAudioTagOff, @NonNull AppCompatTextView tvAudioTagOn,
      @NonNull AppCompatTextView tvAudioTagPause, @NonNull AppCompatTextView tvAudioTagPlay,
      @NonNull AppCompatTextView tvAudioTagPower, @NonNull AppCompatTextView tvAudioTagStop,
      @NonNull AppCompatTextView tvAudioTagThreeCode,
      @NonNull AppCompatTextView tvAudioTagVolumeAdd,
      @NonNull AppCompatTextView tvAudioTagVolumeDelete, @NonNull View viewLineExtensive) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cardView = cardView;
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
    this.rvExtensiveButton = rvExtensiveButton;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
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
    this.viewLineExtensive = viewLineExtensive;
  }

  /**
   * Returns the same ConstraintLayout that bind was given, which is what a caller sets as content
   * or adds to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params derived from a parent and is
   * attached nowhere.
   */
  @NonNull
  public static ViewAudioSceneContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is then called on it. parent
   * may be null only when attachToParent is false.
   */
  @NonNull
  public static ViewAudioSceneContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that fit it, while the false flag keeps
    // the returned view as the layout's own root. With true, LayoutInflater would return the
    // parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.view_audio_scene_content, parent, false);
    // Attaching by hand after inflation gives the same result as the inflater's own attach while
    // keeping root as the value handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation does not check that the expected views exist; bind does, and throws if any is
    // absent.
    return bind(root);
  }

  /**
   * Works on any view tree, not just one from inflate, as long as rootView is a ConstraintLayout
   * whose descendants hold every required id. Lookups run in the listed order and stop at the
   * first absent view, so a call reports at most one missing id even when several are gone.
   */
  @NonNull
  public static ViewAudioSceneContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labelled block replaces a chain of nested ifs. Each failed lookup breaks out to the code
    // after the block, skipping the return, so the return at its end is the only way to leave with
    // a result.
    missingId: {
      // id is assigned before each lookup so that, when a break happens, it still holds the id
      // that failed. Moving an assignment after its lookup would make the error name the wrong
      // view.
      id = R.id.appbar;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when nothing matches. The result is cast to the
      // declared type at this assignment, so a view of another class carrying this id fails with
      // ClassCastException rather than a null.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clTvMode4;
      ConstraintLayout clTvMode4 = ViewBindings.findChildViewById(rootView, id);
      if (clTvMode4 == null) {
        break missingId;
      }

      id = R.id.iv_AudioPlay;
      AppCompatImageView ivAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioPlay == null) {
        break missingId;
      }

      id = R.id.iv_AudioPowerOnOff;
      AppCompatImageView ivAudioPowerOnOff = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioPowerOnOff == null) {
        break missingId;
      }

      id = R.id.iv_AudioTagBack;
      AppCompatImageView ivAudioTagBack = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioTagBack == null) {
        break missingId;
      }

      id = R.id.iv_AudioTagFastForward;
      AppCompatImageView ivAudioTagFastForward = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioTagFastForward == null) {
        break missingId;
      }

      id = R.id.iv_AudioTagFastReverse;
      AppCompatImageView ivAudioTagFastReverse = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioTagFastReverse == null) {
        break missingId;
      }

      id = R.id.iv_AudioTagLast;
      AppCompatImageView ivAudioTagLast = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioTagLast == null) {
        break missingId;
      }

      id = R.id.iv_AudioTagMute;
      AppCompatImageView ivAudioTagMute = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioTagMute == null) {
        break missingId;
      }

      id = R.id.iv_AudioTagNext;
      AppCompatImageView ivAudioTagNext = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioTagNext == null) {
        break missingId;
      }

      id = R.id.iv_AudioTagPause;
      AppCompatImageView ivAudioTagPause = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioTagPause == null) {
        break missingId;
      }

      id = R.id.iv_AudioTagStop;
      AppCompatImageView ivAudioTagStop = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioTagStop == null) {
        break missingId;
      }

      id = R.id.iv_AudioTagThreeCode;
      AppCompatImageView ivAudioTagThreeCode = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioTagThreeCode == null) {
        break missingId;
      }

      id = R.id.iv_Bottom;
      AppCompatImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_Center;
      AppCompatImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.ivDirection;
      AppCompatImageView ivDirection = ViewBindings.findChildViewById(rootView, id);
      if (ivDirection == null) {
        break missingId;
      }

      id = R.id.iv_Left;
      AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_PowerOff;
      AppCompatImageView ivPowerOff = ViewBindings.findChildViewById(rootView, id);
      if (ivPowerOff == null) {
        break missingId;
      }

      id = R.id.iv_PowerOn;
      AppCompatImageView ivPowerOn = ViewBindings.findChildViewById(rootView, id);
      if (ivPowerOn == null) {
        break missingId;
      }

      id = R.id.iv_Right;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_Top;
      AppCompatImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.iv_VolumeAdd;
      AppCompatImageView ivVolumeAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeAdd == null) {
        break missingId;
      }

      id = R.id.iv_VolumeDelete;
      AppCompatImageView ivVolumeDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeDelete == null) {
        break missingId;
      }

      id = R.id.llAllAudioButtonList;
      LinearLayout llAllAudioButtonList = ViewBindings.findChildViewById(rootView, id);
      if (llAllAudioButtonList == null) {
        break missingId;
      }

      id = R.id.rvExtensiveButton;
      RecyclerView rvExtensiveButton = ViewBindings.findChildViewById(rootView, id);
      if (rvExtensiveButton == null) {
        break missingId;
      }

      // This id and the next come from R classes of other packages, not the app R used elsewhere
      // in bind. The lookup still matches whatever view in this tree carries the same int value.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.tuya.sdk.log.R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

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

      // The id constant here is tvAudioTagVolumeAdd, without the underscore the neighbouring tv
      // ids use, so the layout must declare that exact id name for this lookup to succeed.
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

      // This is the last lookup. Once it succeeds every required view has been found, and control
      // falls through to the constructor call.
      id = R.id.view_line_extensive;
      View viewLineExtensive = ViewBindings.findChildViewById(rootView, id);
      if (viewLineExtensive == null) {
        break missingId;
      }

      // None of the lookups above check the root's own type, so a root of another ViewGroup type
      // passes every lookup and fails only here with ClassCastException.
      return new ViewAudioSceneContentBinding((ConstraintLayout) rootView, appbar, cardView,
          clTvMode4, ivAudioPlay, ivAudioPowerOnOff, ivAudioTagBack, ivAudioTagFastForward,
          ivAudioTagFastReverse, ivAudioTagLast, ivAudioTagMute, ivAudioTagNext, ivAudioTagPause,
          ivAudioTagStop, ivAudioTagThreeCode, ivBottom, ivCenter, ivDirection, ivLeft, ivPowerOff,
          ivPowerOn, ivRight, ivTop, ivVolumeAdd, ivVolumeDelete, llAllAudioButtonList,
          rvExtensiveButton, toolbar, toolbarTitle, tvAudioTagBack, tvAudioTagFastForward,
          tvAudioTagFastReverse, tvAudioTagLast, tvAudioTagMute, tvAudioTagNext, tvAudioTagOff,
          tvAudioTagOn, tvAudioTagPause, tvAudioTagPlay, tvAudioTagPower, tvAudioTagStop,
          tvAudioTagThreeCode, tvAudioTagVolumeAdd, tvAudioTagVolumeDelete, viewLineExtensive);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name. For example, if the layout has appbar but lacks the card view,
    // lookups stop at R.id.cardView and the message ends with id/cardView.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the only place the missing id is reported; the exception carries no separate
    // field naming it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
