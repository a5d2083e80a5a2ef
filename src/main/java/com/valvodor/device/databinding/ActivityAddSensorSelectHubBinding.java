/*
 * Gives typed access to the activity_add_sensor_select_hub layout. It holds an app bar with a
 * toolbar, a title, and back and refresh icons, plus a list and a skip text. The inflate overloads
 * create the layout and pass its root to bind. bind checks each required child in turn and either
 * builds the holder or throws a NullPointerException naming the first id it could not find. All
 * fields are final and are set once by the private constructor.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;
import com.valvodor.common.ui.RecyclerViewEmptySupport;

public final class ActivityAddSensorSelectHubBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied root to RelativeLayout, so any other root type
   * fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView ivMotionMenuBack;

  @NonNull
  public final ImageView ivMotionMenuRefresh;

  @NonNull
  public final AppCompatTextView motionToolbarTitle;

  /**
   * findChildViewById returns whatever view carries this id. If that view is not a
   * RecyclerViewEmptySupport, the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RecyclerViewEmptySupport recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSelectHubSkip;

  private ActivityAddSensorSelectHubBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView ivMotionMenuBack,
      @NonNull ImageView ivMotionMenuRefresh, @NonNull AppCompatTextView motionToolbarTitle,
      @NonNull RecyclerViewEmptySupport recyclerView, @NonNull Toolbar toolbar,
      @NonNull TextView tvSelectHubSkip) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ivMotionMenuBack = ivMotionMenuBack;
    this.ivMotionMenuRefresh = ivMotionMenuRefresh;
    this.motionToolbarTitle = motionToolbarTitle;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvSelectHubSkip = tvSelectHubSkip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddSensorSelectHubBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSensorSelectHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_sensor_select_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSensorSelectHubBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Checks appbar, ivMotionMenuBack, ivMotionMenuRefresh, motionToolbarTitle, recycler_view,
    // toolbar and tvSelectHubSkip in that order. Only the first missing view is reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.ivMotionMenuBack;
      ImageView ivMotionMenuBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMotionMenuBack == null) {
        break missingId;
      }

      id = R.id.ivMotionMenuRefresh;
      ImageView ivMotionMenuRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivMotionMenuRefresh == null) {
        break missingId;
      }

      id = R.id.motionToolbarTitle;
      AppCompatTextView motionToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (motionToolbarTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerViewEmptySupport recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This id comes from a different R class than every other id in this method. If the layout's
      // toolbar does not carry this id value, the lookup fails and this id is named in the
      // exception.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSelectHubSkip;
      TextView tvSelectHubSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectHubSkip == null) {
        break missingId;
      }

      return new ActivityAddSensorSelectHubBinding((RelativeLayout) rootView, appbar, ivMotionMenuBack, ivMotionMenuRefresh, motionToolbarTitle, recyclerView, toolbar, tvSelectHubSkip);
    }
    // Reached only by a break. The message uses the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
