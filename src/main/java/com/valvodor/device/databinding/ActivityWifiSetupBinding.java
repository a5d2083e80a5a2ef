/*
 * Gives typed access to the views of the activity_wifi_setup layout under a ConstraintLayout root.
 * It covers two QMUIButtons, four input fields, four TextInputLayouts, a QMUITopBarLayout, an
 * AppCompatImageView and six AppCompatTextViews. inflate creates the layout and passes the root to
 * bind, or bind can be used directly on an existing root. bind finds the eighteen views one by one
 * and returns a binding only when all are present, so each public field is non-null on any
 * returned object. The first id that cannot be found ends the lookups with a NullPointerException
 * naming it.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityWifiSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnConfirm;

  @NonNull
  public final QMUIButton btnSkip;

  @NonNull
  public final TextInputEditText etDeviceName;

  /**
   * A plain EditText, unlike the other three input fields, which are TextInputEditText.
   */
  @NonNull
  public final EditText etRooName;

  @NonNull
  public final TextInputEditText etWifiPassword;

  @NonNull
  public final TextInputEditText etWifiSsid;

  /**
   * Field names here are camelCase forms of snake_case ids: name_ble_mac_tv becomes nameBleMacTv,
   * and the same holds for nameWifiMacTv and showSsidIv.
   */
  @NonNull
  public final AppCompatTextView nameBleMacTv;

  @NonNull
  public final AppCompatTextView nameWifiMacTv;

  @NonNull
  public final AppCompatImageView showSsidIv;

  @NonNull
  public final TextInputLayout tilDeviceName;

  @NonNull
  public final TextInputLayout tilRoomName;

  @NonNull
  public final TextInputLayout tilWifiPassword;

  @NonNull
  public final TextInputLayout tilWifiSsid;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvBleMac;

  @NonNull
  public final AppCompatTextView tvNetSkipInfo;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWifiMac;

  /**
   * Private; only bind constructs it, once each of the eighteen views has passed its null check.
   */
  private ActivityWifiSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIButton btnConfirm, @NonNull QMUIButton btnSkip,
      @NonNull TextInputEditText etDeviceName, @NonNull EditText etRooName,
      @NonNull TextInputEditText etWifiPassword, @NonNull TextInputEditText etWifiSsid,
      @NonNull AppCompatTextView nameBleMacTv, @NonNull AppCompatTextView nameWifiMacTv,
      @NonNull AppCompatImageView showSsidIv, @NonNull TextInputLayout tilDeviceName,
      @NonNull TextInputLayout tilRoomName, @NonNull TextInputLayout tilWifiPassword,
      @NonNull TextInputLayout tilWifiSsid, @NonNull QMUITopBarLayout topbar,
      @NonNull AppCompatTextView tvBleMac, @NonNull AppCompatTextView tvNetSkipInfo,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvWifiMac) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnSkip = btnSkip;
    this.etDeviceName = etDeviceName;
    this.etRooName = etRooName;
    this.etWifiPassword = etWifiPassword;
    this.etWifiSsid = etWifiSsid;
    this.nameBleMacTv = nameBleMacTv;
    this.nameWifiMacTv = nameWifiMacTv;
    this.showSsidIv = showSsidIv;
    this.tilDeviceName = tilDeviceName;
    this.tilRoomName = tilRoomName;
    this.tilWifiPassword = tilWifiPassword;
    this.tilWifiSsid = tilWifiSsid;
    this.topbar = topbar;
    this.tvBleMac = tvBleMac;
    this.tvNetSkipInfo = tvNetSkipInfo;
    this.tvTitle = tvTitle;
    this.tvWifiMac = tvWifiMac;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself, which is what bind
    // expects. The given parent only supplies layout params. Attaching is done separately below,
    // and only when asked. With attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_wifi_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiSetupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow a fixed order, and each stores its id before searching, so a failed lookup
    // breaks out with id naming that view. If tvBleMac and tvTitle are both absent, the search
    // stops at tvBleMac. tvNetSkipInfo and everything after are never searched, and the message
    // names tvBleMac only.
    missingId: {
      id = R.id.btnConfirm;
      QMUIButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      QMUIButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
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

      // The resource ids for these three views are snake_case, unlike the rest; the local names
      // stay camelCase to match the fields.
      id = R.id.name_ble_mac_tv;
      AppCompatTextView nameBleMacTv = ViewBindings.findChildViewById(rootView, id);
      if (nameBleMacTv == null) {
        break missingId;
      }

      id = R.id.name_wifi_mac_tv;
      AppCompatTextView nameWifiMacTv = ViewBindings.findChildViewById(rootView, id);
      if (nameWifiMacTv == null) {
        break missingId;
      }

      id = R.id.show_ssid_iv;
      AppCompatImageView showSsidIv = ViewBindings.findChildViewById(rootView, id);
      if (showSsidIv == null) {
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

      // Argument order must match the constructor's parameter order, because several neighbours
      // share a type. Swapping two AppCompatTextViews would compile but wire the wrong views. The
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityWifiSetupBinding((ConstraintLayout) rootView, btnConfirm, btnSkip,
          etDeviceName, etRooName, etWifiPassword, etWifiSsid, nameBleMacTv, nameWifiMacTv,
          showSsidIv, tilDeviceName, tilRoomName, tilWifiPassword, tilWifiSsid, topbar, tvBleMac,
          tvNetSkipInfo, tvTitle, tvWifiMac);
    }
    // Reached only after a break. getResourceName turns the stored id into its package:type/entry
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
