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

/**
 * Binding for view_panel_tv: a ConstraintLayout root holding a single CardSlideView,
 * csvTVRemote.
 */
public final class ViewPanelTvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardSlideView csvTVRemote;

  private ViewPanelTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardSlideView csvTVRemote) {
    this.rootView = rootView;
    this.csvTVRemote = csvTVRemote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPanelTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPanelTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done separately so that bind gets the
    // inflated root, not the parent.
    View root = inflater.inflate(R.layout.view_panel_tv, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPanelTvBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.csvTVRemote;
      CardSlideView csvTVRemote = ViewBindings.findChildViewById(rootView, id);
      if (csvTVRemote == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so another root type throws
      // ClassCastException.
      return new ViewPanelTvBinding((ConstraintLayout) rootView, csvTVRemote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
