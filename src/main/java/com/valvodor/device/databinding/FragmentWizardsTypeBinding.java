/*
 * Binds the fragment_wizards_type layout, a ConstraintLayout root holding a CardView and a
 * RecyclerViewEmptySupport list. inflate builds the layout unattached and calls bind. bind finds
 * both children by id, throws naming the first one missing, and otherwise returns an instance with
 * both fields set.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.ui.RecyclerViewEmptySupport;

public final class FragmentWizardsTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RecyclerViewEmptySupport rvAddDeviceList;

  private FragmentWizardsTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull RecyclerViewEmptySupport rvAddDeviceList) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.rvAddDeviceList = rvAddDeviceList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWizardsTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWizardsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the layout's own root. When attachToParent is true,
    // parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.fragment_wizards_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWizardsTypeBinding bind(@NonNull View rootView) {
    int id;
    // cardView is checked before rvAddDeviceList, so if both are absent only cardView is reported.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.rvAddDeviceList;
      RecyclerViewEmptySupport rvAddDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvAddDeviceList == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with a ClassCastException for a root of any other type.
      return new FragmentWizardsTypeBinding((ConstraintLayout) rootView, cardView, rvAddDeviceList);
    }
    // id still holds the failed lookup's id, which getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
