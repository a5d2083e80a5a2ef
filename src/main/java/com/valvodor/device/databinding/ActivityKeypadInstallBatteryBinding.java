/*
 * Binds the activity_keypad_install_battery layout to a holder for its ConstraintLayout root and
 * one ImageView. inflate builds the tree from the layout resource and calls bind. bind returns a
 * holder only when the image view is present, and otherwise raises an exception naming its ID.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityKeypadInstallBatteryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The image view found under R.id.ivAddFlowImage, set once by the private constructor.
   */
  @NonNull
  public final ImageView ivAddFlowImage;

  private ActivityKeypadInstallBatteryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddFlowImage) {
    this.rootView = rootView;
    this.ivAddFlowImage = ivAddFlowImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeypadInstallBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeypadInstallBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root that parent's layout params. addView below
    // attaches it only when attachToParent is true, which also requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_keypad_install_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeypadInstallBatteryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the search so that, if the search fails, the throw below can turn this
      // same ID into a resource name.
      id = R.id.ivAddFlowImage;
      ImageView ivAddFlowImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFlowImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. Otherwise ClassCastException
      // is thrown even though the image view was found.
      return new ActivityKeypadInstallBatteryBinding((ConstraintLayout) rootView, ivAddFlowImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
