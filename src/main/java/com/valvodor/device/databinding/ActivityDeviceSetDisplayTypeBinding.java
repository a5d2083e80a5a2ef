/*
 * Gives typed access to the activity_device_set_display_type layout: a ConstraintLayout root and
 * thirteen child views, including text views, frame layouts, an image, a radio group with two
 * radio buttons, a QMUITopBarLayout and two plain views. The inflate methods create the tree and
 * hand its root to bind. bind resolves the children one by one in a fixed order and builds the
 * binding only when all thirteen are found. A single missing child stops the search and raises an
 * exception naming that ID.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.textview.MaterialTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityDeviceSetDisplayTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView cloudServiceText;

  @NonNull
  public final TextView cloudStateTv;

  /**
   * Typed as ConstraintLayout, not as a frame layout. The layout must give the view with this ID
   * that type, or bind fails with ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final ConstraintLayout displaySelectFl;

  @NonNull
  public final FrameLayout displaySelectLand;

  /**
   * The ImageView with ID displayTypeIV. Like every public field here, bind guarantees it is
   * non-null.
   */
  @NonNull
  public final ImageView displayTypeIV;

  @NonNull
  public final FrameLayout iconSelectFL;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioLight;

  @NonNull
  public final RadioButton radioSwitch;

  @NonNull
  public final TextView tips;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * viewLine and viewLine1 are held as plain View, so any view type under those IDs is accepted.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

  /**
   * Private, so the only way to get an instance is through bind, once all thirteen lookups have
   * succeeded.
   */
  private ActivityDeviceSetDisplayTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView cloudServiceText, @NonNull TextView cloudStateTv,
      @NonNull ConstraintLayout displaySelectFl, @NonNull FrameLayout displaySelectLand,
      @NonNull ImageView displayTypeIV, @NonNull FrameLayout iconSelectFL,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioLight,
      @NonNull RadioButton radioSwitch, @NonNull TextView tips,
      @NonNull QMUITopBarLayout topbar, @NonNull View viewLine, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.cloudServiceText = cloudServiceText;
    this.cloudStateTv = cloudStateTv;
    this.displaySelectFl = displaySelectFl;
    this.displaySelectLand = displaySelectLand;
    this.displayTypeIV = displayTypeIV;
    this.iconSelectFL = iconSelectFL;
    this.radioGroup = radioGroup;
    this.radioLight = radioLight;
    this.radioSwitch = radioSwitch;
    this.tips = tips;
    this.topbar = topbar;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSetDisplayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSetDisplayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root; the parent, if given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_device_set_display_type, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent at this point throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSetDisplayTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in field order starting with cloudServiceText. With several children missing,
      // the earliest one in this sequence is the one reported.
      id = R.id.cloudServiceText;
      MaterialTextView cloudServiceText = ViewBindings.findChildViewById(rootView, id);
      if (cloudServiceText == null) {
        break missingId;
      }

      id = R.id.cloudStateTv;
      TextView cloudStateTv = ViewBindings.findChildViewById(rootView, id);
      if (cloudStateTv == null) {
        break missingId;
      }

      id = R.id.displaySelectFl;
      ConstraintLayout displaySelectFl = ViewBindings.findChildViewById(rootView, id);
      if (displaySelectFl == null) {
        break missingId;
      }

      id = R.id.displaySelectLand;
      FrameLayout displaySelectLand = ViewBindings.findChildViewById(rootView, id);
      if (displaySelectLand == null) {
        break missingId;
      }

      id = R.id.displayTypeIV;
      ImageView displayTypeIV = ViewBindings.findChildViewById(rootView, id);
      if (displayTypeIV == null) {
        break missingId;
      }

      id = R.id.iconSelectFL;
      FrameLayout iconSelectFL = ViewBindings.findChildViewById(rootView, id);
      if (iconSelectFL == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioLight;
      RadioButton radioLight = ViewBindings.findChildViewById(rootView, id);
      if (radioLight == null) {
        break missingId;
      }

      id = R.id.radioSwitch;
      RadioButton radioSwitch = ViewBindings.findChildViewById(rootView, id);
      if (radioSwitch == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.topbar;
      // The view with ID topbar must be a QMUITopBarLayout. A different view type fails with
      // ClassCastException at this assignment, not with the missing-view message.
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all the
      // lookups have passed.
      return new ActivityDeviceSetDisplayTypeBinding((ConstraintLayout) rootView,
          cloudServiceText, cloudStateTv, displaySelectFl, displaySelectLand, displayTypeIV,
          iconSelectFL, radioGroup, radioLight, radioSwitch, tips, topbar, viewLine, viewLine1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if every child exists except tips, id still holds R.id.tips, and the message
    // ends with the resource name <package>:id/tips.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
