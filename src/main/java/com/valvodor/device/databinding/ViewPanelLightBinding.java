/*
 * Wraps the inflated view_panel_light layout so callers get its root and its single required
 * child, csvLightRemote, as typed fields. Both inflate overloads end in bind, which does the
 * lookup and fails fast if the child is absent.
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

import com.crazysunj.cardslideview.CardSlideView;

public final class ViewPanelLightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardSlideView csvLightRemote;

  private ViewPanelLightBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardSlideView csvLightRemote) {
    this.rootView = rootView;
    this.csvLightRemote = csvLightRemote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPanelLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPanelLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for the
    // parent without adding the view; adding happens on the next lines only when asked.
    View root = inflater.inflate(R.layout.view_panel_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPanelLightBinding bind(@NonNull View rootView) {
    // The ID is searched among rootView's descendants, not only direct children.
    CardSlideView csvLightRemote = ViewBindings.findChildViewById(rootView, R.id.csvLightRemote);
    if (csvLightRemote == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.csvLightRemote);
      // The message carries the full resource name, e.g. one ending in id/csvLightRemote, so a
      // layout edit that drops or renames the view is easy to trace.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a ConstraintLayout fails here with a ClassCastException.
    return new ViewPanelLightBinding((ConstraintLayout) rootView, csvLightRemote);
  }
}
