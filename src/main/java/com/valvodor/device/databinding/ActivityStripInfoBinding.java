/*
 * Inflates or wraps the strip info layout and exposes its required child views as typed final
 * fields, so callers avoid repeated view lookups. Callers use either inflate overload, which
 * inflates the layout and passes its root to bind, or call bind directly on a root that is already
 * inflated. bind resolves every required child and throws an exception naming the first one it
 * cannot find.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityStripInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView ivStripMenuBack;

  @NonNull
  public final RelativeLayout rlStripBleMac;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvStripBleMac;

  @NonNull
  public final TextView tvStripWifiMac;

  private ActivityStripInfoBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageView ivStripMenuBack, @NonNull RelativeLayout rlStripBleMac,
      @NonNull Toolbar toolbar, @NonNull TextView tvStripBleMac, @NonNull TextView tvStripWifiMac) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ivStripMenuBack = ivStripMenuBack;
    this.rlStripBleMac = rlStripBleMac;
    this.toolbar = toolbar;
    this.tvStripBleMac = tvStripBleMac;
    this.tvStripWifiMac = tvStripWifiMac;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStripInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStripInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and false
    // stops the inflater from attaching it; the addView below attaches it when requested.
    View root = inflater.inflate(R.layout.activity_strip_info, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStripInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its resource id in id before the lookup, so breaking out of this labeled
    // block leaves id pointing at the first view not found; this order decides which view is
    // reported when several are missing.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.ivStripMenuBack;
      ImageView ivStripMenuBack = ViewBindings.findChildViewById(rootView, id);
      if (ivStripMenuBack == null) {
        break missingId;
      }

      id = R.id.rlStripBleMac;
      RelativeLayout rlStripBleMac = ViewBindings.findChildViewById(rootView, id);
      if (rlStripBleMac == null) {
        break missingId;
      }

      // This id comes from a different R class than the rest, so the layout's toolbar must carry
      // that id.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvStripBleMac;
      TextView tvStripBleMac = ViewBindings.findChildViewById(rootView, id);
      if (tvStripBleMac == null) {
        break missingId;
      }

      id = R.id.tvStripWifiMac;
      TextView tvStripWifiMac = ViewBindings.findChildViewById(rootView, id);
      if (tvStripWifiMac == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root throws
      // ClassCastException rather than the missing-view error.
      return new ActivityStripInfoBinding((RelativeLayout) rootView, appbar, ivStripMenuBack,
          rlStripBleMac, toolbar, tvStripBleMac, tvStripWifiMac);
    }
    // Reached only through a break; if appbar is found but ivStripMenuBack is not, id still holds
    // R.id.ivStripMenuBack and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
