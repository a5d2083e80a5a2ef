/*
 * Wraps one row of the remote scan list: its arrow image, device name text, icon and separator
 * line are each looked up by id once and kept in final fields, so callers reach them without
 * repeated searches. Both inflate overloads end in bind, and bind can also be called on a row view
 * inflated elsewhere, as a list holder would do. bind either returns a fully populated binding or
 * throws an exception that names the first id it could not find.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class RemoteScanRecyclerviewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowIv;

  /**
   * Not a separate child: bind fills this with the root view cast to ConstraintLayout, so it and
   * getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatTextView deviceName;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final View recyclerSeparateLine;

  private RemoteScanRecyclerviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowIv, @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatTextView deviceName, @NonNull AppCompatImageView icon,
      @NonNull View recyclerSeparateLine) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.constraintLayout = constraintLayout;
    this.deviceName = deviceName;
    this.icon = icon;
    this.recyclerSeparateLine = recyclerSeparateLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteScanRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row gets no layout params from a container until someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteScanRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false lets the inflater build layout params
    // suited to that parent without adding the view yet; the add follows only when asked, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.remote_scan_recyclerview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteScanRecyclerviewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.arrow_iv;
      AppCompatImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      // The cast is placed after the arrow lookup, so a missing arrow is reported before a root of
      // the wrong type would raise ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.deviceName;
      AppCompatTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      // This id is taken from another module's R class, so that module's resources must declare it
      // for this to compile.
      id = com.tuya.ota.R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.recycler_separate_line;
      View recyclerSeparateLine = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSeparateLine == null) {
        break missingId;
      }

      return new RemoteScanRecyclerviewItemBinding((ConstraintLayout) rootView, arrowIv,
          constraintLayout, deviceName, icon, recyclerSeparateLine);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message;
    // because lookups run in the order above, a row missing both deviceName and icon reports
    // deviceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
