/*
 * Binds the views of the activity_cam_album_preview layout to typed fields, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds nine required child views by id in a fixed order and throws a
 * NullPointerException naming the first one that is absent. The root must be a ConstraintLayout,
 * and getRoot and the public rootView field both return that same object.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.CustomScrollViewPager;

public final class ActivityCamAlbumPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clTopTitle;

  @NonNull
  public final AppCompatImageView ivAlbumDelete;

  @NonNull
  public final AppCompatImageView ivAlbumSelect;

  @NonNull
  public final AppCompatImageView ivAlbumShare;

  @NonNull
  public final AppCompatImageView ivCloseAlbum;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAlbumTime;

  @NonNull
  public final TextView tvPageIndex;

  @NonNull
  public final CustomScrollViewPager vpAlbumContent;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivityCamAlbumPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clTopTitle,
      @NonNull AppCompatImageView ivAlbumDelete, @NonNull AppCompatImageView ivAlbumSelect,
      @NonNull AppCompatImageView ivAlbumShare, @NonNull AppCompatImageView ivCloseAlbum,
      @NonNull ConstraintLayout rootView1, @NonNull TextView tvAlbumTime,
      @NonNull TextView tvPageIndex, @NonNull CustomScrollViewPager vpAlbumContent) {
    this.rootView_ = rootView;
    this.clBottom = clBottom;
    this.clTopTitle = clTopTitle;
    this.ivAlbumDelete = ivAlbumDelete;
    this.ivAlbumSelect = ivAlbumSelect;
    this.ivAlbumShare = ivAlbumShare;
    this.ivCloseAlbum = ivCloseAlbum;
    this.rootView = rootView1;
    this.tvAlbumTime = tvAlbumTime;
    this.tvPageIndex = tvPageIndex;
    this.vpAlbumContent = vpAlbumContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityCamAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCamAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself, which bind needs.
    // When attachToParent is true the root is added by hand below, and a null parent then makes
    // addView throw.
    View root = inflater.inflate(R.layout.activity_cam_album_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCamAlbumPreviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the code after it, skipping the
    // constructor, so every missing view shares one error path.
    missingId: {
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clTopTitle;
      ConstraintLayout clTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTopTitle == null) {
        break missingId;
      }

      id = R.id.ivAlbumDelete;
      AppCompatImageView ivAlbumDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumDelete == null) {
        break missingId;
      }

      id = R.id.ivAlbumSelect;
      AppCompatImageView ivAlbumSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumSelect == null) {
        break missingId;
      }

      id = R.id.ivAlbumShare;
      AppCompatImageView ivAlbumShare = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumShare == null) {
        break missingId;
      }

      id = R.id.ivCloseAlbum;
      AppCompatImageView ivCloseAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAlbum == null) {
        break missingId;
      }

      // The root has no lookup and is cast instead. A layout whose root is not a ConstraintLayout
      // throws ClassCastException here, but only after the first six views were found.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.tvAlbumTime;
      TextView tvAlbumTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumTime == null) {
        break missingId;
      }

      id = R.id.tvPageIndex;
      TextView tvPageIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvPageIndex == null) {
        break missingId;
      }

      id = R.id.vpAlbumContent;
      CustomScrollViewPager vpAlbumContent = ViewBindings.findChildViewById(rootView, id);
      if (vpAlbumContent == null) {
        break missingId;
      }

      return new ActivityCamAlbumPreviewBinding((ConstraintLayout) rootView, clBottom, clTopTitle,
          ivAlbumDelete, ivAlbumSelect, ivAlbumShare, ivCloseAlbum, rootView1, tvAlbumTime,
          tvPageIndex, vpAlbumContent);
    }
    // Example: if only tvPageIndex is absent, id still holds R.id.tvPageIndex and the message
    // reads "Missing required view with ID: <package>:id/tvPageIndex".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
