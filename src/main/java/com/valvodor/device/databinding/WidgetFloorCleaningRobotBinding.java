/*
 * Binds the widget_floor_cleaning_robot layout to typed view fields: three action ImageViews plus
 * an icon, a progress bar and a text view. inflate builds the view tree from the layout and hands
 * the root to bind. bind looks up all six required children in a fixed order and wraps them with
 * the root in a new immutable instance. If any child is absent, nothing is built and a
 * NullPointerException names the first missing id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class WidgetFloorCleaningRobotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivActionDock;

  @NonNull
  public final ImageView ivActionStart;

  @NonNull
  public final ImageView ivActionStartMop;

  @NonNull
  public final ImageView widgetIcon;

  @NonNull
  public final ProgressBar widgetLoadView;

  @NonNull
  public final TextView widgetText;

  /**
   * Private, so bind is the only way to get an instance and every field comes from a view that
   * bind has already null-checked.
   */
  private WidgetFloorCleaningRobotBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivActionDock, @NonNull ImageView ivActionStart,
      @NonNull ImageView ivActionStartMop, @NonNull ImageView widgetIcon,
      @NonNull ProgressBar widgetLoadView, @NonNull TextView widgetText) {
    this.rootView = rootView;
    this.ivActionDock = ivActionDock;
    this.ivActionStart = ivActionStart;
    this.ivActionStartMop = ivActionStartMop;
    this.widgetIcon = widgetIcon;
    this.widgetLoadView = widgetLoadView;
    this.widgetText = widgetText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFloorCleaningRobotBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's own layout params from the layout are not resolved against a
    // parent and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFloorCleaningRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params and attaching happens
    // separately below. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.widget_floor_cleaning_robot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFloorCleaningRobotBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The lookups run from ivActionDock to widgetText. If several views are missing, only the
    // first in this order is reported, because the first break leaves the block.
    missingId: {
      id = R.id.ivActionDock;
      ImageView ivActionDock = ViewBindings.findChildViewById(rootView, id);
      if (ivActionDock == null) {
        break missingId;
      }

      id = R.id.ivActionStart;
      ImageView ivActionStart = ViewBindings.findChildViewById(rootView, id);
      if (ivActionStart == null) {
        break missingId;
      }

      id = R.id.ivActionStartMop;
      ImageView ivActionStartMop = ViewBindings.findChildViewById(rootView, id);
      if (ivActionStartMop == null) {
        break missingId;
      }

      id = R.id.widgetIcon;
      ImageView widgetIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetIcon == null) {
        break missingId;
      }

      id = R.id.widgetLoadView;
      ProgressBar widgetLoadView = ViewBindings.findChildViewById(rootView, id);
      if (widgetLoadView == null) {
        break missingId;
      }

      id = R.id.widgetText;
      TextView widgetText = ViewBindings.findChildViewById(rootView, id);
      if (widgetText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException, and only after
      // all six lookups have succeeded.
      return new WidgetFloorCleaningRobotBinding((FrameLayout) rootView, ivActionDock,
          ivActionStart, ivActionStartMop, widgetIcon, widgetLoadView, widgetText);
    }
    // id still holds the lookup that failed. For example, if ivActionStartMop is absent, id is
    // R.id.ivActionStartMop and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
