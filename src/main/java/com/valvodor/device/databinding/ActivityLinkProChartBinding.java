/*
 * Binds a chart screen's layout to its six required children, held as typed, non-null fields.
 * Callers either inflate the layout resource or pass an existing root to bind. bind resolves
 * ivBack, layoutTitle, topTipView, tvTabTitle, vGrayBg and viewPager in that order and throws on
 * the first one missing, so a returned binding never has an empty field. The root is kept
 * separately and returned by getRoot.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.valvodor.milebex.R;

import com.milebex.ui.tip.SBTopTipView;

public final class ActivityLinkProChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final SBTopTipView topTipView;

  @NonNull
  public final AppCompatTextView tvTabTitle;

  @NonNull
  public final View vGrayBg;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that only bind creates instances, after all six lookups have succeeded.
   */
  private ActivityLinkProChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull ConstraintLayout layoutTitle,
      @NonNull SBTopTipView topTipView, @NonNull AppCompatTextView tvTabTitle,
      @NonNull View vGrayBg, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutTitle = layoutTitle;
    this.topTipView = topTipView;
    this.tvTabTitle = tvTabTitle;
    this.vGrayBg = vGrayBg;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkProChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, or addView throws NullPointerException.
   * Inflating with parent but attach set to false still gives the root layout params from parent.
   */
  @NonNull
  public static ActivityLinkProChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_link_pro_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinkProChartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup so that, on a break, it names exactly the view that
    // returned null; the remaining lookups are skipped.
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Same type as the root, ConstraintLayout, but a separate child found by its own ID; it is
      // not the root itself.
      id = R.id.layoutTitle;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.topTipView;
      SBTopTipView topTipView = ViewBindings.findChildViewById(rootView, id);
      if (topTipView == null) {
        break missingId;
      }

      id = R.id.tvTabTitle;
      AppCompatTextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      id = R.id.vGrayBg;
      View vGrayBg = ViewBindings.findChildViewById(rootView, id);
      if (vGrayBg == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown here after all six children were found.
      return new ActivityLinkProChartBinding((ConstraintLayout) rootView, ivBack, layoutTitle,
          topTipView, tvTabTitle, vGrayBg, viewPager);
    }
    // A missing viewPager, for example, gives a message ending in package:id/viewPager, because
    // getResourceName resolves the numeric ID held in id to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
