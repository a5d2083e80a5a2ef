/*
 * Binds the view_cam_album_preview layout to typed handles for its video player view and photo
 * view. inflate builds the tree and passes its ConstraintLayout root to bind, which requires both
 * children and throws a NullPointerException naming the first absent id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.camshare.jzvideo.CusJzvdStd;
import com.valvodor.device.impl.camshare.view.imagepreview.photoview.PhotoView;

/**
 * Built only through bind, since the constructor is private, so both public fields are non-null
 * views found under the root.
 */
public final class ViewCamAlbumPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CusJzvdStd cusJzVideo;

  @NonNull
  public final PhotoView vPhotoView;

  private ViewCamAlbumPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CusJzvdStd cusJzVideo, @NonNull PhotoView vPhotoView) {
    this.rootView = rootView;
    this.cusJzVideo = cusJzVideo;
    this.vPhotoView = vPhotoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCamAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCamAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below so that the inflated root,
    // not parent, reaches bind.
    View root = inflater.inflate(R.layout.view_cam_album_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCamAlbumPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The video view is checked first, so when both children are absent the error names the
      // cusJzVideo id.
      id = R.id.cusJzVideo;
      CusJzvdStd cusJzVideo = ViewBindings.findChildViewById(rootView, id);
      if (cusJzVideo == null) {
        break missingId;
      }

      id = R.id.vPhotoView;
      PhotoView vPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (vPhotoView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a ConstraintLayout, even when
      // both children were found.
      return new ViewCamAlbumPreviewBinding((ConstraintLayout) rootView, cusJzVideo, vPhotoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
