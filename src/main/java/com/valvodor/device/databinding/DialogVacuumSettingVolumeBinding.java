/*
 * Binds a volume-setting dialog layout to typed fields: an icon, a SeekBar, cancel and confirm
 * texts, a title and a value text. The inflate overloads create the view tree from the layout
 * resource and pass the root to bind. bind resolves the six children in declaration order and then
 * builds the instance. If any child is absent, construction stops with a NullPointerException
 * naming that child's id. As a result, every field of a returned binding is non-null, and the
 * fields never change afterwards.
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

public final class DialogVacuumSettingVolumeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final SeekBar sbVolume;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  private DialogVacuumSettingVolumeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull SeekBar sbVolume, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.sbVolume = sbVolume;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVacuumSettingVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with no parent and no attaching, so the caller gets a detached root whose
    // layout_ attributes were not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVacuumSettingVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when the caller asks for it. Attaching happens once
    // below with addView, after the parent has served to build layout params.
    View root = inflater.inflate(R.layout.dialog_vacuum_setting_volume, parent, false);
    // If attachToParent is true, a non-null parent is required, because addView is called on it
    // unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVacuumSettingVolumeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Checks run in a fixed order, and id is updated before each one. If both ivIcon and tvValue
    // are missing, only ivIcon is reported, since the block exits at the first failure.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.sbVolume;
      SeekBar sbVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbVolume == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a different root type throws
      // ClassCastException at this point.
      return new DialogVacuumSettingVolumeBinding((ConstraintLayout) rootView, ivIcon, sbVolume,
          tvCancel, tvConfirm, tvTitle, tvValue);
    }
    // This code is only reached via break, with id holding the failed lookup, which
    // getResourceName converts to a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
