/*
 * Holds typed references for the home_favor_item layout: a FrameLayout root containing a
 * LinearLayout, end and favor images, two GradientIconView icons, a Lottie animation view and a
 * name text. inflate creates the tree and defers to bind. bind finds the seven children by id one
 * after another and builds the binding only if all of them exist. Otherwise it throws, naming the
 * first missing id.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.airbnb.lottie.LottieAnimationView;
import com.valvodor.common.ui.GradientIconView;

public final class HomeFavorItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final ImageView favorIcon;

  @NonNull
  public final GradientIconView icon;

  @NonNull
  public final GradientIconView iconHelp;

  @NonNull
  public final LottieAnimationView lavAnimate;

  /**
   * Unlike llRoot in HomeCameraEditItemBinding, this LinearLayout is a child looked up by id, not
   * the root; the root here is the FrameLayout.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView nameText;

  private HomeFavorItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView endIcon,
      @NonNull ImageView favorIcon, @NonNull GradientIconView icon,
      @NonNull GradientIconView iconHelp, @NonNull LottieAnimationView lavAnimate,
      @NonNull LinearLayout llRoot, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.endIcon = endIcon;
    this.favorIcon = favorIcon;
    this.icon = icon;
    this.iconHelp = iconHelp;
    this.lavAnimate = lavAnimate;
    this.llRoot = llRoot;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFavorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFavorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the new root rather than parent, which bind needs.
    // parent still provides the layout params.
    View root = inflater.inflate(R.layout.home_favor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFavorItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.endIcon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.favorIcon;
      ImageView favorIcon = ViewBindings.findChildViewById(rootView, id);
      if (favorIcon == null) {
        break missingId;
      }

      // This id is read from com.tuya.ota.R rather than from the app's own R class. The lookup and
      // error handling are otherwise the same as for the other children.
      id = com.tuya.ota.R.id.icon;
      GradientIconView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconHelp;
      GradientIconView iconHelp = ViewBindings.findChildViewById(rootView, id);
      if (iconHelp == null) {
        break missingId;
      }

      id = R.id.lavAnimate;
      // Assigning to LottieAnimationView fixes the inferred type, so a view of another class under
      // lavAnimate throws a ClassCastException here.
      LottieAnimationView lavAnimate = ViewBindings.findChildViewById(rootView, id);
      if (lavAnimate == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new HomeFavorItemBinding((FrameLayout) rootView, endIcon, favorIcon, icon, iconHelp,
          lavAnimate, llRoot, nameText);
    }
    // Only reached by a break, with id still set to the lookup that failed. getResourceName
    // therefore always gets an id from one of the seven steps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
