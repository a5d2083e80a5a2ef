/*
 * Holds typed references to the views of the schedule edit layout: a top bar, a RecyclerView and
 * an included save area exposed through its own binding. inflate builds the layout and passes its
 * root to bind, which looks each child up by id in that order, binds the included save area, and
 * throws a NullPointerException naming the first child not found.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityScheduleEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * A nested binding for the included save area, so its child views are reached through this
   * object rather than by id.
   */
  @NonNull
  public final CeilingCommonSaveLayoutBinding saveLayout;

  private ActivityScheduleEditBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull RecyclerView recyclerview,
      @NonNull CeilingCommonSaveLayoutBinding saveLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.recyclerview = recyclerview;
    this.saveLayout = saveLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true needs a non-null parent, since
    // addView is called on it below.
    View root = inflater.inflate(R.layout.activity_schedule_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = com.qihoo.sweeper_map.R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.saveLayout;
      // Found as a plain View first, because only its presence is checked here; its children are
      // resolved by the nested bind call next.
      View saveLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveLayout == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and can throw the same
      // missing-view error for one of them.
      CeilingCommonSaveLayoutBinding binding_saveLayout = CeilingCommonSaveLayoutBinding.bind(saveLayout);

      // The cast needs the layout's root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityScheduleEditBinding((LinearLayoutCompat) rootView, appbar, recyclerview,
          binding_saveLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
