/*
 * Binds the activity_timer_remote_list layout. inflate creates the view tree, and bind resolves
 * the add button, the list, the toolbar and the title beneath its root, in that order. A missing
 * view ends binding with an exception that names its id; otherwise the result holds final
 * references tied to that one tree.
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

public final class ActivityTimerRemoteListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton addBt;

  /**
   * Typed as RecyclerViewEmptySupport, so the view with this id in the layout must be that class
   * or a subclass.
   */
  @NonNull
  public final RecyclerViewEmptySupport rvTimerRemoteList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityTimerRemoteListBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton addBt,
      @NonNull RecyclerViewEmptySupport rvTimerRemoteList, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.addBt = addBt;
    this.rvTimerRemoteList = rvTimerRemoteList;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimerRemoteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimerRemoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; parent only lends layout params, and the
    // addView below does the attaching, which fails with a null parent.
    View root = inflater.inflate(R.layout.activity_timer_remote_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimerRemoteListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes id first, so a break leaves id on the view that was missing; the four
    // lookups run in field order and stop at the first gap.
    missingId: {
      id = R.id.add_bt;
      FloatingActionButton addBt = ViewBindings.findChildViewById(rootView, id);
      if (addBt == null) {
        break missingId;
      }

      id = R.id.rvTimerRemoteList;
      RecyclerViewEmptySupport rvTimerRemoteList = ViewBindings.findChildViewById(rootView, id);
      if (rvTimerRemoteList == null) {
        break missingId;
      }

      // The toolbar id is resolved through a different package's R class than the other three ids.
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

      return new ActivityTimerRemoteListBinding((LinearLayout) rootView, addBt, rvTimerRemoteList,
          toolbar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
