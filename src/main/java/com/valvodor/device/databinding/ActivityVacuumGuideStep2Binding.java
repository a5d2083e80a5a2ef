/*
 * Binds the root and six required child views of the activity_vacuum_guide_step2 layout to public
 * final fields. inflate creates the tree and calls bind, which checks each view in a fixed order
 * and builds the instance only when all six exist. If any view is missing, a NullPointerException
 * names the first one not found.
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

public final class ActivityVacuumGuideStep2Binding implements ViewBinding {
  /**
   * getRoot exposes this as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final LottieAnimationView ivAnim;

  /**
   * Unlike step 1, this layout has only two tip containers and no tip text views, so the
   * constructor takes six views.
   */
  @NonNull
  public final LinearLayout llyTip1;

  @NonNull
  public final LinearLayout llyTip2;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvPage;

  /**
   * Only bind calls this, so no argument here can be null.
   */
  private ActivityVacuumGuideStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull LottieAnimationView ivAnim,
      @NonNull LinearLayout llyTip1, @NonNull LinearLayout llyTip2,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvPage) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivAnim = ivAnim;
    this.llyTip1 = llyTip1;
    this.llyTip2 = llyTip2;
    this.topbar = topbar;
    this.tvPage = tvPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVacuumGuideStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVacuumGuideStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root comes back even when a parent is given. The
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_vacuum_guide_step2, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVacuumGuideStep2Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnNext;
      // The view's class is checked by an implicit cast at this assignment, so a mismatched type
      // throws ClassCastException.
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

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      // If the layout root is not a ConstraintLayout, this cast throws.
      return new ActivityVacuumGuideStep2Binding((ConstraintLayout) rootView, btnNext, ivAnim,
          llyTip1, llyTip2, topbar, tvPage);
    }
    // For example, if everything through topbar is found but tvPage is not, id holds tvPage's ID
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
