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

/**
 * A view binding class for the layout file R.layout.activity_hub_mini_wifi_setup.
 */
public final class ActivityHubMiniWifiSetupBinding implements ViewBinding {
  /**
   * The root layout view of the associated layout file.
   */
  private final ConstraintLayout rootView;

  /**
   * A view for R.id.btnConfirm in the associated layout file.
   */
  public final AppCompatButton btnConfirm;

  /**
   * A view for R.id.clRoomNamePart in the associated layout file.
   */
  public final ConstraintLayout clRoomNamePart;

  /**
   * A view for R.id.etDeviceName in the associated layout file.
   */
  public final TextInputEditText etDeviceName;

  /**
   * A view for R.id.etRooName in the associated layout file.
   */
  public final EditText etRooName;

  /**
   * A view for R.id.etWifiPassword in the associated layout file.
   */
  public final TextInputEditText etWifiPassword;

  /**
   * A view for R.id.etWifiSsid in the associated layout file.
   */
  public final TextInputEditText etWifiSsid;

  /**
   * A view for R.id.ivSelectRoom in the associated layout file.
   */
  public final ImageView ivSelectRoom;

  /**
   * A view for R.id.ivSelectSsid in the associated layout file.
   */
  public final ImageView ivSelectSsid;

  /**
   * A view for R.id.name_ble_mac_tv in the associated layout file.
   */
  public final AppCompatTextView nameBleMacTv;

  /**
   * A view for R.id.name_wifi_mac_tv in the associated layout file.
   */
  public final AppCompatTextView nameWifiMacTv;

  /**
   * A view for R.id.ssidLayout in the associated layout file.
   */
  public final ConstraintLayout ssidLayout;

  /**
   * A view for R.id.tilDeviceName in the associated layout file.
   */
  public final TextInputLayout tilDeviceName;

  /**
   * A view for R.id.tilRoomName in the associated layout file.
   */
  public final TextInputLayout tilRoomName;

  /**
   * A view for R.id.tilWifiPassword in the associated layout file.
   */
  public final TextInputLayout tilWifiPassword;

  /**
   * A view for R.id.tilWifiSsid in the associated layout file.
   */
  public final TextInputLayout tilWifiSsid;

  /**
   * A view for R.id.topbar in the associated layout file.
   */
  public final QMUITopBarLayout topbar;

  /**
   * A view for R.id.tvBleMac in the associated layout file.
   */
  public final AppCompatTextView tvBleMac;

  /**
   * A view for R.id.tvNetSkipInfo in the associated layout file.
   */
  public final AppCompatTextView tvNetSkipInfo;

  /**
   * A view for R.id.tvSkipSetup in the associated layout file.
   */
  public final AppCompatTextView tvSkipSetup;

  /**
   * A view for R.id.tvTitle in the associated layout file.
   */
  public final AppCompatTextView tvTitle;

  /**
   * A view for R.id.tvWifiMac in the associated layout file.
   */
  public final AppCompatTextView tvWifiMac;

  /**
   * Holds the views that bind found, with no checks of its own. Constructing only through bind
   * keeps every field non-null.
   */
  private ActivityHubMiniWifiSetupBinding(ConstraintLayout rootView, AppCompatButton btnConfirm,
      ConstraintLayout clRoomNamePart, TextInputEditText etDeviceName, EditText etRooName,
      TextInputEditText etWifiPassword, TextInputEditText etWifiSsid, ImageView ivSelectRoom,
      ImageView ivSelectSsid, AppCompatTextView nameBleMacTv, AppCompatTextView nameWifiMacTv,
      ConstraintLayout ssidLayout, TextInputLayout tilDeviceName, TextInputLayout tilRoomName,
      TextInputLayout tilWifiPassword, TextInputLayout tilWifiSsid, QMUITopBarLayout topbar,
      AppCompatTextView tvBleMac, AppCompatTextView tvNetSkipInfo, AppCompatTextView tvSkipSetup,
      AppCompatTextView tvTitle, AppCompatTextView tvWifiMac) {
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
    // Returns the ConstraintLayout root given to bind, for setContentView or for adding to a
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityHubMiniWifiSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes get no LayoutParams. The container the view
    // is later added to provides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHubMiniWifiSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only supplies LayoutParams for
    // the root, so the inflater returns this layout's root, which bind needs, rather than parent.
    View root = inflater.inflate(R.layout.activity_hub_mini_wifi_setup, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView, after
    // inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All 21 views are required. Binding fails with an exception rather than returning a partial
   * binding, so callers never see a null field.
   */
  @NonNull
  public static ActivityHubMiniWifiSetupBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Each step records the id before searching. If the search returns null, the break leaves id
      // pointing at that view. Lookups run in this order, so with several views missing only the
      // first is named.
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

      // The resource id is snake_case while the field is nameBleMacTv. Renaming the id in the
      // layout changes both R.id.name_ble_mac_tv and this field's name.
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

      id = R.id.ssidLayout;
      ConstraintLayout ssidLayout = ViewBindings.findChildViewById(rootView, id);
      if (ssidLayout == null) {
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

      // Throws ClassCastException if the layout's root is not a ConstraintLayout. This can only
      // happen once every lookup above has passed.
      return new ActivityHubMiniWifiSetupBinding((ConstraintLayout) rootView, btnConfirm,
          clRoomNamePart, etDeviceName, etRooName, etWifiPassword, etWifiSsid, ivSelectRoom,
          ivSelectSsid, nameBleMacTv, nameWifiMacTv, ssidLayout, tilDeviceName, tilRoomName,
          tilWifiPassword, tilWifiSsid, topbar, tvBleMac, tvNetSkipInfo, tvSkipSetup, tvTitle,
          tvWifiMac);
    }
    // Only reached through a break, with id set to the view that was absent. getResourceName gives
    // the full "package:id/name" form for the message. It throws Resources.NotFoundException if id
    // is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so code that wants to catch a layout
    // mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
