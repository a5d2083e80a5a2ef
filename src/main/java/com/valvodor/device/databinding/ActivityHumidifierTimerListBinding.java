/*
 * Binds the humidifier timer list layout. inflate builds R.layout.activity_humidifier_timer_list
 * and passes the root to bind, which finds an add button, two text views, a
 * RecyclerViewEmptySupport list and the top bar beneath it. All five views are required: bind
 * returns an instance only when every lookup succeeds and otherwise throws NullPointerException
 * naming the first one missing.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.ui.RecyclerViewEmptySupport;

public final class ActivityHumidifierTimerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton addBt;

  @NonNull
  public final AppCompatTextView deleteTv;

  /**
   * A separate view from the list; this binding only finds it and does not connect it to
   * fastScrollerRecycler.
   */
  @NonNull
  public final AppCompatTextView emptyView;

  @NonNull
  public final RecyclerViewEmptySupport fastScrollerRecycler;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * Private; only bind calls it, so the public fields are never null once a binding exists.
   */
  private ActivityHumidifierTimerListBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton addBt, @NonNull AppCompatTextView deleteTv,
      @NonNull AppCompatTextView emptyView,
      @NonNull RecyclerViewEmptySupport fastScrollerRecycler,
      @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.addBt = addBt;
    this.deleteTv = deleteTv;
    this.emptyView = emptyView;
    this.fastScrollerRecycler = fastScrollerRecycler;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHumidifierTimerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHumidifierTimerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_humidifier_timer_list, parent, false);
    // Attaching happens after inflation and before bind, so if bind then throws, the root is
    // already in parent; attachToParent true also requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHumidifierTimerListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.add_bt;
      FloatingActionButton addBt = ViewBindings.findChildViewById(rootView, id);
      if (addBt == null) {
        break missingId;
      }

      id = R.id.delete_tv;
      AppCompatTextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.empty_view;
      AppCompatTextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fast_scroller_recycler;
      // findChildViewById is generic, so a view of another type at this id fails with
      // ClassCastException at this assignment rather than returning null.
      RecyclerViewEmptySupport fastScrollerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fastScrollerRecycler == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      return new ActivityHumidifierTimerListBinding((LinearLayout) rootView, addBt, deleteTv,
          emptyView, fastScrollerRecycler, topbar);
    }
    // With add_bt found but delete_tv missing, id is R.id.delete_tv and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
