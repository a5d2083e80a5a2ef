/*
 * Binds the activity_scene_blind_tilt_action layout, which holds a top bar and an included
 * percentage layout. bind looks up both by id. It then wraps the included subtree in its own
 * BlindTiltSelectPercentageBinding, so callers reach that subtree's children through a nested
 * binding. A missing view raises a NullPointerException that names its id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivitySceneBlindTiltActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  /**
   * A nested binding for the included layout rather than a raw view; its own fields expose the
   * children inside the include.
   */
  @NonNull
  public final BlindTiltSelectPercentageBinding percentageLy;

  private ActivitySceneBlindTiltActionBinding(@NonNull LinearLayout rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull BlindTiltSelectPercentageBinding percentageLy) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.percentageLy = percentageLy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneBlindTiltActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneBlindTiltActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scene_blind_tilt_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneBlindTiltActionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.percentageLy;
      // Found as a plain View because it is the root of the included layout; its concrete type is
      // not checked here.
      View percentageLy = ViewBindings.findChildViewById(rootView, id);
      if (percentageLy == null) {
        break missingId;
      }
      // Runs only after the include was found, so a missing include is reported by this class's
      // exception. Any failure inside the nested bind comes from that class instead.
      BlindTiltSelectPercentageBinding binding_percentageLy = BlindTiltSelectPercentageBinding.bind(percentageLy);

      return new ActivitySceneBlindTiltActionBinding((LinearLayout) rootView, appbar,
          binding_percentageLy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
