/*
 * Wraps activity_keypad_empty, a FrameLayout root with one required child at R.id.layoutEmpty.
 * That child is itself bound through LayoutKeypadDetailEmptyBinding.bind. inflate inflates the
 * layout, optionally attaches it, then calls bind, which finds that child, delegates its binding
 * and wraps the result with the root.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityKeypadEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding object, not a view; it is built by LayoutKeypadDetailEmptyBinding.bind from
   * the child with ID layoutEmpty.
   */
  @NonNull
  public final LayoutKeypadDetailEmptyBinding layoutEmpty;

  private ActivityKeypadEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutKeypadDetailEmptyBinding layoutEmpty) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeypadEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeypadEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching is done below, and a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_keypad_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeypadEmptyBinding bind(@NonNull View rootView) {
    // Looks up the included layout; if it is missing, its ID is reported.
    int id;
    missingId: {
      id = R.id.layoutEmpty;
      // Found as a plain View; only its presence is checked here, and checks on its contents are
      // left to the nested bind.
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged, so a failure inside the included
      // layout bypasses the missing-ID message below.
      LayoutKeypadDetailEmptyBinding binding_layoutEmpty = LayoutKeypadDetailEmptyBinding.bind(layoutEmpty);

      return new ActivityKeypadEmptyBinding((FrameLayout) rootView, binding_layoutEmpty);
    }
    // Reached only when layoutEmpty is absent, so id always equals R.id.layoutEmpty at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
