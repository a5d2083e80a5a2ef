/*
 * Binds the home_pro_scene3_common_block layout, a ConstraintLayout root with two required
 * TextViews, editTipText and leftText. Callers inflate it or bind an existing tree. Either way,
 * bind finds both children, in that order, before constructing the binding, and a missing one ends
 * in a NullPointerException naming its resource.
 */
package com.valvodor.milebex.databinding;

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

public final class HomeProScene3CommonBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView editTipText;

  @NonNull
  public final TextView leftText;

  private HomeProScene3CommonBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView editTipText, @NonNull TextView leftText) {
    this.rootView = rootView;
    this.editTipText = editTipText;
    this.leftText = leftText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProScene3CommonBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeProScene3CommonBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added as parent's last child before bind runs; if
    // bind then throws, the view stays attached to parent.
    View root = inflater.inflate(R.layout.home_pro_scene3_common_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeProScene3CommonBlockBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.editTipText;
      TextView editTipText = ViewBindings.findChildViewById(rootView, id);
      if (editTipText == null) {
        break missingId;
      }

      id = R.id.leftText;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      // The result keeps the view objects found above and never re-queries them, so later changes
      // to the tree, such as replacing a child, are not reflected in these fields.
      return new HomeProScene3CommonBlockBinding((ConstraintLayout) rootView, editTipText, leftText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
