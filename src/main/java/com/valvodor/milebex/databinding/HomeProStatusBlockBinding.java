/*
 * Binds the home_pro_status_block layout, a FrameLayout root wrapping one ConstraintLayout,
 * clContainer. inflate builds the tree and hands it to bind, which finds that container or throws
 * with its resource name. The binding then holds both the outer root and the inner container.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class HomeProStatusBlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  private HomeProStatusBlockBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clContainer) {
    this.rootView = rootView;
    this.clContainer = clContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProStatusBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeProStatusBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_pro_status_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeProStatusBlockBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.clContainer;
      // findChildViewById is generic, so the view is assigned as a ConstraintLayout without a
      // written cast; if the view with this ID is another type, the assignment throws
      // ClassCastException.
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, the type getRoot returns.
      return new HomeProStatusBlockBinding((FrameLayout) rootView, clContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
