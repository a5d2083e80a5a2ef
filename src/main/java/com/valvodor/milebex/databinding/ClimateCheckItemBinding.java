/*
 * Binds the climate_check_item layout by locating five required children under its
 * ConstraintLayout root: an ImageView, a LinearLayout and three TextViews. Every instance comes
 * from bind, which either inflate overload reaches, and the private constructor only stores the
 * references bind found. Lookups run in a fixed order and stop at the first absent id. That id is
 * then turned into its resource name for the NullPointerException message.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ClimateCheckItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView desText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView roomText;

  private ClimateCheckItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkImage, @NonNull LinearLayout contentLayout,
      @NonNull TextView desText, @NonNull TextView nameText, @NonNull TextView roomText) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.contentLayout = contentLayout;
    this.desText = desText;
    this.nameText = nameText;
    this.roomText = roomText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClimateCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClimateCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout params. It is then added by
    // hand when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.climate_check_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClimateCheckItemBinding bind(@NonNull View rootView) {
    int id;
    // Each successful lookup falls through to the next one. A break skips the constructor and
    // lands on the error code with id still set to the failing lookup, so a layout missing both
    // desText and nameText reports desText.
    missingId: {
      id = R.id.checkImage;
      // findChildViewById is generic, so its result is cast to ImageView on assignment. A view of
      // another class under this id throws ClassCastException instead of being reported as
      // missing.
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.desText;
      TextView desText = ViewBindings.findChildViewById(rootView, id);
      if (desText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.roomText;
      TextView roomText = ViewBindings.findChildViewById(rootView, id);
      if (roomText == null) {
        break missingId;
      }

      return new ClimateCheckItemBinding((ConstraintLayout) rootView, checkImage, contentLayout,
          desText, nameText, roomText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view by its layout id rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
