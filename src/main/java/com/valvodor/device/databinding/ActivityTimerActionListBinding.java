/*
 * Holds typed references to the five views of a layout whose root is a LinearLayout. The inflate
 * overloads inflate the layout and hand its root to bind. bind checks each required view in a
 * fixed order, and if one is absent it throws with that view's resource name. The toolbar's id is
 * read from a different R class than the other ids.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valvodor.common.ui.RecyclerViewEmptySupport;

public final class ActivityTimerActionListBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to LinearLayout, and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btAddAction;

  @NonNull
  public final RecyclerViewEmptySupport rvTimerActionList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvActionEmpty;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityTimerActionListBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton btAddAction,
      @NonNull RecyclerViewEmptySupport rvTimerActionList, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvActionEmpty, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btAddAction = btAddAction;
    this.rvTimerActionList = rvTimerActionList;
    this.toolbar = toolbar;
    this.tvActionEmpty = tvActionEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimerActionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimerActionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root for bind; a given parent only supplies
    // layout parameters until addView below.
    View root = inflater.inflate(R.layout.activity_timer_action_list, parent, false);
    // parent must be non-null here, because addView on a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimerActionListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before searching, so a break leaves id holding the first view not found,
    // and the code after the block names that id.
    missingId: {
      id = R.id.btAddAction;
      FloatingActionButton btAddAction = ViewBindings.findChildViewById(rootView, id);
      if (btAddAction == null) {
        break missingId;
      }

      id = R.id.rvTimerActionList;
      RecyclerViewEmptySupport rvTimerActionList = ViewBindings.findChildViewById(rootView, id);
      if (rvTimerActionList == null) {
        break missingId;
      }

      // Taken from another package's R class; the lookup finds the view only if this constant
      // matches the id used in the layout.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvActionEmpty;
      AppCompatTextView tvActionEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvActionEmpty == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when all five lookups succeeded; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ActivityTimerActionListBinding((LinearLayout) rootView, btAddAction,
          rvTimerActionList, toolbar, tvActionEmpty, tvTitle);
    }
    // Converts the failing id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
