/*
 * Gives typed access to the views of the layout_button_set_action resource: a background view, an
 * image and a label under a ConstraintLayout root. Both inflate overloads end in bind. bind looks
 * up the children in order, throws naming the first missing id, and otherwise constructs the
 * binding. The background id is read from com.tuya.ota.R rather than the app's R.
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

public final class LayoutButtonSetActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ImageView ivButtonImage;

  @NonNull
  public final TextView tvButtonText;

  private LayoutButtonSetActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull ImageView ivButtonImage, @NonNull TextView tvButtonText) {
    this.rootView = rootView;
    this.background = background;
    this.ivButtonImage = ivButtonImage;
    this.tvButtonText = tvButtonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutButtonSetActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutButtonSetActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. When attachToParent is true, addView below does
    // it, and parent must be non-null.
    View root = inflater.inflate(R.layout.layout_button_set_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutButtonSetActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup so the exception after a break names the view that was
      // missing.
      id = com.tuya.ota.R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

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

      // The root must be a ConstraintLayout for this cast.
      return new LayoutButtonSetActionBinding((ConstraintLayout) rootView, background, ivButtonImage,
          tvButtonText);
    }
    // getResourceName turns the failed id into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
