/*
 * Binds a toast layout whose FrameLayout root, also exposed as toastText, wraps the TextView
 * tvText. bind casts the root first and then looks up its one child, so the only error it reports
 * by name is a missing tvText.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ViewAlertToastCustomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same view as getRoot(); bind passes the root for both.
   */
  @NonNull
  public final FrameLayout toastText;

  @NonNull
  public final TextView tvText;

  private ViewAlertToastCustomBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout toastText, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.toastText = toastText;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlertToastCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlertToastCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns the layout's own root here, which is the
    // view bind expects.
    View root = inflater.inflate(R.layout.view_alert_toast_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlertToastCustomBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast comes before any assignment to id, which is fine because the only break below
      // follows that assignment. A wrong root type throws ClassCastException instead.
      FrameLayout toastText = (FrameLayout) rootView;

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ViewAlertToastCustomBinding((FrameLayout) rootView, toastText, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
