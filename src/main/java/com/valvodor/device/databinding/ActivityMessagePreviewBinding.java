/*
 * Gives typed access to the two required views of the activity_message_preview layout: a top bar
 * and a PhotoView, under a FrameLayout root. The inflate overloads build the tree and call bind.
 * bind checks that both views exist before the private constructor stores them.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.device.impl.kvs.ui.widget.photoview.PhotoView;

public final class ActivityMessagePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final PhotoView previewImg;

  private ActivityMessagePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull PhotoView previewImg) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.previewImg = previewImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout root rather than the parent; attaching is
    // done below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_message_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagePreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order, appbar first, so if both views were missing the error would name
    // appbar.
    missingId: {
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.preview_img;
      PhotoView previewImg = ViewBindings.findChildViewById(rootView, id);
      if (previewImg == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root and throws ClassCastException otherwise.
      return new ActivityMessagePreviewBinding((FrameLayout) rootView, appbar, previewImg);
    }
    // Converts the id of the view that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
