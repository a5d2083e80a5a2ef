/*
 * Binds the activity_add_hub layout, rooted in a ConstraintLayout, to four fields: a QMUIButton, a
 * StepsView, a QMUITopBarLayout and a ViewPager2. The inflate overloads build the layout and hand
 * it to bind. bind looks up each id in order and either throws naming the first missing one or
 * constructs the binding. The fields are final, so one binding stays tied to one inflated view
 * tree.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.step.StepsView;

public final class ActivityAddHubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnNext;

  @NonNull
  public final StepsView stepView;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final ViewPager2 vpContent;

  private ActivityAddHubBinding(@NonNull ConstraintLayout rootView, @NonNull QMUIButton btnNext,
      @NonNull StepsView stepView, @NonNull QMUITopBarLayout topbar,
      @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.stepView = stepView;
    this.topbar = topbar;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root. Parent, if any, gives layout
    // params, and addView below needs it non-null.
    View root = inflater.inflate(R.layout.activity_add_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddHubBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    // Lookups run btnNext, stepView, topbar, vpContent; if stepView and vpContent are both absent,
    // only stepView is reported.
    missingId: {
      id = R.id.btnNext;
      QMUIButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.stepView;
      StepsView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.vpContent;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if bind gets a root of a different
      // type.
      return new ActivityAddHubBinding((ConstraintLayout) rootView, btnNext, stepView, topbar,
          vpContent);
    }
    // getResourceName turns the failing id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
