/*
 * Binds the activity_vacuum_select_action layout to a top bar and five ItemViewEvo rows under a
 * ConstraintLayout root. inflate builds the view tree and passes it to bind. bind resolves all six
 * required IDs among the root's descendants in declaration order. A null lookup stops the sequence
 * and leads to a NullPointerException naming that ID; otherwise the private constructor stores the
 * references, which stay fixed afterwards.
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
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityVacuumSelectActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as QMUITopBarLayout here, while ActivityVacuumInfoBinding binds the same appbar ID as an
   * AppBarLayout. Each binding casts to whatever its own layout declares.
   */
  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final ItemViewEvo svClean;

  @NonNull
  public final ItemViewEvo svCollect;

  @NonNull
  public final ItemViewEvo svDock;

  @NonNull
  public final ItemViewEvo svGear;

  @NonNull
  public final ItemViewEvo svPause;

  private ActivityVacuumSelectActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull ItemViewEvo svClean,
      @NonNull ItemViewEvo svCollect, @NonNull ItemViewEvo svDock, @NonNull ItemViewEvo svGear,
      @NonNull ItemViewEvo svPause) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.svClean = svClean;
    this.svCollect = svCollect;
    this.svDock = svDock;
    this.svGear = svGear;
    this.svPause = svPause;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVacuumSelectActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached binding; its root has no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVacuumSelectActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding manually keeps the returned view the layout root. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_vacuum_select_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVacuumSelectActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before each lookup, a break leaves it holding the first ID found missing.
    // For example, with svDock absent, svGear and svPause are never looked up.
    missingId: {
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.svClean;
      ItemViewEvo svClean = ViewBindings.findChildViewById(rootView, id);
      if (svClean == null) {
        break missingId;
      }

      id = R.id.svCollect;
      ItemViewEvo svCollect = ViewBindings.findChildViewById(rootView, id);
      if (svCollect == null) {
        break missingId;
      }

      id = R.id.svDock;
      ItemViewEvo svDock = ViewBindings.findChildViewById(rootView, id);
      if (svDock == null) {
        break missingId;
      }

      id = R.id.svGear;
      ItemViewEvo svGear = ViewBindings.findChildViewById(rootView, id);
      if (svGear == null) {
        break missingId;
      }

      id = R.id.svPause;
      ItemViewEvo svPause = ViewBindings.findChildViewById(rootView, id);
      if (svPause == null) {
        break missingId;
      }

      // All six views exist at this point. Only the cast of the root to ConstraintLayout can still
      // fail.
      return new ActivityVacuumSelectActionBinding((ConstraintLayout) rootView, appbar, svClean,
          svCollect, svDock, svGear, svPause);
    }
    // Reached only after a break. The resource name identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
