/*
 * Binds the device edit-info layout, with name and room fields, to typed references. Both inflate
 * overloads build the tree from activity_add_common_edit_info and pass it to bind. bind looks up
 * seven required children and stores them in final fields. Unlike the other bindings here, the
 * root is a LinearLayout, which getRoot returns unchanged.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * The Class ActivityAddCommonEditInfoBinding.
 *
 * ViewBinding class for activity_add_common_edit_info.xml
 *
 */
public final class ActivityAddCommonEditInfoBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the given root to that class; getRoot returns this exact
   * instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIButton btnNext;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final EditText deviceNameEt;

  @NonNull
  public final TextView deviceNameTitle;

  @NonNull
  public final EditText deviceRoomEt;

  @NonNull
  public final TextView deviceRoomTitle;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * Private so every instance passes through bind's checks before it exists.
   */
  private ActivityAddCommonEditInfoBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIButton btnNext, @NonNull ImageView deviceIcon, @NonNull EditText deviceNameEt,
      @NonNull TextView deviceNameTitle, @NonNull EditText deviceRoomEt,
      @NonNull TextView deviceRoomTitle, @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.deviceIcon = deviceIcon;
    this.deviceNameEt = deviceNameEt;
    this.deviceNameTitle = deviceNameTitle;
    this.deviceRoomEt = deviceRoomEt;
    this.deviceRoomTitle = deviceRoomTitle;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCommonEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement of getRoot to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCommonEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the view is added to the parent
    // separately, so parent must be non-null when it is true.
    View root = inflater.inflate(R.layout.activity_add_common_edit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCommonEditInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its id.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the code after the block report the child that
      // was missing, such as R.id.btnNext if the button is absent.
      id = R.id.btnNext;
      QMUIButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.deviceIcon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.deviceNameEt;
      EditText deviceNameEt = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameEt == null) {
        break missingId;
      }

      id = R.id.deviceNameTitle;
      TextView deviceNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTitle == null) {
        break missingId;
      }

      id = R.id.deviceRoomEt;
      EditText deviceRoomEt = ViewBindings.findChildViewById(rootView, id);
      if (deviceRoomEt == null) {
        break missingId;
      }

      id = R.id.deviceRoomTitle;
      TextView deviceRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceRoomTitle == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; a root that is not a LinearLayout makes this
      // cast throw ClassCastException.
      return new ActivityAddCommonEditInfoBinding((LinearLayout) rootView, btnNext, deviceIcon,
          deviceNameEt, deviceNameTitle, deviceRoomEt, deviceRoomTitle, topbar);
    }
    // Only reached by a break; the saved id is resolved to its resource name so the message reads
    // like "Missing required view with ID: ...:id/deviceIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
