/*
 * Holds the root and ten required child views of the activity_vacuum_guide_step3 layout. Its
 * fields and lookups match step 1 one for one, but the views come from a different layout. inflate
 * builds the tree and hands the root to bind. bind resolves the views in declaration order and
 * either returns a fully populated binding or throws a NullPointerException naming the first
 * missing resource.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityVacuumGuideStep3Binding implements ViewBinding {
  /**
   * This is the private root. getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final LottieAnimationView ivAnim;

  /**
   * The field name is the camelCase form of the ID lly_tip1. The same rule applies to llyTip2,
   * llyTip3 and the other fields.
   */
  @NonNull
  public final LinearLayout llyTip1;

  @NonNull
  public final LinearLayout llyTip2;

  @NonNull
  public final LinearLayout llyTip3;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  /**
   * Private, so the only caller is bind, after every view has been found.
   */
  private ActivityVacuumGuideStep3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull LottieAnimationView ivAnim,
      @NonNull LinearLayout llyTip1, @NonNull LinearLayout llyTip2, @NonNull LinearLayout llyTip3,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvPage, @NonNull TextView tvTip1,
      @NonNull TextView tvTip2, @NonNull TextView tvTip3) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivAnim = ivAnim;
    this.llyTip1 = llyTip1;
    this.llyTip2 = llyTip2;
    this.llyTip3 = llyTip3;
    this.topbar = topbar;
    this.tvPage = tvPage;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVacuumGuideStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container provides layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVacuumGuideStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the returned view is the layout root and not the parent.
    // Attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_vacuum_guide_step3, parent, false);
    if (attachToParent) {
      // This fails if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVacuumGuideStep3Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnNext;
      // The target type comes from the variable, so a view of another class with this ID throws
      // ClassCastException at this point.
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ivAnim;
      LottieAnimationView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.lly_tip1;
      LinearLayout llyTip1 = ViewBindings.findChildViewById(rootView, id);
      if (llyTip1 == null) {
        break missingId;
      }

      id = R.id.lly_tip2;
      LinearLayout llyTip2 = ViewBindings.findChildViewById(rootView, id);
      if (llyTip2 == null) {
        break missingId;
      }

      id = R.id.lly_tip3;
      LinearLayout llyTip3 = ViewBindings.findChildViewById(rootView, id);
      if (llyTip3 == null) {
        break missingId;
      }

      id = R.id.topbar;
      // A topbar that is missing or of a different type stops binding before the tip text views
      // are read.
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tvTip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tvTip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tvTip3;
      TextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      // The root view itself has to be a ConstraintLayout for this cast to succeed.
      return new ActivityVacuumGuideStep3Binding((ConstraintLayout) rootView, btnNext, ivAnim,
          llyTip1, llyTip2, llyTip3, topbar, tvPage, tvTip1, tvTip2, tvTip3);
    }
    // For example, if tvTip1 is present but tvTip2 is absent, lookup stops at the ninth step,
    // tvTip3 is never checked, and the message names tvTip2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
