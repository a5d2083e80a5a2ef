/*
 * Binds activity_home_climate: a ConstraintLayout root, a TextView named emptyView and a
 * HomeProRecyclerView. The inflate overloads create the layout and delegate to bind, which
 * resolves each child by id and returns a binding only when both exist.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.ui.HomeProRecyclerView;

public final class ActivityHomeClimateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyView;

  /**
   * Declared as HomeProRecyclerView, so the view with this id in the XML must be that class or a
   * subclass; otherwise assigning the lookup result throws ClassCastException.
   */
  @NonNull
  public final HomeProRecyclerView recyclerView;

  private ActivityHomeClimateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyView, @NonNull HomeProRecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeClimateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeClimateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home_climate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeClimateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // emptyView is checked first, so if both children are missing the exception names emptyView.
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      HomeProRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityHomeClimateBinding((ConstraintLayout) rootView, emptyView, recyclerView);
    }
    // Builds the message from the id left by the failed lookup; for example, when only
    // recyclerView is absent, its entry name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
