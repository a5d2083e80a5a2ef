/*
 * Binds the activity_add_device_select_hub layout, rooted in a LinearLayoutCompat, to seven typed
 * fields, including a Toolbar, two image views and a RecyclerViewEmptySupport list. Either inflate
 * overload builds the layout and passes its root to bind. bind resolves each id in turn, from
 * appbar through tvTitle, and only after all seven are found does the private constructor store
 * them. A missing id stops the lookup at once and becomes a NullPointerException naming that
 * resource.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;
import com.valvodor.common.ui.RecyclerViewEmptySupport;

public final class ActivityAddDeviceSelectHubBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView ivMenuBack;

  @NonNull
  public final ImageView ivMenuRefresh;

  /**
   * Typed as the project's RecyclerViewEmptySupport, so the view under recycler_view in the layout
   * has to be that class, not a plain RecyclerView.
   */
  @NonNull
  public final RecyclerViewEmptySupport recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityAddDeviceSelectHubBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView emptyText, @NonNull ImageView ivMenuBack,
      @NonNull ImageView ivMenuRefresh, @NonNull RecyclerViewEmptySupport recyclerView,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.emptyText = emptyText;
    this.ivMenuBack = ivMenuBack;
    this.ivMenuRefresh = ivMenuRefresh;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceSelectHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceSelectHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root. Attaching, when asked
    // for, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_device_select_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceSelectHubBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.ivMenuBack;
      ImageView ivMenuBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuBack == null) {
        break missingId;
      }

      id = R.id.ivMenuRefresh;
      ImageView ivMenuRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuRefresh == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // findChildViewById is generic, so the value is cast to RecyclerViewEmptySupport on
      // assignment, and a view of another class under this id throws ClassCastException.
      RecyclerViewEmptySupport recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Unlike its neighbours, this id is read from another module's R class.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Cast to LinearLayoutCompat; a root of any other type throws here rather than at a later
      // use.
      return new ActivityAddDeviceSelectHubBinding((LinearLayoutCompat) rootView, appbar, emptyText,
          ivMenuBack, ivMenuRefresh, recyclerView, toolbar, tvTitle);
    }
    // id still holds the value set just before the failed lookup, for example R.id.ivMenuRefresh
    // when ivMenuBack was found but ivMenuRefresh was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
