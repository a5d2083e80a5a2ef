/*
 * Gives typed access to the views of the view_tv_scene_content layout, a ConstraintLayout root
 * with seven required children. inflate loads the layout and delegates to bind. bind looks up the
 * children in a fixed order, wraps one in its own nested binding, and builds the instance through
 * the private constructor. bind either returns a complete binding or throws for the first absent
 * child.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;

/**
 * This class is used to access variable views.
 */
public final class ViewTvSceneContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CardView cardView;

  /**
   * Holds a nested binding, not a view; bind builds it from the child with ID llAllButtonList.
   */
  @NonNull
  public final ViewTvLayoutContentBinding llAllButtonList;

  @NonNull
  public final RecyclerView rvExtensiveButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final View viewLineExtensive;

  private ViewTvSceneContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar,
      @NonNull CardView cardView,
      @NonNull ViewTvLayoutContentBinding llAllButtonList,
      @NonNull RecyclerView rvExtensiveButton,
      @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView toolbarTitle,
      @NonNull View viewLineExtensive) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cardView = cardView;
    this.llAllButtonList = llAllButtonList;
    this.rvExtensiveButton = rvExtensiveButton;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewLineExtensive = viewLineExtensive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTvSceneContentBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut with no parent and no attach; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTvSceneContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tv_scene_content, parent, false);
    // Attaching is done here rather than by the inflater, so bind always gets the layout root; a
    // true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTvSceneContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Leaving this labelled block by break skips the return and falls through to the throw, with
    // id left at the child that failed.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.llAllButtonList;
      View llAllButtonList = ViewBindings.findChildViewById(rootView, id);
      if (llAllButtonList == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so an exception it throws ends this
      // bind before rvExtensiveButton is searched.
      ViewTvLayoutContentBinding binding_llAllButtonList = ViewTvLayoutContentBinding.bind(llAllButtonList);

      id = R.id.rvExtensiveButton;
      RecyclerView rvExtensiveButton = ViewBindings.findChildViewById(rootView, id);
      if (rvExtensiveButton == null) {
        break missingId;
      }

      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Like the toolbar's ID, this ID is read from another package's R class and matched by int
      // value only.
      id = com.tuya.sdk.log.R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_line_extensive;
      View viewLineExtensive = ViewBindings.findChildViewById(rootView, id);
      if (viewLineExtensive == null) {
        break missingId;
      }

      // The root is cast here, after every lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException even when all children exist.
      return new ViewTvSceneContentBinding((ConstraintLayout) rootView, appbar,
          cardView, binding_llAllButtonList, rvExtensiveButton, toolbar, toolbarTitle,
          viewLineExtensive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the child's resource name, for example one ending in
    // id/appbar when the app bar is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
