/*
 * Gives typed access to the activity_remote_pair_start layout: a ConstraintLayout root with three
 * groups named auto, custom and manual, each having a layout, an image and a title view, plus a
 * top bar and a tip text. Instances come from inflate, which inflates the layout and passes the
 * result to bind, or from bind on an existing tree. All eleven lookups must succeed before the
 * private constructor runs, so a built binding never holds a null view.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityRemotePairStartBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which the ViewBinding interface requires every
   * binding to provide.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAuto;

  @NonNull
  public final AppCompatImageView ivCustom;

  @NonNull
  public final AppCompatImageView ivManual;

  @NonNull
  public final ConstraintLayout layoutAuto;

  @NonNull
  public final ConstraintLayout layoutCustom;

  @NonNull
  public final ConstraintLayout layoutManual;

  /**
   * Typed as a top-bar widget from an external UI library, so that library must be on the
   * classpath for this class to load.
   */
  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvAutoTitle;

  @NonNull
  public final AppCompatTextView tvCustomTitle;

  @NonNull
  public final AppCompatTextView tvManualTitle;

  @NonNull
  public final AppCompatTextView tvTip;

  private ActivityRemotePairStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAuto, @NonNull AppCompatImageView ivCustom,
      @NonNull AppCompatImageView ivManual, @NonNull ConstraintLayout layoutAuto,
      @NonNull ConstraintLayout layoutCustom, @NonNull ConstraintLayout layoutManual,
      @NonNull QMUITopBarLayout topbar, @NonNull AppCompatTextView tvAutoTitle,
      @NonNull AppCompatTextView tvCustomTitle, @NonNull AppCompatTextView tvManualTitle,
      @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.ivAuto = ivAuto;
    this.ivCustom = ivCustom;
    this.ivManual = ivManual;
    this.layoutAuto = layoutAuto;
    this.layoutCustom = layoutCustom;
    this.layoutManual = layoutManual;
    this.topbar = topbar;
    this.tvAutoTitle = tvAutoTitle;
    this.tvCustomTitle = tvCustomTitle;
    this.tvManualTitle = tvManualTitle;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemotePairStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the returned root is detached and its layout
    // parameters are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemotePairStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to inflate itself; attaching by hand below keeps the returned
    // view the layout's own root, whereas inflating with true would return the parent and bind
    // would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_remote_pair_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemotePairStartBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivAuto;
      AppCompatImageView ivAuto = ViewBindings.findChildViewById(rootView, id);
      if (ivAuto == null) {
        break missingId;
      }

      id = R.id.ivCustom;
      AppCompatImageView ivCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivCustom == null) {
        break missingId;
      }

      id = R.id.ivManual;
      AppCompatImageView ivManual = ViewBindings.findChildViewById(rootView, id);
      if (ivManual == null) {
        break missingId;
      }

      id = R.id.layoutAuto;
      ConstraintLayout layoutAuto = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuto == null) {
        break missingId;
      }

      id = R.id.layoutCustom;
      ConstraintLayout layoutCustom = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustom == null) {
        break missingId;
      }

      id = R.id.layoutManual;
      ConstraintLayout layoutManual = ViewBindings.findChildViewById(rootView, id);
      if (layoutManual == null) {
        break missingId;
      }

      // The top bar is checked after the three layouts, so the order of these checks decides which
      // id is named when several views are absent.
      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvAutoTitle;
      AppCompatTextView tvAutoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoTitle == null) {
        break missingId;
      }

      id = R.id.tvCustomTitle;
      AppCompatTextView tvCustomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomTitle == null) {
        break missingId;
      }

      id = R.id.tvManualTitle;
      AppCompatTextView tvManualTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvManualTitle == null) {
        break missingId;
      }

      id = R.id.tvTip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Casting to ConstraintLayout relies on the layout's root being that type; a root of another
      // class passes every lookup above and then throws ClassCastException here.
      return new ActivityRemotePairStartBinding((ConstraintLayout) rootView, ivAuto, ivCustom,
          ivManual, layoutAuto, layoutCustom, layoutManual, topbar, tvAutoTitle, tvCustomTitle,
          tvManualTitle, tvTip);
    }
    // getResourceName turns the failing integer back into its package:type/entry form for the
    // message, for example one ending in id/tvTip when the tip text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
