/*
 * Binds the device info-edit screen: a top bar and three ItemViewEvo rows for home, name and room,
 * under a ConstraintLayout root. The inflate overloads create the view tree and hand it to bind.
 * bind checks each row and then the top bar, and returns a populated instance or throws naming the
 * first missing ID. The fields are final, so a binding always refers to the tree it was built
 * from.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityDeviceInfoEditBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the incoming view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemViewEvo sivDeviceHome;

  @NonNull
  public final ItemViewEvo sivDeviceName;

  @NonNull
  public final ItemViewEvo sivDeviceRoom;

  @NonNull
  public final QMUITopBarLayout topbarEditInfo;

  private ActivityDeviceInfoEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemViewEvo sivDeviceHome, @NonNull ItemViewEvo sivDeviceName,
      @NonNull ItemViewEvo sivDeviceRoom, @NonNull QMUITopBarLayout topbarEditInfo) {
    this.rootView = rootView;
    this.sivDeviceHome = sivDeviceHome;
    this.sivDeviceName = sivDeviceName;
    this.sivDeviceRoom = sivDeviceRoom;
    this.topbarEditInfo = topbarEditInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against, and the
    // tree is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; the root is added below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_info_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceInfoEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.sivDeviceHome;
      // The lookups stop at the first null, so a layout missing several rows reports only the
      // earliest one in this order.
      ItemViewEvo sivDeviceHome = ViewBindings.findChildViewById(rootView, id);
      if (sivDeviceHome == null) {
        break missingId;
      }

      id = R.id.sivDeviceName;
      ItemViewEvo sivDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (sivDeviceName == null) {
        break missingId;
      }

      id = R.id.sivDeviceRoom;
      ItemViewEvo sivDeviceRoom = ViewBindings.findChildViewById(rootView, id);
      if (sivDeviceRoom == null) {
        break missingId;
      }

      id = R.id.topbarEditInfo;
      QMUITopBarLayout topbarEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (topbarEditInfo == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null.
      return new ActivityDeviceInfoEditBinding((ConstraintLayout) rootView, sivDeviceHome,
          sivDeviceName, sivDeviceRoom, topbarEditInfo);
    }
    // Example: with the three rows present and no top bar, id holds R.id.topbarEditInfo and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
