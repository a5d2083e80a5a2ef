/*
 * Binds a layout whose FrameLayout root holds four required views: a close image, a tip image, a
 * constraint container and a tip text. inflate creates the view tree and passes its root to bind.
 * bind resolves the views in a fixed order and gives up at the first one it cannot find, so a
 * result always has every field set.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * Has the same fields as the second, third and fifth variants, yet it is bound to its own layout
 * resource, so only the view ids need to match.
 */
public final class LayoutRemoteAirCustomGuide4Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final ConstraintLayout llCourse1;

  @NonNull
  public final TextView tvTip;

  /**
   * Private; bind is the only caller, and it calls this only after all four lookups succeed.
   */
  private LayoutRemoteAirCustomGuide4Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivTip, @NonNull ConstraintLayout llCourse1,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTip = ivTip;
    this.llCourse1 = llCourse1;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoteAirCustomGuide4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoteAirCustomGuide4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here; when attachToParent is true the
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_remote_air_custom_guide4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoteAirCustomGuide4Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Order matters for the report. Example: if both ivTip and tvTip are absent, the block is
      // left here, so the message names ivTip, not tvTip.
      id = R.id.ivTip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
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
      return new LayoutRemoteAirCustomGuide4Binding((FrameLayout) rootView, ivClose, ivTip,
          llCourse1, tvTip);
    }
    // Only reached after a failed lookup, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
