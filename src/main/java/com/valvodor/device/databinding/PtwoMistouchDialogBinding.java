/*
 * Exposes the background view, bottom layout, icon, CircularProgressBar and status text of a
 * ptwo_mistouch_dialog tree through one holder of final fields, whose root is a
 * LinearLayoutCompat. Every instance is built in bind, called directly or through inflate, and
 * only when all five children are present.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.CircularProgressBar;

public final class PtwoMistouchDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Declared as a plain View, so bind accepts a view of any type under this id.
   */
  @NonNull
  public final View bgRound;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final TextView statusText;

  private PtwoMistouchDialogBinding(@NonNull LinearLayoutCompat rootView, @NonNull View bgRound,
      @NonNull ConstraintLayout bottomLayout, @NonNull ImageView iconImage,
      @NonNull CircularProgressBar progressBar, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.bgRound = bgRound;
    this.bottomLayout = bottomLayout;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PtwoMistouchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtwoMistouchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. Attaching is the separate step
    // below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.ptwo_mistouch_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtwoMistouchDialogBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.bgRound;
      View bgRound = ViewBindings.findChildViewById(rootView, id);
      if (bgRound == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Unlike the other lookups here, this id comes from another package's R class, and it is the
      // value reported if the progress bar is absent.
      id = com.tuya.ota.R.id.progressBar;
      // A view found under this id must be a CircularProgressBar, or the assignment throws
      // ClassCastException.
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new PtwoMistouchDialogBinding((LinearLayoutCompat) rootView, bgRound, bottomLayout,
          iconImage, progressBar, statusText);
    }
    // Only the first missing id in lookup order is reported. For example, if bgRound is absent,
    // bottomLayout and the rest are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
