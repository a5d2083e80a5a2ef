/*
 * Gives typed access to the views of the KVS basic-function settings layout: a top bar and six
 * rows of type SBTableView. inflate builds the tree and passes it to bind. bind finds each
 * required view below the LinearLayout root, in field order, and throws on the first one that is
 * absent. The finished object only stores references, so callers configure each row through these
 * fields.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.milebex.ui.list.SBTableView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Views of activity_kvs_base_function: the KVS camera basic settings.
 */
public final class ActivityKvsBaseFunctionBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its type matches the cast in bind, so the layout's root must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * The six SBTableView fields are all found by id in bind. Their order here matches the lookup
   * order, and the first absent one is reported.
   */
  @NonNull
  public final SBTableView sivIndicator;

  @NonNull
  public final SBTableView sivNightMode;

  @NonNull
  public final SBTableView sivTalkMode;

  @NonNull
  public final SBTableView sivTalkValue;

  @NonNull
  public final SBTableView sivVideoShow;

  @NonNull
  public final SBTableView sivCalibrate;

  /**
   * Reached only from bind after all seven lookups succeed, so every field is set to a real view.
   */
  private ActivityKvsBaseFunctionBinding(@NonNull LinearLayout rootView, @NonNull QMUITopBarLayout topbar, @NonNull SBTableView sivIndicator, @NonNull SBTableView sivNightMode, @NonNull SBTableView sivTalkMode, @NonNull SBTableView sivTalkValue, @NonNull SBTableView sivVideoShow, @NonNull SBTableView sivCalibrate) {
    this.rootView = rootView;
    this.topbar = topbar;
    this.sivIndicator = sivIndicator;
    this.sivNightMode = sivNightMode;
    this.sivTalkMode = sivTalkMode;
    this.sivTalkValue = sivTalkValue;
    this.sivVideoShow = sivVideoShow;
    this.sivCalibrate = sivCalibrate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKvsBaseFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach. The root's layout parameters are then left for whoever
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKvsBaseFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Passing parent here only lets the root's layout
    // parameters be computed from it.
    View root = inflater.inflate(R.layout.activity_kvs_base_function, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKvsBaseFunctionBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. A break out of the labelled block leaves it naming the
    // missing view.
    int id;
    missingId: {
      // topbar is checked first, so a layout missing both topbar and a row reports topbar.
      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.sivIndicator;
      SBTableView sivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (sivIndicator == null) {
        break missingId;
      }

      id = R.id.sivNightMode;
      SBTableView sivNightMode = ViewBindings.findChildViewById(rootView, id);
      if (sivNightMode == null) {
        break missingId;
      }

      id = R.id.sivTalkMode;
      SBTableView sivTalkMode = ViewBindings.findChildViewById(rootView, id);
      if (sivTalkMode == null) {
        break missingId;
      }

      id = R.id.sivTalkValue;
      SBTableView sivTalkValue = ViewBindings.findChildViewById(rootView, id);
      if (sivTalkValue == null) {
        break missingId;
      }

      id = R.id.sivVideoShow;
      SBTableView sivVideoShow = ViewBindings.findChildViewById(rootView, id);
      if (sivVideoShow == null) {
        break missingId;
      }

      id = R.id.sivCalibrate;
      SBTableView sivCalibrate = ViewBindings.findChildViewById(rootView, id);
      if (sivCalibrate == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityKvsBaseFunctionBinding((LinearLayout) rootView, topbar, sivIndicator, sivNightMode, sivTalkMode, sivTalkValue, sivVideoShow, sivCalibrate);
    }
    // Runs only after a break. The resource name of the missing id, for example one ending in
    // id/sivCalibrate, becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
