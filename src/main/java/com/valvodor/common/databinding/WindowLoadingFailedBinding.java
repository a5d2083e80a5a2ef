/*
 * Binds the window_loading_failed layout, a LinearLayout root with an image, a retry button and
 * two TextViews. WindowLoadingCanRetryBinding calls this bind directly on its failRetryContainer
 * view, so that view must be the LinearLayout itself. bind looks up four child ids in order and
 * throws with the name of the first one missing.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class WindowLoadingFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind reuses the root for this field instead of finding a child.
   */
  @NonNull
  public final LinearLayout failRetryLL;

  @NonNull
  public final ImageView failedImage;

  @NonNull
  public final Button retryBt;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final TextView retryTitle;

  private WindowLoadingFailedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout failRetryLL, @NonNull ImageView failedImage, @NonNull Button retryBt,
      @NonNull TextView retryText, @NonNull TextView retryTitle) {
    this.rootView = rootView;
    this.failRetryLL = failRetryLL;
    this.failedImage = failedImage;
    this.retryBt = retryBt;
    this.retryText = retryText;
    this.retryTitle = retryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowLoadingFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowLoadingFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.window_loading_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowLoadingFailedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Sits inside the labeled block but cannot break, since it is a cast and not a lookup; a
      // root of another type throws ClassCastException before id is first set.
      LinearLayout failRetryLL = (LinearLayout) rootView;

      id = R.id.failedImage;
      ImageView failedImage = ViewBindings.findChildViewById(rootView, id);
      if (failedImage == null) {
        break missingId;
      }

      // Retrieved as a Button; the typed assignment throws ClassCastException if the view with
      // this id is of another class.
      id = R.id.retryBt;
      Button retryBt = ViewBindings.findChildViewById(rootView, id);
      if (retryBt == null) {
        break missingId;
      }

      id = R.id.retryText;
      TextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      id = R.id.retryTitle;
      TextView retryTitle = ViewBindings.findChildViewById(rootView, id);
      if (retryTitle == null) {
        break missingId;
      }

      return new WindowLoadingFailedBinding((LinearLayout) rootView, failRetryLL, failedImage,
          retryBt, retryText, retryTitle);
    }
    // For example, a layout without retryTitle passes the first three checks, breaks with id set
    // to R.id.retryTitle, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
