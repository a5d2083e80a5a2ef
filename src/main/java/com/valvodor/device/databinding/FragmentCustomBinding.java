/*
 * Wraps the fragment_custom layout, a ConstraintLayout holding a single RecyclerViewEmptySupport,
 * in a binding object. inflate creates the tree and optionally attaches it, then bind finds the
 * recycler by id or throws with its resource name, and getRoot returns the root passed to bind.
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

import com.valvodor.common.ui.RecyclerViewEmptySupport;

public final class FragmentCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerViewEmptySupport recycler;

  private FragmentCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerViewEmptySupport recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_custom, parent, false);
    if (attachToParent) {
      // Attachment happens here instead of in the inflater, so the method keeps returning the
      // inflated root; parent must be non-null in this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerViewEmptySupport recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Requires the root itself to be a ConstraintLayout; the recycler is the only child that
      // must exist.
      return new FragmentCustomBinding((ConstraintLayout) rootView, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
