/*
 * Binds the dialog_block_status layout: a FrameLayout root with two SBButtons, btnCancel and
 * btnNext, and five TextViews for device, family, room, time and title. bind runs seven lookups in
 * the declared order and builds the instance only when all succeed. Otherwise it throws a
 * NullPointerException naming the first absent id. The inflate overloads only produce the root
 * view and then defer to bind.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.milebex.ui.button.SBButton;

public final class DialogBlockStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SBButton btnCancel;

  @NonNull
  public final SBButton btnNext;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvFamilyName;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so every instance comes from bind, which has already checked each
   * argument for null.
   */
  private DialogBlockStatusBinding(@NonNull FrameLayout rootView, @NonNull SBButton btnCancel,
      @NonNull SBButton btnNext, @NonNull TextView tvDeviceName, @NonNull TextView tvFamilyName,
      @NonNull TextView tvRoomName, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.tvDeviceName = tvDeviceName;
    this.tvFamilyName = tvFamilyName;
    this.tvRoomName = tvRoomName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlockStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlockStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached. Adding it to parent is a separate step that needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_block_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlockStatusBinding bind(@NonNull View rootView) {
    int id;
    // Each of the seven checks sets id before the lookup, so a break leaves the failing id behind.
    // For example, if tvTime is missing, tvTitle is never looked up and tvTime is named.
    missingId: {
      id = R.id.btnCancel;
      // Results are cast to the declared field type on assignment, so a view under btnCancel that
      // is not an SBButton throws ClassCastException rather than being reported as missing.
      SBButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnNext;
      SBButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvFamilyName;
      TextView tvFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyName == null) {
        break missingId;
      }

      id = R.id.tvRoomName;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new DialogBlockStatusBinding((FrameLayout) rootView, btnCancel, btnNext, tvDeviceName,
          tvFamilyName, tvRoomName, tvTime, tvTitle);
    }
    // The numeric id is mapped back to its resource name so the exception text identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
