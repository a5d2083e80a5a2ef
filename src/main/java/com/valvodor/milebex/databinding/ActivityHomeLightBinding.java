/*
 * Binds activity_home_light, exposing a HomeProRecyclerView, three TextViews (tvAllOff, tvAllOn,
 * tvLightsOnNum) and a plain View named viewLine under a ConstraintLayout root. Both inflate
 * overloads inflate without attaching, optionally add the root to the given parent, and pass it to
 * bind. bind checks the five ids in declaration order and throws a NullPointerException naming the
 * first one missing, so callers can use every field without null checks.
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

public final class ActivityHomeLightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HomeProRecyclerView recyclerView;

  @NonNull
  public final TextView tvAllOff;

  @NonNull
  public final TextView tvAllOn;

  @NonNull
  public final TextView tvLightsOnNum;

  /**
   * Declared as View, so this id may belong to any widget type in the layout.
   */
  @NonNull
  public final View viewLine;

  private ActivityHomeLightBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeProRecyclerView recyclerView, @NonNull TextView tvAllOff,
      @NonNull TextView tvAllOn, @NonNull TextView tvLightsOnNum, @NonNull View viewLine) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvAllOff = tvAllOff;
    this.tvAllOn = tvAllOn;
    this.tvLightsOnNum = tvLightsOnNum;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_home_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeLightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these checks decides which id is reported: with tvAllOn and viewLine both
      // absent, the break happens at tvAllOn.
      id = R.id.recyclerView;
      HomeProRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAllOff;
      TextView tvAllOff = ViewBindings.findChildViewById(rootView, id);
      if (tvAllOff == null) {
        break missingId;
      }

      id = R.id.tvAllOn;
      TextView tvAllOn = ViewBindings.findChildViewById(rootView, id);
      if (tvAllOn == null) {
        break missingId;
      }

      id = R.id.tvLightsOnNum;
      TextView tvLightsOnNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLightsOnNum == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a ConstraintLayout.
      return new ActivityHomeLightBinding((ConstraintLayout) rootView, recyclerView, tvAllOff,
          tvAllOn, tvLightsOnNum, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
