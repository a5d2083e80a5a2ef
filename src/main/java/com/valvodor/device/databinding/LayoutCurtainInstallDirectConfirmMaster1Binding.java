/*
 * Binds the curtain install confirmation layout to typed, non-null references for its root and
 * seven children. These include a nested ConstraintLayout and a Lottie animation view. inflate
 * produces the hierarchy and hands it to bind. bind resolves the children in field order and
 * builds the instance only if every one is found. The first missing id stops construction with a
 * NullPointerException carrying its resource name.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutCurtainInstallDirectConfirmMaster1Binding implements ViewBinding {
  /**
   * The view passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  /**
   * A ConstraintLayout container inside the root, found by id like the other children and separate
   * from the root itself.
   */
  @NonNull
  public final ConstraintLayout clShakeDevice;

  /**
   * Typed as LottieAnimationView, not ImageView. The layout's view with this id must be that class
   * for the assignment in bind to hold.
   */
  @NonNull
  public final LottieAnimationView ivPic;

  @NonNull
  public final ImageView ivTouch;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPageIndex;

  private LayoutCurtainInstallDirectConfirmMaster1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnLeft, @NonNull TextView btnRight,
      @NonNull ConstraintLayout clShakeDevice, @NonNull LottieAnimationView ivPic,
      @NonNull ImageView ivTouch, @NonNull TextView tvDesc, @NonNull TextView tvPageIndex) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.clShakeDevice = clShakeDevice;
    this.ivPic = ivPic;
    this.ivTouch = ivTouch;
    this.tvDesc = tvDesc;
    this.tvPageIndex = tvPageIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCurtainInstallDirectConfirmMaster1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root element's layout_ attributes are ignored until the caller
    // attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCurtainInstallDirectConfirmMaster1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build suitable layout parameters. attachToRoot false makes inflate
    // return the layout root for bind to search.
    View root = inflater.inflate(R.layout.layout_curtain_install_direct_confirm_master1, parent,
        false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCurtainInstallDirectConfirmMaster1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.btnLeft;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.clShakeDevice;
      ConstraintLayout clShakeDevice = ViewBindings.findChildViewById(rootView, id);
      if (clShakeDevice == null) {
        break missingId;
      }

      // Example: if btnLeft, btnRight and clShakeDevice are found but ivPic is absent, id holds
      // R.id.ivPic at the break, and the message ends in package:id/ivPic.
      id = R.id.ivPic;
      LottieAnimationView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ivTouch;
      ImageView ivTouch = ViewBindings.findChildViewById(rootView, id);
      if (ivTouch == null) {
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

      // Runs only after all seven lookups succeed. The layout's root element must be a
      // ConstraintLayout for the cast.
      return new LayoutCurtainInstallDirectConfirmMaster1Binding((ConstraintLayout) rootView,
          btnLeft, btnRight, clShakeDevice, ivPic, ivTouch, tvDesc, tvPageIndex);
    }
    // getResourceName gives the package:id/name string, so the message identifies which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
