/*
 * Binds the light-strip screen's layout to typed, non-null references so callers reach each view
 * without doing their own lookups. Callers either inflate the layout resource through one of the
 * two inflate overloads or pass an already inflated root to bind; both paths end in bind. bind
 * finds each required child by ID, wraps one included child in its own binding, and passes every
 * reference to the private constructor. If any lookup fails, bind throws instead of returning a
 * partial object, so once a binding exists every public field is set. The layout root must be a
 * ConstraintLayout, because bind casts it.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.valvodor.common.widget.CustomScrollViewPager;
import com.valvodor.device.impl.striplight.view.GradientRoundProgress;

import io.alterac.blurkit.BlurLayout;

public final class ActivityLightStripShowBinding implements ViewBinding {
  /**
   * The same view object that bind received, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final SeekBar csbSceneLightLevel;

  @NonNull
  public final FrameLayout flLightColor;

  @NonNull
  public final GradientRoundProgress grpBigLightColor;

  @NonNull
  public final GradientRoundProgress grpSmallLightColor;

  @NonNull
  public final ImageView ivLightLike;

  @NonNull
  public final ImageView ivLightStripBrightness;

  @NonNull
  public final ImageView ivLightSwitch;

  @NonNull
  public final ImageView ivMenuBack;

  @NonNull
  public final ImageView ivMenuSetting;

  @NonNull
  public final ImageView ivMusicGif;

  @NonNull
  public final ImageView ivStripBleSign;

  @NonNull
  public final ImageView ivStripIotSign;

  @NonNull
  public final ImageView ivStripTime;

  @NonNull
  public final RelativeLayout rlLightLevelPart;

  @NonNull
  public final RelativeLayout rlSceneTop;

  @NonNull
  public final RelativeLayout rlStripDelayPart;

  @NonNull
  public final RelativeLayout rlStripOffline;

  @NonNull
  public final BlurLayout rlSwitchView;

  @NonNull
  public final TabLayout stlLightStripMenu;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarContent;

  @NonNull
  public final TextView tvLightLevel;

  @NonNull
  public final TextView tvLightName;

  @NonNull
  public final TextView tvLightScene;

  @NonNull
  public final AppCompatTextView tvMenuTitle;

  @NonNull
  public final ImageView tvStripDelayIcon;

  @NonNull
  public final TextView tvStripDelayTime;

  /**
   * Holds the nested binding for the included layout rather than the included view itself;
   * StripEmptyItemBinding.bind fills it during this class's bind.
   */
  @NonNull
  public final StripEmptyItemBinding vStripEmptyItem;

  /**
   * Typed as plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View vStripTabOff;

  @NonNull
  public final CustomScrollViewPager vpLightStrip;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; the
   * constructor itself checks nothing and just stores each reference.
   */
  private ActivityLightStripShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull SeekBar csbSceneLightLevel,
      @NonNull FrameLayout flLightColor, @NonNull GradientRoundProgress grpBigLightColor,
      @NonNull GradientRoundProgress grpSmallLightColor, @NonNull ImageView ivLightLike,
      @NonNull ImageView ivLightStripBrightness, @NonNull ImageView ivLightSwitch,
      @NonNull ImageView ivMenuBack, @NonNull ImageView ivMenuSetting,
      @NonNull ImageView ivMusicGif, @NonNull ImageView ivStripBleSign,
      @NonNull ImageView ivStripIotSign, @NonNull ImageView ivStripTime,
      @NonNull RelativeLayout rlLightLevelPart, @NonNull RelativeLayout rlSceneTop,
      @NonNull RelativeLayout rlStripDelayPart, @NonNull RelativeLayout rlStripOffline,
      @NonNull BlurLayout rlSwitchView, @NonNull TabLayout stlLightStripMenu,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout toolbarContent,
      @NonNull TextView tvLightLevel, @NonNull TextView tvLightName, @NonNull TextView tvLightScene,
      @NonNull AppCompatTextView tvMenuTitle, @NonNull ImageView tvStripDelayIcon,
      @NonNull TextView tvStripDelayTime, @NonNull StripEmptyItemBinding vStripEmptyItem,
      @NonNull View vStripTabOff, @NonNull CustomScrollViewPager vpLightStrip) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.csbSceneLightLevel = csbSceneLightLevel;
    this.flLightColor = flLightColor;
    this.grpBigLightColor = grpBigLightColor;
    this.grpSmallLightColor = grpSmallLightColor;
    this.ivLightLike = ivLightLike;
    this.ivLightStripBrightness = ivLightStripBrightness;
    this.ivLightSwitch = ivLightSwitch;
    this.ivMenuBack = ivMenuBack;
    this.ivMenuSetting = ivMenuSetting;
    this.ivMusicGif = ivMusicGif;
    this.ivStripBleSign = ivStripBleSign;
    this.ivStripIotSign = ivStripIotSign;
    this.ivStripTime = ivStripTime;
    this.rlLightLevelPart = rlLightLevelPart;
    this.rlSceneTop = rlSceneTop;
    this.rlStripDelayPart = rlStripDelayPart;
    this.rlStripOffline = rlStripOffline;
    this.rlSwitchView = rlSwitchView;
    this.stlLightStripMenu = stlLightStripMenu;
    this.toolbar = toolbar;
    this.toolbarContent = toolbarContent;
    this.tvLightLevel = tvLightLevel;
    this.tvLightName = tvLightName;
    this.tvLightScene = tvLightScene;
    this.tvMenuTitle = tvMenuTitle;
    this.tvStripDelayIcon = tvStripDelayIcon;
    this.tvStripDelayTime = tvStripDelayTime;
    this.vStripEmptyItem = vStripEmptyItem;
    this.vStripTabOff = vStripTabOff;
    this.vpLightStrip = vpLightStrip;
  }

  /**
   * Returns the root passed to bind; when the binding came from inflate, this is the freshly
   * inflated layout and the view to place on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater builds no layout params for the root from a parent, so the
   * root's layout_ attributes in the XML take no effect until the root is added to a container.
   */
  @NonNull
  public static ActivityLightStripShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static ActivityLightStripShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive the root's layout params
    // from parent without adding it, so attaching is done once, in the step below.
    View root = inflater.inflate(R.layout.activity_light_strip_show, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    // Any missing required child makes bind throw, so a binding returned here always has every
    // field set.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order and returns a binding only if all
   * of them are found. Checking stops at the first miss, and the views after it are not looked up.
   */
  @NonNull
  public static ActivityLightStripShowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable always holds the ID being tried. Each break leaves this block and skips the
    // return, landing on the throw below with id still naming the view that was not found.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.csbSceneLightLevel;
      SeekBar csbSceneLightLevel = ViewBindings.findChildViewById(rootView, id);
      if (csbSceneLightLevel == null) {
        break missingId;
      }

      id = R.id.flLightColor;
      FrameLayout flLightColor = ViewBindings.findChildViewById(rootView, id);
      if (flLightColor == null) {
        break missingId;
      }

      id = R.id.grpBigLightColor;
      GradientRoundProgress grpBigLightColor = ViewBindings.findChildViewById(rootView, id);
      if (grpBigLightColor == null) {
        break missingId;
      }

      id = R.id.grpSmallLightColor;
      GradientRoundProgress grpSmallLightColor = ViewBindings.findChildViewById(rootView, id);
      if (grpSmallLightColor == null) {
        break missingId;
      }

      id = R.id.ivLightLike;
      ImageView ivLightLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLightLike == null) {
        break missingId;
      }

      id = R.id.ivLightStripBrightness;
      ImageView ivLightStripBrightness = ViewBindings.findChildViewById(rootView, id);
      if (ivLightStripBrightness == null) {
        break missingId;
      }

      id = R.id.ivLightSwitch;
      ImageView ivLightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivLightSwitch == null) {
        break missingId;
      }

      id = R.id.ivMenuBack;
      ImageView ivMenuBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuBack == null) {
        break missingId;
      }

      id = R.id.ivMenuSetting;
      ImageView ivMenuSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuSetting == null) {
        break missingId;
      }

      id = R.id.ivMusicGif;
      ImageView ivMusicGif = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicGif == null) {
        break missingId;
      }

      id = R.id.ivStripBleSign;
      ImageView ivStripBleSign = ViewBindings.findChildViewById(rootView, id);
      if (ivStripBleSign == null) {
        break missingId;
      }

      id = R.id.ivStripIotSign;
      ImageView ivStripIotSign = ViewBindings.findChildViewById(rootView, id);
      if (ivStripIotSign == null) {
        break missingId;
      }

      id = R.id.ivStripTime;
      ImageView ivStripTime = ViewBindings.findChildViewById(rootView, id);
      if (ivStripTime == null) {
        break missingId;
      }

      id = R.id.rlLightLevelPart;
      RelativeLayout rlLightLevelPart = ViewBindings.findChildViewById(rootView, id);
      if (rlLightLevelPart == null) {
        break missingId;
      }

      id = R.id.rlSceneTop;
      RelativeLayout rlSceneTop = ViewBindings.findChildViewById(rootView, id);
      if (rlSceneTop == null) {
        break missingId;
      }

      id = R.id.rlStripDelayPart;
      RelativeLayout rlStripDelayPart = ViewBindings.findChildViewById(rootView, id);
      if (rlStripDelayPart == null) {
        break missingId;
      }

      id = R.id.rlStripOffline;
      RelativeLayout rlStripOffline = ViewBindings.findChildViewById(rootView, id);
      if (rlStripOffline == null) {
        break missingId;
      }

      id = R.id.rlSwitchView;
      BlurLayout rlSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitchView == null) {
        break missingId;
      }

      id = R.id.stlLightStripMenu;
      TabLayout stlLightStripMenu = ViewBindings.findChildViewById(rootView, id);
      if (stlLightStripMenu == null) {
        break missingId;
      }

      // Unlike every other lookup here, this ID comes from another package's R class; the toolbar
      // view in the layout must carry that ID value, or the lookup returns null and bind throws.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContent;
      RelativeLayout toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }

      id = R.id.tvLightLevel;
      TextView tvLightLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLightLevel == null) {
        break missingId;
      }

      id = R.id.tvLightName;
      TextView tvLightName = ViewBindings.findChildViewById(rootView, id);
      if (tvLightName == null) {
        break missingId;
      }

      id = R.id.tvLightScene;
      TextView tvLightScene = ViewBindings.findChildViewById(rootView, id);
      if (tvLightScene == null) {
        break missingId;
      }

      id = R.id.tvMenuTitle;
      AppCompatTextView tvMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitle == null) {
        break missingId;
      }

      id = R.id.tvStripDelayIcon;
      ImageView tvStripDelayIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvStripDelayIcon == null) {
        break missingId;
      }

      id = R.id.tvStripDelayTime;
      TextView tvStripDelayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStripDelayTime == null) {
        break missingId;
      }

      // The included layout is first found as a plain View, then wrapped in its own binding on the
      // next line.
      id = R.id.vStripEmptyItem;
      View vStripEmptyItem = ViewBindings.findChildViewById(rootView, id);
      if (vStripEmptyItem == null) {
        break missingId;
      }
      // Runs the included layout's own lookups on that view; whatever it throws propagates from
      // here, before vStripTabOff and vpLightStrip are looked up.
      StripEmptyItemBinding binding_vStripEmptyItem = StripEmptyItemBinding.bind(vStripEmptyItem);

      id = R.id.vStripTabOff;
      View vStripTabOff = ViewBindings.findChildViewById(rootView, id);
      if (vStripTabOff == null) {
        break missingId;
      }

      id = R.id.vpLightStrip;
      CustomScrollViewPager vpLightStrip = ViewBindings.findChildViewById(rootView, id);
      if (vpLightStrip == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast requires the layout root to be a
      // ConstraintLayout; if it is not, a ClassCastException is thrown here even though every
      // child was found.
      return new ActivityLightStripShowBinding((ConstraintLayout) rootView, appbar,
          csbSceneLightLevel, flLightColor, grpBigLightColor, grpSmallLightColor, ivLightLike,
          ivLightStripBrightness, ivLightSwitch, ivMenuBack, ivMenuSetting, ivMusicGif,
          ivStripBleSign, ivStripIotSign, ivStripTime, rlLightLevelPart, rlSceneTop,
          rlStripDelayPart, rlStripOffline, rlSwitchView, stlLightStripMenu, toolbar, toolbarContent,
          tvLightLevel, tvLightName, tvLightScene, tvMenuTitle, tvStripDelayIcon, tvStripDelayTime,
          binding_vStripEmptyItem, vStripTabOff, vpLightStrip);
    }
    // getResourceName turns the numeric ID into a package:type/name string, so a missing toolbar,
    // for example, produces a message ending in id/toolbar rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException, which matches the fields' non-null
    // contract; no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
