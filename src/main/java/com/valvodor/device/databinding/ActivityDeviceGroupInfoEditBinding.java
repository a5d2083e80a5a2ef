/*
 * Binds the group info-edit screen: a top bar, an info list and two ItemViewEvo rows, under a
 * ConstraintLayout root. Each inflate overload inflates the layout and delegates to bind. bind
 * resolves the list, the two rows and the top bar in that order, and throws on the first missing
 * view. The private constructor then stores them. The instance holds references only; filling the
 * rows and the list is left to callers.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityDeviceGroupInfoEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView infoList;

  @NonNull
  public final ItemViewEvo sivFamily;

  @NonNull
  public final ItemViewEvo sivRoom;

  @NonNull
  public final QMUITopBarLayout topbar;

  private ActivityDeviceGroupInfoEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView infoList, @NonNull ItemViewEvo sivFamily, @NonNull ItemViewEvo sivRoom,
      @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.infoList = infoList;
    this.sivFamily = sivFamily;
    this.sivRoom = sivRoom;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceGroupInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceGroupInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; attachment is manual below and
    // needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_device_group_info_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceGroupInfoEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.infoList;
      // The four checks share one id variable, which is overwritten before each lookup so it
      // always names the view being checked.
      RecyclerView infoList = ViewBindings.findChildViewById(rootView, id);
      if (infoList == null) {
        break missingId;
      }

      id = R.id.sivFamily;
      ItemViewEvo sivFamily = ViewBindings.findChildViewById(rootView, id);
      if (sivFamily == null) {
        break missingId;
      }

      id = R.id.sivRoom;
      ItemViewEvo sivRoom = ViewBindings.findChildViewById(rootView, id);
      if (sivRoom == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new ActivityDeviceGroupInfoEditBinding((ConstraintLayout) rootView, infoList,
          sivFamily, sivRoom, topbar);
    }
    // Example: if sivFamily is found but sivRoom is not, id holds R.id.sivRoom and the exception
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
