/*
 * Binds a config screen layout whose LinearLayout root holds one required FrameLayout child.
 * Inflate parses the layout and hands it to bind, which looks that child up and either returns the
 * holder or throws naming the missing id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityP2pConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout streamFragment;

  private ActivityP2pConfigBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout streamFragment) {
    this.rootView = rootView;
    this.streamFragment = streamFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityP2pConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityP2pConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below so the returned view is
    // the layout root, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_p2p_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityP2pConfigBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The single lookup sets id before the check, so a break carries that id to the exception
    // after the block.
    missingId: {
      id = R.id.streamFragment;
      FrameLayout streamFragment = ViewBindings.findChildViewById(rootView, id);
      if (streamFragment == null) {
        break missingId;
      }

      // The root is cast without a check, so a view that is not a LinearLayout fails with a
      // ClassCastException.
      return new ActivityP2pConfigBinding((LinearLayout) rootView, streamFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
