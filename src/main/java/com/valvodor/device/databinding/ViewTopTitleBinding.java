/*
 * Binds the view_top_title layout, whose root is an AppBarLayout, to typed fields. inflate loads
 * the layout and calls bind; bind uses the root itself as the app bar, looks up five required
 * children beneath it and gives them to the private constructor. A missing child ends bind with an
 * exception naming its resource.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;

/**
 * This class is used to access variable views.
 */
public final class ViewTopTitleBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView ivMenuBack;

  @NonNull
  public final AppCompatImageView ivRightIcon;

  @NonNull
  public final RelativeLayout toolBarContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvTopTitle;

  private ViewTopTitleBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appbar,
      @NonNull ImageView ivMenuBack, @NonNull AppCompatImageView ivRightIcon,
      @NonNull RelativeLayout toolBarContent,
      @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvTopTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ivMenuBack = ivMenuBack;
    this.ivRightIcon = ivRightIcon;
    this.toolBarContent = toolBarContent;
    this.toolbar = toolbar;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so its layout_
    // attributes are dropped until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps attaching under this method's control, so bind always receives the
    // layout root, not the parent.
    View root = inflater.inflate(R.layout.view_top_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root view itself is the app bar.
      AppBarLayout appbar = (AppBarLayout) rootView;

      id = R.id.ivMenuBack;
      // The search covers only views below the root, so the root app bar could not be found this
      // way and is taken by the cast above.
      ImageView ivMenuBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuBack == null) {
        break missingId;
      }

      id = R.id.ivRightIcon;
      AppCompatImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.toolBarContent;
      RelativeLayout toolBarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolBarContent == null) {
        break missingId;
      }

      // The toolbar ID comes from another package's R class; matching is by int value alone.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTopTitle;
      AppCompatTextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root is cast a second time to fill
      // rootView.
      return new ViewTopTitleBinding((AppBarLayout) rootView, appbar,
          ivMenuBack, ivRightIcon, toolBarContent, toolbar, tvTopTitle);
    }
    // Turns the int ID of the missing child into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
