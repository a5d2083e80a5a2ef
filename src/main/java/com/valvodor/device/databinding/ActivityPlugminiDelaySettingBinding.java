/*
 * Binds the delay-setting layout: a title bar, two text views, a list, a frame, an inner
 * LinearLayoutCompat and an included schedule-time block with its own nested binding. Each inflate
 * call builds the tree and hands it to bind. Bind checks the children in a fixed order and
 * constructs the binding only after every lookup succeeds. getRoot returns the top view.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityPlugminiDelaySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView addText;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final TextView bottomBto;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Unlike the top view, this is a descendant found by the root_ll ID, so it is a separate object
   * from what getRoot returns.
   */
  @NonNull
  public final LinearLayoutCompat rootLl;

  /**
   * Nested binding for the included block; reach that block's own children through this object,
   * not through fields here.
   */
  @NonNull
  public final ScheduleTimeLumpBinding timeLumk;

  @NonNull
  public final FrameLayout wheelViewId;

  private ActivityPlugminiDelaySettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView addText, @NonNull QMUITopBarLayout appbar, @NonNull TextView bottomBto,
      @NonNull RecyclerView recyclerview, @NonNull LinearLayoutCompat rootLl,
      @NonNull ScheduleTimeLumpBinding timeLumk, @NonNull FrameLayout wheelViewId) {
    this.rootView = rootView;
    this.addText = addText;
    this.appbar = appbar;
    this.bottomBto = bottomBto;
    this.recyclerview = recyclerview;
    this.rootLl = rootLl;
    this.timeLumk = timeLumk;
    this.wheelViewId = wheelViewId;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlugminiDelaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlugminiDelaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always gets the inflated root itself. Attachment happens
    // by hand afterwards. If attachToParent is true, the parent must not be null, or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_plugmini_delay_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlugminiDelaySettingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      TextView addText = ViewBindings.findChildViewById(rootView, R.id.addText);
      if (addText == null) {
        id = R.id.addText;
        break missingId;
      }

      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        id = R.id.appbar;
        break missingId;
      }

      TextView bottomBto = ViewBindings.findChildViewById(rootView, R.id.bottomBto);
      if (bottomBto == null) {
        id = R.id.bottomBto;
        break missingId;
      }

      // The list's ID comes from another module's R class, not this app's. The lookup succeeds
      // only if the layout gives the list that module's ID.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView,
          com.qihoo.sweeper_map.R.id.recyclerview);
      if (recyclerview == null) {
        id = com.qihoo.sweeper_map.R.id.recyclerview;
        break missingId;
      }

      LinearLayoutCompat rootLl = ViewBindings.findChildViewById(rootView, R.id.root_ll);
      if (rootLl == null) {
        id = R.id.root_ll;
        break missingId;
      }

      // Fetched as a plain View because the included layout is wrapped just below by its own
      // binding class.
      View timeLumk = ViewBindings.findChildViewById(rootView, R.id.timeLumk);
      if (timeLumk == null) {
        id = R.id.timeLumk;
        break missingId;
      }
      // Built before wheelViewId is checked. If that later check fails, this nested binding is
      // discarded and the error path runs.
      ScheduleTimeLumpBinding binding_timeLumk = ScheduleTimeLumpBinding.bind(timeLumk);

      FrameLayout wheelViewId = ViewBindings.findChildViewById(rootView, R.id.wheelViewId);
      if (wheelViewId == null) {
        id = R.id.wheelViewId;
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayoutCompat.
      return new ActivityPlugminiDelaySettingBinding((LinearLayoutCompat) rootView, addText, appbar,
          bottomBto, recyclerview, rootLl, binding_timeLumk, wheelViewId);
    }
    // Reached only through a break, so id is always assigned here. The message carries the full
    // resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
