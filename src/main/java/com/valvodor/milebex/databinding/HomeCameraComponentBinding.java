/*
 * Holds typed references to the views of the home_camera_component layout: a ConstraintLayout root
 * with an arrow image, a loading view, a DecryptImageView and three text views. Either inflate
 * overload creates the view tree and passes it to bind. Callers can also call bind directly on a
 * root that is already inflated. bind looks up each child by id and packs them into one instance
 * whose fields are final. If any required child is absent, bind throws instead of returning a
 * partly filled binding.
 */
package com.valvodor.milebex.databinding;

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

import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.tuya.drawee.view.DecryptImageView;

public final class HomeCameraComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  /**
   * This is the same object that getRoot returns, because bind casts rootView itself rather than
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout cameraLayout;

  @NonNull
  public final QMUILoadingView loadView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final DecryptImageView picImage;

  @NonNull
  public final ImageView primaryImage;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private HomeCameraComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImage, @NonNull ConstraintLayout cameraLayout,
      @NonNull QMUILoadingView loadView, @NonNull TextView nameText,
      @NonNull DecryptImageView picImage, @NonNull ImageView primaryImage,
      @NonNull TextView statusText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.cameraLayout = cameraLayout;
    this.loadView = loadView;
    this.nameText = nameText;
    this.picImage = picImage;
    this.primaryImage = primaryImage;
    this.statusText = statusText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCameraComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCameraComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here and handled below, so parent only supplies layout
    // params for the root. When attachToParent is true, parent must not be null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.home_camera_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCameraComponentBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.arrowImage;
      // The generic lookup takes its type, ImageView, from the assignment. A child with this id
      // but a different view type therefore fails with a ClassCastException rather than the
      // missing-view error.
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      // The root doubles as cameraLayout. A root that is not a ConstraintLayout fails this cast
      // with a ClassCastException.
      ConstraintLayout cameraLayout = (ConstraintLayout) rootView;

      id = R.id.loadView;
      QMUILoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.picImage;
      DecryptImageView picImage = ViewBindings.findChildViewById(rootView, id);
      if (picImage == null) {
        break missingId;
      }

      id = R.id.primaryImage;
      ImageView primaryImage = ViewBindings.findChildViewById(rootView, id);
      if (primaryImage == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new HomeCameraComponentBinding((ConstraintLayout) rootView, arrowImage, cameraLayout,
          loadView, nameText, picImage, primaryImage, statusText, timeText);
    }
    // getResourceName turns the id into a package:type/name string, so the message names the view.
    // For example, it ends in id/timeText when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
