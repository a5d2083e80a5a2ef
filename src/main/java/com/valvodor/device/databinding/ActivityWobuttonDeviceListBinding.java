/*
 * Binds the device-list layout's views to typed fields. Either inflate overload builds the view
 * tree and passes it to bind. bind looks up seven required children in a fixed order and hands
 * them to the private constructor, and it also works on a tree inflated elsewhere. The first
 * missing child stops the lookup and throws a NullPointerException naming its resource, so a
 * returned binding has every field set.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * {@link ViewBinding} for R.layout.activity_wobutton_device_list
 */
public final class ActivityWobuttonDeviceListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout deviceEmpty;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final LinearLayout selectScene;

  @NonNull
  public final LinearLayout setAction;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvSetTitle;

  private ActivityWobuttonDeviceListBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout deviceEmpty, @NonNull ImageView ivDeviceIcon,
      @NonNull RecyclerView rvDeviceList, @NonNull LinearLayout selectScene,
      @NonNull LinearLayout setAction, @NonNull TextView tvDeviceName,
      @NonNull TextView tvSetTitle) {
    this.rootView = rootView;
    this.deviceEmpty = deviceEmpty;
    this.ivDeviceIcon = ivDeviceIcon;
    this.rvDeviceList = rvDeviceList;
    this.selectScene = selectScene;
    this.setAction = setAction;
    this.tvDeviceName = tvDeviceName;
    this.tvSetTitle = tvSetTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWobuttonDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not added to any
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWobuttonDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflate time, so the returned root is the layout's own root. The
    // parent is still passed so its layout params apply, and addView below attaches the root when
    // asked.
    View root = inflater.inflate(R.layout.activity_wobutton_device_list, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWobuttonDeviceListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.deviceEmpty;
      // A null here leaves id as R.id.deviceEmpty and skips the six lookups after it.
      LinearLayout deviceEmpty = ViewBindings.findChildViewById(rootView, id);
      if (deviceEmpty == null) {
        break missingId;
      }

      id = R.id.ivDeviceIcon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.rvDeviceList;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.selectScene;
      LinearLayout selectScene = ViewBindings.findChildViewById(rootView, id);
      if (selectScene == null) {
        break missingId;
      }

      id = R.id.setAction;
      LinearLayout setAction = ViewBindings.findChildViewById(rootView, id);
      if (setAction == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvSetTitle;
      TextView tvSetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSetTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a NestedScrollView; any other root type throws
      // ClassCastException even when all seven children exist.
      return new ActivityWobuttonDeviceListBinding((NestedScrollView) rootView, deviceEmpty,
          ivDeviceIcon, rvDeviceList, selectScene, setAction, tvDeviceName, tvSetTitle);
    }
    // Reached only through a break, so id holds the first missing view. For example, if
    // deviceEmpty and ivDeviceIcon are found but rvDeviceList is not, the message carries the
    // resource name of rvDeviceList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
