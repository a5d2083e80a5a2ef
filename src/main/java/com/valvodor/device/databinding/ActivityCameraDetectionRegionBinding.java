/*
 * Binds the activity_camera_detection_region layout: its cancel and save text views, the
 * CropImageView and a text view are resolved once and exposed as final fields. inflate inflates
 * the layout and delegates to bind, which checks the four ids in order and either returns a
 * binding with every field set or throws naming the first missing id.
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

public final class ActivityCameraDetectionRegionBinding implements ViewBinding {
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

  private ActivityCameraDetectionRegionBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityCameraDetectionRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraDetectionRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root, not parent, reaches bind; attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_camera_detection_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraDetectionRegionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id in {@code id}.
    int id;
    missingId: {
      // Checked first, so if btnCancel and cropImageView are both missing, the message names
      // btnCancel.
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

      id = R.id.text_tv;
      AppCompatTextView textTv = ViewBindings.findChildViewById(rootView, id);
      if (textTv == null) {
        break missingId;
      }

      // Runs only after all four views were found; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new ActivityCameraDetectionRegionBinding((ConstraintLayout) rootView, btnCancel,
          btnSave, cropImageView, textTv);
    }
    // Turns the numeric id into its readable resource name so the exception identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
