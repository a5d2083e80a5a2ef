/*
 * Binds the window_search_location layout to its two required children, a clear-history text view
 * and a RecyclerView. inflate builds the view tree and passes its root to bind. bind finds both
 * children and wraps them with the root, or throws a NullPointerException naming the first one
 * missing.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class WindowSearchLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearHistory;

  @NonNull
  public final RecyclerView locationRv;

  /**
   * Private, so instances come only from bind, with both children already checked for null.
   */
  private WindowSearchLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView clearHistory, @NonNull RecyclerView locationRv) {
    this.rootView = rootView;
    this.clearHistory = clearHistory;
    this.locationRv = locationRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowSearchLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowSearchLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.window_search_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowSearchLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.clearHistory;
      TextView clearHistory = ViewBindings.findChildViewById(rootView, id);
      if (clearHistory == null) {
        break missingId;
      }

      id = R.id.locationRv;
      RecyclerView locationRv = ViewBindings.findChildViewById(rootView, id);
      if (locationRv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups
      // succeed.
      return new WindowSearchLocationBinding((LinearLayout) rootView, clearHistory, locationRv);
    }
    // id holds whichever lookup failed. If clearHistory is missing, locationRv is never searched,
    // and only R.id.clearHistory is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
