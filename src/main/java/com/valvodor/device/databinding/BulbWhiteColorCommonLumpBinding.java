/*
 * Binds the views of the bulb_white_color_common_lump layout to typed final fields, so callers can
 * reach them without repeating id lookups. Either inflate method inflates the layout and passes
 * the root to bind. bind finds each required child by id in a fixed order, wraps the collectLump
 * child in its own nested binding, and hands everything to the private constructor. If any
 * required child is missing, bind throws instead of returning a binding with null fields.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.CircleImageview;
import com.valvodor.common.widget.ShadowLayout;

public final class BulbWhiteColorCommonLumpBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot. bind casts the view it was given to
   * this type only after every child lookup has succeeded.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View alphaView;

  @NonNull
  public final ImageView brightnessIcon;

  @NonNull
  public final ConstraintLayout brightnessLayout;

  @NonNull
  public final TextView brightnessLevelText;

  @NonNull
  public final SeekBar brightnessSeekBar;

  @NonNull
  public final TextView brightnessText;

  @NonNull
  public final ImageView bulbBaseIcon;

  @NonNull
  public final CircleImageview bulbImage;

  @NonNull
  public final ShadowLayout bulbShadow;

  @NonNull
  public final RelativeLayout bulbTopLayout;

  @NonNull
  public final AppCompatImageView collectImage;

  /**
   * Nested binding for the included collect block. It is built by
   * BulbCollectCommonLumpBinding.bind from the view with id collectLump, so callers get typed
   * access rather than a raw View.
   */
  @NonNull
  public final BulbCollectCommonLumpBinding collectLump;

  @NonNull
  public final LinearLayoutCompat groupLayout;

  @NonNull
  public final View line1;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private BulbWhiteColorCommonLumpBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View alphaView, @NonNull ImageView brightnessIcon,
      @NonNull ConstraintLayout brightnessLayout, @NonNull TextView brightnessLevelText,
      @NonNull SeekBar brightnessSeekBar, @NonNull TextView brightnessText,
      @NonNull ImageView bulbBaseIcon, @NonNull CircleImageview bulbImage,
      @NonNull ShadowLayout bulbShadow, @NonNull RelativeLayout bulbTopLayout,
      @NonNull AppCompatImageView collectImage, @NonNull BulbCollectCommonLumpBinding collectLump,
      @NonNull LinearLayoutCompat groupLayout, @NonNull View line1) {
    this.rootView = rootView;
    this.alphaView = alphaView;
    this.brightnessIcon = brightnessIcon;
    this.brightnessLayout = brightnessLayout;
    this.brightnessLevelText = brightnessLevelText;
    this.brightnessSeekBar = brightnessSeekBar;
    this.brightnessText = brightnessText;
    this.bulbBaseIcon = bulbBaseIcon;
    this.bulbImage = bulbImage;
    this.bulbShadow = bulbShadow;
    this.bulbTopLayout = bulbTopLayout;
    this.collectImage = collectImage;
    this.collectLump = collectLump;
    this.groupLayout = groupLayout;
    this.line1 = line1;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static BulbWhiteColorCommonLumpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BulbWhiteColorCommonLumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach always false, so the inflater builds layout params that fit
    // the parent without attaching the view. Attaching happens below, and only on request. A true
    // attachToParent needs a non-null parent, because parent.addView is called directly.
    View root = inflater.inflate(R.layout.bulb_white_color_common_lump, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BulbWhiteColorCommonLumpBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up. When a break leaves the labelled block, id names the
    // first view, in this lookup order, that was not found.
    int id;
    missingId: {
      id = R.id.alphaView;
      // findChildViewById searches below rootView but not rootView itself, and returns null when
      // no view has the id.
      View alphaView = ViewBindings.findChildViewById(rootView, id);
      if (alphaView == null) {
        break missingId;
      }

      id = R.id.brightnessIcon;
      ImageView brightnessIcon = ViewBindings.findChildViewById(rootView, id);
      if (brightnessIcon == null) {
        break missingId;
      }

      id = R.id.brightnessLayout;
      ConstraintLayout brightnessLayout = ViewBindings.findChildViewById(rootView, id);
      if (brightnessLayout == null) {
        break missingId;
      }

      id = R.id.brightnessLevelText;
      TextView brightnessLevelText = ViewBindings.findChildViewById(rootView, id);
      if (brightnessLevelText == null) {
        break missingId;
      }

      id = R.id.brightnessSeekBar;
      SeekBar brightnessSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSeekBar == null) {
        break missingId;
      }

      id = R.id.brightnessText;
      TextView brightnessText = ViewBindings.findChildViewById(rootView, id);
      if (brightnessText == null) {
        break missingId;
      }

      id = R.id.bulb_base_icon;
      ImageView bulbBaseIcon = ViewBindings.findChildViewById(rootView, id);
      if (bulbBaseIcon == null) {
        break missingId;
      }

      id = R.id.bulbImage;
      CircleImageview bulbImage = ViewBindings.findChildViewById(rootView, id);
      if (bulbImage == null) {
        break missingId;
      }

      id = R.id.bulb_shadow;
      ShadowLayout bulbShadow = ViewBindings.findChildViewById(rootView, id);
      if (bulbShadow == null) {
        break missingId;
      }

      id = R.id.bulbTopLayout;
      RelativeLayout bulbTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (bulbTopLayout == null) {
        break missingId;
      }

      id = R.id.collectImage;
      AppCompatImageView collectImage = ViewBindings.findChildViewById(rootView, id);
      if (collectImage == null) {
        break missingId;
      }

      id = R.id.collectLump;
      View collectLump = ViewBindings.findChildViewById(rootView, id);
      if (collectLump == null) {
        break missingId;
      }
      // The nested binding is created before groupLayout and line1 are checked, so its bind runs
      // even when one of those later lookups then fails.
      BulbCollectCommonLumpBinding binding_collectLump = BulbCollectCommonLumpBinding.bind(collectLump);

      id = R.id.groupLayout;
      LinearLayoutCompat groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      // Unlike the other ids, this one is taken from a different package's R class rather than the
      // app's own.
      id = com.tuya.ota.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast to LinearLayoutCompat here, so
      // a root of another type fails with ClassCastException only after all children were found.
      return new BulbWhiteColorCommonLumpBinding((LinearLayoutCompat) rootView, alphaView,
          brightnessIcon, brightnessLayout, brightnessLevelText, brightnessSeekBar, brightnessText,
          bulbBaseIcon, bulbImage, bulbShadow, bulbTopLayout, collectImage, binding_collectLump,
          groupLayout, line1);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full resource name
    // for the message; for example, an absent brightnessSeekBar reports that view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
