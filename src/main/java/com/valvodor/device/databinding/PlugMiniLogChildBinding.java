/*
 * Binds the plug_mini_log_child layout, a LinearLayoutCompat root with two TextViews, monthsText
 * and yearText. inflate creates the tree and passes it to bind, which looks up both children by
 * ID. A binding is returned only when both are found.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class PlugMiniLogChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView monthsText;

  @NonNull
  public final TextView yearText;

  private PlugMiniLogChildBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView monthsText, @NonNull TextView yearText) {
    this.rootView = rootView;
    this.monthsText = monthsText;
    this.yearText = yearText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PlugMiniLogChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated with default layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlugMiniLogChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root; the tree is added to parent
    // afterwards, and only on request.
    View root = inflater.inflate(R.layout.plug_mini_log_child, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlugMiniLogChildBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID so its name can be reported below.
    int id;
    missingId: {
      // monthsText is checked first, so if both views are absent the error names monthsText.
      id = R.id.monthsText;
      TextView monthsText = ViewBindings.findChildViewById(rootView, id);
      if (monthsText == null) {
        break missingId;
      }

      id = R.id.yearText;
      TextView yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayoutCompat.
      return new PlugMiniLogChildBinding((LinearLayoutCompat) rootView, monthsText, yearText);
    }
    // getResourceName gives the package:type/name form of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
