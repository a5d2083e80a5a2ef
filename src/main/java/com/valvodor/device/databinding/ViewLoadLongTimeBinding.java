/*
 * Gives typed access to a progress bar and two text views so callers need no id lookups. Unlike
 * the other bindings, the layout is inflated straight into a caller-supplied parent, and that
 * parent becomes the binding's root. bind then searches beneath the parent and fails fast, naming
 * the first id it cannot find.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ViewLoadLongTimeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProgressRetry;

  @NonNull
  public final TextView tvProgressText;

  private ViewLoadLongTimeBinding(@NonNull View rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView tvProgressRetry, @NonNull TextView tvProgressText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvProgressRetry = tvProgressRetry;
    this.tvProgressText = tvProgressText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this two-argument form exists because the views must end up inside parent; a null parent
   * is rejected up front with a NullPointerException naming it.
   */
  @NonNull
  public static ViewLoadLongTimeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater adds the inflated views to parent, so
    // they exist under parent before bind searches it.
    inflater.inflate(R.layout.view_load_long_time, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLoadLongTimeBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    missingId: {
      // This id comes from a different package's R class than the other two, so the layout's
      // progress bar must carry that same id for the lookup to match.
      id = com.tuya.ota.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvProgressRetry;
      TextView tvProgressRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressRetry == null) {
        break missingId;
      }

      id = R.id.tvProgressText;
      TextView tvProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressText == null) {
        break missingId;
      }

      return new ViewLoadLongTimeBinding((View) rootView, progressBar, tvProgressRetry,
          tvProgressText);
    }
    // getResourceName gives the full "package:id/name" form, so a layout lacking tvProgressText
    // yields "Missing required view with ID: …:id/tvProgressText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
