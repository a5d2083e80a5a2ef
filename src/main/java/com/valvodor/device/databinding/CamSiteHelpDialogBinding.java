/*
 * Binds the cam_site_help_dialog layout, whose root must be a ConstraintLayout, to four required
 * child views. inflate builds the tree and passes it to bind. bind checks btnConfirm,
 * tvDialogTitle, tvTitle and vItemTop in that order and throws naming the first absent one, or
 * returns a holder whose fields stay fixed.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class CamSiteHelpDialogBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vItemTop;

  private CamSiteHelpDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull TextView tvDialogTitle, @NonNull TextView tvTitle,
      @NonNull View vItemTop) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvDialogTitle = tvDialogTitle;
    this.tvTitle = tvTitle;
    this.vItemTop = vItemTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CamSiteHelpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamSiteHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, parent only shapes layout params. When attachToParent is true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.cam_site_help_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CamSiteHelpDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      // A null result from this lookup, or any later one, ends the block with id naming that view.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vItemTop;
      // Typed as plain View, so any view class under this id passes; only its presence is
      // required.
      View vItemTop = ViewBindings.findChildViewById(rootView, id);
      if (vItemTop == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree's root is not a ConstraintLayout, even
      // when all four children exist.
      return new CamSiteHelpDialogBinding((ConstraintLayout) rootView, btnConfirm, tvDialogTitle,
          tvTitle, vItemTop);
    }
    // If tvDialogTitle and vItemTop are both missing, the message names tvDialogTitle, since it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
