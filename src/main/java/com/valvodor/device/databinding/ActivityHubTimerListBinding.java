/*
 * Holds typed references to the views of the hub timer list screen: an app bar, a toolbar, a back
 * icon, a title, a delete label, an add button, a list view with empty-list support and an
 * empty-state text. inflate creates the layout and hands its root to bind. bind finds the eight
 * views by id in a fixed order and constructs the object only when none is missing, so every
 * public field is non-null once an instance exists.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valvodor.common.ui.RecyclerViewEmptySupport;

public final class ActivityHubTimerListBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so this field is set only when the layout's top
   * view is one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FloatingActionButton btAddHubTime;

  @NonNull
  public final ImageView ivMenuBack;

  @NonNull
  public final RecyclerViewEmptySupport rvHubList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvHubListEmpty;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Private, so the only way to get an instance is through bind or the inflate methods that call
   * it.
   */
  private ActivityHubTimerListBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull FloatingActionButton btAddHubTime,
      @NonNull ImageView ivMenuBack, @NonNull RecyclerViewEmptySupport rvHubList,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvDelete,
      @NonNull AppCompatTextView tvHubListEmpty, @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btAddHubTime = btAddHubTime;
    this.ivMenuBack = ivMenuBack;
    this.rvHubList = rvHubList;
    this.toolbar = toolbar;
    this.tvDelete = tvDelete;
    this.tvHubListEmpty = tvHubListEmpty;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHubTimerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHubTimerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the next step, and only
    // when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_hub_timer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHubTimerListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A null from any lookup jumps past the return to the error code, with id naming the view that
    // failed.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btAddHubTime;
      FloatingActionButton btAddHubTime = ViewBindings.findChildViewById(rootView, id);
      if (btAddHubTime == null) {
        break missingId;
      }

      id = R.id.ivMenuBack;
      ImageView ivMenuBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuBack == null) {
        break missingId;
      }

      id = R.id.rvHubList;
      RecyclerViewEmptySupport rvHubList = ViewBindings.findChildViewById(rootView, id);
      if (rvHubList == null) {
        break missingId;
      }

      // The toolbar id is taken from another package's R class rather than the app's own.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvHubListEmpty;
      AppCompatTextView tvHubListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvHubListEmpty == null) {
        break missingId;
      }

      id = R.id.tvTopTitle;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // All eight lookups succeeded by this point. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityHubTimerListBinding((LinearLayout) rootView, appbar, btAddHubTime,
          ivMenuBack, rvHubList, toolbar, tvDelete, tvHubListEmpty, tvTopTitle);
    }
    // For example, if tvDelete is absent, the message ends in a resource name of the form
    // package:id/tvDelete. Views after it in the order are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
