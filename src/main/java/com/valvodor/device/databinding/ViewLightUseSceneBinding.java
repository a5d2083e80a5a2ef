/*
 * Holds direct references to the views of the view_light_use_scene layout so callers can reach
 * each one without their own lookups. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated tree to bind. Both inflate paths end in bind,
 * which looks up every listed id beneath the root and calls the private constructor only if all of
 * them are present. Every field is final, so one binding stays tied to one view tree for its whole
 * life. A missing id stops binding with an exception naming that id instead of leaving any field
 * null.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The private constructor makes bind the only way to create an instance, and the getRoot contract
 * of ViewBinding is met by returning the stored root.
 */
public final class ViewLightUseSceneBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its static type is RelativeLayout because bind
   * casts the supplied root to that class before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field below is final and non-null, because bind refuses to build the object
   * unless each lookup succeeded, so callers may use these fields without null checks.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CardView cardView;

  /**
   * The five ConstraintLayout fields clLightBrightness, clLightMode1, clLightMode2, clLightPower
   * and clLightTem are looked up by ids spelled exactly like the field names.
   */
  @NonNull
  public final ConstraintLayout clLightBrightness;

  @NonNull
  public final ConstraintLayout clLightMode1;

  @NonNull
  public final ConstraintLayout clLightMode2;

  @NonNull
  public final ConstraintLayout clLightPower;

  @NonNull
  public final ConstraintLayout clLightTem;

  /**
   * Image view fields come from ids with an iv_ prefix and mixed casing. For example,
   * R.id.iv_BrightnessLess becomes ivBrightnessLess and R.id.iv_light_30m becomes ivLight30m.
   * Renaming an id in the layout means changing the matching lookup in bind as well.
   */
  @NonNull
  public final AppCompatImageView ivBrightnessLess;

  @NonNull
  public final AppCompatImageView ivBrightnessPlus;

  @NonNull
  public final AppCompatImageView ivLight30m;

  @NonNull
  public final AppCompatImageView ivLightAlllight;

  @NonNull
  public final AppCompatImageView ivLightMode;

  @NonNull
  public final AppCompatImageView ivLightNightlight;

  @NonNull
  public final AppCompatImageView ivLightPowerOff;

  @NonNull
  public final AppCompatImageView ivLightPowerOn;

  @NonNull
  public final AppCompatImageView ivLightPowerOnOff;

  @NonNull
  public final AppCompatImageView ivLightSetting;

  @NonNull
  public final AppCompatImageView ivLightTemLess;

  @NonNull
  public final AppCompatImageView ivLightTemPlus;

  @NonNull
  public final AppCompatImageView ivLightTime;

  @NonNull
  public final LinearLayout llAllButtonList;

  /**
   * Only the list view itself is held here. This class attaches no adapter, so any items it shows
   * come from code that uses the binding.
   */
  @NonNull
  public final RecyclerView rvExtensiveButton;

  @NonNull
  public final NestedScrollView svRemoteList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Mapped from R.id.toolbar_title, which shows the rule every field follows: underscores are
   * dropped and the next letter is upper-cased.
   */
  @NonNull
  public final AppCompatTextView toolbarTitle;

  /**
   * Text view fields use the same id rule as the image fields. R.id.tv_LightTemTitle becomes
   * tvLightTemTitle, and R.id.tv_light_time becomes tvLightTime.
   */
  @NonNull
  public final AppCompatTextView tvBrightnessLess;

  @NonNull
  public final AppCompatTextView tvBrightnessPlus;

  @NonNull
  public final AppCompatTextView tvBrightnessTitle;

  @NonNull
  public final AppCompatTextView tvLight30m;

  @NonNull
  public final AppCompatTextView tvLightAlllight;

  @NonNull
  public final AppCompatTextView tvLightMode;

  @NonNull
  public final AppCompatTextView tvLightNightlight;

  @NonNull
  public final AppCompatTextView tvLightPowerOff;

  @NonNull
  public final AppCompatTextView tvLightPowerOn;

  @NonNull
  public final AppCompatTextView tvLightPowerOnOff;

  @NonNull
  public final AppCompatTextView tvLightSetting;

  @NonNull
  public final AppCompatTextView tvLightTemLess;

  @NonNull
  public final AppCompatTextView tvLightTemPlus;

  @NonNull
  public final AppCompatTextView tvLightTemTitle;

  @NonNull
  public final AppCompatTextView tvLightTime;

  /**
   * Held as a plain View, so callers get only View methods unless they cast it themselves.
   */
  @NonNull
  public final View viewLineExtensive;

  /**
   * Stores each reference as given, with no checks, since its only caller is bind after every
   * argument has been confirmed non-null. Many parameters share a type, so arguments in the wrong
   * order would still compile but would wire views to the wrong fields. The argument order in bind
   * must therefore match this parameter list exactly.
   */
  private ViewLightUseSceneBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CardView cardView, @NonNull ConstraintLayout clLightBrightness,
      @NonNull ConstraintLayout clLightMode1, @NonNull ConstraintLayout clLightMode2,
      @NonNull ConstraintLayout clLightPower, @NonNull ConstraintLayout clLightTem,
      @NonNull AppCompatImageView ivBrightnessLess, @NonNull AppCompatImageView ivBrightnessPlus,
      @NonNull AppCompatImageView ivLight30m, @NonNull AppCompatImageView ivLightAlllight,
      @NonNull AppCompatImageView ivLightMode, @NonNull AppCompatImageView ivLightNightlight,
      @NonNull AppCompatImageView ivLightPowerOff, @NonNull AppCompatImageView ivLightPowerOn,
      @NonNull AppCompatImageView ivLightPowerOnOff, @NonNull AppCompatImageView ivLightSetting,
      @NonNull AppCompatImageView ivLightTemLess, @NonNull AppCompatImageView ivLightTemPlus,
      @NonNull AppCompatImageView ivLightTime, @NonNull LinearLayout llAllButtonList,
      @NonNull RecyclerView rvExtensiveButton, @NonNull NestedScrollView svRemoteList,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView toolbarTitle,
      @NonNull AppCompatTextView tvBrightnessLess, @NonNull AppCompatTextView tvBrightnessPlus,
      @NonNull AppCompatTextView tvBrightnessTitle, @NonNull AppCompatTextView tvLight30m,
      @NonNull AppCompatTextView tvLightAlllight, @NonNull AppCompatTextView tvLightMode,
      @NonNull AppCompatTextView tvLightNightlight, @NonNull AppCompatTextView tvLightPowerOff,
      @NonNull AppCompatTextView tvLightPowerOn, @NonNull AppCompatTextView tvLightPowerOnOff,
      @NonNull AppCompatTextView tvLightSetting, @NonNull AppCompatTextView tvLightTemLess,
      @NonNull AppCompatTextView tvLightTemPlus, @NonNull AppCompatTextView tvLightTemTitle,
      @NonNull AppCompatTextView tvLightTime, @NonNull View viewLineExtensive) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cardView = cardView;
    this.clLightBrightness = clLightBrightness;
    this.clLightMode1 = clLightMode1;
    this.clLightMode2 = clLightMode2;
    this.clLightPower = clLightPower;
    this.clLightTem = clLightTem;
    this.ivBrightnessLess = ivBrightnessLess;
    this.ivBrightnessPlus = ivBrightnessPlus;
    this.ivLight30m = ivLight30m;
    this.ivLightAlllight = ivLightAlllight;
    this.ivLightMode = ivLightMode;
    this.ivLightNightlight = ivLightNightlight;
    this.ivLightPowerOff = ivLightPowerOff;
    this.ivLightPowerOn = ivLightPowerOn;
    this.ivLightPowerOnOff = ivLightPowerOnOff;
    this.ivLightSetting = ivLightSetting;
    this.ivLightTemLess = ivLightTemLess;
    this.ivLightTemPlus = ivLightTemPlus;
    this.ivLightTime = ivLightTime;
    this.llAllButtonList = llAllButtonList;
    this.rvExtensiveButton = rvExtensiveButton;
    this.svRemoteList = svRemoteList;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvBrightnessLess = tvBrightnessLess;
    this.tvBrightnessPlus = tvBrightnessPlus;
    this.tvBrightnessTitle = tvBrightnessTitle;
    this.tvLight30m = tvLight30m;
    this.tvLightAlllight = tvLightAlllight;
    this.tvLightMode = tvLightMode;
    this.tvLightNightlight = tvLightNightlight;
    this.tvLightPowerOff = tvLightPowerOff;
    this.tvLightPowerOn = tvLightPowerOn;
    this.tvLightPowerOnOff = tvLightPowerOnOff;
    this.tvLightSetting = tvLightSetting;
    this.tvLightTemLess = tvLightTemLess;
    this.tvLightTemPlus = tvLightTemPlus;
    this.tvLightTemTitle = tvLightTemTitle;
    this.tvLightTime = tvLightTime;
    this.viewLineExtensive = viewLineExtensive;
  }

  /**
   * Returns the same root that bind received. After inflate, this is the newly inflated view, and
   * it sits inside the parent only if attachToParent was true.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ViewLightUseSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLightUseSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater so that it can build layout params for root, but the attach
    // flag is always false here, so root is not added to parent at this point.
    View root = inflater.inflate(R.layout.view_light_use_scene, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing id throws even though root may already
    // sit inside parent.
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one built by inflate, as long as its root is a RelativeLayout
   * and the views beneath it carry all the listed ids.
   */
  @NonNull
  public static ViewLightUseSceneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The labeled block gives every failed lookup one exit. Each null check breaks out to the
    // error path below, while full success returns from inside the block, so the code after the
    // block runs only on failure.
    missingId: {
      // Lookups run in a fixed order and stop at the first missing id. For example, if both appbar
      // and toolbar were absent, the message would name appbar only, because its lookup comes
      // first.
      id = R.id.appbar;
      // findChildViewById is generic, so this assignment casts the result to AppBarLayout. A view
      // with this id but of another class throws ClassCastException instead of taking the
      // missing-id path. The same holds for each typed lookup below.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clLightBrightness;
      ConstraintLayout clLightBrightness = ViewBindings.findChildViewById(rootView, id);
      if (clLightBrightness == null) {
        break missingId;
      }

      id = R.id.clLightMode1;
      ConstraintLayout clLightMode1 = ViewBindings.findChildViewById(rootView, id);
      if (clLightMode1 == null) {
        break missingId;
      }

      id = R.id.clLightMode2;
      ConstraintLayout clLightMode2 = ViewBindings.findChildViewById(rootView, id);
      if (clLightMode2 == null) {
        break missingId;
      }

      id = R.id.clLightPower;
      ConstraintLayout clLightPower = ViewBindings.findChildViewById(rootView, id);
      if (clLightPower == null) {
        break missingId;
      }

      id = R.id.clLightTem;
      ConstraintLayout clLightTem = ViewBindings.findChildViewById(rootView, id);
      if (clLightTem == null) {
        break missingId;
      }

      // The ids from here on use the layout's own spelling, which differs from the field names, so
      // the id in each lookup must match the layout and not the field.
      id = R.id.iv_BrightnessLess;
      AppCompatImageView ivBrightnessLess = ViewBindings.findChildViewById(rootView, id);
      if (ivBrightnessLess == null) {
        break missingId;
      }

      id = R.id.iv_BrightnessPlus;
      AppCompatImageView ivBrightnessPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivBrightnessPlus == null) {
        break missingId;
      }

      id = R.id.iv_light_30m;
      AppCompatImageView ivLight30m = ViewBindings.findChildViewById(rootView, id);
      if (ivLight30m == null) {
        break missingId;
      }

      id = R.id.iv_light_alllight;
      AppCompatImageView ivLightAlllight = ViewBindings.findChildViewById(rootView, id);
      if (ivLightAlllight == null) {
        break missingId;
      }

      id = R.id.iv_light_mode;
      AppCompatImageView ivLightMode = ViewBindings.findChildViewById(rootView, id);
      if (ivLightMode == null) {
        break missingId;
      }

      id = R.id.iv_light_nightlight;
      AppCompatImageView ivLightNightlight = ViewBindings.findChildViewById(rootView, id);
      if (ivLightNightlight == null) {
        break missingId;
      }

      id = R.id.iv_LightPowerOff;
      AppCompatImageView ivLightPowerOff = ViewBindings.findChildViewById(rootView, id);
      if (ivLightPowerOff == null) {
        break missingId;
      }

      id = R.id.iv_LightPowerOn;
      AppCompatImageView ivLightPowerOn = ViewBindings.findChildViewById(rootView, id);
      if (ivLightPowerOn == null) {
        break missingId;
      }

      id = R.id.iv_LightPowerOnOff;
      AppCompatImageView ivLightPowerOnOff = ViewBindings.findChildViewById(rootView, id);
      if (ivLightPowerOnOff == null) {
        break missingId;
      }

      id = R.id.iv_light_setting;
      AppCompatImageView ivLightSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivLightSetting == null) {
        break missingId;
      }

      id = R.id.iv_LightTemLess;
      AppCompatImageView ivLightTemLess = ViewBindings.findChildViewById(rootView, id);
      if (ivLightTemLess == null) {
        break missingId;
      }

      id = R.id.iv_LightTemPlus;
      AppCompatImageView ivLightTemPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivLightTemPlus == null) {
        break missingId;
      }

      id = R.id.iv_light_time;
      AppCompatImageView ivLightTime = ViewBindings.findChildViewById(rootView, id);
      if (ivLightTime == null) {
        break missingId;
      }

      id = R.id.llAllButtonList;
      LinearLayout llAllButtonList = ViewBindings.findChildViewById(rootView, id);
      if (llAllButtonList == null) {
        break missingId;
      }

      // The RecyclerView and the NestedScrollView are found like any other view, with no setup
      // applied at bind time.
      id = R.id.rvExtensiveButton;
      RecyclerView rvExtensiveButton = ViewBindings.findChildViewById(rootView, id);
      if (rvExtensiveButton == null) {
        break missingId;
      }

      id = R.id.svRemoteList;
      NestedScrollView svRemoteList = ViewBindings.findChildViewById(rootView, id);
      if (svRemoteList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_BrightnessLess;
      AppCompatTextView tvBrightnessLess = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightnessLess == null) {
        break missingId;
      }

      id = R.id.tv_BrightnessPlus;
      AppCompatTextView tvBrightnessPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightnessPlus == null) {
        break missingId;
      }

      id = R.id.tv_BrightnessTitle;
      AppCompatTextView tvBrightnessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightnessTitle == null) {
        break missingId;
      }

      id = R.id.tv_light_30m;
      AppCompatTextView tvLight30m = ViewBindings.findChildViewById(rootView, id);
      if (tvLight30m == null) {
        break missingId;
      }

      id = R.id.tv_light_alllight;
      AppCompatTextView tvLightAlllight = ViewBindings.findChildViewById(rootView, id);
      if (tvLightAlllight == null) {
        break missingId;
      }

      id = R.id.tv_light_mode;
      AppCompatTextView tvLightMode = ViewBindings.findChildViewById(rootView, id);
      if (tvLightMode == null) {
        break missingId;
      }

      id = R.id.tv_light_nightlight;
      AppCompatTextView tvLightNightlight = ViewBindings.findChildViewById(rootView, id);
      if (tvLightNightlight == null) {
        break missingId;
      }

      id = R.id.tv_LightPowerOff;
      AppCompatTextView tvLightPowerOff = ViewBindings.findChildViewById(rootView, id);
      if (tvLightPowerOff == null) {
        break missingId;
      }

      id = R.id.tv_LightPowerOn;
      AppCompatTextView tvLightPowerOn = ViewBindings.findChildViewById(rootView, id);
      if (tvLightPowerOn == null) {
        break missingId;
      }

      id = R.id.tv_LightPowerOnOff;
      AppCompatTextView tvLightPowerOnOff = ViewBindings.findChildViewById(rootView, id);
      if (tvLightPowerOnOff == null) {
        break missingId;
      }

      id = R.id.tv_light_setting;
      AppCompatTextView tvLightSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvLightSetting == null) {
        break missingId;
      }

      id = R.id.tv_LightTemLess;
      AppCompatTextView tvLightTemLess = ViewBindings.findChildViewById(rootView, id);
      if (tvLightTemLess == null) {
        break missingId;
      }

      id = R.id.tv_LightTemPlus;
      AppCompatTextView tvLightTemPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvLightTemPlus == null) {
        break missingId;
      }

      id = R.id.tv_LightTemTitle;
      AppCompatTextView tvLightTemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLightTemTitle == null) {
        break missingId;
      }

      id = R.id.tv_light_time;
      AppCompatTextView tvLightTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLightTime == null) {
        break missingId;
      }

      // Assigned to a plain View, so the lookup has no narrower type to check, and any view class
      // carrying this id is accepted.
      id = R.id.view_line_extensive;
      View viewLineExtensive = ViewBindings.findChildViewById(rootView, id);
      if (viewLineExtensive == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other root class throws ClassCastException here,
      // even after all forty-one lookups have passed.
      return new ViewLightUseSceneBinding((RelativeLayout) rootView, appbar, cardView,
          clLightBrightness, clLightMode1, clLightMode2, clLightPower, clLightTem, ivBrightnessLess,
          ivBrightnessPlus, ivLight30m, ivLightAlllight, ivLightMode, ivLightNightlight,
          ivLightPowerOff, ivLightPowerOn, ivLightPowerOnOff, ivLightSetting, ivLightTemLess,
          ivLightTemPlus, ivLightTime, llAllButtonList, rvExtensiveButton, svRemoteList, toolbar,
          toolbarTitle, tvBrightnessLess, tvBrightnessPlus, tvBrightnessTitle, tvLight30m,
          tvLightAlllight, tvLightMode, tvLightNightlight, tvLightPowerOff, tvLightPowerOn,
          tvLightPowerOnOff, tvLightSetting, tvLightTemLess, tvLightTemPlus, tvLightTemTitle,
          tvLightTime, viewLineExtensive);
    }
    // id still holds the value of the lookup that failed, because each step assigns it before
    // searching. getResourceName turns that number into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers of bind and inflate never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
