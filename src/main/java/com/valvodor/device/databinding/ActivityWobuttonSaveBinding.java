/*
 * Binds the views of the activity_wobutton_save layout, whose root is a ConstraintLayout, to typed
 * fields. inflate creates the layout and passes its root to bind. bind looks up each of the six
 * required children by id and constructs the binding only when every one is present. Otherwise it
 * throws, naming the first missing id. The private constructor sets each field once.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ActivityWobuttonSaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnNext;

  @NonNull
  public final TextInputEditText editName;

  @NonNull
  public final EditText editRoom;

  @NonNull
  public final AppCompatImageView ivShowWifi;

  @NonNull
  public final TextInputLayout tilDeviceName;

  @NonNull
  public final TextInputLayout tilRoomName;

  private ActivityWobuttonSaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIButton btnNext, @NonNull TextInputEditText editName,
      @NonNull EditText editRoom, @NonNull AppCompatImageView ivShowWifi,
      @NonNull TextInputLayout tilDeviceName, @NonNull TextInputLayout tilRoomName) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editName = editName;
    this.editRoom = editRoom;
    this.ivShowWifi = ivShowWifi;
    this.tilDeviceName = tilDeviceName;
    this.tilRoomName = tilRoomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWobuttonSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller is responsible for placing the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWobuttonSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView separately keeps the inflated root as the value
    // passed to bind. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_wobutton_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWobuttonSaveBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnNext;
      // The found view is cast to QMUIButton at this assignment, so the layout must declare this
      // id with that class or a subclass, or a ClassCastException follows.
      QMUIButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.editName;
      TextInputEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      // editRoom is typed as a plain EditText while editName is a TextInputEditText, so the layout
      // may use any EditText for the room field but not for the name field.
      id = R.id.editRoom;
      EditText editRoom = ViewBindings.findChildViewById(rootView, id);
      if (editRoom == null) {
        break missingId;
      }

      id = R.id.ivShowWifi;
      AppCompatImageView ivShowWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivShowWifi == null) {
        break missingId;
      }

      id = R.id.tilDeviceName;
      TextInputLayout tilDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tilDeviceName == null) {
        break missingId;
      }

      id = R.id.tilRoomName;
      TextInputLayout tilRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tilRoomName == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a ConstraintLayout.
      return new ActivityWobuttonSaveBinding((ConstraintLayout) rootView, btnNext, editName,
          editRoom, ivShowWifi, tilDeviceName, tilRoomName);
    }
    // Converts the id stored by the last lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
