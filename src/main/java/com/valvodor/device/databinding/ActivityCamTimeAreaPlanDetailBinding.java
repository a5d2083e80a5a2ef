/*
 * Binds the views of R.layout.activity_cam_time_area_plan_detail, whose root is a LinearLayout, to
 * fifteen typed fields. These are a top bar, a scroll view, a time-area selector, two ItemViewEvo
 * rows, a ConstraintLayout Group, a ConstraintLayout, a colour tip LinearLayout and seven text
 * views, tvDay0 to tvDay6. inflate creates the views and passes the root to bind, which resolves
 * each child by ID in order. It returns a binding only when all of them exist; otherwise it
 * throws, naming the first missing ID. Instances hold nothing but these final references.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.milebex.ui.timearea.SBTimeAreaSelector;
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityCamTimeAreaPlanDetailBinding implements ViewBinding {
  /**
   * The view passed to bind. Unlike every other field, it is not found by ID, only cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout Group applies visibility changes to the views it references. It is found by
   * ID like any other child.
   */
  @NonNull
  public final Group groupCtrl;

  @NonNull
  public final ItemViewEvo iveActive;

  @NonNull
  public final ItemViewEvo iveUnActive;

  @NonNull
  public final LinearLayout llyColorTip;

  @NonNull
  public final ConstraintLayout repeatLayout;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final SBTimeAreaSelector tasView;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * Seven separate fields, tvDay0 through tvDay6, rather than an array. Code that treats them as a
   * set must name each one.
   */
  @NonNull
  public final TextView tvDay0;

  @NonNull
  public final TextView tvDay1;

  @NonNull
  public final TextView tvDay2;

  @NonNull
  public final TextView tvDay3;

  @NonNull
  public final TextView tvDay4;

  @NonNull
  public final TextView tvDay5;

  @NonNull
  public final TextView tvDay6;

  private ActivityCamTimeAreaPlanDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Group groupCtrl, @NonNull ItemViewEvo iveActive, @NonNull ItemViewEvo iveUnActive,
      @NonNull LinearLayout llyColorTip, @NonNull ConstraintLayout repeatLayout,
      @NonNull ScrollView scrollview, @NonNull SBTimeAreaSelector tasView,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvDay0, @NonNull TextView tvDay1,
      @NonNull TextView tvDay2, @NonNull TextView tvDay3, @NonNull TextView tvDay4,
      @NonNull TextView tvDay5, @NonNull TextView tvDay6) {
    this.rootView = rootView;
    this.groupCtrl = groupCtrl;
    this.iveActive = iveActive;
    this.iveUnActive = iveUnActive;
    this.llyColorTip = llyColorTip;
    this.repeatLayout = repeatLayout;
    this.scrollview = scrollview;
    this.tasView = tasView;
    this.topbar = topbar;
    this.tvDay0 = tvDay0;
    this.tvDay1 = tvDay1;
    this.tvDay2 = tvDay2;
    this.tvDay3 = tvDay3;
    this.tvDay4 = tvDay4;
    this.tvDay5 = tvDay5;
    this.tvDay6 = tvDay6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCamTimeAreaPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCamTimeAreaPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Attachment, when requested, is done by addView
    // below, so the inflater returns the layout root and not parent.
    View root = inflater.inflate(R.layout.activity_cam_time_area_plan_detail, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCamTimeAreaPlanDetailBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves the block with id still holding the ID whose lookup returned null, and
    // control falls to the throw after the block.
    missingId: {
      id = R.id.groupCtrl;
      Group groupCtrl = ViewBindings.findChildViewById(rootView, id);
      if (groupCtrl == null) {
        break missingId;
      }

      id = R.id.iveActive;
      ItemViewEvo iveActive = ViewBindings.findChildViewById(rootView, id);
      if (iveActive == null) {
        break missingId;
      }

      id = R.id.iveUnActive;
      ItemViewEvo iveUnActive = ViewBindings.findChildViewById(rootView, id);
      if (iveUnActive == null) {
        break missingId;
      }

      // Looked up by the underscored ID lly_color_tip but stored in the camel-cased field
      // llyColorTip.
      id = R.id.lly_color_tip;
      LinearLayout llyColorTip = ViewBindings.findChildViewById(rootView, id);
      if (llyColorTip == null) {
        break missingId;
      }

      id = R.id.repeatLayout;
      ConstraintLayout repeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatLayout == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tasView;
      SBTimeAreaSelector tasView = ViewBindings.findChildViewById(rootView, id);
      if (tasView == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvDay0;
      TextView tvDay0 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay0 == null) {
        break missingId;
      }

      id = R.id.tvDay1;
      TextView tvDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay1 == null) {
        break missingId;
      }

      id = R.id.tvDay2;
      TextView tvDay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay2 == null) {
        break missingId;
      }

      id = R.id.tvDay3;
      TextView tvDay3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay3 == null) {
        break missingId;
      }

      id = R.id.tvDay4;
      TextView tvDay4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay4 == null) {
        break missingId;
      }

      id = R.id.tvDay5;
      TextView tvDay5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay5 == null) {
        break missingId;
      }

      id = R.id.tvDay6;
      TextView tvDay6 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay6 == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after every lookup has succeeded. A root of
      // another type therefore fails with ClassCastException only when every child was found;
      // otherwise the missing-view error comes first.
      return new ActivityCamTimeAreaPlanDetailBinding((LinearLayout) rootView, groupCtrl, iveActive,
          iveUnActive, llyColorTip, repeatLayout, scrollview, tasView, topbar, tvDay0, tvDay1,
          tvDay2, tvDay3, tvDay4, tvDay5, tvDay6);
    }
    // Runs only after a break. For example, if tvDay3 is absent, id still equals R.id.tvDay3, and
    // the message ends with its resource name, id/tvDay3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
