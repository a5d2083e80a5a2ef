/*
 * Wraps the empty-device-list layout, a LinearLayout root holding an image and a text view, in a
 * single object. inflate builds the view tree, and bind checks that both children exist, throwing
 * a NullPointerException that names the first one absent.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ViewEmptyDeviceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind casts the root into both fields.
   */
  @NonNull
  public final LinearLayout emptyLl;

  @NonNull
  public final ImageView noDataIv;

  @NonNull
  public final TextView noDataTv;

  private ViewEmptyDeviceListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyLl, @NonNull ImageView noDataIv, @NonNull TextView noDataTv) {
    this.rootView = rootView;
    this.emptyLl = emptyLl;
    this.noDataIv = noDataIv;
    this.noDataTv = noDataTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the LinearLayout root is what gets returned and the parent,
    // if any, only supplies layout params. Attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_empty_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyDeviceListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Casting the root first means a root that is not a LinearLayout throws ClassCastException
      // before any child lookup.
      LinearLayout emptyLl = (LinearLayout) rootView;

      // Checked in the order no_data_iv, then no_data_tv, so if both are absent only no_data_iv is
      // named.
      id = R.id.no_data_iv;
      ImageView noDataIv = ViewBindings.findChildViewById(rootView, id);
      if (noDataIv == null) {
        break missingId;
      }

      id = R.id.no_data_tv;
      TextView noDataTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataTv == null) {
        break missingId;
      }

      return new ViewEmptyDeviceListBinding((LinearLayout) rootView, emptyLl, noDataIv, noDataTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
