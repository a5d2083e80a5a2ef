/*
 * Gives typed access to the views of the fragment_air_customize_scene layout, whose root is a
 * RelativeLayout. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up each required child by id and stops at the first one it cannot find by throwing. Otherwise it
 * passes every view to the private constructor. All fields are final and set once, so an instance
 * stays tied to the one tree it was bound to; a different tree needs a new call to bind.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;

public final class FragmentAirCustomizeSceneBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; rlRemoteMenu refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clAirPower;

  @NonNull
  public final AppCompatImageView ivCusAirMode;

  @NonNull
  public final AppCompatImageView ivCusWindDirection;

  @NonNull
  public final AppCompatImageView ivCusWindSpeed;

  @NonNull
  public final AppCompatImageView ivCustomizeAirPowerOff;

  @NonNull
  public final AppCompatImageView ivCustomizeAirPowerOn;

  /**
   * Not found by id: bind stores the root view itself here, so this field and rootView always hold
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlRemoteMenu;

  @NonNull
  public final TextView saveTipText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final AppCompatTextView tvAirOFF;

  @NonNull
  public final AppCompatTextView tvAirOn;

  @NonNull
  public final AppCompatTextView tvCusTempValue;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private FragmentAirCustomizeSceneBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CardView cardView,
      @NonNull ConstraintLayout clAirPower, @NonNull AppCompatImageView ivCusAirMode,
      @NonNull AppCompatImageView ivCusWindDirection, @NonNull AppCompatImageView ivCusWindSpeed,
      @NonNull AppCompatImageView ivCustomizeAirPowerOff,
      @NonNull AppCompatImageView ivCustomizeAirPowerOn, @NonNull RelativeLayout rlRemoteMenu,
      @NonNull TextView saveTipText, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView toolbarTitle, @NonNull AppCompatTextView tvAirOFF,
      @NonNull AppCompatTextView tvAirOn, @NonNull AppCompatTextView tvCusTempValue,
      @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cardView = cardView;
    this.clAirPower = clAirPower;
    this.ivCusAirMode = ivCusAirMode;
    this.ivCusWindDirection = ivCusWindDirection;
    this.ivCusWindSpeed = ivCusWindSpeed;
    this.ivCustomizeAirPowerOff = ivCustomizeAirPowerOff;
    this.ivCustomizeAirPowerOn = ivCustomizeAirPowerOn;
    this.rlRemoteMenu = rlRemoteMenu;
    this.saveTipText = saveTipText;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvAirOFF = tvAirOFF;
    this.tvAirOn = tvAirOn;
    this.tvCusTempValue = tvCusTempValue;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the layout type without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirCustomizeSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirCustomizeSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below; a non-null parent still supplies the layout
    // params that the root is created with.
    View root = inflater.inflate(R.layout.fragment_air_customize_scene, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in a fixed order, and id always holds the id tried last. When a lookup
   * returns null, the break leaves id pointing at that missing view for the error message.
   */
  @NonNull
  public static FragmentAirCustomizeSceneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this labeled block skips the return and goes to the error path after it, so
    // reaching the return means all lookups succeeded.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clAirPower;
      ConstraintLayout clAirPower = ViewBindings.findChildViewById(rootView, id);
      if (clAirPower == null) {
        break missingId;
      }

      id = R.id.ivCusAirMode;
      AppCompatImageView ivCusAirMode = ViewBindings.findChildViewById(rootView, id);
      if (ivCusAirMode == null) {
        break missingId;
      }

      id = R.id.ivCusWindDirection;
      AppCompatImageView ivCusWindDirection = ViewBindings.findChildViewById(rootView, id);
      if (ivCusWindDirection == null) {
        break missingId;
      }

      id = R.id.ivCusWindSpeed;
      AppCompatImageView ivCusWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivCusWindSpeed == null) {
        break missingId;
      }

      id = R.id.iv_CustomizeAirPowerOff;
      AppCompatImageView ivCustomizeAirPowerOff = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomizeAirPowerOff == null) {
        break missingId;
      }

      id = R.id.iv_CustomizeAirPowerOn;
      AppCompatImageView ivCustomizeAirPowerOn = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomizeAirPowerOn == null) {
        break missingId;
      }

      // No lookup, so this step cannot fail; the cast throws ClassCastException if the root is not
      // a RelativeLayout.
      RelativeLayout rlRemoteMenu = (RelativeLayout) rootView;

      id = R.id.saveTipText;
      TextView saveTipText = ViewBindings.findChildViewById(rootView, id);
      if (saveTipText == null) {
        break missingId;
      }

      // Unlike the other lookups, this id constant is read from a library's R class rather than
      // the app's own.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id constant also comes from a library R class, and the view found is cast to
      // AppCompatTextView on assignment.
      id = com.tuya.sdk.log.R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_AirOFF;
      AppCompatTextView tvAirOFF = ViewBindings.findChildViewById(rootView, id);
      if (tvAirOFF == null) {
        break missingId;
      }

      id = R.id.tv_AirOn;
      AppCompatTextView tvAirOn = ViewBindings.findChildViewById(rootView, id);
      if (tvAirOn == null) {
        break missingId;
      }

      id = R.id.tv_CusTempValue;
      AppCompatTextView tvCusTempValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCusTempValue == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The root is cast again for rootView, so the same object fills both the rootView and
      // rlRemoteMenu parameters.
      return new FragmentAirCustomizeSceneBinding((RelativeLayout) rootView, appbar, cardView,
          clAirPower, ivCusAirMode, ivCusWindDirection, ivCusWindSpeed, ivCustomizeAirPowerOff,
          ivCustomizeAirPowerOn, rlRemoteMenu, saveTipText, toolbar, toolbarTitle, tvAirOFF,
          tvAirOn, tvCusTempValue, viewLine1, viewLine2);
    }
    // Turns the numeric id into its full resource name for the message. For example, if tv_AirOn
    // is absent, id still holds R.id.tv_AirOn and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
