/*
 * Gives typed access to the nine views of the activity_feedback_list layout: add, delete, complete
 * and select-all controls, a selection text and frame, a refresh layout, a tab segment and a view
 * pager. Both inflate overloads funnel into bind, which must find every one of the nine ids before
 * it calls the private constructor. A constructed binding therefore has no null fields. The lookup
 * order matches the field order, and that order decides which id the failure message names when
 * several are missing.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityFeedbackListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAdd;

  @NonNull
  public final TextView btnComplete;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final TextView btnSelectAll;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout selectLayout;

  @NonNull
  public final QMUITabSegment2 tabLayout;

  @NonNull
  public final TextView tvSelected;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityFeedbackListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAdd, @NonNull TextView btnComplete, @NonNull LinearLayout btnDelete,
      @NonNull TextView btnSelectAll, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull FrameLayout selectLayout, @NonNull QMUITabSegment2 tabLayout,
      @NonNull TextView tvSelected, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnComplete = btnComplete;
    this.btnDelete = btnDelete;
    this.btnSelectAll = btnSelectAll;
    this.refreshLayout = refreshLayout;
    this.selectLayout = selectLayout;
    this.tabLayout = tabLayout;
    this.tvSelected = tvSelected;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root gets no parent layout parameters and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is the layout's own root, which
    // bind needs. The optional addView afterwards throws a NullPointerException if attachToParent
    // is true but parent is null.
    View root = inflater.inflate(R.layout.activity_feedback_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call with id still set
    // to the failing view's id. The code after the block is reached only through such a break,
    // because the success path returns.
    missingId: {
      id = R.id.btnAdd;
      LinearLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnComplete;
      TextView btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnSelectAll;
      TextView btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.selectLayout;
      FrameLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      QMUITabSegment2 tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvSelected;
      TextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityFeedbackListBinding((LinearLayout) rootView, btnAdd, btnComplete,
          btnDelete, btnSelectAll, refreshLayout, selectLayout, tabLayout, tvSelected, viewPager);
    }
    // Example: with btnAdd and viewPager both missing, the checks stop at btnAdd, the first one,
    // so only btnAdd's name appears in the message and viewPager is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
