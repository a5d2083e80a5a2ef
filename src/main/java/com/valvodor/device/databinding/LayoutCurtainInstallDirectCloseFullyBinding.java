/*
 * Binds the curtain install layout that ends in a next button, keeping typed, non-null references
 * to the root and four children. inflate builds the hierarchy and always passes it to bind. bind
 * looks up each child in field order. It constructs the binding only when all four are present,
 * and otherwise throws a NullPointerException naming the first missing id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class LayoutCurtainInstallDirectCloseFullyBinding implements ViewBinding {
  /**
   * The view given to bind, returned as-is by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An AppCompatButton, so the view with this id in the layout must be that type or a subtype for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPageIndex;

  private LayoutCurtainInstallDirectCloseFullyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull ImageView ivPic, @NonNull TextView tvDesc,
      @NonNull TextView tvPageIndex) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivPic = ivPic;
    this.tvDesc = tvDesc;
    this.tvPageIndex = tvPageIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCurtainInstallDirectCloseFullyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes go unused until the caller adds the
    // view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCurtainInstallDirectCloseFullyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters. attachToRoot false keeps the returned view as the
    // layout root, which bind needs.
    View root = inflater.inflate(R.layout.layout_curtain_install_direct_close_fully, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCurtainInstallDirectCloseFullyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // The first lookup; a missing btnNext is reported before any other absent view.
      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvPageIndex;
      TextView tvPageIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvPageIndex == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. It needs a ConstraintLayout root element, or
      // the cast throws.
      return new LayoutCurtainInstallDirectCloseFullyBinding((ConstraintLayout) rootView, btnNext,
          ivPic, tvDesc, tvPageIndex);
    }
    // Converts the id left in id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
