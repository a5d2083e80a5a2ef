/*
 * Binds the activity_wobutton_control layout, rooted in a ConstraintLayout, to twenty-six typed
 * child views, including two project widget types, WoBatteryView and CustomerHorizontalScrollView.
 * inflate builds the tree and hands it to bind. bind resolves each child by id, in alphabetical
 * order of the id names, and calls the private constructor only when all are present. On the first
 * absent id it throws a NullPointerException carrying that id's resource name. Fields are final
 * and public, so callers read and configure the views directly but cannot swap them.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.CustomerHorizontalScrollView;
import com.valvodor.common.widget.WoBatteryView;

public final class ActivityWobuttonControlBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, the type bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFind;

  @NonNull
  public final ConstraintLayout buttonDownLayout;

  @NonNull
  public final ConstraintLayout buttonUpLayout;

  /**
   * Typed as the project's WoBatteryView, so the view under bvRemoteBattery must be that class or
   * a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final WoBatteryView bvRemoteBattery;

  @NonNull
  public final ImageView deviceIcon;

  /**
   * Declared as LinearLayoutCompat, unlike layoutStatus and offlineLayout, which are plain
   * LinearLayout. The two classes are not interchangeable for these lookups.
   */
  @NonNull
  public final LinearLayoutCompat firstIconLayout;

  /**
   * Looked up from rootView like every other id, not through firstIconLayout, so the binding does
   * not depend on how the two are nested.
   */
  @NonNull
  public final CustomerHorizontalScrollView firstIconLayoutParent;

  @NonNull
  public final ImageView ivBleSignal;

  @NonNull
  public final ImageView ivButtonDown;

  @NonNull
  public final ImageView ivButtonUp;

  @NonNull
  public final ImageView ivCloud;

  @NonNull
  public final ImageView ivDownActionEndIcon;

  @NonNull
  public final ImageView ivOfflineClose;

  @NonNull
  public final ImageView ivUpActionEndIcon;

  /**
   * The view under this id must be an android.widget.LinearLayout or a subclass to pass the cast
   * in bind.
   */
  @NonNull
  public final LinearLayout layoutStatus;

  @NonNull
  public final LinearLayout offlineLayout;

  @NonNull
  public final ConstraintLayout sceneTip;

  @NonNull
  public final ImageView sceneTipClose;

  @NonNull
  public final LinearLayoutCompat secondIconLayout;

  @NonNull
  public final CustomerHorizontalScrollView secondIconLayoutParent;

  @NonNull
  public final TextView tvActionTitle;

  @NonNull
  public final TextView tvDownActionName;

  @NonNull
  public final TextView tvDownDeviceName;

  @NonNull
  public final TextView tvIotOffline;

  @NonNull
  public final TextView tvUpActionName;

  @NonNull
  public final TextView tvUpDeviceName;

  /**
   * Takes the root plus all twenty-six children in the same order bind resolves them. Adding a
   * view means extending the field list, this parameter list, the assignments and the lookup in
   * bind together.
   */
  private ActivityWobuttonControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnFind, @NonNull ConstraintLayout buttonDownLayout,
      @NonNull ConstraintLayout buttonUpLayout, @NonNull WoBatteryView bvRemoteBattery,
      @NonNull ImageView deviceIcon, @NonNull LinearLayoutCompat firstIconLayout,
      @NonNull CustomerHorizontalScrollView firstIconLayoutParent, @NonNull ImageView ivBleSignal,
      @NonNull ImageView ivButtonDown, @NonNull ImageView ivButtonUp, @NonNull ImageView ivCloud,
      @NonNull ImageView ivDownActionEndIcon, @NonNull ImageView ivOfflineClose,
      @NonNull ImageView ivUpActionEndIcon, @NonNull LinearLayout layoutStatus,
      @NonNull LinearLayout offlineLayout, @NonNull ConstraintLayout sceneTip,
      @NonNull ImageView sceneTipClose, @NonNull LinearLayoutCompat secondIconLayout,
      @NonNull CustomerHorizontalScrollView secondIconLayoutParent,
      @NonNull TextView tvActionTitle, @NonNull TextView tvDownActionName,
      @NonNull TextView tvDownDeviceName, @NonNull TextView tvIotOffline,
      @NonNull TextView tvUpActionName, @NonNull TextView tvUpDeviceName) {
    this.rootView = rootView;
    this.btnFind = btnFind;
    this.buttonDownLayout = buttonDownLayout;
    this.buttonUpLayout = buttonUpLayout;
    this.bvRemoteBattery = bvRemoteBattery;
    this.deviceIcon = deviceIcon;
    this.firstIconLayout = firstIconLayout;
    this.firstIconLayoutParent = firstIconLayoutParent;
    this.ivBleSignal = ivBleSignal;
    this.ivButtonDown = ivButtonDown;
    this.ivButtonUp = ivButtonUp;
    this.ivCloud = ivCloud;
    this.ivDownActionEndIcon = ivDownActionEndIcon;
    this.ivOfflineClose = ivOfflineClose;
    this.ivUpActionEndIcon = ivUpActionEndIcon;
    this.layoutStatus = layoutStatus;
    this.offlineLayout = offlineLayout;
    this.sceneTip = sceneTip;
    this.sceneTipClose = sceneTipClose;
    this.secondIconLayout = secondIconLayout;
    this.secondIconLayoutParent = secondIconLayoutParent;
    this.tvActionTitle = tvActionTitle;
    this.tvDownActionName = tvDownActionName;
    this.tvDownDeviceName = tvDownDeviceName;
    this.tvIotOffline = tvIotOffline;
    this.tvUpActionName = tvUpActionName;
    this.tvUpDeviceName = tvUpDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWobuttonControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, which leaves the root without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWobuttonControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns this layout's root, which bind needs for its
    // cast. With true the parent would come back instead.
    View root = inflater.inflate(R.layout.activity_wobutton_control, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWobuttonControlBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after an early break, it still names the child
    // that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call. If, say,
    // ivCloud and tvIotOffline are both absent, ivCloud is reached first and is the one reported.
    missingId: {
      id = R.id.btnFind;
      TextView btnFind = ViewBindings.findChildViewById(rootView, id);
      if (btnFind == null) {
        break missingId;
      }

      id = R.id.buttonDownLayout;
      ConstraintLayout buttonDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownLayout == null) {
        break missingId;
      }

      id = R.id.buttonUpLayout;
      ConstraintLayout buttonUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpLayout == null) {
        break missingId;
      }

      id = R.id.bvRemoteBattery;
      // The lookup returns whatever view has this id, and the assignment casts it to
      // WoBatteryView. A plain view here would throw ClassCastException, not the missing-id
      // exception.
      WoBatteryView bvRemoteBattery = ViewBindings.findChildViewById(rootView, id);
      if (bvRemoteBattery == null) {
        break missingId;
      }

      id = R.id.deviceIcon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.firstIconLayout;
      LinearLayoutCompat firstIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstIconLayout == null) {
        break missingId;
      }

      id = R.id.firstIconLayoutParent;
      // Same id-based search from rootView. Its result is independent of firstIconLayout found
      // above.
      CustomerHorizontalScrollView firstIconLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (firstIconLayoutParent == null) {
        break missingId;
      }

      id = R.id.ivBleSignal;
      ImageView ivBleSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivBleSignal == null) {
        break missingId;
      }

      id = R.id.ivButtonDown;
      ImageView ivButtonDown = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonDown == null) {
        break missingId;
      }

      id = R.id.ivButtonUp;
      ImageView ivButtonUp = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonUp == null) {
        break missingId;
      }

      id = R.id.ivCloud;
      ImageView ivCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivCloud == null) {
        break missingId;
      }

      id = R.id.ivDownActionEndIcon;
      ImageView ivDownActionEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDownActionEndIcon == null) {
        break missingId;
      }

      id = R.id.ivOfflineClose;
      ImageView ivOfflineClose = ViewBindings.findChildViewById(rootView, id);
      if (ivOfflineClose == null) {
        break missingId;
      }

      id = R.id.ivUpActionEndIcon;
      ImageView ivUpActionEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUpActionEndIcon == null) {
        break missingId;
      }

      id = R.id.layoutStatus;
      LinearLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.offlineLayout;
      LinearLayout offlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (offlineLayout == null) {
        break missingId;
      }

      id = R.id.sceneTip;
      ConstraintLayout sceneTip = ViewBindings.findChildViewById(rootView, id);
      if (sceneTip == null) {
        break missingId;
      }

      id = R.id.sceneTipClose;
      ImageView sceneTipClose = ViewBindings.findChildViewById(rootView, id);
      if (sceneTipClose == null) {
        break missingId;
      }

      id = R.id.secondIconLayout;
      LinearLayoutCompat secondIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondIconLayout == null) {
        break missingId;
      }

      id = R.id.secondIconLayoutParent;
      CustomerHorizontalScrollView secondIconLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (secondIconLayoutParent == null) {
        break missingId;
      }

      id = R.id.tvActionTitle;
      TextView tvActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTitle == null) {
        break missingId;
      }

      id = R.id.tvDownActionName;
      TextView tvDownActionName = ViewBindings.findChildViewById(rootView, id);
      if (tvDownActionName == null) {
        break missingId;
      }

      id = R.id.tvDownDeviceName;
      TextView tvDownDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDownDeviceName == null) {
        break missingId;
      }

      id = R.id.tvIotOffline;
      TextView tvIotOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvIotOffline == null) {
        break missingId;
      }

      id = R.id.tvUpActionName;
      TextView tvUpActionName = ViewBindings.findChildViewById(rootView, id);
      if (tvUpActionName == null) {
        break missingId;
      }

      id = R.id.tvUpDeviceName;
      TextView tvUpDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvUpDeviceName == null) {
        break missingId;
      }

      // All twenty-six lookups succeeded, so every argument is non-null. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityWobuttonControlBinding((ConstraintLayout) rootView, btnFind,
          buttonDownLayout, buttonUpLayout, bvRemoteBattery, deviceIcon, firstIconLayout,
          firstIconLayoutParent, ivBleSignal, ivButtonDown, ivButtonUp, ivCloud,
          ivDownActionEndIcon, ivOfflineClose, ivUpActionEndIcon, layoutStatus, offlineLayout,
          sceneTip, sceneTipClose, secondIconLayout, secondIconLayoutParent, tvActionTitle,
          tvDownActionName, tvDownDeviceName, tvIotOffline, tvUpActionName, tvUpDeviceName);
    }
    // Reached only through a break, with id holding the first missing view. getResourceName gives
    // its full name, such as cn.valvodor.milebex:id/btnFind, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
