/*
 * Binds the view_item_view_evo layout to a container the caller supplies rather than to a root of
 * its own. inflate puts the layout's content straight into parent and then binds parent itself.
 * bind searches the given view for eight required children and keeps them in final fields, so
 * getRoot returns the very view that was bound. A child missing under that view ends in a
 * NullPointerException naming the first absent id in lookup order.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * binding for view_item_view_evo
 */
public final class ViewItemViewEvoBinding implements ViewBinding {
  /**
   * Typed as plain View and stored exactly as given to bind with no cast, so any view type is
   * accepted as root.
   */
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View; its id comes from an R class in a different package than the other seven
   * ids.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatTextView mainTv;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final SwitchCompat rightSwitch;

  @NonNull
  public final AppCompatTextView rightTv;

  private ViewItemViewEvoBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull AppCompatImageView endIcon, @NonNull AppCompatImageView leftIcon,
      @NonNull AppCompatTextView mainTv, @NonNull LinearLayout optionsContainer,
      @NonNull AppCompatImageView rightIcon, @NonNull SwitchCompat rightSwitch,
      @NonNull AppCompatTextView rightTv) {
    this.rootView = rootView;
    this.divider = divider;
    this.endIcon = endIcon;
    this.leftIcon = leftIcon;
    this.mainTv = mainTv;
    this.optionsContainer = optionsContainer;
    this.rightIcon = rightIcon;
    this.rightSwitch = rightSwitch;
    this.rightTv = rightTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload: a parent is always needed because the content is
   * inflated directly into it.
   */
  @NonNull
  public static ViewItemViewEvoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks explicitly because @NonNull alone does not stop a null at run time; this fails before
    // any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the content is added to parent at
    // once and parent, not a new view, is what gets bound.
    inflater.inflate(R.layout.view_item_view_evo, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewItemViewEvoBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its id.
    int id;
    missingId: {
      // Lookups run in this order and the first null breaks out with id still holding that id; for
      // example, if both endIcon and rightTv are missing, only endIcon is reported.
      id = com.tuya.ota.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.endIcon;
      AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.mainTv;
      AppCompatTextView mainTv = ViewBindings.findChildViewById(rootView, id);
      if (mainTv == null) {
        break missingId;
      }

      id = R.id.optionsContainer;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.rightSwitch;
      SwitchCompat rightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rightSwitch == null) {
        break missingId;
      }

      id = R.id.rightTv;
      AppCompatTextView rightTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      // rootView is passed through unchanged, so the binding's root is the caller's container.
      return new ViewItemViewEvoBinding(rootView, divider, endIcon, leftIcon, mainTv,
          optionsContainer, rightIcon, rightSwitch, rightTv);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
