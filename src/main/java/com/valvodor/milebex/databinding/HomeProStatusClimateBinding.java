/*
 * Binds the home_pro_status_climate layout, whose views are inflated straight into a
 * caller-supplied parent rather than under a root of their own. The parent therefore becomes
 * rootView, and bind searches it for ten required children: two ConstraintLayouts, image views
 * including a QMUIRadiusImageView, and text views. Unlike the other bindings here, there is no
 * overload without a parent and no attach flag, and getRoot returns a plain View.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class HomeProStatusClimateBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view given to bind, not a view from this layout, so
   * getRoot returns a view that may also contain unrelated children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final QMUIRadiusImageView bgMeter;

  @NonNull
  public final ConstraintLayout clMeter;

  @NonNull
  public final ConstraintLayout clNoMeter;

  @NonNull
  public final ImageView climateArrow;

  @NonNull
  public final TextView humiValueText;

  @NonNull
  public final ImageView ivHumi;

  @NonNull
  public final ImageView ivTemp;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView tempValueText;

  @NonNull
  public final TextView tvTitle;

  private HomeProStatusClimateBinding(@NonNull View rootView,
      @NonNull QMUIRadiusImageView bgMeter, @NonNull ConstraintLayout clMeter,
      @NonNull ConstraintLayout clNoMeter, @NonNull ImageView climateArrow,
      @NonNull TextView humiValueText, @NonNull ImageView ivHumi, @NonNull ImageView ivTemp,
      @NonNull ImageView leftIcon, @NonNull TextView tempValueText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgMeter = bgMeter;
    this.clMeter = clMeter;
    this.clNoMeter = clNoMeter;
    this.climateArrow = climateArrow;
    this.humiValueText = humiValueText;
    this.ivHumi = ivHumi;
    this.ivTemp = ivTemp;
    this.leftIcon = leftIcon;
    this.tempValueText = tempValueText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProStatusClimateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the layout is added into it; the explicit test raises a named
    // NullPointerException, since @NonNull is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, since parent is non-null;
    // the returned view is ignored because bind is given parent directly.
    inflater.inflate(R.layout.home_pro_status_climate, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeProStatusClimateBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Children are checked in field order, ten in all, and the first one missing ends the block.
    // For instance, with clNoMeter and tvTitle both absent, id is R.id.clNoMeter at the break, the
    // third check.
    missingId: {
      id = R.id.bgMeter;
      QMUIRadiusImageView bgMeter = ViewBindings.findChildViewById(rootView, id);
      if (bgMeter == null) {
        break missingId;
      }

      id = R.id.clMeter;
      ConstraintLayout clMeter = ViewBindings.findChildViewById(rootView, id);
      if (clMeter == null) {
        break missingId;
      }

      id = R.id.clNoMeter;
      ConstraintLayout clNoMeter = ViewBindings.findChildViewById(rootView, id);
      if (clNoMeter == null) {
        break missingId;
      }

      id = R.id.climateArrow;
      ImageView climateArrow = ViewBindings.findChildViewById(rootView, id);
      if (climateArrow == null) {
        break missingId;
      }

      id = R.id.humiValueText;
      TextView humiValueText = ViewBindings.findChildViewById(rootView, id);
      if (humiValueText == null) {
        break missingId;
      }

      id = R.id.ivHumi;
      ImageView ivHumi = ViewBindings.findChildViewById(rootView, id);
      if (ivHumi == null) {
        break missingId;
      }

      id = R.id.ivTemp;
      ImageView ivTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivTemp == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.tempValueText;
      TextView tempValueText = ViewBindings.findChildViewById(rootView, id);
      if (tempValueText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type is accepted as the root here, unlike
      // the other bindings, which require a specific layout class.
      return new HomeProStatusClimateBinding(rootView, bgMeter, clMeter, clNoMeter, climateArrow,
          humiValueText, ivHumi, ivTemp, leftIcon, tempValueText, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
