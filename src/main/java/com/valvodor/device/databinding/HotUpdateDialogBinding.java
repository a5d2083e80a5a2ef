/*
 * Gives typed, final references to the views of the hot_update_dialog layout so callers never
 * repeat id lookups. An instance is made in one of two ways: inflate builds the layout and passes
 * its root to bind, or bind is called directly on a root that is already inflated. bind resolves
 * each required child by id in a fixed order and throws on the first id it cannot find, so a
 * returned instance always has every field set. The root is exposed through getRoot and, under a
 * second name, as contentView.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class HotUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnConfirmTip;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView typeImage;

  private HotUpdateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView btnConfirm,
      @NonNull TextView btnConfirmTip, @NonNull ImageView closeImage,
      @NonNull ScrollView contentScrollView, @NonNull TextView contentText,
      @NonNull ConstraintLayout contentView, @NonNull TextView titleText,
      @NonNull ImageView typeImage) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnConfirm = btnConfirm;
    this.btnConfirmTip = btnConfirmTip;
    this.closeImage = closeImage;
    this.contentScrollView = contentScrollView;
    this.contentText = contentText;
    this.contentView = contentView;
    this.titleText = titleText;
    this.typeImage = typeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false so it can supply layout parameters while
    // attachment is decided on the next lines; with attachToParent true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.hot_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotUpdateDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this labelled block leaves id
    // naming the first missing view; later ids are not checked.
    missingId: {
      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      // The lookup result is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException here rather than being reported as missing.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnConfirmTip;
      TextView btnConfirmTip = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmTip == null) {
        break missingId;
      }

      id = R.id.closeImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.contentScrollView;
      ScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // contentView is the root itself, not a child, so it needs no lookup; the cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.typeImage;
      ImageView typeImage = ViewBindings.findChildViewById(rootView, id);
      if (typeImage == null) {
        break missingId;
      }

      return new HotUpdateDialogBinding((ConstraintLayout) rootView, bottomLayout, btnConfirm,
          btnConfirmTip, closeImage, contentScrollView, contentText, contentView, titleText,
          typeImage);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
