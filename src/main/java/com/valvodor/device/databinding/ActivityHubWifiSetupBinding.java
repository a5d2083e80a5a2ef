/*
 * Holds typed references to the views of the hub Wi-Fi setup screen: a top bar, a step view, four
 * text fields with four TextInputLayout wrappers, two image icons, several text views and a
 * confirm button. Callers either inflate the layout or bind a view tree they already have, and
 * both paths go through bind. bind looks up twenty-two views by id in a fixed order and constructs
 * the object only when all are present. The root must be a ConstraintLayout, because bind casts it
 * to one.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.step.StepsView;

public final class ActivityHubWifiSetupBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a ConstraintLayout cast, so a different root type fails
   * before this field is assigned.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ConstraintLayout clRoomNamePart;

  /**
   * Typed as TextInputEditText, unlike etRooName, which is a plain EditText. Code that handles all
   * four text fields together has to use their shared EditText type.
   */
  @NonNull
  public final TextInputEditText etDeviceName;

  /**
   * The field name keeps the layout id etRooName exactly as written, so renaming either one breaks
   * the lookup or callers.
   */
  @NonNull
  public final EditText etRooName;

  @NonNull
  public final TextInputEditText etWifiPassword;

  @NonNull
  public final TextInputEditText etWifiSsid;

  @NonNull
  public final ImageView ivSelectRoom;

  @NonNull
  public final ImageView ivSelectSsid;

  @NonNull
  public final AppCompatTextView nameBleMacTv;

  @NonNull
  public final AppCompatTextView nameWifiMacTv;

  @NonNull
  public final ConstraintLayout ssidLayout;

  @NonNull
  public final StepsView stepView;

  /**
   * The four TextInputLayout fields are bound separately from the edit texts, so each wrapper and
   * its text field are two distinct references.
   */
  @NonNull
  public final TextInputLayout tilDeviceName;

  @NonNull
  public final TextInputLayout tilRoomName;

  @NonNull
  public final TextInputLayout tilWifiPassword;

  @NonNull
  public final TextInputLayout tilWifiSsid;

  /**
   * A QMUITopBarLayout, not the Toolbar used by the timer screens, so toolbar code from those
   * screens does not carry over.
   */
  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvBleMac;

  @NonNull
  public final AppCompatTextView tvNetSkipInfo;

  @NonNull
  public final AppCompatTextView tvSkipSetup;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWifiMac;

  /**
   * Private, so every instance comes from bind with all twenty-two views already found.
   */
  private ActivityHubWifiSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull ConstraintLayout clRoomNamePart,
      @NonNull TextInputEditText etDeviceName, @NonNull EditText etRooName,
      @NonNull TextInputEditText etWifiPassword, @NonNull TextInputEditText etWifiSsid,
      @NonNull ImageView ivSelectRoom, @NonNull ImageView ivSelectSsid,
      @NonNull AppCompatTextView nameBleMacTv, @NonNull AppCompatTextView nameWifiMacTv,
      @NonNull ConstraintLayout ssidLayout, @NonNull StepsView stepView,
      @NonNull TextInputLayout tilDeviceName, @NonNull TextInputLayout tilRoomName,
      @NonNull TextInputLayout tilWifiPassword, @NonNull TextInputLayout tilWifiSsid,
      @NonNull QMUITopBarLayout topbar, @NonNull AppCompatTextView tvBleMac,
      @NonNull AppCompatTextView tvNetSkipInfo, @NonNull AppCompatTextView tvSkipSetup,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvWifiMac) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clRoomNamePart = clRoomNamePart;
    this.etDeviceName = etDeviceName;
    this.etRooName = etRooName;
    this.etWifiPassword = etWifiPassword;
    this.etWifiSsid = etWifiSsid;
    this.ivSelectRoom = ivSelectRoom;
    this.ivSelectSsid = ivSelectSsid;
    this.nameBleMacTv = nameBleMacTv;
    this.nameWifiMacTv = nameWifiMacTv;
    this.ssidLayout = ssidLayout;
    this.stepView = stepView;
    this.tilDeviceName = tilDeviceName;
    this.tilRoomName = tilRoomName;
    this.tilWifiPassword = tilWifiPassword;
    this.tilWifiSsid = tilWifiSsid;
    this.topbar = topbar;
    this.tvBleMac = tvBleMac;
    this.tvNetSkipInfo = tvNetSkipInfo;
    this.tvSkipSetup = tvSkipSetup;
    this.tvTitle = tvTitle;
    this.tvWifiMac = tvWifiMac;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHubWifiSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHubWifiSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. A true attachToParent with a null parent
    // fails on the addView call below.
    View root = inflater.inflate(R.layout.activity_hub_wifi_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHubWifiSetupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Each null lookup breaks out of this block, skipping the constructor. id then still holds the
    // id that was not found.
    missingId: {
      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.clRoomNamePart;
      ConstraintLayout clRoomNamePart = ViewBindings.findChildViewById(rootView, id);
      if (clRoomNamePart == null) {
        break missingId;
      }

      id = R.id.etDeviceName;
      TextInputEditText etDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceName == null) {
        break missingId;
      }

      id = R.id.etRooName;
      EditText etRooName = ViewBindings.findChildViewById(rootView, id);
      if (etRooName == null) {
        break missingId;
      }

      id = R.id.etWifiPassword;
      TextInputEditText etWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPassword == null) {
        break missingId;
      }

      id = R.id.etWifiSsid;
      TextInputEditText etWifiSsid = ViewBindings.findChildViewById(rootView, id);
      if (etWifiSsid == null) {
        break missingId;
      }

      id = R.id.ivSelectRoom;
      ImageView ivSelectRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectRoom == null) {
        break missingId;
      }

      id = R.id.ivSelectSsid;
      ImageView ivSelectSsid = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectSsid == null) {
        break missingId;
      }

      // Layout ids with underscores map to camel-case variables, so name_ble_mac_tv is held as
      // nameBleMacTv. Searching the code for the layout id will not find the field name.
      id = R.id.name_ble_mac_tv;
      AppCompatTextView nameBleMacTv = ViewBindings.findChildViewById(rootView, id);
      if (nameBleMacTv == null) {
        break missingId;
      }

      // Same mapping as the line above: name_wifi_mac_tv becomes nameWifiMacTv.
      id = R.id.name_wifi_mac_tv;
      AppCompatTextView nameWifiMacTv = ViewBindings.findChildViewById(rootView, id);
      if (nameWifiMacTv == null) {
        break missingId;
      }

      id = R.id.ssidLayout;
      ConstraintLayout ssidLayout = ViewBindings.findChildViewById(rootView, id);
      if (ssidLayout == null) {
        break missingId;
      }

      id = R.id.stepView;
      StepsView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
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

      id = R.id.tilWifiPassword;
      TextInputLayout tilWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilWifiPassword == null) {
        break missingId;
      }

      id = R.id.tilWifiSsid;
      TextInputLayout tilWifiSsid = ViewBindings.findChildViewById(rootView, id);
      if (tilWifiSsid == null) {
        break missingId;
      }

      // The top bar type comes from an external UI library, so the view in the layout must be that
      // exact class or a subclass.
      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvBleMac;
      AppCompatTextView tvBleMac = ViewBindings.findChildViewById(rootView, id);
      if (tvBleMac == null) {
        break missingId;
      }

      id = R.id.tvNetSkipInfo;
      AppCompatTextView tvNetSkipInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNetSkipInfo == null) {
        break missingId;
      }

      id = R.id.tvSkipSetup;
      AppCompatTextView tvSkipSetup = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipSetup == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWifiMac;
      AppCompatTextView tvWifiMac = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiMac == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityHubWifiSetupBinding((ConstraintLayout) rootView, btnConfirm,
          clRoomNamePart, etDeviceName, etRooName, etWifiPassword, etWifiSsid, ivSelectRoom,
          ivSelectSsid, nameBleMacTv, nameWifiMacTv, ssidLayout, stepView, tilDeviceName, tilRoomName,
          tilWifiPassword, tilWifiSsid, topbar, tvBleMac, tvNetSkipInfo, tvSkipSetup, tvTitle,
          tvWifiMac);
    }
    // For example, if only tvWifiMac is absent, all twenty-one earlier lookups succeed, since it
    // is the last one. The message then ends in a name of the form package:id/tvWifiMac.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id is ever reported. If several views are missing, the message names the first in
    // lookup order, so fixing it may reveal the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
