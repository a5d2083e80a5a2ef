/*
 * Binds the curtain rod page guide layout: a ConstraintLayout root holding a finish button, a
 * TabLayout page indicator, a top bar and a ViewPager for the content. Each inflate path hands the
 * inflated view to bind. bind resolves all four children and throws on the first missing ID, so a
 * returned instance always has every field set.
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
import androidx.viewpager.widget.ViewPager;

import cn.valvodor.milebex.R;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityCurtainRodPageGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnFinish;

  @NonNull
  public final TabLayout tlPageIndicator;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final ViewPager vpContent;

  private ActivityCurtainRodPageGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIButton btnFinish, @NonNull TabLayout tlPageIndicator,
      @NonNull QMUITopBarLayout topbar, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.tlPageIndicator = tlPageIndicator;
    this.topbar = topbar;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainRodPageGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainRodPageGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the result the layout root rather than parent, which bind
    // needs; a non-null parent is still used for the root's layout params.
    View root = inflater.inflate(R.layout.activity_curtain_rod_page_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainRodPageGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The order is btnFinish, tlPageIndicator, topbar, vpContent. If only vpContent is missing,
    // the first three succeed, and id holds R.id.vpContent when the block is left.
    missingId: {
      id = R.id.btnFinish;
      QMUIButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.tlPageIndicator;
      TabLayout tlPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tlPageIndicator == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.vpContent;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Only reached after all four views were found; the cast requires the layout's top element
      // to be a ConstraintLayout.
      return new ActivityCurtainRodPageGuideBinding((ConstraintLayout) rootView, btnFinish,
          tlPageIndicator, topbar, vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
