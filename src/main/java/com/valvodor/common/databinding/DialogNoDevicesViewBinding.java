/*
 * Gives typed access to the dialog_no_devices_view layout: the root ConstraintLayout, an
 * ImageFilterView and a TextView. bind reads the two children in order and stops at the first one
 * that is absent. emptyContent is the root again, exposed under its layout name.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogNoDevicesViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, so a change made through either reference affects the same
   * view.
   */
  @NonNull
  public final ConstraintLayout emptyContent;

  @NonNull
  public final ImageFilterView emptyIv;

  @NonNull
  public final TextView emptyTxt;

  private DialogNoDevicesViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyContent, @NonNull ImageFilterView emptyIv,
      @NonNull TextView emptyTxt) {
    this.rootView = rootView;
    this.emptyContent = emptyContent;
    this.emptyIv = emptyIv;
    this.emptyTxt = emptyTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoDevicesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoDevicesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params. Attaching happens afterwards, and that
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_no_devices_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoDevicesViewBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root is reused by a cast because child lookup never inspects the root view itself. A
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout emptyContent = (ConstraintLayout) rootView;

      id = R.id.empty_iv;
      ImageFilterView emptyIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.empty_txt;
      TextView emptyTxt = ViewBindings.findChildViewById(rootView, id);
      if (emptyTxt == null) {
        break missingId;
      }

      return new DialogNoDevicesViewBinding((ConstraintLayout) rootView, emptyContent, emptyIv,
          emptyTxt);
    }
    // Resolves the id assigned just before the failed lookup. For example, when empty_iv is found
    // but empty_txt is not, the message names empty_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
