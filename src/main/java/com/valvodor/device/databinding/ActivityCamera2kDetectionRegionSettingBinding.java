/*
 * Binds the activity_camera_2k_detection_region_setting layout to final fields. The layout has a
 * ConstraintLayout root with two text views bound as btnCancel and btnSave, a CropImageView and
 * one more text view. Both inflate methods end in bind, which finds the four children in a fixed
 * order and throws at the first absent one, so a built instance never holds a null field.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.theartofdev.edmodo.cropper.CropImageView;

public final class ActivityCamera2kDetectionRegionSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final AppCompatTextView textTv;

  private ActivityCamera2kDetectionRegionSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnSave, @NonNull CropImageView cropImageView,
      @NonNull AppCompatTextView textTv) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.cropImageView = cropImageView;
    this.textTv = textTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCamera2kDetectionRegionSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCamera2kDetectionRegionSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a parent, if given, only shapes the root's layout params.
    // The addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_camera_2k_detection_region_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCamera2kDetectionRegionSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      // The resource id is text_tv while the field is textTv. The lookup uses the id, so renaming
      // only the field leaves the lookup unchanged, but the id must match the layout.
      id = R.id.text_tv;
      AppCompatTextView textTv = ViewBindings.findChildViewById(rootView, id);
      if (textTv == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root must be a ConstraintLayout, or the
      // cast throws.
      return new ActivityCamera2kDetectionRegionSettingBinding((ConstraintLayout) rootView,
          btnCancel, btnSave, cropImageView, textTv);
    }
    // id still holds the lookup that failed, for example R.id.cropImageView when only that view is
    // absent. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
