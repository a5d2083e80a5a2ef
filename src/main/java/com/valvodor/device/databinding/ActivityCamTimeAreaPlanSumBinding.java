/*
 * Binds the views of the activity_cam_time_area_plan_sum layout to typed final fields, so callers
 * reach each view without their own lookups. A caller either inflates the layout through one of
 * the two inflate methods, both of which end in bind, or passes an already inflated root straight
 * to bind. bind looks up eighteen children by id in a fixed order and stops at the first one that
 * is absent, so a constructed instance holds every field non-null. The outermost view must be a
 * LinearLayout, because bind casts the root to that type and getRoot returns it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.milebex.ui.timearea.SBTimeAreaSelector;

public final class ActivityCamTimeAreaPlanSumBinding implements ViewBinding {
  /**
   * Outermost view of the inflated layout. It is private and reached only through getRoot, unlike
   * the child views, which are public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clyCard;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final SBTimeAreaSelector tasDay1;

  /**
   * Bound as a plain View, so only the base View API is available on it. Among the seven day rows,
   * only day 1 has a matching touch view in this binding.
   */
  @NonNull
  public final View tasDay1Touch;

  @NonNull
  public final SBTimeAreaSelector tasDay2;

  @NonNull
  public final SBTimeAreaSelector tasDay3;

  @NonNull
  public final SBTimeAreaSelector tasDay4;

  @NonNull
  public final SBTimeAreaSelector tasDay5;

  @NonNull
  public final SBTimeAreaSelector tasDay6;

  @NonNull
  public final SBTimeAreaSelector tasDay7;

  @NonNull
  public final QMUITopBarLayout topbar;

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

  @NonNull
  public final TextView tvDay7;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found. The constructor stores each reference with no further checks.
   */
  private ActivityCamTimeAreaPlanSumBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clyCard, @NonNull ScrollView scrollview,
      @NonNull SBTimeAreaSelector tasDay1, @NonNull View tasDay1Touch,
      @NonNull SBTimeAreaSelector tasDay2, @NonNull SBTimeAreaSelector tasDay3,
      @NonNull SBTimeAreaSelector tasDay4, @NonNull SBTimeAreaSelector tasDay5,
      @NonNull SBTimeAreaSelector tasDay6, @NonNull SBTimeAreaSelector tasDay7,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvDay1, @NonNull TextView tvDay2,
      @NonNull TextView tvDay3, @NonNull TextView tvDay4, @NonNull TextView tvDay5,
      @NonNull TextView tvDay6, @NonNull TextView tvDay7) {
    this.rootView = rootView;
    this.clyCard = clyCard;
    this.scrollview = scrollview;
    this.tasDay1 = tasDay1;
    this.tasDay1Touch = tasDay1Touch;
    this.tasDay2 = tasDay2;
    this.tasDay3 = tasDay3;
    this.tasDay4 = tasDay4;
    this.tasDay5 = tasDay5;
    this.tasDay6 = tasDay6;
    this.tasDay7 = tasDay7;
    this.topbar = topbar;
    this.tvDay1 = tvDay1;
    this.tvDay2 = tvDay2;
    this.tvDay3 = tvDay3;
    this.tvDay4 = tvDay4;
    this.tvDay5 = tvDay5;
    this.tvDay6 = tvDay6;
    this.tvDay7 = tvDay7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCamTimeAreaPlanSumBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no layout params from a parent, and the
    // caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCamTimeAreaPlanSumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent is used only so the inflater can build
    // the root's layout params, and attaching is left to the step below.
    View root = inflater.inflate(R.layout.activity_cam_time_area_plan_sum, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCamTimeAreaPlanSumBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that when a lookup breaks out of the labeled block, id still
    // holds the view that was missing.
    int id;
    // Labeled block. Each break missingId jumps past the return to the error path, which gives all
    // eighteen lookups a single shared failure exit.
    missingId:
    {
      id = R.id.clyCard;
      // A null result means no view with this id exists under the root, and the remaining lookups
      // are skipped.
      ConstraintLayout clyCard = ViewBindings.findChildViewById(rootView, id);
      if (clyCard == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tasDay1;
      SBTimeAreaSelector tasDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tasDay1 == null) {
        break missingId;
      }

      id = R.id.tasDay1Touch;
      View tasDay1Touch = ViewBindings.findChildViewById(rootView, id);
      if (tasDay1Touch == null) {
        break missingId;
      }

      id = R.id.tasDay2;
      SBTimeAreaSelector tasDay2 = ViewBindings.findChildViewById(rootView, id);
      if (tasDay2 == null) {
        break missingId;
      }

      id = R.id.tasDay3;
      SBTimeAreaSelector tasDay3 = ViewBindings.findChildViewById(rootView, id);
      if (tasDay3 == null) {
        break missingId;
      }

      id = R.id.tasDay4;
      SBTimeAreaSelector tasDay4 = ViewBindings.findChildViewById(rootView, id);
      if (tasDay4 == null) {
        break missingId;
      }

      id = R.id.tasDay5;
      SBTimeAreaSelector tasDay5 = ViewBindings.findChildViewById(rootView, id);
      if (tasDay5 == null) {
        break missingId;
      }

      id = R.id.tasDay6;
      SBTimeAreaSelector tasDay6 = ViewBindings.findChildViewById(rootView, id);
      if (tasDay6 == null) {
        break missingId;
      }

      id = R.id.tasDay7;
      SBTimeAreaSelector tasDay7 = ViewBindings.findChildViewById(rootView, id);
      if (tasDay7 == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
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

      id = R.id.tvDay7;
      TextView tvDay7 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay7 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityCamTimeAreaPlanSumBinding((LinearLayout) rootView, clyCard, scrollview,
          tasDay1, tasDay1Touch, tasDay2, tasDay3, tasDay4, tasDay5, tasDay6, tasDay7, topbar,
          tvDay1, tvDay2, tvDay3, tvDay4, tvDay5, tvDay6, tvDay7);
    }
    // Example: if tasDay3 is absent, the lookups from clyCard through tasDay2 pass and id holds
    // R.id.tasDay3 at the break. getResourceName then turns that id into its full resource name
    // for the message, and only this first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
