/*
 * Holds typed references to the views of the strip scene-turn layout, whose root is a
 * LinearLayout, so calling code can reach them without repeated lookups. Either inflate overload
 * builds the layout and hands its root to bind. bind resolves each required child by id in a fixed
 * order and passes them all to the private constructor at once. If any lookup returns null, bind
 * stops there and throws, so an instance exists only when every field has been filled. The fields
 * are final, so they keep the views found when bind ran.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;
import com.valvodor.common.ui.TextViewSettingItemView;
import com.valvodor.device.impl.striplight.view.CircleView;

/**
 * Instances come only from bind, because the constructor is private; inflate reaches it through
 * bind as well.
 */
public final class ActivityStripSceneTurnBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root to LinearLayout, so a layout
   * whose top-level view has another class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatTextView bulbToolbarTitle;

  @NonNull
  public final CircleView cvScheduleColor;

  @NonNull
  public final ImageView ivColorArrow;

  @NonNull
  public final AppCompatImageView ivColorChoose;

  @NonNull
  public final AppCompatImageView ivCustomChoose;

  @NonNull
  public final ImageView ivLightArrow;

  @NonNull
  public final AppCompatImageView ivPreviousChoose;

  @NonNull
  public final ImageView ivSceneArrow;

  @NonNull
  public final AppCompatImageView ivSceneChoose;

  @NonNull
  public final ImageView ivStripMenuBack;

  @NonNull
  public final LinearLayoutCompat llScheduleColor;

  @NonNull
  public final RelativeLayout rlColorChoose;

  @NonNull
  public final RelativeLayout rlCustomChoose;

  @NonNull
  public final RelativeLayout rlFadeRate;

  @NonNull
  public final RelativeLayout rlLightChoose;

  @NonNull
  public final RelativeLayout rlPreviousOnState;

  @NonNull
  public final RelativeLayout rlSceneChoose;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvCustomModeTitle;

  @NonNull
  public final TextView tvLightShow;

  @NonNull
  public final TextView tvLightTitle;

  @NonNull
  public final TextView tvPreviousOnState;

  @NonNull
  public final TextView tvSceneName;

  @NonNull
  public final TextView tvScheduleColor;

  @NonNull
  public final TextView tvScheduleScene;

  @NonNull
  public final TextViewSettingItemView tvStripFadeRate;

  @NonNull
  public final AppCompatTextView tvStripSaveAction;

  /**
   * Only stores the views it is given and checks nothing, so bind is the path that ensures each
   * argument is non-null.
   */
  private ActivityStripSceneTurnBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull AppCompatTextView bulbToolbarTitle, @NonNull CircleView cvScheduleColor,
      @NonNull ImageView ivColorArrow, @NonNull AppCompatImageView ivColorChoose,
      @NonNull AppCompatImageView ivCustomChoose, @NonNull ImageView ivLightArrow,
      @NonNull AppCompatImageView ivPreviousChoose, @NonNull ImageView ivSceneArrow,
      @NonNull AppCompatImageView ivSceneChoose, @NonNull ImageView ivStripMenuBack,
      @NonNull LinearLayoutCompat llScheduleColor, @NonNull RelativeLayout rlColorChoose,
      @NonNull RelativeLayout rlCustomChoose, @NonNull RelativeLayout rlFadeRate,
      @NonNull RelativeLayout rlLightChoose, @NonNull RelativeLayout rlPreviousOnState,
      @NonNull RelativeLayout rlSceneChoose, @NonNull Toolbar toolbar, @NonNull TextView tvCustom,
      @NonNull TextView tvCustomModeTitle, @NonNull TextView tvLightShow,
      @NonNull TextView tvLightTitle, @NonNull TextView tvPreviousOnState,
      @NonNull TextView tvSceneName, @NonNull TextView tvScheduleColor, @NonNull TextView tvScheduleScene,
      @NonNull TextViewSettingItemView tvStripFadeRate, @NonNull AppCompatTextView tvStripSaveAction) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bulbToolbarTitle = bulbToolbarTitle;
    this.cvScheduleColor = cvScheduleColor;
    this.ivColorArrow = ivColorArrow;
    this.ivColorChoose = ivColorChoose;
    this.ivCustomChoose = ivCustomChoose;
    this.ivLightArrow = ivLightArrow;
    this.ivPreviousChoose = ivPreviousChoose;
    this.ivSceneArrow = ivSceneArrow;
    this.ivSceneChoose = ivSceneChoose;
    this.ivStripMenuBack = ivStripMenuBack;
    this.llScheduleColor = llScheduleColor;
    this.rlColorChoose = rlColorChoose;
    this.rlCustomChoose = rlCustomChoose;
    this.rlFadeRate = rlFadeRate;
    this.rlLightChoose = rlLightChoose;
    this.rlPreviousOnState = rlPreviousOnState;
    this.rlSceneChoose = rlSceneChoose;
    this.toolbar = toolbar;
    this.tvCustom = tvCustom;
    this.tvCustomModeTitle = tvCustomModeTitle;
    this.tvLightShow = tvLightShow;
    this.tvLightTitle = tvLightTitle;
    this.tvPreviousOnState = tvPreviousOnState;
    this.tvSceneName = tvSceneName;
    this.tvScheduleColor = tvScheduleColor;
    this.tvScheduleScene = tvScheduleScene;
    this.tvStripFadeRate = tvStripFadeRate;
    this.tvStripSaveAction = tvStripSaveAction;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout return type, so callers get the concrete
   * root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's XML layout parameters are not
   * resolved against any parent until the root is added somewhere.
   */
  @NonNull
  public static ActivityStripSceneTurnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it is passed to the inflater so the root's XML layout parameters are
   * generated for that parent type. Attaching is done here rather than by the inflater. A true
   * attachToParent with a null parent ends in a NullPointerException at addView.
   */
  @NonNull
  public static ActivityStripSceneTurnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and bind
    // needs that root as its argument.
    View root = inflater.inflate(R.layout.activity_strip_scene_turn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child surfaces from here as the exception bind throws, after the root may already
    // have been added to parent.
    return bind(root);
  }

  /**
   * Checks 29 required views in the order of the constructor's parameters. For example, if both
   * cvScheduleColor and tvSceneName are absent, the message names cvScheduleColor, because its
   * lookup is third and the walk stops at the first failure.
   */
  @NonNull
  public static ActivityStripSceneTurnBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Every failed lookup leaves this block through break, and only the return at its end exits it
    // normally. So the code after the block runs exactly when some view was null, and id then
    // holds that view's id.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its generic
      // result is assigned to the declared type, so a view of an incompatible class under this id
      // fails with a ClassCastException rather than returning null.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bulbToolbarTitle;
      AppCompatTextView bulbToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (bulbToolbarTitle == null) {
        break missingId;
      }

      id = R.id.cvScheduleColor;
      CircleView cvScheduleColor = ViewBindings.findChildViewById(rootView, id);
      if (cvScheduleColor == null) {
        break missingId;
      }

      id = R.id.ivColorArrow;
      ImageView ivColorArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivColorArrow == null) {
        break missingId;
      }

      id = R.id.ivColorChoose;
      AppCompatImageView ivColorChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivColorChoose == null) {
        break missingId;
      }

      id = R.id.ivCustomChoose;
      AppCompatImageView ivCustomChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomChoose == null) {
        break missingId;
      }

      id = R.id.ivLightArrow;
      ImageView ivLightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLightArrow == null) {
        break missingId;
      }

      id = R.id.ivPreviousChoose;
      AppCompatImageView ivPreviousChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviousChoose == null) {
        break missingId;
      }

      id = R.id.ivSceneArrow;
      ImageView ivSceneArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneArrow == null) {
        break missingId;
      }

      id = R.id.ivSceneChoose;
      AppCompatImageView ivSceneChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneChoose == null) {
        break missingId;
      }

      id = R.id.ivStripMenuBack;
      ImageView ivStripMenuBack = ViewBindings.findChildViewById(rootView, id);
      if (ivStripMenuBack == null) {
        break missingId;
      }

      id = R.id.llScheduleColor;
      LinearLayoutCompat llScheduleColor = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleColor == null) {
        break missingId;
      }

      id = R.id.rlColorChoose;
      RelativeLayout rlColorChoose = ViewBindings.findChildViewById(rootView, id);
      if (rlColorChoose == null) {
        break missingId;
      }

      id = R.id.rlCustomChoose;
      RelativeLayout rlCustomChoose = ViewBindings.findChildViewById(rootView, id);
      if (rlCustomChoose == null) {
        break missingId;
      }

      id = R.id.rlFadeRate;
      RelativeLayout rlFadeRate = ViewBindings.findChildViewById(rootView, id);
      if (rlFadeRate == null) {
        break missingId;
      }

      id = R.id.rlLightChoose;
      RelativeLayout rlLightChoose = ViewBindings.findChildViewById(rootView, id);
      if (rlLightChoose == null) {
        break missingId;
      }

      id = R.id.rlPreviousOnState;
      RelativeLayout rlPreviousOnState = ViewBindings.findChildViewById(rootView, id);
      if (rlPreviousOnState == null) {
        break missingId;
      }

      id = R.id.rlSceneChoose;
      RelativeLayout rlSceneChoose = ViewBindings.findChildViewById(rootView, id);
      if (rlSceneChoose == null) {
        break missingId;
      }

      // This id comes from another package's R class rather than the app's own, so the lookup
      // succeeds only if the layout's toolbar carries that same id value.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCustom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tvCustomModeTitle;
      TextView tvCustomModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomModeTitle == null) {
        break missingId;
      }

      id = R.id.tvLightShow;
      TextView tvLightShow = ViewBindings.findChildViewById(rootView, id);
      if (tvLightShow == null) {
        break missingId;
      }

      id = R.id.tvLightTitle;
      TextView tvLightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLightTitle == null) {
        break missingId;
      }

      id = R.id.tvPreviousOnState;
      TextView tvPreviousOnState = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviousOnState == null) {
        break missingId;
      }

      id = R.id.tvSceneName;
      TextView tvSceneName = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneName == null) {
        break missingId;
      }

      id = R.id.tvScheduleColor;
      TextView tvScheduleColor = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleColor == null) {
        break missingId;
      }

      id = R.id.tvScheduleScene;
      TextView tvScheduleScene = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleScene == null) {
        break missingId;
      }

      id = R.id.tvStripFadeRate;
      TextViewSettingItemView tvStripFadeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvStripFadeRate == null) {
        break missingId;
      }

      id = R.id.tvStripSaveAction;
      AppCompatTextView tvStripSaveAction = ViewBindings.findChildViewById(rootView, id);
      if (tvStripSaveAction == null) {
        break missingId;
      }

      // The root is cast only after all 29 children were found, so a root of the wrong type shows
      // up as a ClassCastException only for layouts that would otherwise bind completely.
      return new ActivityStripSceneTurnBinding((LinearLayout) rootView, appbar, bulbToolbarTitle,
          cvScheduleColor, ivColorArrow, ivColorChoose, ivCustomChoose, ivLightArrow,
          ivPreviousChoose, ivSceneArrow, ivSceneChoose, ivStripMenuBack, llScheduleColor,
          rlColorChoose, rlCustomChoose, rlFadeRate, rlLightChoose, rlPreviousOnState,
          rlSceneChoose, toolbar, tvCustom, tvCustomModeTitle, tvLightShow, tvLightTitle,
          tvPreviousOnState, tvSceneName, tvScheduleColor, tvScheduleScene, tvStripFadeRate,
          tvStripSaveAction);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException instead if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing id; the lookups after it never ran, so other absent
    // views are not listed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
