/*
 * Binds the item_color_pick layout, whose root is itself a ColorPickItemView. No child lookup is
 * needed, and both rootView and cpivColor refer to that one view.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.ColorPickItemView;

public final class ItemColorPickBinding implements ViewBinding {
  @NonNull
  private final ColorPickItemView rootView;

  @NonNull
  public final ColorPickItemView cpivColor;

  private ItemColorPickBinding(@NonNull ColorPickItemView rootView,
      @NonNull ColorPickItemView cpivColor) {
    this.rootView = rootView;
    this.cpivColor = cpivColor;
  }

  @Override
  @NonNull
  public ColorPickItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_color_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorPickBinding bind(@NonNull View rootView) {
    // This explicit null check takes the place of the id lookups the other bindings do. A null
    // root fails here with the message rootView instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // cpivColor is the root itself, cast directly, so a root of any other type throws
    // ClassCastException.
    ColorPickItemView cpivColor = (ColorPickItemView) rootView;

    return new ItemColorPickBinding((ColorPickItemView) rootView, cpivColor);
  }
}
