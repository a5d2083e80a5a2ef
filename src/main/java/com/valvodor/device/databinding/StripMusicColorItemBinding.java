/*
 * Holds typed references into the strip_music_color_item layout: a color circle view, a name label
 * and a bottom view under a LinearLayoutCompat root. Its fields, lookup order and failure handling
 * match the add-color item binding; only the inflated layout differs. inflate builds the tree and
 * delegates to bind. bind either returns a binding with all three views found or throws, naming
 * the first missing ID.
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

public final class StripMusicColorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LightStripColorCircleView colorCard;

  @NonNull
  public final TextView tvColorItemName;

  @NonNull
  public final View vItemBottom;

  private StripMusicColorItemBinding(@NonNull LinearLayoutCompat rootView,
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
  public static StripMusicColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StripMusicColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view to parent only when asked, so parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.strip_music_color_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StripMusicColorItemBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.colorCard;
      // The first lookup also sets id, so even a failure here has a valid ID for the message.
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
      // Typed as View, so the bottom view may be any view class in the layout.
      View vItemBottom = ViewBindings.findChildViewById(rootView, id);
      if (vItemBottom == null) {
        break missingId;
      }

      // The root cast happens last; a root that is not a LinearLayoutCompat fails here with
      // ClassCastException, not with the missing-view message.
      return new StripMusicColorItemBinding((LinearLayoutCompat) rootView, colorCard,
          tvColorItemName, vItemBottom);
    }
    // Runs only after a break. id names the failed child: with colorCard present and
    // tvColorItemName absent, the message names tvColorItemName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
