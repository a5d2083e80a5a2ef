/*
 * Holds typed references to a sort-mode top bar: a ConstraintLayout root and three required
 * TextViews, one of them used as a done button. Both inflate overloads pass the inflated root to
 * bind. bind looks the three TextViews up in order and throws on the first one it cannot find.
 * Only once all three are found is the root cast and the holder built.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class TopBarHomeSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a TextView even though its name suggests a button, so callers get TextView methods
   * only.
   */
  @NonNull
  public final TextView btnSortDone;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectedHomeName;

  private TopBarHomeSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSortDone, @NonNull TextView tvSelectAll,
      @NonNull TextView tvSelectedHomeName) {
    this.rootView = rootView;
    this.btnSortDone = btnSortDone;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectedHomeName = tvSelectedHomeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarHomeSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBarHomeSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives correct layout params without attaching. The manual
    // addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.top_bar_home_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBarHomeSortBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id on the first missing view. For
    // example, if btnSortDone and tvSelectAll are found and tvSelectedHomeName is not, the message
    // names tvSelectedHomeName.
    missingId: {
      id = R.id.btnSortDone;
      TextView btnSortDone = ViewBindings.findChildViewById(rootView, id);
      if (btnSortDone == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tvSelectedHomeName;
      TextView tvSelectedHomeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedHomeName == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed. A root that is not a
      // ConstraintLayout therefore surfaces as a ClassCastException only when all three children
      // exist.
      return new TopBarHomeSortBinding((ConstraintLayout) rootView, btnSortDone, tvSelectAll,
          tvSelectedHomeName);
    }
    // getResourceName renders the failed id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
