/*
 * Binds a dialog layout whose ConstraintLayout root holds nine children: title, description and
 * two action TextViews, a top image, another ImageView, a RecyclerView, a rounded container and an
 * included empty-state view. bind looks these up in a fixed order, and the empty-state view is
 * wrapped in its own DialogNoDevicesViewBinding before the search goes on. Either every reference
 * is resolved and passed to the private constructor, or the first missing id is reported in a
 * NullPointerException, so a partly bound dialog is never returned.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class NoveltyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundLinearLayout container;

  @NonNull
  public final TextView desText;

  /**
   * Holds the nested binding rather than a View; emptyLayout.getRoot() reaches the view itself.
   */
  @NonNull
  public final DialogNoDevicesViewBinding emptyLayout;

  @NonNull
  public final QMUIRadiusImageView2 ivTop;

  @NonNull
  public final TextView negativeText;

  @NonNull
  public final TextView positiveText;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ImageView rodImage;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, after every argument has passed its null check, so all nine public
   * fields are non-null.
   */
  private NoveltyDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundLinearLayout container, @NonNull TextView desText,
      @NonNull DialogNoDevicesViewBinding emptyLayout, @NonNull QMUIRadiusImageView2 ivTop,
      @NonNull TextView negativeText, @NonNull TextView positiveText,
      @NonNull RecyclerView recyclerview, @NonNull ImageView rodImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.desText = desText;
    this.emptyLayout = emptyLayout;
    this.ivTop = ivTop;
    this.negativeText = negativeText;
    this.positiveText = positiveText;
    this.recyclerview = recyclerview;
    this.rodImage = rodImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoveltyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoveltyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the given parent with attach false lets the root take the parent's
    // LayoutParams, while adding it is left to the caller's flag.
    View root = inflater.inflate(R.layout.novelty_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoveltyDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      QMUIRoundLinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.desText;
      TextView desText = ViewBindings.findChildViewById(rootView, id);
      if (desText == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      // Found as a plain View because it is handed to a nested binding, which resolves its
      // children.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so any exception from the nested bind surfaces
      // first, even if later children such as ivTop are also missing.
      DialogNoDevicesViewBinding binding_emptyLayout = DialogNoDevicesViewBinding.bind(emptyLayout);

      id = R.id.ivTop;
      QMUIRadiusImageView2 ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.negativeText;
      TextView negativeText = ViewBindings.findChildViewById(rootView, id);
      if (negativeText == null) {
        break missingId;
      }

      id = R.id.positiveText;
      TextView positiveText = ViewBindings.findChildViewById(rootView, id);
      if (positiveText == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rodImage;
      ImageView rodImage = ViewBindings.findChildViewById(rootView, id);
      if (rodImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new NoveltyDialogBinding((ConstraintLayout) rootView, container, desText,
          binding_emptyLayout, ivTop, negativeText, positiveText, recyclerview, rodImage,
          titleText);
    }
    // The reported id is the first one in lookup order that came back null; with both desText and
    // titleText absent, only desText is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
