/*
 * Wraps the view tree of the activity_contact_course_install_door_3 layout and exposes eleven of
 * its child views as typed, non-null fields. Both inflate overloads inflate that layout and then
 * delegate to bind. Bind is the only path to the private constructor, and it runs only after every
 * required child has been found under the root. The fields are final and set once, so a binding
 * always refers to the tree it was built from. A missing child or a root that is not a
 * RelativeLayout makes bind throw instead of returning a partial binding.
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

public final class ActivityContactCourseInstallDoor3Binding implements ViewBinding {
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
  public final TextView tvInstallDoor3Next;

  /**
   * Reachable only from bind, so every argument has already been checked for null; the constructor
   * just stores them.
   */
  private ActivityContactCourseInstallDoor3Binding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CardView cvMotionInstallation,
      @NonNull ImageView ivMotionMenuBack, @NonNull ImageView ivMotionUse,
      @NonNull AppCompatTextView motionToolbarTitle, @NonNull Toolbar toolbar,
      @NonNull TextView tvHowToUseContent1, @NonNull TextView tvHowToUseContent2,
      @NonNull TextView tvHowToUseContent3, @NonNull TextView tvHowToUseTitle,
      @NonNull TextView tvInstallDoor3Next) {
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
    this.tvInstallDoor3Next = tvInstallDoor3Next;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent. The root gets no parent layout params and is returned
   * unattached.
   */
  @NonNull
  public static ActivityContactCourseInstallDoor3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactCourseInstallDoor3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root is added to parent below only
    // when asked, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_contact_course_install_door_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactCourseInstallDoor3Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. The error path depends on it still naming the failed
    // id after a break.
    int id;
    // Each find is followed by a null check that leaves this block early, so the constructor call
    // at its end runs only when all eleven children exist.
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

      // The toolbar id is resolved through a different R class than the rest, so the layout's
      // toolbar must carry that exact id or this lookup returns null.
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

      // Unlike the door 2 screen, this layout also needs a third content text, which is checked
      // between the second content text and the title.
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

      id = R.id.tvInstallDoor3Next;
      TextView tvInstallDoor3Next = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallDoor3Next == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException rather than the
      // missing-view exception below.
      return new ActivityContactCourseInstallDoor3Binding((RelativeLayout) rootView, appbar,
          cvMotionInstallation, ivMotionMenuBack, ivMotionUse, motionToolbarTitle, toolbar,
          tvHowToUseContent1, tvHowToUseContent2, tvHowToUseContent3, tvHowToUseTitle,
          tvInstallDoor3Next);
    }
    // getResourceName turns the stored id into "package:id/name". For example, a missing
    // tvHowToUseContent3 produces "Missing required view with ID:
    // <package>:id/tvHowToUseContent3". Only the first child missing in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
