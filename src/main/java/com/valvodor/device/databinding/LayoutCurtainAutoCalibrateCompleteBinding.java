/*
 * Binds the eleven views of the layout_curtain_auto_calibrate_complete layout: a next button, two
 * description text views, two nested ConstraintLayout containers named sivOpened and sivClosed,
 * and several image and text views. inflate creates the view tree and passes its root to bind.
 * bind resolves all eleven children by ID in a fixed order before building the binding. If any one
 * is absent, no binding is returned and an exception names that view; getRoot returns the
 * top-level ConstraintLayout.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class LayoutCurtainAutoCalibrateCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is set once in the constructor and is non-null after a successful bind; no
   * binding exists with only some of its views resolved.
   */
  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatImageView endIcon1Left;

  @NonNull
  public final AppCompatImageView endIconLeft;

  @NonNull
  public final ImageView ivPic1Left;

  @NonNull
  public final ImageView ivPicLeft;

  @NonNull
  public final AppCompatTextView mainTv1Left;

  @NonNull
  public final AppCompatTextView mainTvLeft;

  /**
   * Found by ID as a descendant container, separate from rootView, unlike the root-alias fields of
   * the seek bar bindings.
   */
  @NonNull
  public final ConstraintLayout sivClosed;

  @NonNull
  public final ConstraintLayout sivOpened;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFineTuneDesc;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private LayoutCurtainAutoCalibrateCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatImageView endIcon1Left,
      @NonNull AppCompatImageView endIconLeft, @NonNull ImageView ivPic1Left,
      @NonNull ImageView ivPicLeft, @NonNull AppCompatTextView mainTv1Left,
      @NonNull AppCompatTextView mainTvLeft, @NonNull ConstraintLayout sivClosed,
      @NonNull ConstraintLayout sivOpened, @NonNull TextView tvDesc,
      @NonNull TextView tvFineTuneDesc) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.endIcon1Left = endIcon1Left;
    this.endIconLeft = endIconLeft;
    this.ivPic1Left = ivPic1Left;
    this.ivPicLeft = ivPicLeft;
    this.mainTv1Left = mainTv1Left;
    this.mainTvLeft = mainTvLeft;
    this.sivClosed = sivClosed;
    this.sivOpened = sivOpened;
    this.tvDesc = tvDesc;
    this.tvFineTuneDesc = tvFineTuneDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCurtainAutoCalibrateCompleteBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCurtainAutoCalibrateCompleteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent, when given, only provides the layout params for the
    // root.
    View root = inflater.inflate(R.layout.layout_curtain_auto_calibrate_complete, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCurtainAutoCalibrateCompleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With eleven lookups, a failure at any of them skips the rest; for example, if btnNext
    // through mainTvLeft are found but sivClosed is not, id still holds R.id.sivClosed when
    // control leaves the block, and sivOpened, tvDesc and tvFineTuneDesc are never searched.
    missingId: {
      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.endIcon1Left;
      AppCompatImageView endIcon1Left = ViewBindings.findChildViewById(rootView, id);
      if (endIcon1Left == null) {
        break missingId;
      }

      id = R.id.endIconLeft;
      AppCompatImageView endIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (endIconLeft == null) {
        break missingId;
      }

      id = R.id.ivPic1Left;
      ImageView ivPic1Left = ViewBindings.findChildViewById(rootView, id);
      if (ivPic1Left == null) {
        break missingId;
      }

      id = R.id.ivPicLeft;
      ImageView ivPicLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivPicLeft == null) {
        break missingId;
      }

      id = R.id.mainTv1Left;
      AppCompatTextView mainTv1Left = ViewBindings.findChildViewById(rootView, id);
      if (mainTv1Left == null) {
        break missingId;
      }

      id = R.id.mainTvLeft;
      AppCompatTextView mainTvLeft = ViewBindings.findChildViewById(rootView, id);
      if (mainTvLeft == null) {
        break missingId;
      }

      id = R.id.sivClosed;
      // The generic lookup takes its return type from this variable; if the view with this ID is
      // not a ConstraintLayout, a ClassCastException is thrown here instead of the missing-view
      // exception.
      ConstraintLayout sivClosed = ViewBindings.findChildViewById(rootView, id);
      if (sivClosed == null) {
        break missingId;
      }

      id = R.id.sivOpened;
      ConstraintLayout sivOpened = ViewBindings.findChildViewById(rootView, id);
      if (sivOpened == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvFineTuneDesc;
      TextView tvFineTuneDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFineTuneDesc == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a layout whose top element is not a
      // ConstraintLayout fails here with ClassCastException.
      return new LayoutCurtainAutoCalibrateCompleteBinding((ConstraintLayout) rootView, btnNext,
          endIcon1Left, endIconLeft, ivPic1Left, ivPicLeft, mainTv1Left, mainTvLeft, sivClosed,
          sivOpened, tvDesc, tvFineTuneDesc);
    }
    // Reached only through a break; the resource name gives the readable package:type/name form of
    // the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
