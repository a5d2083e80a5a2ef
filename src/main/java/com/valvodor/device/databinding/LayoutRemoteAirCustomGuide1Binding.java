/*
 * Binds a layout whose FrameLayout root holds a close image and a constraint container, both
 * required. The one-argument inflate delegates to the three-argument one, which inflates,
 * optionally attaches and hands the root to bind. bind looks up ivClose first and llCourse1
 * second, and builds the object only if both are found.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class LayoutRemoteAirCustomGuide1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout llCourse1;

  /**
   * Reached only from bind, after both views have been checked to be non-null.
   */
  private LayoutRemoteAirCustomGuide1Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout llCourse1) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llCourse1 = llCourse1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoteAirCustomGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoteAirCustomGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the parent, if any, only supplies layout parameters; the attach
    // step afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_remote_air_custom_guide1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoteAirCustomGuide1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Example: if ivClose is present but llCourse1 is not, id now holds llCourse1, so the
      // message below names llCourse1.
      id = R.id.llCourse1;
      ConstraintLayout llCourse1 = ViewBindings.findChildViewById(rootView, id);
      if (llCourse1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, including when another binding
      // passes in an included view.
      return new LayoutRemoteAirCustomGuide1Binding((FrameLayout) rootView, ivClose, llCourse1);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
