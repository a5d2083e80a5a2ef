/*
 * Gives typed access to the views of the meter_device_card layout: three text views, two Groups,
 * three images, two AppCompat text views and the ConstraintLayout root. The root is exposed twice,
 * through getRoot() and as leftCard. inflate builds the view tree and passes it to bind. bind
 * looks up each child by id in a fixed order and constructs the binding only when every lookup
 * succeeds, otherwise throwing a NullPointerException that names the first missing id.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class MeterDeviceCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desText;

  /**
   * A ConstraintLayout Group: setting its visibility applies to all the views it references in the
   * layout.
   */
  @NonNull
  public final Group groupBase;

  @NonNull
  public final Group groupMeter;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivHumi;

  @NonNull
  public final ImageView ivTemp;

  /**
   * The same object as rootView and getRoot(), not a separate child view.
   */
  @NonNull
  public final ConstraintLayout leftCard;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView nameTextMeter;

  @NonNull
  public final AppCompatTextView tvHumi;

  @NonNull
  public final AppCompatTextView tvTemp;

  private MeterDeviceCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desText,
      @NonNull Group groupBase, @NonNull Group groupMeter, @NonNull ImageView icon,
      @NonNull ImageView ivHumi, @NonNull ImageView ivTemp, @NonNull ConstraintLayout leftCard,
      @NonNull TextView nameText, @NonNull TextView nameTextMeter, @NonNull AppCompatTextView tvHumi,
      @NonNull AppCompatTextView tvTemp) {
    this.rootView = rootView;
    this.desText = desText;
    this.groupBase = groupBase;
    this.groupMeter = groupMeter;
    this.icon = icon;
    this.ivHumi = ivHumi;
    this.ivTemp = ivTemp;
    this.leftCard = leftCard;
    this.nameText = nameText;
    this.nameTextMeter = nameTextMeter;
    this.tvHumi = tvHumi;
    this.tvTemp = tvTemp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeterDeviceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeterDeviceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build fitting layout params for the root; whether it is attached
    // is decided on the next line.
    View root = inflater.inflate(R.layout.meter_device_card, parent, false);
    // A null parent with this flag set to true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeterDeviceCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break leaves the block with id set to the view that was not found. For example, if desText
    // and groupBase exist but groupMeter does not, the message names groupMeter and the icon and
    // later lookups are skipped.
    missingId: {
      id = R.id.desText;
      TextView desText = ViewBindings.findChildViewById(rootView, id);
      if (desText == null) {
        break missingId;
      }

      id = R.id.groupBase;
      Group groupBase = ViewBindings.findChildViewById(rootView, id);
      if (groupBase == null) {
        break missingId;
      }

      id = R.id.groupMeter;
      Group groupMeter = ViewBindings.findChildViewById(rootView, id);
      if (groupMeter == null) {
        break missingId;
      }

      // This id is read from com.tuya.ota.R instead of this app's R, and the lookup matches
      // whichever view in the tree carries that numeric id.
      id = com.tuya.ota.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivHumi;
      ImageView ivHumi = ViewBindings.findChildViewById(rootView, id);
      if (ivHumi == null) {
        break missingId;
      }

      id = R.id.ivTemp;
      ImageView ivTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivTemp == null) {
        break missingId;
      }

      // Taken by cast instead of a lookup, because findChildViewById searches only below rootView.
      // id is not updated here, so this step can never cause the missing-view exception.
      ConstraintLayout leftCard = (ConstraintLayout) rootView;

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.nameTextMeter;
      TextView nameTextMeter = ViewBindings.findChildViewById(rootView, id);
      if (nameTextMeter == null) {
        break missingId;
      }

      id = R.id.tvHumi;
      AppCompatTextView tvHumi = ViewBindings.findChildViewById(rootView, id);
      if (tvHumi == null) {
        break missingId;
      }

      id = R.id.tvTemp;
      AppCompatTextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException; the same cast already ran
      // when leftCard was set, so it would have failed there first.
      return new MeterDeviceCardBinding((ConstraintLayout) rootView, desText, groupBase, groupMeter,
          icon, ivHumi, ivTemp, leftCard, nameText, nameTextMeter, tvHumi, tvTemp);
    }
    // Reached only after a break; getResourceName converts the numeric id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
