/*
 * Gives typed access to the five views of the activity_volume_settings layout: two images, a
 * QMUITopBarLayout, a SeekBar and a TextView, all under a ConstraintLayout root. inflate creates
 * the layout and hands its root to bind, and bind can also be called on an existing root. bind
 * returns a binding only when every view is present; otherwise it throws naming the first absent
 * id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityVolumeSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivVolumeLogo;

  @NonNull
  public final QMUITopBarLayout layoutTopbar;

  @NonNull
  public final SeekBar sbVolume;

  @NonNull
  public final TextView tvVolumeVal;

  /**
   * Reached only from bind, after each view has been found.
   */
  private ActivityVolumeSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPic, @NonNull ImageView ivVolumeLogo,
      @NonNull QMUITopBarLayout layoutTopbar, @NonNull SeekBar sbVolume,
      @NonNull TextView tvVolumeVal) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.ivVolumeLogo = ivVolumeLogo;
    this.layoutTopbar = layoutTopbar;
    this.sbVolume = sbVolume;
    this.tvVolumeVal = tvVolumeVal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVolumeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root keeps default layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVolumeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the return value is always the layout root, which bind needs.
    // The parent is still passed so that its layout params are applied. When attachToParent is
    // true, the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.activity_volume_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVolumeSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order: ivPic, ivVolumeLogo, layoutTopbar, sbVolume, tvVolumeVal. If
    // both ivVolumeLogo and sbVolume are absent, the break happens at ivVolumeLogo, so only that
    // name reaches the exception.
    missingId: {
      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ivVolumeLogo;
      ImageView ivVolumeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeLogo == null) {
        break missingId;
      }

      id = R.id.layoutTopbar;
      QMUITopBarLayout layoutTopbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopbar == null) {
        break missingId;
      }

      id = R.id.sbVolume;
      SeekBar sbVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbVolume == null) {
        break missingId;
      }

      id = R.id.tvVolumeVal;
      TextView tvVolumeVal = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeVal == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a ConstraintLayout.
      return new ActivityVolumeSettingsBinding((ConstraintLayout) rootView, ivPic, ivVolumeLogo,
          layoutTopbar, sbVolume, tvVolumeVal);
    }
    // Reached only through a break, so id is the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
