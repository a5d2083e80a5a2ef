/*
 * Binds the activity_keypad_guide layout, a ConstraintLayout holding a QMUI top bar, to a holder.
 * Either inflate overload ends in bind, which requires the topbar view and throws a
 * NullPointerException naming it when it is absent.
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

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityKeypadGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The QMUITopBarLayout found under R.id.topbar. It is non-null for any instance, because bind
   * refuses to build one otherwise.
   */
  @NonNull
  public final QMUITopBarLayout topbar;

  private ActivityKeypadGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeypadGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeypadGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that addView below decides attachment. A null parent is
    // then allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_keypad_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeypadGuideBinding bind(@NonNull View rootView) {
    int id;
    // A null topbar breaks out of this labeled block, so the throw after it reports R.id.topbar,
    // the only ID tried.
    missingId: {
      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root. A tree with any other root throws
      // ClassCastException here instead.
      return new ActivityKeypadGuideBinding((ConstraintLayout) rootView, topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
