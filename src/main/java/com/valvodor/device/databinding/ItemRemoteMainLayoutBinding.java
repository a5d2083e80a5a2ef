/*
 * Binds the main remote-device item layout. Its card holds a container, a signal icon, a status
 * icon and status text, a device icon and name, an upgrade image and a divider view. inflate
 * builds the tree from the layout resource, and bind finds the eight children in field order
 * before constructing the binding. The first missing child aborts bind with a NullPointerException
 * carrying its resource name. A layout edit that drops or renames any of these ids therefore makes
 * bind fail for every item.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemRemoteMainLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clDeviceItem;

  @NonNull
  public final AppCompatImageView ivSignal;

  @NonNull
  public final ImageView remoteStatusIc;

  @NonNull
  public final ImageView tvDeviceIcon;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  @NonNull
  public final TextView tvRemoteStatus;

  @NonNull
  public final ImageView upgradeImage;

  /**
   * Typed as a plain View, so any widget kind that carries this id satisfies the binding.
   */
  @NonNull
  public final View viewLine;

  private ItemRemoteMainLayoutBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clDeviceItem, @NonNull AppCompatImageView ivSignal,
      @NonNull ImageView remoteStatusIc, @NonNull ImageView tvDeviceIcon,
      @NonNull AppCompatTextView tvDeviceName, @NonNull TextView tvRemoteStatus,
      @NonNull ImageView upgradeImage, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clDeviceItem = clDeviceItem;
    this.ivSignal = ivSignal;
    this.remoteStatusIc = remoteStatusIc;
    this.tvDeviceIcon = tvDeviceIcon;
    this.tvDeviceName = tvDeviceName;
    this.tvRemoteStatus = tvRemoteStatus;
    this.upgradeImage = upgradeImage;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemoteMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemoteMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the item root, not the parent, is returned; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_remote_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemoteMainLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Lookups run in field order. id is set before each one, so a break carries the missing id out
    // of the block.
    missingId: {
      id = R.id.clDeviceItem;
      ConstraintLayout clDeviceItem = ViewBindings.findChildViewById(rootView, id);
      if (clDeviceItem == null) {
        break missingId;
      }

      id = R.id.ivSignal;
      AppCompatImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.remote_status_ic;
      ImageView remoteStatusIc = ViewBindings.findChildViewById(rootView, id);
      if (remoteStatusIc == null) {
        break missingId;
      }

      id = R.id.tvDeviceIcon;
      ImageView tvDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      AppCompatTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvRemoteStatus;
      TextView tvRemoteStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteStatus == null) {
        break missingId;
      }

      id = R.id.upgrade_image;
      ImageView upgradeImage = ViewBindings.findChildViewById(rootView, id);
      if (upgradeImage == null) {
        break missingId;
      }

      // This id comes from another package's R class rather than this app's, so the layout's
      // divider must carry that same id value for the lookup to succeed.
      id = com.tuya.ota.R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a CardView.
      return new ItemRemoteMainLayoutBinding((CardView) rootView, clDeviceItem, ivSignal,
          remoteStatusIc, tvDeviceIcon, tvDeviceName, tvRemoteStatus, upgradeImage, viewLine);
    }
    // Only breaks reach here; getResourceName gives the package:type/name form of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
