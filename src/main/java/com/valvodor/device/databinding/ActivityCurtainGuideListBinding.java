/*
 * Gives typed access to the views of the activity_curtain_guide_list layout: a LinearLayout, six
 * SettingItemView rows and a top bar. inflate builds the view tree without attaching it through
 * the inflater, optionally adds it to a parent, then calls bind. bind resolves each ID under the
 * root in a fixed order and either builds the immutable holder or throws, naming the first ID it
 * could not find.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.SettingItemView;

/**
 * Every public field is final and set once by the constructor, so a holder never points at views
 * from two different inflations.
 */
public final class ActivityCurtainGuideListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llUseGuide;

  @NonNull
  public final SettingItemView sivGuideIRail;

  @NonNull
  public final SettingItemView sivGuideRod;

  @NonNull
  public final SettingItemView sivGuideURail;

  @NonNull
  public final SettingItemView sivReset;

  @NonNull
  public final SettingItemView sivTrouble;

  @NonNull
  public final SettingItemView sivUninstall;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * Reachable only through bind, which calls it only after llUseGuide, the six SettingItemView
   * rows and topbar have all been found.
   */
  private ActivityCurtainGuideListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llUseGuide, @NonNull SettingItemView sivGuideIRail,
      @NonNull SettingItemView sivGuideRod, @NonNull SettingItemView sivGuideURail,
      @NonNull SettingItemView sivReset, @NonNull SettingItemView sivTrouble,
      @NonNull SettingItemView sivUninstall, @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.llUseGuide = llUseGuide;
    this.sivGuideIRail = sivGuideIRail;
    this.sivGuideRod = sivGuideRod;
    this.sivGuideURail = sivGuideURail;
    this.sivReset = sivReset;
    this.sivTrouble = sivTrouble;
    this.sivUninstall = sivUninstall;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainGuideListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainGuideListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed deliberately. Letting the inflater attach would make it return the parent,
    // but bind must receive the inflated root itself.
    View root = inflater.inflate(R.layout.activity_curtain_guide_list, parent, false);
    // A true flag with a null parent is not allowed: the addView call needs a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainGuideListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported below.
    int id;
    // Each failed check jumps past the return, straight to the exception, with id left at the ID
    // that failed.
    missingId: {
      id = R.id.llUseGuide;
      LinearLayout llUseGuide = ViewBindings.findChildViewById(rootView, id);
      if (llUseGuide == null) {
        break missingId;
      }

      // The three guide rows are checked before sivReset, sivTrouble and sivUninstall. If several
      // are missing, only the earliest one in this sequence appears in the message.
      id = R.id.sivGuideIRail;
      SettingItemView sivGuideIRail = ViewBindings.findChildViewById(rootView, id);
      if (sivGuideIRail == null) {
        break missingId;
      }

      id = R.id.sivGuideRod;
      SettingItemView sivGuideRod = ViewBindings.findChildViewById(rootView, id);
      if (sivGuideRod == null) {
        break missingId;
      }

      id = R.id.sivGuideURail;
      SettingItemView sivGuideURail = ViewBindings.findChildViewById(rootView, id);
      if (sivGuideURail == null) {
        break missingId;
      }

      id = R.id.sivReset;
      SettingItemView sivReset = ViewBindings.findChildViewById(rootView, id);
      if (sivReset == null) {
        break missingId;
      }

      id = R.id.sivTrouble;
      SettingItemView sivTrouble = ViewBindings.findChildViewById(rootView, id);
      if (sivTrouble == null) {
        break missingId;
      }

      id = R.id.sivUninstall;
      SettingItemView sivUninstall = ViewBindings.findChildViewById(rootView, id);
      if (sivUninstall == null) {
        break missingId;
      }

      // R.id.topbar is a single shared ID, but the search is limited to the views below this
      // rootView, so a top bar in another layout is never matched.
      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A layout whose root is another type fails here with
      // ClassCastException.
      return new ActivityCurtainGuideListBinding((ConstraintLayout) rootView, llUseGuide,
          sivGuideIRail, sivGuideRod, sivGuideURail, sivReset, sivTrouble, sivUninstall, topbar);
    }
    // The full resource name, not the integer, goes into the message so the failing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
