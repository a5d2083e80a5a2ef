/*
 * Binds a layout whose FrameLayout root holds four required views: a RelativeLayout, a close
 * image, a constraint container and a tip text. Unlike the other variants it has no tip image.
 * inflate creates the view tree and passes its root to bind. bind checks flStart first, then
 * ivClose, llCourse1 and tvTip, and builds the object only when all four are found.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * The flStart field replaces the ivTip image of the earlier variants, so code that handles every
 * variant alike cannot read ivTip from this one.
 */
public final class LayoutRemoteAirCustomGuide6Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout flStart;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout llCourse1;

  @NonNull
  public final TextView tvTip;

  /**
   * Private; bind is the only caller, and it calls this only after all four lookups succeed.
   */
  private LayoutRemoteAirCustomGuide6Binding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout flStart, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout llCourse1, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.flStart = flStart;
    this.ivClose = ivClose;
    this.llCourse1 = llCourse1;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoteAirCustomGuide6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoteAirCustomGuide6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here; when attachToParent is true the
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_remote_air_custom_guide6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoteAirCustomGuide6Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // Checked first, so a layout lacking both flStart and ivClose is reported as missing
      // flStart.
      id = R.id.flStart;
      RelativeLayout flStart = ViewBindings.findChildViewById(rootView, id);
      if (flStart == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llCourse1;
      ConstraintLayout llCourse1 = ViewBindings.findChildViewById(rootView, id);
      if (llCourse1 == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root and otherwise throws ClassCastException.
      return new LayoutRemoteAirCustomGuide6Binding((FrameLayout) rootView, flStart, ivClose,
          llCourse1, tvTip);
    }
    // Only reached after a failed lookup, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
