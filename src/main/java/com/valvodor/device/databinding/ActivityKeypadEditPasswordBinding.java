/*
 * Binds the seven required child views of activity_keypad_edit_password, under a
 * LinearLayoutCompat root, to final public fields. Calls flow from either inflate overload into
 * bind. bind looks up each view by ID and stops at the first one absent; otherwise it passes them
 * all to the private constructor, so a returned binding never holds a null field.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityKeypadEditPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same type as the root but a separate child found by its own ID; getRoot returns rootView, not
   * this view.
   */
  @NonNull
  public final LinearLayoutCompat alarmView;

  @NonNull
  public final TextView btnGuide;

  @NonNull
  public final TextView btnRandom;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final ImageView ivAlarmDelete;

  @NonNull
  public final ImageView ivEye;

  /**
   * btnGuide, btnRandom and btnSave are all TextViews, and ivAlarmDelete and ivEye are both
   * ImageViews, so argument order must match bind's call exactly or fields silently swap.
   */
  private ActivityKeypadEditPasswordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat alarmView, @NonNull TextView btnGuide,
      @NonNull TextView btnRandom, @NonNull TextView btnSave, @NonNull EditText editPassword,
      @NonNull ImageView ivAlarmDelete, @NonNull ImageView ivEye) {
    this.rootView = rootView;
    this.alarmView = alarmView;
    this.btnGuide = btnGuide;
    this.btnRandom = btnRandom;
    this.btnSave = btnSave;
    this.editPassword = editPassword;
    this.ivAlarmDelete = ivAlarmDelete;
    this.ivEye = ivEye;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeypadEditPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams and the view is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeypadEditPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_keypad_edit_password, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeypadEditPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // id is reassigned before each lookup so that, after a break, it names the view that was not
    // found.
    missingId: {
      id = R.id.alarmView;
      LinearLayoutCompat alarmView = ViewBindings.findChildViewById(rootView, id);
      if (alarmView == null) {
        break missingId;
      }

      id = R.id.btnGuide;
      TextView btnGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide == null) {
        break missingId;
      }

      id = R.id.btnRandom;
      TextView btnRandom = ViewBindings.findChildViewById(rootView, id);
      if (btnRandom == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.editPassword;
      // A view with this ID that is not an EditText fails here with ClassCastException, not
      // through the missing-ID message.
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.ivAlarmDelete;
      ImageView ivAlarmDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmDelete == null) {
        break missingId;
      }

      id = R.id.ivEye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast still requires a
      // LinearLayoutCompat root.
      return new ActivityKeypadEditPasswordBinding((LinearLayoutCompat) rootView, alarmView,
          btnGuide, btnRandom, btnSave, editPassword, ivAlarmDelete, ivEye);
    }
    // Example: if only ivEye is absent, the six earlier lookups pass, id equals R.id.ivEye, and
    // its resource name is put into the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
