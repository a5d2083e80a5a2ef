/*
 * Binds the photo preview layout's views into typed final fields, so callers reach each child
 * without their own id lookups. Both inflate overloads build the tree from
 * R.layout.activity_image_preview_photo and pass it to bind, which can also be called alone on a
 * tree that is already inflated. bind looks up each required child by id, stops at the first one
 * it cannot find and throws with that id's resource name, so a binding it returns has every field
 * set. getRoot returns the same root view that bind received, cast to ConstraintLayout.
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

import com.valvodor.device.impl.camshare.view.imagepreview.wight.BezierBannerView;
import com.valvodor.device.impl.camshare.view.imagepreview.wight.PhotoViewPager;

public final class ActivityImagePreviewPhotoBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot; it is the same object as flRootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BezierBannerView bezierBannerView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clPlayBack;

  @NonNull
  public final ConstraintLayout clTopTitle;

  /**
   * This field holds the root itself, which bind casts, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout flRootView;

  @NonNull
  public final AppCompatImageView ivAlbumDelete;

  @NonNull
  public final AppCompatImageView ivAlbumDown;

  @NonNull
  public final AppCompatImageView ivAlbumShare;

  @NonNull
  public final AppCompatImageView ivCloseAlbum;

  @NonNull
  public final AppCompatImageView ivSelectSelect;

  @NonNull
  public final TextView ltAddDot;

  @NonNull
  public final TextView tvImageContent;

  @NonNull
  public final TextView tvImageTime;

  @NonNull
  public final PhotoViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has already checked that each looked-up
   * argument is non-null.
   */
  private ActivityImagePreviewPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull BezierBannerView bezierBannerView, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clPlayBack, @NonNull ConstraintLayout clTopTitle,
      @NonNull ConstraintLayout flRootView, @NonNull AppCompatImageView ivAlbumDelete,
      @NonNull AppCompatImageView ivAlbumDown, @NonNull AppCompatImageView ivAlbumShare,
      @NonNull AppCompatImageView ivCloseAlbum, @NonNull AppCompatImageView ivSelectSelect,
      @NonNull TextView ltAddDot, @NonNull TextView tvImageContent, @NonNull TextView tvImageTime,
      @NonNull PhotoViewPager viewPager) {
    this.rootView = rootView;
    this.bezierBannerView = bezierBannerView;
    this.clBottom = clBottom;
    this.clPlayBack = clPlayBack;
    this.clTopTitle = clTopTitle;
    this.flRootView = flRootView;
    this.ivAlbumDelete = ivAlbumDelete;
    this.ivAlbumDown = ivAlbumDown;
    this.ivAlbumShare = ivAlbumShare;
    this.ivCloseAlbum = ivCloseAlbum;
    this.ivSelectSelect = ivSelectSelect;
    this.ltAddDot = ltAddDot;
    this.tvImageContent = tvImageContent;
    this.tvImageTime = tvImageTime;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here even when attaching is asked for, so the parent only
    // supplies layout params and the explicit addView below does the attach. A true attachToParent
    // therefore needs a non-null parent, because parent is then dereferenced.
    View root = inflater.inflate(R.layout.activity_image_preview_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewPhotoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The labelled block lets any failed lookup jump past the return straight to the throw, and id
    // always holds the id of the lookup being tried.
    missingId: {
      id = R.id.bezierBannerView;
      // findChildViewById searches the root's children, so an id on the root itself would not
      // match here.
      BezierBannerView bezierBannerView = ViewBindings.findChildViewById(rootView, id);
      if (bezierBannerView == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clPlayBack;
      ConstraintLayout clPlayBack = ViewBindings.findChildViewById(rootView, id);
      if (clPlayBack == null) {
        break missingId;
      }

      id = R.id.clTopTitle;
      ConstraintLayout clTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTopTitle == null) {
        break missingId;
      }

      // flRootView is not looked up but cast from the root, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      ConstraintLayout flRootView = (ConstraintLayout) rootView;

      id = R.id.ivAlbumDelete;
      AppCompatImageView ivAlbumDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumDelete == null) {
        break missingId;
      }

      id = R.id.ivAlbumDown;
      AppCompatImageView ivAlbumDown = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumDown == null) {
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

      id = R.id.ivSelectSelect;
      AppCompatImageView ivSelectSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectSelect == null) {
        break missingId;
      }

      id = R.id.ltAddDot;
      TextView ltAddDot = ViewBindings.findChildViewById(rootView, id);
      if (ltAddDot == null) {
        break missingId;
      }

      id = R.id.tvImageContent;
      TextView tvImageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvImageContent == null) {
        break missingId;
      }

      id = R.id.tvImageTime;
      TextView tvImageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvImageTime == null) {
        break missingId;
      }

      id = R.id.viewPager;
      PhotoViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The root is cast again for rootView, so
      // rootView and flRootView are one object.
      return new ActivityImagePreviewPhotoBinding((ConstraintLayout) rootView, bezierBannerView,
          clBottom, clPlayBack, clTopTitle, flRootView, ivAlbumDelete, ivAlbumDown, ivAlbumShare,
          ivCloseAlbum, ivSelectSelect, ltAddDot, tvImageContent, tvImageTime, viewPager);
    }
    // Example: if clPlayBack is absent, id still holds R.id.clPlayBack and getResourceName yields
    // a name of the form package:id/clPlayBack. Checking stops at the first absent view, so a
    // viewPager that is also missing would not be reported.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view shows up as a NullPointerException carrying that name, never as a null field
    // in a returned binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
