/*
 * Wraps a ConstraintLayout row that contains a RecyclerView, a TextView and a plain View, and
 * exposes them as fields. The inflate overloads inflate this layout and delegate to bind. bind
 * looks up rcvWidgets, tvFamily and vLine in that order and throws, naming the first id that is
 * absent. The binding only holds references and configures none of the views.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemFamilyWidgetsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvWidgets;

  @NonNull
  public final TextView tvFamily;

  @NonNull
  public final View vLine;

  private ItemFamilyWidgetsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcvWidgets, @NonNull TextView tvFamily, @NonNull View vLine) {
    this.rootView = rootView;
    this.rcvWidgets = rcvWidgets;
    this.tvFamily = tvFamily;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyWidgetsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyWidgetsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_family_widgets_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyWidgetsListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view so its id can be reported.
    int id;
    missingId: {
      id = R.id.rcvWidgets;
      // findChildViewById searches only below rootView, so a view with this id that is the root
      // itself would not be found here.
      RecyclerView rcvWidgets = ViewBindings.findChildViewById(rootView, id);
      if (rcvWidgets == null) {
        break missingId;
      }

      id = R.id.tvFamily;
      TextView tvFamily = ViewBindings.findChildViewById(rootView, id);
      if (tvFamily == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Casting requires a ConstraintLayout root; all three children were found by this point, so
      // the constructor gets no nulls.
      return new ItemFamilyWidgetsListBinding((ConstraintLayout) rootView, rcvWidgets, tvFamily,
          vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id holds the id of the first view not found, e.g.
    // R.id.tvFamily if rcvWidgets exists but tvFamily does not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
