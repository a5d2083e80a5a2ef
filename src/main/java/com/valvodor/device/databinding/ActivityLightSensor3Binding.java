/*
 * Binds the seven child views of the activity_light_sensor_3 layout to final fields on a
 * ConstraintLayout root: one ImageView, a QMUITopBarLayout, four TextView and an
 * AppCompatTextView. The inflate overloads inflate the layout and pass its root to bind. bind
 * resolves each view by ID in field order and either builds the binding with all seven or throws
 * NullPointerException naming the first missing ID. Because the constructor is private and fed
 * only by bind, every field of an instance is non-null.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityLightSensor3Binding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts to ConstraintLayout, so a root of another type throws
   * ClassCastException once all lookups pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same R.id.ivLightSensorShow and R.id.topBar are looked up by the light sensor 1 binding.
   * tvLightSensorContent2 and tvLightSensorTitle are shared with light sensor 2, so renaming one
   * of these IDs affects more than one binding.
   */
  @NonNull
  public final ImageView ivLightSensorShow;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvLightSensorContent2;

  @NonNull
  public final TextView tvLightSensorContent3;

  @NonNull
  public final AppCompatTextView tvLightSensorSettingConfirm;

  @NonNull
  public final TextView tvLightSensorStatus;

  @NonNull
  public final TextView tvLightSensorTitle;

  /**
   * Stores references without checks, since bind has already rejected each null.
   */
  private ActivityLightSensor3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLightSensorShow, @NonNull QMUITopBarLayout topBar,
      @NonNull TextView tvLightSensorContent2, @NonNull TextView tvLightSensorContent3,
      @NonNull AppCompatTextView tvLightSensorSettingConfirm,
      @NonNull TextView tvLightSensorStatus, @NonNull TextView tvLightSensorTitle) {
    this.rootView = rootView;
    this.ivLightSensorShow = ivLightSensorShow;
    this.topBar = topBar;
    this.tvLightSensorContent2 = tvLightSensorContent2;
    this.tvLightSensorContent3 = tvLightSensorContent3;
    this.tvLightSensorSettingConfirm = tvLightSensorSettingConfirm;
    this.tvLightSensorStatus = tvLightSensorStatus;
    this.tvLightSensorTitle = tvLightSensorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLightSensor3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. With attachToRoot false, parent gives the
   * root its layout params, and addView does the one attachment.
   */
  @NonNull
  public static ActivityLightSensor3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_light_sensor_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching precedes bind, so a failed lookup throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLightSensor3Binding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.ivLightSensorShow;
      ImageView ivLightSensorShow = ViewBindings.findChildViewById(rootView, id);
      if (ivLightSensorShow == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvLightSensorContent2;
      TextView tvLightSensorContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLightSensorContent2 == null) {
        break missingId;
      }

      id = R.id.tvLightSensorContent3;
      TextView tvLightSensorContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLightSensorContent3 == null) {
        break missingId;
      }

      id = R.id.tvLightSensorSettingConfirm;
      // The result is cast to AppCompatTextView at this assignment, so a view of another class
      // under this ID fails with ClassCastException rather than the missing-view message.
      AppCompatTextView tvLightSensorSettingConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvLightSensorSettingConfirm == null) {
        break missingId;
      }

      id = R.id.tvLightSensorStatus;
      TextView tvLightSensorStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLightSensorStatus == null) {
        break missingId;
      }

      // Example: if only tvLightSensorTitle is absent, six lookups pass, and the break leaves id
      // as R.id.tvLightSensorTitle for the message below.
      id = R.id.tvLightSensorTitle;
      TextView tvLightSensorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLightSensorTitle == null) {
        break missingId;
      }

      return new ActivityLightSensor3Binding((ConstraintLayout) rootView, ivLightSensorShow, topBar,
          tvLightSensorContent2, tvLightSensorContent3, tvLightSensorSettingConfirm,
          tvLightSensorStatus, tvLightSensorTitle);
    }
    // Reached only after a break, since the labeled block otherwise returns. id holds the ID whose
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
