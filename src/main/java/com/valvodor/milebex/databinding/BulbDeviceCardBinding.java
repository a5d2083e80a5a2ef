/*
 * Binds the bulb_device_card layout. inflate builds it, and bind finds eight required children and
 * stores them with the root. Those children include a CardView, two animation views, a frame
 * layout and a BulbSlider. The root itself also fills lightCard. Lookups run in a fixed order, and
 * the first one that returns null stops binding with an exception naming that id. The root is cast
 * to ConstraintLayout only after all lookups succeed.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.valvodor.common.ui.BulbSlider;

public final class BulbDeviceCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final LottieAnimationView controlBtn;

  @NonNull
  public final TextView desText;

  @NonNull
  public final QMUIFrameLayout flSelected;

  /**
   * Found through an id from another package's R class. The view under that id must be a
   * LottieAnimationView for bind's typed assignment to succeed.
   */
  @NonNull
  public final LottieAnimationView icon;

  @NonNull
  public final ImageView ivLoading;

  /**
   * Refers to the root, the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout lightCard;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final BulbSlider slider;

  private BulbDeviceCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardview,
      @NonNull LottieAnimationView controlBtn, @NonNull TextView desText,
      @NonNull QMUIFrameLayout flSelected, @NonNull LottieAnimationView icon,
      @NonNull ImageView ivLoading, @NonNull ConstraintLayout lightCard,
      @NonNull TextView nameText, @NonNull BulbSlider slider) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.controlBtn = controlBtn;
    this.desText = desText;
    this.flSelected = flSelected;
    this.icon = icon;
    this.ivLoading = ivLoading;
    this.lightCard = lightCard;
    this.nameText = nameText;
    this.slider = slider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BulbDeviceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BulbDeviceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. Attaching, if asked, is done separately by addView, so the return value
    // is the card root rather than parent.
    View root = inflater.inflate(R.layout.bulb_device_card, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BulbDeviceCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every check below shares this exit. id is updated before each lookup so the exit knows which
    // one failed.
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.controlBtn;
      LottieAnimationView controlBtn = ViewBindings.findChildViewById(rootView, id);
      if (controlBtn == null) {
        break missingId;
      }

      id = R.id.desText;
      TextView desText = ViewBindings.findChildViewById(rootView, id);
      if (desText == null) {
        break missingId;
      }

      id = R.id.flSelected;
      QMUIFrameLayout flSelected = ViewBindings.findChildViewById(rootView, id);
      if (flSelected == null) {
        break missingId;
      }

      id = com.tuya.ota.R.id.icon;
      LottieAnimationView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      // Not a child lookup: lightCard is the root, so id is not changed and nothing can fail here.
      ConstraintLayout lightCard = (ConstraintLayout) rootView;

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.slider;
      // Last lookup. For example, a tree with every child except slider fails here, with the
      // slider id in the message.
      BulbSlider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point. A root of another type passes
      // every lookup and then throws ClassCastException.
      return new BulbDeviceCardBinding((ConstraintLayout) rootView, cardview, controlBtn, desText,
          flSelected, icon, ivLoading, lightCard, nameText, slider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
