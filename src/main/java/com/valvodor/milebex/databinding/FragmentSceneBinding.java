/*
 * Gives typed access to the scene layout, whose root is a RelativeLayout. It holds plain views
 * such as the delete and rename controls, a ViewPager2, a PagerSwipeRefreshLayout and a
 * QMUITabSegment2, plus three nested bindings for sub-layouts. inflate builds
 * R.layout.fragment_scene and hands the root to bind. bind resolves each ID in field-declaration
 * order, wraps the three sub-layout roots in their own binding classes, and only then passes all
 * fifteen constructor arguments. Fields are final and set once, so a binding never changes which
 * views it points to.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;
import com.valvodor.common.widget.PagerSwipeRefreshLayout;
import com.valvodor.device.databinding.TopBarHomeSortBinding;

public final class FragmentSceneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final LinearLayout deleteRl;

  @NonNull
  public final ConstraintLayout deleteView;

  /**
   * Holds a binding rather than a View, built by LayoutSceneEmptyBinding.bind from the view found
   * under R.id.emptyLayout; the views inside that sub-layout are reached through its fields.
   */
  @NonNull
  public final LayoutSceneEmptyBinding emptyLayout;

  @NonNull
  public final FrameLayout flTopbar;

  @NonNull
  public final ImageView ivSceneMenu;

  @NonNull
  public final ImageView renameIv;

  @NonNull
  public final LinearLayout renameRl;

  /**
   * Refers to the same object as rootView and getRoot(), because bind passes the cast root for
   * both arguments.
   */
  @NonNull
  public final RelativeLayout rootLl;

  @NonNull
  public final ViewPager2 sceneDevicePager;

  @NonNull
  public final PagerSwipeRefreshLayout swipe;

  @NonNull
  public final QMUITabSegment2 tabScene;

  @NonNull
  public final TopBarSceneNormalBinding topbarScene;

  @NonNull
  public final TopBarHomeSortBinding topbarSort;

  private FragmentSceneBinding(@NonNull RelativeLayout rootView, @NonNull ImageView deleteIv,
      @NonNull LinearLayout deleteRl, @NonNull ConstraintLayout deleteView,
      @NonNull LayoutSceneEmptyBinding emptyLayout, @NonNull FrameLayout flTopbar,
      @NonNull ImageView ivSceneMenu, @NonNull ImageView renameIv, @NonNull LinearLayout renameRl,
      @NonNull RelativeLayout rootLl, @NonNull ViewPager2 sceneDevicePager,
      @NonNull PagerSwipeRefreshLayout swipe, @NonNull QMUITabSegment2 tabScene,
      @NonNull TopBarSceneNormalBinding topbarScene, @NonNull TopBarHomeSortBinding topbarSort) {
    this.rootView = rootView;
    this.deleteIv = deleteIv;
    this.deleteRl = deleteRl;
    this.deleteView = deleteView;
    this.emptyLayout = emptyLayout;
    this.flTopbar = flTopbar;
    this.ivSceneMenu = ivSceneMenu;
    this.renameIv = renameIv;
    this.renameRl = renameRl;
    this.rootLl = rootLl;
    this.sceneDevicePager = sceneDevicePager;
    this.swipe = swipe;
    this.tabScene = tabScene;
    this.topbarScene = topbarScene;
    this.topbarSort = topbarSort;
  }

  /**
   * The return type narrows ViewBinding's View to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, and joining the parent happens only through the explicit addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSceneBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // For example, if delete_iv and delete_rl are found but delete_view is missing, id still holds
    // R.id.delete_view when the break lands. The message then names that resource, and no later
    // lookup runs.
    missingId: {
      id = R.id.delete_iv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.delete_rl;
      LinearLayout deleteRl = ViewBindings.findChildViewById(rootView, id);
      if (deleteRl == null) {
        break missingId;
      }

      id = R.id.delete_view;
      ConstraintLayout deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      // This is looked up as a plain View because only its presence is checked here. Typed access
      // comes from wrapping it in LayoutSceneEmptyBinding on the next step.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      LayoutSceneEmptyBinding binding_emptyLayout = LayoutSceneEmptyBinding.bind(emptyLayout);

      id = R.id.flTopbar;
      FrameLayout flTopbar = ViewBindings.findChildViewById(rootView, id);
      if (flTopbar == null) {
        break missingId;
      }

      id = R.id.ivSceneMenu;
      ImageView ivSceneMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneMenu == null) {
        break missingId;
      }

      id = R.id.rename_iv;
      ImageView renameIv = ViewBindings.findChildViewById(rootView, id);
      if (renameIv == null) {
        break missingId;
      }

      id = R.id.rename_rl;
      LinearLayout renameRl = ViewBindings.findChildViewById(rootView, id);
      if (renameRl == null) {
        break missingId;
      }

      // The root is not searched for: it is cast directly and stored as both rootLl and rootView.
      // This step does not touch id, so rootLl can never be the view named in the missing-ID
      // message.
      RelativeLayout rootLl = (RelativeLayout) rootView;

      id = R.id.sceneDevicePager;
      ViewPager2 sceneDevicePager = ViewBindings.findChildViewById(rootView, id);
      if (sceneDevicePager == null) {
        break missingId;
      }

      id = R.id.swipe;
      PagerSwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.tabScene;
      QMUITabSegment2 tabScene = ViewBindings.findChildViewById(rootView, id);
      if (tabScene == null) {
        break missingId;
      }

      id = R.id.topbarScene;
      View topbarScene = ViewBindings.findChildViewById(rootView, id);
      if (topbarScene == null) {
        break missingId;
      }
      // Same pattern as emptyLayout: presence is checked first, then TopBarSceneNormalBinding.bind
      // receives the found view.
      TopBarSceneNormalBinding binding_topbarScene = TopBarSceneNormalBinding.bind(topbarScene);

      id = R.id.topbarSort;
      View topbarSort = ViewBindings.findChildViewById(rootView, id);
      if (topbarSort == null) {
        break missingId;
      }
      // TopBarHomeSortBinding comes from the com.valvodor.device.databinding package but is
      // checked and wrapped the same way.
      TopBarHomeSortBinding binding_topbarSort = TopBarHomeSortBinding.bind(topbarSort);

      return new FragmentSceneBinding((RelativeLayout) rootView, deleteIv, deleteRl, deleteView,
          binding_emptyLayout, flTopbar, ivSceneMenu, renameIv, renameRl, rootLl, sceneDevicePager,
          swipe, tabScene, binding_topbarScene, binding_topbarSort);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
