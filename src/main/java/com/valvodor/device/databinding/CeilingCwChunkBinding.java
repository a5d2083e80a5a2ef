/*
 * Collects the views of the ceiling_cw_chunk layout: a platform SeekBar, the app's ColorSeekBar,
 * two icons and two text views, plus the LinearLayoutCompat root. Callers get an instance from
 * inflate or from bind on an existing view. bind checks six children in order and fails fast with
 * a NullPointerException naming the first one absent. The root is exposed twice, through getRoot
 * and through the public cwLayout field, which hold the same object.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.striplight.view.ColorSeekBar;

public final class CeilingCwChunkBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SeekBar briSeekBar;

  @NonNull
  public final ImageView brightnessIcon;

  @NonNull
  public final TextView brightnessLevelText;

  @NonNull
  public final LinearLayoutCompat cwLayout;

  /**
   * If the view under this id has another class, the assignment in bind throws ClassCastException
   * rather than the missing-id error.
   */
  @NonNull
  public final ColorSeekBar cwSeekBar;

  @NonNull
  public final ImageView ivLightStripBrightness;

  @NonNull
  public final TextView lightStatus;

  private CeilingCwChunkBinding(@NonNull LinearLayoutCompat rootView, @NonNull SeekBar briSeekBar,
      @NonNull ImageView brightnessIcon, @NonNull TextView brightnessLevelText,
      @NonNull LinearLayoutCompat cwLayout, @NonNull ColorSeekBar cwSeekBar,
      @NonNull ImageView ivLightStripBrightness, @NonNull TextView lightStatus) {
    this.rootView = rootView;
    this.briSeekBar = briSeekBar;
    this.brightnessIcon = brightnessIcon;
    this.brightnessLevelText = brightnessLevelText;
    this.cwLayout = cwLayout;
    this.cwSeekBar = cwSeekBar;
    this.ivLightStripBrightness = ivLightStripBrightness;
    this.lightStatus = lightStatus;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CeilingCwChunkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeilingCwChunkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always receives the layout's own root, whether or not a parent
    // is given.
    View root = inflater.inflate(R.layout.ceiling_cw_chunk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeilingCwChunkBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set, and reaching the end of the block
    // returns the finished binding.
    missingId: {
      id = R.id.briSeekBar;
      SeekBar briSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (briSeekBar == null) {
        break missingId;
      }

      id = R.id.brightnessIcon;
      ImageView brightnessIcon = ViewBindings.findChildViewById(rootView, id);
      if (brightnessIcon == null) {
        break missingId;
      }

      id = R.id.brightnessLevelText;
      TextView brightnessLevelText = ViewBindings.findChildViewById(rootView, id);
      if (brightnessLevelText == null) {
        break missingId;
      }

      // Sits among the lookups but is not one of them: the root is cast to fill cwLayout, so this
      // step never sets id or breaks out of the block.
      LinearLayoutCompat cwLayout = (LinearLayoutCompat) rootView;

      id = R.id.cwSeekBar;
      ColorSeekBar cwSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (cwSeekBar == null) {
        break missingId;
      }

      id = R.id.ivLightStripBrightness;
      ImageView ivLightStripBrightness = ViewBindings.findChildViewById(rootView, id);
      if (ivLightStripBrightness == null) {
        break missingId;
      }

      id = R.id.lightStatus;
      TextView lightStatus = ViewBindings.findChildViewById(rootView, id);
      if (lightStatus == null) {
        break missingId;
      }

      // rootView is cast again for the private root, so getRoot and cwLayout refer to the same
      // view.
      return new CeilingCwChunkBinding((LinearLayoutCompat) rootView, briSeekBar, brightnessIcon,
          brightnessLevelText, cwLayout, cwSeekBar, ivLightStripBrightness, lightStatus);
    }
    // getResourceName turns the numeric id of the failed lookup into its full resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
