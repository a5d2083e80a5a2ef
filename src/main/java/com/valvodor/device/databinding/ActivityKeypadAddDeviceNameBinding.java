/*
 * Binds the keypad naming layout into final fields: a ConstraintLayout root with a save TextView,
 * an EditText for the name, a TextView for the room, an icon and two labels. inflate builds it
 * from R.layout.activity_keypad_add_device_name and passes it to bind. bind finds the six children
 * by id and throws with the resource name of the first one missing, and the private constructor is
 * reached only from bind.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityKeypadAddDeviceNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText editName;

  /**
   * Typed as TextView, unlike editName, so only the TextView API is available through this field.
   */
  @NonNull
  public final TextView editRoom;

  @NonNull
  public final ImageView ivKeypadIcon;

  @NonNull
  public final TextView tvNameLabel;

  @NonNull
  public final TextView tvRoomLabel;

  private ActivityKeypadAddDeviceNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSave, @NonNull EditText editName, @NonNull TextView editRoom,
      @NonNull ImageView ivKeypadIcon, @NonNull TextView tvNameLabel,
      @NonNull TextView tvRoomLabel) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.editName = editName;
    this.editRoom = editRoom;
    this.ivKeypadIcon = ivKeypadIcon;
    this.tvNameLabel = tvNameLabel;
    this.tvRoomLabel = tvRoomLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeypadAddDeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeypadAddDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_keypad_add_device_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeypadAddDeviceNameBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each child's id is stored before its lookup so that the throw below can name it.
    missingId: {
      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.editRoom;
      TextView editRoom = ViewBindings.findChildViewById(rootView, id);
      if (editRoom == null) {
        break missingId;
      }

      id = R.id.ivKeypadIcon;
      ImageView ivKeypadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivKeypadIcon == null) {
        break missingId;
      }

      id = R.id.tvNameLabel;
      TextView tvNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLabel == null) {
        break missingId;
      }

      id = R.id.tvRoomLabel;
      TextView tvRoomLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomLabel == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root is cast to ConstraintLayout here, so a
      // root of another type throws ClassCastException rather than the missing-view error.
      return new ActivityKeypadAddDeviceNameBinding((ConstraintLayout) rootView, btnSave, editName,
          editRoom, ivKeypadIcon, tvNameLabel, tvRoomLabel);
    }
    // Example: if only tvRoomLabel is absent, the first five lookups pass and the message names
    // tvRoomLabel's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
