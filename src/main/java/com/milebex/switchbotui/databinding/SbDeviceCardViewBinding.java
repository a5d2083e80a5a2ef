/*
 * Holds typed references to the eight child views of the device card layout, which include status
 * bars, status icon bars and two progress image views. inflate inflates the layout under a
 * ConstraintLayout root and passes it to bind, or callers can run bind on a view they inflated
 * themselves. bind looks up every child in field order and throws on the first absent one, naming
 * its resource id. Every public field is therefore non-null on any instance, and getRoot returns
 * the same ConstraintLayout that bind cast.
 */
package com.milebex.switchbotui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.milebex.ui.list.SBProgressImageView;
import com.milebex.ui.list.SBStatusBar;
import com.milebex.ui.list.SBStatusIconBar;

public final class SbDeviceCardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final SBStatusBar bottomStatusBar;

  @NonNull
  public final SBStatusIconBar bottomStatusIconBar;

  /**
   * Both icon views are required; a card layout that has only one of them makes bind throw.
   */
  @NonNull
  public final SBProgressImageView ivDeviceIcon1;

  @NonNull
  public final SBProgressImageView ivDeviceIcon2;

  @NonNull
  public final ImageView ivTopRightBadge;

  @NonNull
  public final SBStatusIconBar topStatusIconBar;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Private, so bind is the only way to build an instance and its null checks always run first.
   */
  private SbDeviceCardViewBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull SBStatusBar bottomStatusBar, @NonNull SBStatusIconBar bottomStatusIconBar,
      @NonNull SBProgressImageView ivDeviceIcon1, @NonNull SBProgressImageView ivDeviceIcon2,
      @NonNull ImageView ivTopRightBadge, @NonNull SBStatusIconBar topStatusIconBar,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.background = background;
    this.bottomStatusBar = bottomStatusBar;
    this.bottomStatusIconBar = bottomStatusIconBar;
    this.ivDeviceIcon1 = ivDeviceIcon1;
    this.ivDeviceIcon2 = ivDeviceIcon2;
    this.ivTopRightBadge = ivTopRightBadge;
    this.topStatusIconBar = topStatusIconBar;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbDeviceCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the card's root layout attributes are ignored, because no
    // parent exists to build layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbDeviceCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated card as the returned root; addView then attaches it,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sb_device_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbDeviceCardViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the message after the block names the view that was
    // missing.
    int id;
    // Breaking out of this labeled block skips the return, so falling past it always means a
    // lookup returned null.
    missingId: {
      id = com.tuya.ota.R.id.background;
      // findChildViewById searches the root's descendants only, and returns null when the root is
      // not a ViewGroup.
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bottomStatusBar;
      // The lookup's generic return type is inferred from the variable, so a view of a different
      // class with this id surfaces as a ClassCastException rather than null.
      SBStatusBar bottomStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomStatusBar == null) {
        break missingId;
      }

      id = R.id.bottomStatusIconBar;
      SBStatusIconBar bottomStatusIconBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomStatusIconBar == null) {
        break missingId;
      }

      id = R.id.ivDeviceIcon1;
      SBProgressImageView ivDeviceIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon1 == null) {
        break missingId;
      }

      id = R.id.ivDeviceIcon2;
      SBProgressImageView ivDeviceIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon2 == null) {
        break missingId;
      }

      id = R.id.ivTopRightBadge;
      ImageView ivTopRightBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivTopRightBadge == null) {
        break missingId;
      }

      id = R.id.topStatusIconBar;
      SBStatusIconBar topStatusIconBar = ViewBindings.findChildViewById(rootView, id);
      if (topStatusIconBar == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new SbDeviceCardViewBinding((ConstraintLayout) rootView, background, bottomStatusBar,
          bottomStatusIconBar, ivDeviceIcon1, ivDeviceIcon2, ivTopRightBadge, topStatusIconBar,
          tvDeviceName);
    }
    // getResourceName gives the package:type/name form, so a missing tvDeviceName produces a
    // message ending in "id/tvDeviceName"; an id unknown to the resources would throw
    // NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
