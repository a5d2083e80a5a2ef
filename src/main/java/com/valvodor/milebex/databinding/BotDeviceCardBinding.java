/*
 * Binds the bot_device_card layout, whose required children include animation views, an
 * AnimatedButton, and image and text views. inflate builds the tree, then calls bind. bind looks
 * up nine children in a fixed order, reuses the root as leftCard, and only then casts the root to
 * ConstraintLayout to build the instance. The first absent child aborts binding with an exception
 * naming its id, so every public field of a returned binding is non-null.
 */
package com.valvodor.milebex.databinding;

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
import com.valvodor.common.widget.AnimatedButton;

public final class BotDeviceCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView abAnimView;

  @NonNull
  public final AnimatedButton abPress;

  @NonNull
  public final LottieAnimationView controlBtn;

  @NonNull
  public final ImageView desIv;

  @NonNull
  public final TextView desText;

  /**
   * Typed as LottieAnimationView, while its id comes from another package's R class. The view
   * under that id in this layout must be a LottieAnimationView, or the typed assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView icon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLoading;

  /**
   * Same object as rootView; bind does not look it up separately.
   */
  @NonNull
  public final ConstraintLayout leftCard;

  @NonNull
  public final TextView nameText;

  private BotDeviceCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView abAnimView,
      @NonNull AnimatedButton abPress, @NonNull LottieAnimationView controlBtn,
      @NonNull ImageView desIv, @NonNull TextView desText, @NonNull LottieAnimationView icon,
      @NonNull ImageView ivIcon, @NonNull ImageView ivLoading,
      @NonNull ConstraintLayout leftCard, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.abAnimView = abAnimView;
    this.abPress = abPress;
    this.controlBtn = controlBtn;
    this.desIv = desIv;
    this.desText = desText;
    this.icon = icon;
    this.ivIcon = ivIcon;
    this.ivLoading = ivLoading;
    this.leftCard = leftCard;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BotDeviceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BotDeviceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params while the method
    // still gets the card root back.
    View root = inflater.inflate(R.layout.bot_device_card, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BotDeviceCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the constructor and lands at the throw, with id
    // holding the last id tried.
    missingId: {
      id = R.id.abAnimView;
      ImageView abAnimView = ViewBindings.findChildViewById(rootView, id);
      if (abAnimView == null) {
        break missingId;
      }

      id = R.id.abPress;
      AnimatedButton abPress = ViewBindings.findChildViewById(rootView, id);
      if (abPress == null) {
        break missingId;
      }

      id = R.id.controlBtn;
      LottieAnimationView controlBtn = ViewBindings.findChildViewById(rootView, id);
      if (controlBtn == null) {
        break missingId;
      }

      // Looked up by the id des_iv but stored in the field desIv, so searching the layout for
      // desIv finds nothing.
      id = R.id.des_iv;
      ImageView desIv = ViewBindings.findChildViewById(rootView, id);
      if (desIv == null) {
        break missingId;
      }

      id = R.id.desText;
      TextView desText = ViewBindings.findChildViewById(rootView, id);
      if (desText == null) {
        break missingId;
      }

      id = com.tuya.ota.R.id.icon;
      LottieAnimationView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      // The root is reused as leftCard. There is no lookup, so this step cannot fail and id is
      // left unchanged.
      ConstraintLayout leftCard = (ConstraintLayout) rootView;

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new BotDeviceCardBinding((ConstraintLayout) rootView, abAnimView, abPress, controlBtn,
          desIv, desText, icon, ivIcon, ivLoading, leftCard, nameText);
    }
    // For example, if every child up to controlBtn is found but des_iv is not, the message names
    // the des_iv resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
