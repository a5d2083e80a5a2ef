/*
 * Binds one ptwo_elec_recyclerview_item view tree, with a LinearLayoutCompat root, to five typed
 * child fields. inflate builds the tree detached and hands it to bind. bind looks up the children
 * in declaration order and either returns the filled instance or throws, naming the first absent
 * id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class PtwoElecRecyclerviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView arrowIamge;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayoutCompat monthLayout;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView yearText;

  private PtwoElecRecyclerviewItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView arrowIamge, @NonNull ConstraintLayout layout,
      @NonNull LinearLayoutCompat monthLayout, @NonNull TextView totalText,
      @NonNull TextView yearText) {
    this.rootView = rootView;
    this.arrowIamge = arrowIamge;
    this.layout = layout;
    this.monthLayout = monthLayout;
    this.totalText = totalText;
    this.yearText = yearText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PtwoElecRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtwoElecRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size root from the parent's layout
    // params without adding it. Attaching is the next step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.ptwo_elec_recyclerview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtwoElecRecyclerviewItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.arrowIamge;
      // findChildViewById searches only the descendants of rootView, not rootView itself. A found
      // view of another type fails with ClassCastException at this assignment instead of returning
      // null.
      ImageView arrowIamge = ViewBindings.findChildViewById(rootView, id);
      if (arrowIamge == null) {
        break missingId;
      }

      // This id is read from another package's R class rather than the app's own, and that value
      // is used for both the lookup and the error message.
      id = com.tuya.ota.R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.monthLayout;
      LinearLayoutCompat monthLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthLayout == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.yearText;
      TextView yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat makes this cast throw ClassCastException.
      return new PtwoElecRecyclerviewItemBinding((LinearLayoutCompat) rootView, arrowIamge, layout,
          monthLayout, totalText, yearText);
    }
    // Reached only through a break, so id is the first lookup in the order above that returned
    // null. For example, if the first three children exist but totalText does not, the message
    // names totalText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
