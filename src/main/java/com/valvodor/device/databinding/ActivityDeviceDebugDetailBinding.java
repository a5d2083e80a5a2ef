/*
 * Binds the debug-detail layout to typed references for its six text views, so callers use fields
 * instead of looking views up by ID. Either inflate overload builds the view tree and passes it to
 * bind. bind checks each required view and then builds the instance. bind can also be called on
 * its own for a tree inflated elsewhere. Every reference is final and set once, inside the private
 * constructor.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityDeviceDebugDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBuildTime;

  @NonNull
  public final TextView btnDfu;

  @NonNull
  public final TextView btnFactoryMode;

  @NonNull
  public final TextView btnHardwareVersion;

  @NonNull
  public final TextView btnOTA;

  @NonNull
  public final TextView btnSend;

  /**
   * Private, so instances come only from bind, after each of the six lookups has returned
   * non-null.
   */
  private ActivityDeviceDebugDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnBuildTime, @NonNull TextView btnDfu, @NonNull TextView btnFactoryMode,
      @NonNull TextView btnHardwareVersion, @NonNull TextView btnOTA, @NonNull TextView btnSend) {
    this.rootView = rootView;
    this.btnBuildTime = btnBuildTime;
    this.btnDfu = btnDfu;
    this.btnFactoryMode = btnFactoryMode;
    this.btnHardwareVersion = btnHardwareVersion;
    this.btnOTA = btnOTA;
    this.btnSend = btnSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceDebugDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container and the
    // tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDebugDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is always left false here and
    // done by hand below. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_device_debug_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceDebugDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.btnBuildTime;
      // Lookups run in field order and stop at the first null, so only the first missing view is
      // ever reported.
      TextView btnBuildTime = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildTime == null) {
        break missingId;
      }

      id = R.id.btnDfu;
      TextView btnDfu = ViewBindings.findChildViewById(rootView, id);
      if (btnDfu == null) {
        break missingId;
      }

      id = R.id.btnFactoryMode;
      TextView btnFactoryMode = ViewBindings.findChildViewById(rootView, id);
      if (btnFactoryMode == null) {
        break missingId;
      }

      id = R.id.btnHardwareVersion;
      TextView btnHardwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (btnHardwareVersion == null) {
        break missingId;
      }

      id = R.id.btnOTA;
      TextView btnOTA = ViewBindings.findChildViewById(rootView, id);
      if (btnOTA == null) {
        break missingId;
      }

      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new ActivityDeviceDebugDetailBinding((LinearLayout) rootView, btnBuildTime, btnDfu,
          btnFactoryMode, btnHardwareVersion, btnOTA, btnSend);
    }
    // Example: if btnBuildTime and btnDfu are found but btnFactoryMode is not, id still holds
    // R.id.btnFactoryMode, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
