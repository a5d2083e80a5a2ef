/*
 * Binds feedback_attachment_item, one attachment cell with an image, a play icon, a delete image
 * and an error row made of a layout and its text. A caller inflates the layout or hands an
 * existing root to bind. bind resolves the five children in a fixed order and returns a binding
 * only when none is null, so every public field is non-null afterwards.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class FeedbackAttachmentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivPlay;

  private FeedbackAttachmentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView delete, @NonNull LinearLayout errorLayout, @NonNull TextView errorText,
      @NonNull ImageView image, @NonNull ImageView ivPlay) {
    this.rootView = rootView;
    this.delete = delete;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.image = image;
    this.ivPlay = ivPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackAttachmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackAttachmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attachment and added afterwards, because inflating with
    // attachment returns the parent instead; a null parent with attachToParent true throws on
    // addView.
    View root = inflater.inflate(R.layout.feedback_attachment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackAttachmentItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that view's ID, which is then
    // turned into a resource name; if errorText is absent, image and ivPlay are never searched and
    // the message names errorText.
    missingId: {
      id = com.tuya.ota.R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = com.tuya.ota.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FeedbackAttachmentItemBinding((ConstraintLayout) rootView, delete, errorLayout,
          errorText, image, ivPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
