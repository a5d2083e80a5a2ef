/*
 * Wraps the layout_keypad_detail_empty layout, exposing its btnToBind and tvBuyLink text views as
 * typed fields over a LinearLayout root. inflate creates the tree and calls bind. bind resolves
 * btnToBind before tvBuyLink and throws a NullPointerException with the resource name of the first
 * one missing. A built binding holds each view for the life of the object.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class LayoutKeypadDetailEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnToBind;

  @NonNull
  public final TextView tvBuyLink;

  private LayoutKeypadDetailEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnToBind, @NonNull TextView tvBuyLink) {
    this.rootView = rootView;
    this.btnToBind = btnToBind;
    this.tvBuyLink = tvBuyLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKeypadDetailEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKeypadDetailEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater never attaches. The addView call below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_keypad_detail_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKeypadDetailEmptyBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first missing one.
    int id;
    missingId: {
      // If btnToBind is missing, tvBuyLink is never looked up and the message names btnToBind.
      id = R.id.btnToBind;
      TextView btnToBind = ViewBindings.findChildViewById(rootView, id);
      if (btnToBind == null) {
        break missingId;
      }

      id = R.id.tvBuyLink;
      TextView tvBuyLink = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyLink == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the lookups, so a missing child is reported before a
      // wrong root type would be.
      return new LayoutKeypadDetailEmptyBinding((LinearLayout) rootView, btnToBind, tvBuyLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
