/*
 * Binds the light_strip_music_title layout: a LightStripColorCircleView, a brightness ImageView
 * and a ColorSeekBar under a LinearLayoutCompat root. inflate builds the views and bind checks
 * each of the three ids in turn. The instance is created only when all three are found; otherwise
 * a NullPointerException names the first id that was absent.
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

public final class LightStripMusicTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LightStripColorCircleView cvBasicColor;

  @NonNull
  public final ImageView ivLightStripBrightness;

  @NonNull
  public final ColorSeekBar seekBar;

  /**
   * Reachable only from bind, so every field is set once from a successful lookup and never
   * changes afterward.
   */
  private LightStripMusicTitleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LightStripColorCircleView cvBasicColor,
      @NonNull ImageView ivLightStripBrightness, @NonNull ColorSeekBar seekBar) {
    this.rootView = rootView;
    this.cvBasicColor = cvBasicColor;
    this.ivLightStripBrightness = ivLightStripBrightness;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LightStripMusicTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightStripMusicTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, because that would return the parent and bind needs the new
    // root.
    View root = inflater.inflate(R.layout.light_strip_music_title, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightStripMusicTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.cvBasicColor;
      LightStripColorCircleView cvBasicColor = ViewBindings.findChildViewById(rootView, id);
      if (cvBasicColor == null) {
        break missingId;
      }

      id = R.id.ivLightStripBrightness;
      ImageView ivLightStripBrightness = ViewBindings.findChildViewById(rootView, id);
      if (ivLightStripBrightness == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // The view with this id must be a ColorSeekBar; a different widget type would fail at this
      // assignment instead of returning null.
      ColorSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast to succeed.
      return new LightStripMusicTitleBinding((LinearLayoutCompat) rootView, cvBasicColor,
          ivLightStripBrightness, seekBar);
    }
    // Only a break reaches here. For example, if cvBasicColor is found but ivLightStripBrightness
    // is not, id still holds ivLightStripBrightness and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
