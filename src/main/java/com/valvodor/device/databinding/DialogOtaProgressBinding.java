/*
 * Binds the OTA progress dialog layout: two progress bars and a description text under a
 * ConstraintLayout root. inflate expands the layout, and bind finds the three children in a fixed
 * order, returning an instance only when all of them exist.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogOtaProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar lvAnimation;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvDesc;

  private DialogOtaProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar lvAnimation, @NonNull ProgressBar pbProgress, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.lvAnimation = lvAnimation;
    this.pbProgress = pbProgress;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOtaProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML have no container to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtaProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ota_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtaProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // lvAnimation is searched first, then pbProgress, then tvDesc. When several are missing, the
      // exception names whichever comes first in this order.
      id = R.id.lvAnimation;
      ProgressBar lvAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lvAnimation == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout. Any other root type fails
      // here with ClassCastException rather than with the missing-view exception.
      return new DialogOtaProgressBinding((ConstraintLayout) rootView, lvAnimation, pbProgress,
          tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
