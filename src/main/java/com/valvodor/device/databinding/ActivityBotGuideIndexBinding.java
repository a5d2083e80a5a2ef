/*
 * Exposes the seventeen required child views of the activity_bot_guide_index layout, mostly
 * TextView and ImageView, as typed final fields on a ConstraintLayout root. Callers inflate it,
 * optionally into a parent, or pass an existing tree to bind; both routes end in bind. bind checks
 * each id in the order the fields are declared and builds an instance only when every view is
 * present. A failed check throws with the name of the first absent id, so no instance with a null
 * field can exist.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityBotGuideIndexBinding implements ViewBinding {
  /**
   * The root is the view handed to bind, cast to ConstraintLayout; it is private and read through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final FrameLayout flButton;

  @NonNull
  public final ImageView ivAddOn;

  @NonNull
  public final ImageView ivHelper;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ImageView ivSticker;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvAddOn;

  @NonNull
  public final TextView tvAddOnSub;

  @NonNull
  public final TextView tvAddonDes;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvHelper;

  @NonNull
  public final TextView tvHelperDesc;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvSticker;

  @NonNull
  public final TextView tvStickerDesc;

  /**
   * Private, so only bind creates instances, after all seventeen arguments have been checked for
   * null.
   */
  private ActivityBotGuideIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNext, @NonNull FrameLayout flButton, @NonNull ImageView ivAddOn,
      @NonNull ImageView ivHelper, @NonNull ImageView ivProduct, @NonNull ImageView ivSticker,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvAddOn, @NonNull TextView tvAddOnSub,
      @NonNull TextView tvAddonDes, @NonNull TextView tvDevice, @NonNull TextView tvHelper,
      @NonNull TextView tvHelperDesc, @NonNull TextView tvProduct, @NonNull TextView tvStep1,
      @NonNull TextView tvSticker, @NonNull TextView tvStickerDesc) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.flButton = flButton;
    this.ivAddOn = ivAddOn;
    this.ivHelper = ivHelper;
    this.ivProduct = ivProduct;
    this.ivSticker = ivSticker;
    this.topbar = topbar;
    this.tvAddOn = tvAddOn;
    this.tvAddOnSub = tvAddOnSub;
    this.tvAddonDes = tvAddonDes;
    this.tvDevice = tvDevice;
    this.tvHelper = tvHelper;
    this.tvHelperDesc = tvHelperDesc;
    this.tvProduct = tvProduct;
    this.tvStep1 = tvStep1;
    this.tvSticker = tvSticker;
    this.tvStickerDesc = tvStickerDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout on every call; it is the object passed to bind, not a
    // fresh inflation.
    return rootView;
  }

  @NonNull
  public static ActivityBotGuideIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the root without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBotGuideIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for LayoutParams and false for attaching; the next lines
    // do the attaching instead.
    View root = inflater.inflate(R.layout.activity_bot_guide_index, parent, false);
    // When true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView, so a missing child throws while the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBotGuideIndexBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // findChildViewById looks among the root's descendants and skips the root itself, so the
      // root element's own id never satisfies these checks.
      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.flButton;
      FrameLayout flButton = ViewBindings.findChildViewById(rootView, id);
      if (flButton == null) {
        break missingId;
      }

      id = R.id.ivAddOn;
      ImageView ivAddOn = ViewBindings.findChildViewById(rootView, id);
      if (ivAddOn == null) {
        break missingId;
      }

      id = R.id.ivHelper;
      ImageView ivHelper = ViewBindings.findChildViewById(rootView, id);
      if (ivHelper == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.ivSticker;
      ImageView ivSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivSticker == null) {
        break missingId;
      }

      // Checks follow field order, so a missing topbar is reported ahead of any absent TextView
      // that follows it.
      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvAddOn;
      TextView tvAddOn = ViewBindings.findChildViewById(rootView, id);
      if (tvAddOn == null) {
        break missingId;
      }

      id = R.id.tvAddOnSub;
      TextView tvAddOnSub = ViewBindings.findChildViewById(rootView, id);
      if (tvAddOnSub == null) {
        break missingId;
      }

      id = R.id.tvAddonDes;
      TextView tvAddonDes = ViewBindings.findChildViewById(rootView, id);
      if (tvAddonDes == null) {
        break missingId;
      }

      id = R.id.tvDevice;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tvHelper;
      TextView tvHelper = ViewBindings.findChildViewById(rootView, id);
      if (tvHelper == null) {
        break missingId;
      }

      id = R.id.tvHelperDesc;
      TextView tvHelperDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHelperDesc == null) {
        break missingId;
      }

      id = R.id.tvProduct;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.tvStep1;
      TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tvSticker;
      TextView tvSticker = ViewBindings.findChildViewById(rootView, id);
      if (tvSticker == null) {
        break missingId;
      }

      id = R.id.tvStickerDesc;
      TextView tvStickerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStickerDesc == null) {
        break missingId;
      }

      // All seventeen lookups succeeded; the cast fails with ClassCastException if the view given
      // to bind is not a ConstraintLayout.
      return new ActivityBotGuideIndexBinding((ConstraintLayout) rootView, btnNext, flButton,
          ivAddOn, ivHelper, ivProduct, ivSticker, topbar, tvAddOn, tvAddOnSub, tvAddonDes,
          tvDevice, tvHelper, tvHelperDesc, tvProduct, tvStep1, tvSticker, tvStickerDesc);
    }
    // id holds the failing constant. For example, with tvHelper and tvStep1 both absent, eleven
    // checks pass and the break happens at tvHelper, so tvStep1 is never reached or reported.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns a package:type/entry string, so in that case the message ends in
    // id/tvHelper; the failure is a NullPointerException rather than a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
