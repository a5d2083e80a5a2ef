/*
 * Gives typed access to the single required view of the layout_bulb_pop_layout resource, a
 * TextView under a ConstraintLayout root. inflate creates the tree and passes its root to bind.
 * bind builds the binding only if that view is found and otherwise throws with the missing id's
 * name.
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

public final class LayoutBulbPopLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView okBto;

  private LayoutBulbPopLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView okBto) {
    this.rootView = rootView;
    this.okBto = okBto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBulbPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBulbPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root. addView below attaches it, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bulb_pop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBulbPopLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // findChildViewById searches below rootView, so okBto cannot be the root itself.
      id = R.id.okBto;
      TextView okBto = ViewBindings.findChildViewById(rootView, id);
      if (okBto == null) {
        break missingId;
      }

      return new LayoutBulbPopLayoutBinding((ConstraintLayout) rootView, okBto);
    }
    // Only reached when okBto is absent; the message names its resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
