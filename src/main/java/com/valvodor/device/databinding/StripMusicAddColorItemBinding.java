/*
 * Gives typed access to the strip_music_add_color_item layout: a color circle view, a name label
 * and a bottom view under a LinearLayoutCompat root. The inflate overloads create the tree and
 * pass it to bind. bind resolves the three children in order and throws with the resource name of
 * the first one it does not find. bind runs the same steps on an already inflated view passed to
 * it directly.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.striplight.view.LightStripColorCircleView;

public final class StripMusicAddColorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LightStripColorCircleView colorCard;

  @NonNull
  public final TextView tvColorItemName;

  @NonNull
  public final View vItemBottom;

  private StripMusicAddColorItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LightStripColorCircleView colorCard, @NonNull TextView tvColorItemName,
      @NonNull View vItemBottom) {
    this.rootView = rootView;
    this.colorCard = colorCard;
    this.tvColorItemName = tvColorItemName;
    this.vItemBottom = vItemBottom;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StripMusicAddColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attachment; adding getRoot() to a container is
    // up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StripMusicAddColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is never given to the inflater. Attaching happens only through the explicit addView
    // below, after layout params have been derived from parent.
    View root = inflater.inflate(R.layout.strip_music_add_color_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StripMusicAddColorItemBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.colorCard;
      // findChildViewById searches the descendants of rootView, so the root's own ID is never
      // matched by these lookups.
      LightStripColorCircleView colorCard = ViewBindings.findChildViewById(rootView, id);
      if (colorCard == null) {
        break missingId;
      }

      id = R.id.tvColorItemName;
      TextView tvColorItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvColorItemName == null) {
        break missingId;
      }

      id = R.id.vItemBottom;
      View vItemBottom = ViewBindings.findChildViewById(rootView, id);
      if (vItemBottom == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat; any other root type throws
      // ClassCastException here, after all the children were found.
      return new StripMusicAddColorItemBinding((LinearLayoutCompat) rootView, colorCard,
          tvColorItemName, vItemBottom);
    }
    // getResourceName turns the failed ID into a package:type/name string that is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
