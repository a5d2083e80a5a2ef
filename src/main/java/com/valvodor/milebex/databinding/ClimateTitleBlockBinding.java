/*
 * Binds the climate_title_block layout, which has a LinearLayout root and two required TextViews,
 * desText and roomNameText. bind looks them up in that order and builds the instance only when
 * both are found; otherwise it throws a NullPointerException naming the first missing id. Callers
 * therefore get either a complete binding or an exception, never a binding with a null field.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ClimateTitleBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desText;

  @NonNull
  public final TextView roomNameText;

  private ClimateTitleBlockBinding(@NonNull LinearLayout rootView, @NonNull TextView desText,
      @NonNull TextView roomNameText) {
    this.rootView = rootView;
    this.desText = desText;
    this.roomNameText = roomNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClimateTitleBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClimateTitleBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attachment is a separate addView call that requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.climate_title_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClimateTitleBlockBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so that the code after this block can name it. If desText
    // is missing, the message reports desText and roomNameText is never searched.
    missingId: {
      id = R.id.desText;
      TextView desText = ViewBindings.findChildViewById(rootView, id);
      if (desText == null) {
        break missingId;
      }

      id = R.id.roomNameText;
      TextView roomNameText = ViewBindings.findChildViewById(rootView, id);
      if (roomNameText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type fails here with
      // ClassCastException.
      return new ClimateTitleBlockBinding((LinearLayout) rootView, desText, roomNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
