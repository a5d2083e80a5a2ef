/*
 * Wraps the inflated activity_contact_course_install_window_3 layout in an object whose final
 * fields point straight at its app bar, toolbar, title, two images, card and five text views.
 * Callers get an instance from either inflate overload or from bind. The inflate path inflates the
 * layout resource and always ends in bind. bind does every lookup once and hands the results to
 * the private constructor. Because the fields are final and set only there, an instance either
 * holds all eleven child views or is never created: bind throws instead of returning a partial
 * object.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityContactCourseInstallWindow3Binding implements ViewBinding {
  /**
   * Root of the layout, kept private and returned by getRoot with its concrete RelativeLayout type
   * so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CardView cvMotionInstallation;

  @NonNull
  public final ImageView ivMotionMenuBack;

  @NonNull
  public final ImageView ivMotionUse;

  @NonNull
  public final AppCompatTextView motionToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHowToUseContent1;

  @NonNull
  public final TextView tvHowToUseContent2;

  @NonNull
  public final TextView tvHowToUseContent3;

  @NonNull
  public final TextView tvHowToUseTitle;

  @NonNull
  public final TextView tvInstallWindow3Next;

  /**
   * Private, so instances come only from bind, after every view passed in has been checked
   * non-null.
   */
  private ActivityContactCourseInstallWindow3Binding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CardView cvMotionInstallation,
      @NonNull ImageView ivMotionMenuBack, @NonNull ImageView ivMotionUse,
      @NonNull AppCompatTextView motionToolbarTitle, @NonNull Toolbar toolbar,
      @NonNull TextView tvHowToUseContent1, @NonNull TextView tvHowToUseContent2,
      @NonNull TextView tvHowToUseContent3, @NonNull TextView tvHowToUseTitle,
      @NonNull TextView tvInstallWindow3Next) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cvMotionInstallation = cvMotionInstallation;
    this.ivMotionMenuBack = ivMotionMenuBack;
    this.ivMotionUse = ivMotionUse;
    this.motionToolbarTitle = motionToolbarTitle;
    this.toolbar = toolbar;
    this.tvHowToUseContent1 = tvHowToUseContent1;
    this.tvHowToUseContent2 = tvHowToUseContent2;
    this.tvHowToUseContent3 = tvHowToUseContent3;
    this.tvHowToUseTitle = tvHowToUseTitle;
    this.tvInstallWindow3Next = tvInstallWindow3Next;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes are not turned into
   * layout params until it is later placed in a container.
   */
  @NonNull
  public static ActivityContactCourseInstallWindow3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactCourseInstallWindow3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, even when attachToParent is true, because LayoutInflater
    // would then return parent instead of the layout's own root, and bind needs the latter. Parent
    // is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.activity_contact_course_install_window_3, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it. The view
    // is added before bind runs, so a missing-view exception leaves it already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view that already holds this layout. Lookups run in field order, so when
   * several views are absent, only the first in this order is reported.
   */
  @NonNull
  public static ActivityContactCourseInstallWindow3Binding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out and report its ID.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cvMotionInstallation;
      CardView cvMotionInstallation = ViewBindings.findChildViewById(rootView, id);
      if (cvMotionInstallation == null) {
        break missingId;
      }

      id = R.id.ivMotionMenuBack;
      ImageView ivMotionMenuBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMotionMenuBack == null) {
        break missingId;
      }

      id = R.id.ivMotionUse;
      ImageView ivMotionUse = ViewBindings.findChildViewById(rootView, id);
      if (ivMotionUse == null) {
        break missingId;
      }

      id = R.id.motionToolbarTitle;
      AppCompatTextView motionToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (motionToolbarTitle == null) {
        break missingId;
      }

      // This ID constant comes from another package's R class, not the app's own, so the layout's
      // toolbar must carry the ID that constant resolves to.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvHowToUseContent1;
      TextView tvHowToUseContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToUseContent1 == null) {
        break missingId;
      }

      id = R.id.tvHowToUseContent2;
      TextView tvHowToUseContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToUseContent2 == null) {
        break missingId;
      }

      id = R.id.tvHowToUseContent3;
      TextView tvHowToUseContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToUseContent3 == null) {
        break missingId;
      }

      id = R.id.tvHowToUseTitle;
      TextView tvHowToUseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToUseTitle == null) {
        break missingId;
      }

      id = R.id.tvInstallWindow3Next;
      TextView tvInstallWindow3Next = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallWindow3Next == null) {
        break missingId;
      }

      // The cast assumes the given root is a RelativeLayout. Any other root type ends in
      // ClassCastException rather than the missing-view error.
      return new ActivityContactCourseInstallWindow3Binding((RelativeLayout) rootView, appbar,
          cvMotionInstallation, ivMotionMenuBack, ivMotionUse, motionToolbarTitle, toolbar,
          tvHowToUseContent1, tvHowToUseContent2, tvHowToUseContent3, tvHowToUseTitle,
          tvInstallWindow3Next);
    }
    // id still holds the ID of the failed lookup, since each step assigns it just before
    // searching. getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
