/*
 * Holds typed references to the three remote buttons and their three label text views in the
 * view_camera_layout_content layout. inflate produces the layout and passes its root to bind. bind
 * looks up the six children by id, uses the root LinearLayout itself as the button list, and only
 * then builds the binding.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.remote.view.RemoteButton;

public final class ViewCameraLayoutContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The buttons are typed RemoteButton, so the layout must declare that class for these ids or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final RemoteButton ivCameraMenu;

  @NonNull
  public final RemoteButton ivCameraShutter;

  @NonNull
  public final RemoteButton ivCameraTimer;

  /**
   * Same object as rootView, because bind assigns the root to this field instead of searching for
   * it.
   */
  @NonNull
  public final LinearLayout llAllCameraButtonList;

  @NonNull
  public final AppCompatTextView tvCameraTagMenu;

  @NonNull
  public final AppCompatTextView tvCameraTagShutter;

  @NonNull
  public final AppCompatTextView tvCameraTagTimer;

  private ViewCameraLayoutContentBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteButton ivCameraMenu, @NonNull RemoteButton ivCameraShutter,
      @NonNull RemoteButton ivCameraTimer, @NonNull LinearLayout llAllCameraButtonList,
      @NonNull AppCompatTextView tvCameraTagMenu, @NonNull AppCompatTextView tvCameraTagShutter,
      @NonNull AppCompatTextView tvCameraTagTimer) {
    this.rootView = rootView;
    this.ivCameraMenu = ivCameraMenu;
    this.ivCameraShutter = ivCameraShutter;
    this.ivCameraTimer = ivCameraTimer;
    this.llAllCameraButtonList = llAllCameraButtonList;
    this.tvCameraTagMenu = tvCameraTagMenu;
    this.tvCameraTagShutter = tvCameraTagShutter;
    this.tvCameraTagTimer = tvCameraTagTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCameraLayoutContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCameraLayoutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root; it is added to
    // parent only when asked. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_camera_layout_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCameraLayoutContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Any null lookup breaks out with id set to the missing view's id. The error therefore names
    // the first absent view in this order: menu, shutter and timer buttons, then menu, shutter and
    // timer labels.
    missingId: {
      id = R.id.iv_CameraMenu;
      RemoteButton ivCameraMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraMenu == null) {
        break missingId;
      }

      id = R.id.iv_CameraShutter;
      RemoteButton ivCameraShutter = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraShutter == null) {
        break missingId;
      }

      id = R.id.iv_CameraTimer;
      RemoteButton ivCameraTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraTimer == null) {
        break missingId;
      }

      // The root view is cast rather than looked up, so this step has no null check and never sets
      // id. A root that is not a LinearLayout throws ClassCastException here, before the label
      // lookups.
      LinearLayout llAllCameraButtonList = (LinearLayout) rootView;

      id = R.id.tv_CameraTagMenu;
      AppCompatTextView tvCameraTagMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraTagMenu == null) {
        break missingId;
      }

      id = R.id.tv_CameraTagShutter;
      AppCompatTextView tvCameraTagShutter = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraTagShutter == null) {
        break missingId;
      }

      id = R.id.tv_CameraTagTimer;
      AppCompatTextView tvCameraTagTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraTagTimer == null) {
        break missingId;
      }

      return new ViewCameraLayoutContentBinding((LinearLayout) rootView, ivCameraMenu,
          ivCameraShutter, ivCameraTimer, llAllCameraButtonList, tvCameraTagMenu,
          tvCameraTagShutter, tvCameraTagTimer);
    }
    // Converts the numeric id left by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
