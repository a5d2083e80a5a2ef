/*
 * Collects the views of the recyclerview_sensor_scene_item layout: a content TextView, an icon
 * container, a manual button, a name label and a switch, all under a FrameLayout root. bind
 * searches for them in the order contentText, iconLayout, manualBtn, nameText, switchBox, stopping
 * at the first one not found and throwing a NullPointerException that names it. When all five are
 * present it casts the root and returns an immutable holder.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class RecyclerviewSensorSceneItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final LinearLayoutCompat iconLayout;

  @NonNull
  public final AppCompatButton manualBtn;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final SwitchCompat switchBox;

  private RecyclerviewSensorSceneItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView contentText, @NonNull LinearLayoutCompat iconLayout,
      @NonNull AppCompatButton manualBtn, @NonNull AppCompatTextView nameText,
      @NonNull SwitchCompat switchBox) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.iconLayout = iconLayout;
    this.manualBtn = manualBtn;
    this.nameText = nameText;
    this.switchBox = switchBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSensorSceneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSensorSceneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the FrameLayout root; parent only contributes layout
    // params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_sensor_scene_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSensorSceneItemBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    // With contentText and iconLayout present and manualBtn missing, the block breaks after the
    // third lookup with id equal to R.id.manualBtn, and nameText and switchBox are never searched.
    missingId: {
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.iconLayout;
      // Each assignment casts the found view to the declared type, so an iconLayout id on a view
      // that is not a LinearLayoutCompat throws ClassCastException, not the NullPointerException
      // below.
      LinearLayoutCompat iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.manualBtn;
      AppCompatButton manualBtn = ViewBindings.findChildViewById(rootView, id);
      if (manualBtn == null) {
        break missingId;
      }

      id = R.id.nameText;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.switchBox;
      SwitchCompat switchBox = ViewBindings.findChildViewById(rootView, id);
      if (switchBox == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, after all five lookups have succeeded.
      return new RecyclerviewSensorSceneItemBinding((FrameLayout) rootView, contentText, iconLayout,
          manualBtn, nameText, switchBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
