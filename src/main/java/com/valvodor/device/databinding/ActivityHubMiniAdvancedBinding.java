/*
 * Gives typed access to the views of the activity_hub_mini_advanced layout: two item views, a top
 * bar and a checked text view. Every creation path runs through bind, which finds all four views
 * in order and fails on the first one missing. Only after all four are found does it store them
 * with the root in final fields.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityHubMiniAdvancedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemViewEvo sivNetStatus;

  @NonNull
  public final ItemViewEvo sivSSID;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatCheckedTextView tvEdit;

  private ActivityHubMiniAdvancedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemViewEvo sivNetStatus, @NonNull ItemViewEvo sivSSID,
      @NonNull QMUITopBarLayout topbar, @NonNull AppCompatCheckedTextView tvEdit) {
    this.rootView = rootView;
    this.sivNetStatus = sivNetStatus;
    this.sivSSID = sivSSID;
    this.topbar = topbar;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHubMiniAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHubMiniAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params. Attaching happens through addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_hub_mini_advanced, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHubMiniAdvancedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If sivNetStatus and sivSSID are found but topbar is not, the block is left with id equal
      // to R.id.topbar. tvEdit is then never searched, and the exception reports topbar.
      id = R.id.sivNetStatus;
      ItemViewEvo sivNetStatus = ViewBindings.findChildViewById(rootView, id);
      if (sivNetStatus == null) {
        break missingId;
      }

      id = R.id.sivSSID;
      ItemViewEvo sivSSID = ViewBindings.findChildViewById(rootView, id);
      if (sivSSID == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      AppCompatCheckedTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      return new ActivityHubMiniAdvancedBinding((ConstraintLayout) rootView, sivNetStatus, sivSSID,
          topbar, tvEdit);
    }
    // Converts the last id tried into its resource name so the NullPointerException says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
