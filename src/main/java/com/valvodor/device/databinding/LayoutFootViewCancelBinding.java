/*
 * Binds the single tvCancel text of the layout_foot_view_cancel layout, whose root is a
 * FrameLayout. inflate builds the tree and passes it to bind. bind returns the binding, or throws
 * a NullPointerException naming tvCancel when that child is absent.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class LayoutFootViewCancelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCancel;

  private LayoutFootViewCancelBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFootViewCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the returned root is detached and carries no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFootViewCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here and attaching happens below. If
    // attachToParent is true and parent is null, addView fails.
    View root = inflater.inflate(R.layout.layout_foot_view_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFootViewCancelBinding bind(@NonNull View rootView) {
    // Looks up the required child; breaks out with its id when it is missing.
    int id;
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; any other root type raises ClassCastException.
      return new LayoutFootViewCancelBinding((FrameLayout) rootView, tvCancel);
    }
    // With only one lookup, id can only be R.id.tvCancel at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
