/*
 * Binds the activity_curtain_firmware_info layout to typed references for its container, its
 * RecyclerView and its top bar. inflate builds the tree detached from any parent and optionally
 * adds it afterwards. bind then checks the three ids in order and throws a NullPointerException
 * naming the first absent one.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityCurtainFirmwareInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerConstraint;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final QMUITopBarLayout topbar;

  private ActivityCurtainFirmwareInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerConstraint, @NonNull RecyclerView recyclerView,
      @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.containerConstraint = containerConstraint;
    this.recyclerView = recyclerView;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainFirmwareInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainFirmwareInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the value returned is the layout's own root,
    // which bind expects; parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_curtain_firmware_info, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainFirmwareInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.container_constraint;
      ConstraintLayout containerConstraint = ViewBindings.findChildViewById(rootView, id);
      if (containerConstraint == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // Every lookup has passed at this point; the root itself must be a ConstraintLayout or the
      // cast fails.
      return new ActivityCurtainFirmwareInfoBinding((ConstraintLayout) rootView,
          containerConstraint, recyclerView, topbar);
    }
    // Only reached by a break; id still holds the lookup that failed, for example recycler_view
    // when the list is absent but container_constraint was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
