/*
 * Binds the curtain install direction layout to typed, non-null references for its root and five
 * children: a next button, a check box with its label, an image and a description. It has no
 * tvPageIndex field. inflate creates the hierarchy and always ends in bind. bind checks each child
 * in field order and returns a binding only when all are found, and otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class LayoutCurtainInstallDirectionBinding implements ViewBinding {
  /**
   * The view handed to bind, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  /**
   * A CheckBox, so the view with this id must be a CheckBox or a subclass for the assignment in
   * bind to succeed.
   */
  @NonNull
  public final CheckBox cbConfirmFaceToIndoor;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvConfirmFaceToIndoor;

  @NonNull
  public final TextView tvDesc;

  private LayoutCurtainInstallDirectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull CheckBox cbConfirmFaceToIndoor,
      @NonNull ImageView ivPic, @NonNull TextView tvConfirmFaceToIndoor, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbConfirmFaceToIndoor = cbConfirmFaceToIndoor;
    this.ivPic = ivPic;
    this.tvConfirmFaceToIndoor = tvConfirmFaceToIndoor;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCurtainInstallDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout_ attributes are not applied until the caller adds
    // the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCurtainInstallDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters here. Returning the inflated root rather than parent
    // is what bind relies on.
    View root = inflater.inflate(R.layout.layout_curtain_install_direction, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCurtainInstallDirectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Example: if btnNext is present but this check box is not, id holds
      // R.id.cbConfirmFaceToIndoor when the block is left, and only that entry is reported.
      id = R.id.cbConfirmFaceToIndoor;
      CheckBox cbConfirmFaceToIndoor = ViewBindings.findChildViewById(rootView, id);
      if (cbConfirmFaceToIndoor == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tvConfirmFaceToIndoor;
      TextView tvConfirmFaceToIndoor = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmFaceToIndoor == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Constructed only after all five lookups succeed. The root element must be a
      // ConstraintLayout for the cast.
      return new LayoutCurtainInstallDirectionBinding((ConstraintLayout) rootView, btnNext,
          cbConfirmFaceToIndoor, ivPic, tvConfirmFaceToIndoor, tvDesc);
    }
    // Turns the remaining id into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
