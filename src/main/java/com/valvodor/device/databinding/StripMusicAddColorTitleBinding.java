/*
 * Binds the strip_music_add_color_title layout, exposing a color circle, an image, a ColorSeekBar
 * and a top view beneath a LinearLayoutCompat root. The inflate overloads create the tree and hand
 * it to bind. bind looks up the four children in field order and, at the first absent one, throws
 * a NullPointerException naming that ID. The constructor is private, so instances come only from
 * these factory methods.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.striplight.view.ColorSeekBar;
import com.valvodor.device.impl.striplight.view.LightStripColorCircleView;

public final class StripMusicAddColorTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LightStripColorCircleView cvAddBasicColor;

  @NonNull
  public final ImageView ivStripColor;

  @NonNull
  public final ColorSeekBar sbAddColor;

  @NonNull
  public final View vItemTop;

  private StripMusicAddColorTitleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LightStripColorCircleView cvAddBasicColor, @NonNull ImageView ivStripColor,
      @NonNull ColorSeekBar sbAddColor, @NonNull View vItemTop) {
    this.rootView = rootView;
    this.cvAddBasicColor = cvAddBasicColor;
    this.ivStripColor = ivStripColor;
    this.sbAddColor = sbAddColor;
    this.vItemTop = vItemTop;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StripMusicAddColorTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent; the returned binding's root is not in any hierarchy until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StripMusicAddColorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is decided by the flag below rather than by the inflater, so the same bind path
    // runs in both cases.
    View root = inflater.inflate(R.layout.strip_music_add_color_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StripMusicAddColorTitleBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.cvAddBasicColor;
      // The generic lookup returns whatever view carries this ID; if that view is not a
      // LightStripColorCircleView, the assignment throws ClassCastException instead of taking the
      // missing-view path.
      LightStripColorCircleView cvAddBasicColor = ViewBindings.findChildViewById(rootView, id);
      if (cvAddBasicColor == null) {
        break missingId;
      }

      id = R.id.ivStripColor;
      ImageView ivStripColor = ViewBindings.findChildViewById(rootView, id);
      if (ivStripColor == null) {
        break missingId;
      }

      id = R.id.sbAddColor;
      ColorSeekBar sbAddColor = ViewBindings.findChildViewById(rootView, id);
      if (sbAddColor == null) {
        break missingId;
      }

      id = R.id.vItemTop;
      // Declared as plain View, so a view of any class with this ID is accepted.
      View vItemTop = ViewBindings.findChildViewById(rootView, id);
      if (vItemTop == null) {
        break missingId;
      }

      // Only after all four children are found is the root cast to LinearLayoutCompat and the
      // binding built.
      return new StripMusicAddColorTitleBinding((LinearLayoutCompat) rootView, cvAddBasicColor,
          ivStripColor, sbAddColor, vItemTop);
    }
    // If cvAddBasicColor and ivStripColor exist but sbAddColor does not, id is the sbAddColor ID
    // here and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
