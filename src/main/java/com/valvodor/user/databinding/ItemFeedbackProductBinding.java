/*
 * Binds a list item whose root is a LinearLayout holding a TextView and an ImageView. inflate
 * creates the tree and calls bind. bind looks up both children and builds the binding only if both
 * exist; otherwise it throws a NullPointerException naming the missing id. Unlike several sibling
 * bindings, getRoot returns a LinearLayout.
 */
package com.valvodor.user.databinding;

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

public final class ItemFeedbackProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView icon;

  private ItemFeedbackProductBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceName, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating always passes false for attaching so the layout root comes back; attaching is then
   * done by addView on the parent, which must not be null.
   */
  @NonNull
  public static ItemFeedbackProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedback_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      // This id comes from another package's R class rather than this module's, so the layout must
      // use that same id for the lookup to find the view.
      id = com.tuya.ota.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Cast to LinearLayout to match the rootView field and getRoot's return type; a root of
      // another class throws ClassCastException here.
      return new ItemFeedbackProductBinding((LinearLayout) rootView, deviceName, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
