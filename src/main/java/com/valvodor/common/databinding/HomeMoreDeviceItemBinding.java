/*
 * Wraps one inflated row layout in a holder whose final fields give typed access to its
 * description text, icon, arrow image, name text and divider view. Both inflate methods end in
 * bind, and bind can also be called directly on a root that was inflated elsewhere. bind looks up
 * every child by id and builds the holder only when all five are found. The fields are set once in
 * the private constructor, so a holder stays tied to the one view tree it was built from.
 */
package com.valvodor.common.databinding;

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

public final class HomeMoreDeviceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View viewLine;

  private HomeMoreDeviceItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desText,
      @NonNull ImageView icon, @NonNull ImageView ivArrow, @NonNull TextView nameText,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.desText = desText;
    this.icon = icon;
    this.ivArrow = ivArrow;
    this.nameText = nameText;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMoreDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root params are not resolved against any container and the
    // view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMoreDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only supplies layout params and
    // the returned view is the layout root itself. Attaching is done separately by addView, so
    // bind receives that root rather than the parent.
    View root = inflater.inflate(R.layout.home_more_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMoreDeviceItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A missing view breaks out of this labeled block while id still holds the failed lookup, so
    // control falls to the throw below; only a full set of lookups reaches the return.
    missingId: {
      id = R.id.desText;
      TextView desText = ViewBindings.findChildViewById(rootView, id);
      if (desText == null) {
        break missingId;
      }

      // The icon and arrow ids come from a different package's R class than the layout and the
      // other ids.
      id = com.tuya.ota.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.tuya.ota.R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new HomeMoreDeviceItemBinding((ConstraintLayout) rootView, desText, icon, ivArrow,
          nameText, viewLine);
    }
    // getResourceName turns the failed id into a package:type/entry name, so a missing arrow ends
    // the message in id/ivArrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
