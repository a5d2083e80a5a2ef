/*
 * Holds typed references to the fourteen required children of the fragment_plug_step3 layout,
 * whose root is a CustomNestedScrollView. These are three editable text fields, nine text views,
 * one button and one image view. A caller gets an instance either from inflate, which inflates the
 * layout and optionally attaches it to a parent before calling bind, or by calling bind on an
 * existing root. bind resolves every child by ID in field order. If any ID has no match, it throws
 * an exception naming that ID, so a returned binding has all fourteen fields set.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.valvodor.common.widget.CustomNestedScrollView;

public final class FragmentPlugStep3Binding implements ViewBinding {
  /**
   * Root of the hierarchy, exposed through getRoot with its CustomNestedScrollView type.
   */
  @NonNull
  private final CustomNestedScrollView rootView;

  @NonNull
  public final QMUIButton confirmBt;

  /**
   * Typed as AppCompatEditText, so the view accepts input and its text can be read with getText.
   */
  @NonNull
  public final AppCompatEditText deviceNameTv;

  @NonNull
  public final AppCompatTextView hubNameTitleTv;

  @NonNull
  public final AppCompatTextView nameErrorTv;

  @NonNull
  public final AppCompatTextView plugRoomTv;

  @NonNull
  public final AppCompatImageView showSsidIv;

  @NonNull
  public final AppCompatTextView showTypeTitle;

  @NonNull
  public final AppCompatTextView showTypeTv;

  @NonNull
  public final AppCompatTextView ssidNameTitleTv;

  /**
   * Editable like deviceNameTv and ssidPasswordTv; these three are the only AppCompatEditText
   * fields in this binding.
   */
  @NonNull
  public final AppCompatEditText ssidNameTv;

  @NonNull
  public final AppCompatTextView ssidPasswordTitleTv;

  @NonNull
  public final AppCompatEditText ssidPasswordTv;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView tvDeviceRoomName;

  private FragmentPlugStep3Binding(@NonNull CustomNestedScrollView rootView,
      @NonNull QMUIButton confirmBt, @NonNull AppCompatEditText deviceNameTv,
      @NonNull AppCompatTextView hubNameTitleTv, @NonNull AppCompatTextView nameErrorTv,
      @NonNull AppCompatTextView plugRoomTv, @NonNull AppCompatImageView showSsidIv,
      @NonNull AppCompatTextView showTypeTitle, @NonNull AppCompatTextView showTypeTv,
      @NonNull AppCompatTextView ssidNameTitleTv, @NonNull AppCompatEditText ssidNameTv,
      @NonNull AppCompatTextView ssidPasswordTitleTv, @NonNull AppCompatEditText ssidPasswordTv,
      @NonNull AppCompatTextView titleTv, @NonNull AppCompatTextView tvDeviceRoomName) {
    this.rootView = rootView;
    this.confirmBt = confirmBt;
    this.deviceNameTv = deviceNameTv;
    this.hubNameTitleTv = hubNameTitleTv;
    this.nameErrorTv = nameErrorTv;
    this.plugRoomTv = plugRoomTv;
    this.showSsidIv = showSsidIv;
    this.showTypeTitle = showTypeTitle;
    this.showTypeTv = showTypeTv;
    this.ssidNameTitleTv = ssidNameTitleTv;
    this.ssidNameTv = ssidNameTv;
    this.ssidPasswordTitleTv = ssidPasswordTitleTv;
    this.ssidPasswordTv = ssidPasswordTv;
    this.titleTv = titleTv;
    this.tvDeviceRoomName = tvDeviceRoomName;
  }

  @Override
  @NonNull
  public CustomNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlugStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the root gets default layout params until it is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlugStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater supplies layout params for that container; passing false
    // leaves the attach step to the following check.
    View root = inflater.inflate(R.layout.fragment_plug_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlugStep3Binding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the view being searched for, so a break from any of the
    // fourteen steps leaves id pointing at the missing one.
    missingId: {
      id = R.id.confirm_bt;
      QMUIButton confirmBt = ViewBindings.findChildViewById(rootView, id);
      if (confirmBt == null) {
        break missingId;
      }

      id = R.id.device_name_tv;
      // findChildViewById is generic and its result type comes from this variable. A view of
      // another class under this ID therefore fails with ClassCastException on assignment, not
      // with the missing-view exception.
      AppCompatEditText deviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.hub_name_title_tv;
      AppCompatTextView hubNameTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (hubNameTitleTv == null) {
        break missingId;
      }

      id = R.id.name_error_tv;
      AppCompatTextView nameErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (nameErrorTv == null) {
        break missingId;
      }

      id = R.id.plug_room_tv;
      AppCompatTextView plugRoomTv = ViewBindings.findChildViewById(rootView, id);
      if (plugRoomTv == null) {
        break missingId;
      }

      id = R.id.show_ssid_iv;
      AppCompatImageView showSsidIv = ViewBindings.findChildViewById(rootView, id);
      if (showSsidIv == null) {
        break missingId;
      }

      id = R.id.showTypeTitle;
      AppCompatTextView showTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (showTypeTitle == null) {
        break missingId;
      }

      id = R.id.showTypeTv;
      AppCompatTextView showTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (showTypeTv == null) {
        break missingId;
      }

      id = R.id.ssid_name_title_tv;
      AppCompatTextView ssidNameTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (ssidNameTitleTv == null) {
        break missingId;
      }

      id = R.id.ssid_name_tv;
      AppCompatEditText ssidNameTv = ViewBindings.findChildViewById(rootView, id);
      if (ssidNameTv == null) {
        break missingId;
      }

      id = R.id.ssid_password_title_tv;
      AppCompatTextView ssidPasswordTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (ssidPasswordTitleTv == null) {
        break missingId;
      }

      id = R.id.ssid_password_tv;
      AppCompatEditText ssidPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (ssidPasswordTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tvDeviceRoomName;
      AppCompatTextView tvDeviceRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceRoomName == null) {
        break missingId;
      }

      // Requires the root to be a CustomNestedScrollView; the cast throws ClassCastException for
      // any other root.
      return new FragmentPlugStep3Binding((CustomNestedScrollView) rootView, confirmBt,
          deviceNameTv, hubNameTitleTv, nameErrorTv, plugRoomTv, showSsidIv, showTypeTitle,
          showTypeTv, ssidNameTitleTv, ssidNameTv, ssidPasswordTitleTv, ssidPasswordTv, titleTv,
          tvDeviceRoomName);
    }
    // Reached only when a lookup broke out of the block. The ID is converted to its resource name
    // so the message identifies which of the fourteen views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
