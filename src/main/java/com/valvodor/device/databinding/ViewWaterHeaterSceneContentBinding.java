/*
 * Binds the views of the view_water_heater_scene_content layout to typed, final fields so callers
 * can reach each view without calling findViewById themselves. Callers either call inflate, which
 * inflates the layout and passes its root to bind, or call bind directly on a view inflated
 * elsewhere. bind looks up each required child by id in a fixed order and builds the instance only
 * when every lookup succeeds. If any view is absent, it throws an exception naming the first
 * missing id. The returned object holds no state beyond these view references, and getRoot gives
 * back the view that was bound.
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

public final class ViewWaterHeaterSceneContentBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, typed as ConstraintLayout because bind casts it. It is
   * private and read only through getRoot, while the child views are public final fields that
   * callers read directly but cannot reassign.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clWHMode;

  @NonNull
  public final ConstraintLayout clWHPower;

  @NonNull
  public final ConstraintLayout clWaterHeaterTemp;

  @NonNull
  public final AppCompatImageView ivPowerOff;

  @NonNull
  public final AppCompatImageView ivPowerOn;

  @NonNull
  public final AppCompatImageView ivWHMode1;

  @NonNull
  public final AppCompatImageView ivWHMode2;

  @NonNull
  public final AppCompatImageView ivWHMode3;

  @NonNull
  public final AppCompatImageView ivWHMode4;

  @NonNull
  public final AppCompatImageView ivWHMode5;

  @NonNull
  public final AppCompatImageView ivWHPowerOnOff;

  @NonNull
  public final AppCompatImageView ivWHTempLess;

  @NonNull
  public final AppCompatImageView ivWHTempPlus;

  @NonNull
  public final LinearLayout llAllWHButtonList;

  @NonNull
  public final RecyclerView rvExtensiveButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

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

  @NonNull
  public final View viewLineExtensive;

  private ViewWaterHeaterSceneContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CardView cardView,
      @NonNull ConstraintLayout clWHMode, @NonNull ConstraintLayout clWHPower,
      @NonNull ConstraintLayout clWaterHeaterTemp, @NonNull AppCompatImageView ivPowerOff,
      @NonNull AppCompatImageView ivPowerOn, @NonNull AppCompatImageView ivWHMode1,
      @NonNull AppCompatImageView ivWHMode2, @NonNull AppCompatImageView ivWHMode3,
      @NonNull AppCompatImageView ivWHMode4, @NonNull AppCompatImageView ivWHMode5,
      @NonNull AppCompatImageView ivWHPowerOnOff, @NonNull AppCompatImageView ivWHTempLess,
      @NonNull AppCompatImageView ivWHTempPlus, @NonNull LinearLayout llAllWHButtonList,
      @NonNull RecyclerView rvExtensiveButton, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView toolbarTitle, @NonNull AppCompatTextView tvWheaterTagHeat,
      @NonNull AppCompatTextView tvWheaterTagKeepWarm,
      @NonNull AppCompatTextView tvWheaterTagMode, @NonNull AppCompatTextView tvWheaterTagOff,
      @NonNull AppCompatTextView tvWheaterTagOn, @NonNull AppCompatTextView tvWheaterTagPower,
      @NonNull AppCompatTextView tvWheaterTagSchedule,
      @NonNull AppCompatTextView tvWheaterTagTempAdd,
      @NonNull AppCompatTextView tvWheaterTagTempDelete,
      @NonNull AppCompatTextView tvWheaterTagTime, @NonNull View viewLineExtensive) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cardView = cardView;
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
    this.rvExtensiveButton = rvExtensiveButton;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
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
    this.viewLineExtensive = viewLineExtensive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind received, not a copy. Callers add this view to the
    // screen, or pass it to setContentView.
    return rootView;
  }

  @NonNull
  public static ViewWaterHeaterSceneContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach. Without a parent, the inflated root gets no layout
    // params from any container, so whoever adds it later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWaterHeaterSceneContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the parent supply the root's layout
    // params. Attaching is left to the next lines, so that bind always receives the inflated
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.view_water_heater_scene_content, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null; a null parent here throws
      // NullPointerException from addView.
      parent.addView(root);
    }
    // Both inflate overloads end here, so the id checks in bind apply to freshly inflated layouts
    // as well as to views bound later.
    return bind(root);
  }

  @NonNull
  public static ViewWaterHeaterSceneContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break inside this labelled block skips the constructor call and falls through to the
    // error code below it. At that point id still holds the resource id whose lookup failed.
    missingId: {
      // The id is stored in the shared variable before each lookup, so the error path can report
      // exactly which view was missing.
      id = R.id.appbar;
      // findChildViewById searches below the root, not the root itself, and returns null when no
      // view with this id exists. The result is assigned without a cast check, so a view with the
      // right id but a different class would fail with a ClassCastException, not a null.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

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

      id = R.id.iv_WHMode1;
      AppCompatImageView ivWHMode1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWHMode1 == null) {
        break missingId;
      }

      id = R.id.iv_WHMode2;
      AppCompatImageView ivWHMode2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWHMode2 == null) {
        break missingId;
      }

      id = R.id.iv_WHMode3;
      AppCompatImageView ivWHMode3 = ViewBindings.findChildViewById(rootView, id);
      if (ivWHMode3 == null) {
        break missingId;
      }

      id = R.id.iv_WHMode4;
      AppCompatImageView ivWHMode4 = ViewBindings.findChildViewById(rootView, id);
      if (ivWHMode4 == null) {
        break missingId;
      }

      id = R.id.iv_WHMode5;
      AppCompatImageView ivWHMode5 = ViewBindings.findChildViewById(rootView, id);
      if (ivWHMode5 == null) {
        break missingId;
      }

      id = R.id.iv_WHPowerOnOff;
      AppCompatImageView ivWHPowerOnOff = ViewBindings.findChildViewById(rootView, id);
      if (ivWHPowerOnOff == null) {
        break missingId;
      }

      id = R.id.iv_WHTempLess;
      AppCompatImageView ivWHTempLess = ViewBindings.findChildViewById(rootView, id);
      if (ivWHTempLess == null) {
        break missingId;
      }

      id = R.id.iv_WHTempPlus;
      AppCompatImageView ivWHTempPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivWHTempPlus == null) {
        break missingId;
      }

      id = R.id.llAllWHButtonList;
      LinearLayout llAllWHButtonList = ViewBindings.findChildViewById(rootView, id);
      if (llAllWHButtonList == null) {
        break missingId;
      }

      id = R.id.rvExtensiveButton;
      RecyclerView rvExtensiveButton = ViewBindings.findChildViewById(rootView, id);
      if (rvExtensiveButton == null) {
        break missingId;
      }

      // This id comes from another package's R class rather than the app's own. The layout must
      // therefore declare the view with that package's id, or the lookup returns null and bind
      // fails here.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Like the toolbar, the title's id is taken from a different package's R class. The layout
      // has to use that same id for this lookup to succeed.
      id = com.tuya.sdk.log.R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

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

      id = R.id.tv_WheaterTagTime;
      AppCompatTextView tvWheaterTagTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWheaterTagTime == null) {
        break missingId;
      }

      // The last required view; only if this lookup also succeeds does control reach the
      // constructor below.
      id = R.id.view_line_extensive;
      View viewLineExtensive = ViewBindings.findChildViewById(rootView, id);
      if (viewLineExtensive == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout. If a caller passes a root of another type, this line
      // throws ClassCastException even when every child id was found.
      return new ViewWaterHeaterSceneContentBinding((ConstraintLayout) rootView, appbar, cardView,
          clWHMode, clWHPower, clWaterHeaterTemp, ivPowerOff, ivPowerOn, ivWHMode1, ivWHMode2,
          ivWHMode3, ivWHMode4, ivWHMode5, ivWHPowerOnOff, ivWHTempLess, ivWHTempPlus,
          llAllWHButtonList, rvExtensiveButton, toolbar, toolbarTitle, tvWheaterTagHeat,
          tvWheaterTagKeepWarm, tvWheaterTagMode, tvWheaterTagOff, tvWheaterTagOn, tvWheaterTagPower,
          tvWheaterTagSchedule, tvWheaterTagTempAdd, tvWheaterTagTempDelete, tvWheaterTagTime,
          viewLineExtensive);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message reads like "Missing required view with ID: <package>:id/appbar" instead
    // of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view, in lookup order, is reported. For example, if both appbar and
    // cardView are absent, the loop breaks at appbar and the message names appbar alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
