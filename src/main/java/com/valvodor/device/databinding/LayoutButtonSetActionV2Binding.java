/*
 * Gives typed access to an image and a label in the layout_button_set_action_v2 resource. The
 * lookup is the same as for the button action layout, but with no background view. inflate passes
 * the new root to bind, which requires both children and throws naming the first one absent; the
 * constructor runs only after both are found.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class LayoutButtonSetActionV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivButtonImage;

  @NonNull
  public final TextView tvButtonText;

  private LayoutButtonSetActionV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivButtonImage, @NonNull TextView tvButtonText) {
    this.rootView = rootView;
    this.ivButtonImage = ivButtonImage;
    this.tvButtonText = tvButtonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutButtonSetActionV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutButtonSetActionV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the layout's own; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_button_set_action_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutButtonSetActionV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If the image is missing, id still holds its value at the break and the message names it.
      id = R.id.ivButtonImage;
      ImageView ivButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonImage == null) {
        break missingId;
      }

      id = R.id.tvButtonText;
      TextView tvButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonText == null) {
        break missingId;
      }

      return new LayoutButtonSetActionV2Binding((ConstraintLayout) rootView, ivButtonImage,
          tvButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
