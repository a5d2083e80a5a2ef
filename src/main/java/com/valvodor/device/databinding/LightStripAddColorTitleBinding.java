/*
 * Binds the light_strip_add_color_title layout: a LightStripColorCircleView, an ImageView and a
 * ColorSeekBar under a LinearLayoutCompat root. inflate creates the view tree and bind checks that
 * all three children exist before building the instance. A missing child stops construction with a
 * NullPointerException naming its resource.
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

public final class LightStripAddColorTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LightStripColorCircleView cvAddBasicColor;

  @NonNull
  public final ImageView ivStripColor;

  @NonNull
  public final ColorSeekBar sbAddColor;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private LightStripAddColorTitleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LightStripColorCircleView cvAddBasicColor, @NonNull ImageView ivStripColor,
      @NonNull ColorSeekBar sbAddColor) {
    this.rootView = rootView;
    this.cvAddBasicColor = cvAddBasicColor;
    this.ivStripColor = ivStripColor;
    this.sbAddColor = sbAddColor;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LightStripAddColorTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching; the caller owns adding the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightStripAddColorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly: with true, LayoutInflater returns the parent, and bind
    // needs the inflated root itself.
    View root = inflater.inflate(R.layout.light_strip_add_color_title, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightStripAddColorTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.cvAddBasicColor;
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

      // Requires the root to be a LinearLayoutCompat, otherwise the cast throws
      // ClassCastException.
      return new LightStripAddColorTitleBinding((LinearLayoutCompat) rootView, cvAddBasicColor,
          ivStripColor, sbAddColor);
    }
    // id still holds the lookup that failed. For example, a layout lacking sbAddColor gets past
    // the first two checks, and its name is reported here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
