/*
 * Binds the cam_four_show_item layout to typed fields. inflate builds the view tree from
 * R.layout.cam_four_show_item and hands its root to bind. bind finds one CamBigShowView, six plain
 * Views and four CamSmallShowView children by ID. It either returns a fully populated instance or
 * throws, so once an instance exists every public field is non-null. No other state is kept:
 * callers read the fields directly and use getRoot to place the tree.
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

import com.valvodor.device.impl.camshare.view.CamBigShowView;
import com.valvodor.device.impl.camshare.view.CamSmallShowView;

public final class CamFourShowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CamBigShowView vBigCamera;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  @NonNull
  public final View vLine4;

  @NonNull
  public final View vLine5;

  @NonNull
  public final View vLine6;

  @NonNull
  public final CamSmallShowView vSmallCamera1;

  @NonNull
  public final CamSmallShowView vSmallCamera2;

  @NonNull
  public final CamSmallShowView vSmallCamera3;

  @NonNull
  public final CamSmallShowView vSmallCamera4;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private CamFourShowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CamBigShowView vBigCamera, @NonNull View vLine1, @NonNull View vLine2,
      @NonNull View vLine3, @NonNull View vLine4, @NonNull View vLine5, @NonNull View vLine6,
      @NonNull CamSmallShowView vSmallCamera1, @NonNull CamSmallShowView vSmallCamera2,
      @NonNull CamSmallShowView vSmallCamera3, @NonNull CamSmallShowView vSmallCamera4) {
    this.rootView = rootView;
    this.vBigCamera = vBigCamera;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vLine4 = vLine4;
    this.vLine5 = vLine5;
    this.vLine6 = vLine6;
    this.vSmallCamera1 = vSmallCamera1;
    this.vSmallCamera2 = vSmallCamera2;
    this.vSmallCamera3 = vSmallCamera3;
    this.vSmallCamera4 = vSmallCamera4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CamFourShowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamFourShowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, while
    // a given parent still supplies layout params; attaching is done by hand below so bind always
    // receives the new root.
    View root = inflater.inflate(R.layout.cam_four_show_item, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CamFourShowItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails it still holds the ID that was missing.
    int id;
    // Labeled block: any break skips the constructor call and falls through to the error path
    // below.
    missingId: {
      id = R.id.vBigCamera;
      // The result type is inferred from the variable, so a view of another class under this ID
      // fails with ClassCastException, not with the missing-view error.
      CamBigShowView vBigCamera = ViewBindings.findChildViewById(rootView, id);
      if (vBigCamera == null) {
        break missingId;
      }

      id = R.id.vLine1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.vLine3;
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      id = R.id.vLine4;
      View vLine4 = ViewBindings.findChildViewById(rootView, id);
      if (vLine4 == null) {
        break missingId;
      }

      id = R.id.vLine5;
      View vLine5 = ViewBindings.findChildViewById(rootView, id);
      if (vLine5 == null) {
        break missingId;
      }

      id = R.id.vLine6;
      View vLine6 = ViewBindings.findChildViewById(rootView, id);
      if (vLine6 == null) {
        break missingId;
      }

      id = R.id.vSmallCamera1;
      CamSmallShowView vSmallCamera1 = ViewBindings.findChildViewById(rootView, id);
      if (vSmallCamera1 == null) {
        break missingId;
      }

      id = R.id.vSmallCamera2;
      CamSmallShowView vSmallCamera2 = ViewBindings.findChildViewById(rootView, id);
      if (vSmallCamera2 == null) {
        break missingId;
      }

      id = R.id.vSmallCamera3;
      CamSmallShowView vSmallCamera3 = ViewBindings.findChildViewById(rootView, id);
      if (vSmallCamera3 == null) {
        break missingId;
      }

      id = R.id.vSmallCamera4;
      CamSmallShowView vSmallCamera4 = ViewBindings.findChildViewById(rootView, id);
      if (vSmallCamera4 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root class throws
      // ClassCastException here, after all lookups have passed.
      return new CamFourShowItemBinding((ConstraintLayout) rootView, vBigCamera, vLine1, vLine2,
          vLine3, vLine4, vLine5, vLine6, vSmallCamera1, vSmallCamera2, vSmallCamera3,
          vSmallCamera4);
    }
    // Only the first missing ID in lookup order is reported; for example, if both vLine3 and
    // vSmallCamera2 are absent, the message names vLine3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
