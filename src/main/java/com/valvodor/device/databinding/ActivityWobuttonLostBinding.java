/*
 * Binds the lost-device layout, whose only required child is the btnUnbind TextView inside a
 * LinearLayout root. inflate builds the tree and calls bind. bind returns the binding, or throws a
 * NullPointerException naming btnUnbind when it is absent.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * {@link ViewBinding} for R.layout.activity_wobutton_lost
 */
public final class ActivityWobuttonLostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnUnbind;

  private ActivityWobuttonLostBinding(@NonNull LinearLayout rootView, @NonNull TextView btnUnbind) {
    this.rootView = rootView;
    this.btnUnbind = btnUnbind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWobuttonLostBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWobuttonLostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root the parent's layout params, while the
    // returned view stays the layout root. A true flag requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_wobutton_lost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWobuttonLostBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnUnbind;
      TextView btnUnbind = ViewBindings.findChildViewById(rootView, id);
      if (btnUnbind == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout.
      return new ActivityWobuttonLostBinding((LinearLayout) rootView, btnUnbind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
