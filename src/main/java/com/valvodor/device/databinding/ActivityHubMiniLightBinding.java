/*
 * Gives typed access to the activity_hub_mini_light layout: two table-row views and a top bar.
 * Creation always ends in bind, which finds the three views in order. It either returns a fully
 * populated binding or throws for the first absent view.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.milebex.ui.list.SBTableView;

public final class ActivityHubMiniLightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SBTableView sivLightEnable;

  @NonNull
  public final SBTableView sivLightOnStandBy;

  @NonNull
  public final QMUITopBarLayout topbar;

  private ActivityHubMiniLightBinding(@NonNull ConstraintLayout rootView,
      @NonNull SBTableView sivLightEnable, @NonNull SBTableView sivLightOnStandBy,
      @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.sivLightEnable = sivLightEnable;
    this.sivLightOnStandBy = sivLightOnStandBy;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHubMiniLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHubMiniLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for addView. Otherwise parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_hub_mini_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHubMiniLightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If sivLightEnable exists but sivLightOnStandBy does not, id is R.id.sivLightOnStandBy at
      // the break. topbar is not searched, and that view is named in the error.
      id = R.id.sivLightEnable;
      SBTableView sivLightEnable = ViewBindings.findChildViewById(rootView, id);
      if (sivLightEnable == null) {
        break missingId;
      }

      id = R.id.sivLightOnStandBy;
      SBTableView sivLightOnStandBy = ViewBindings.findChildViewById(rootView, id);
      if (sivLightOnStandBy == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityHubMiniLightBinding((ConstraintLayout) rootView, sivLightEnable,
          sivLightOnStandBy, topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
