/*
 * Binds the widget_lock layout to typed view fields: an icon, a progress bar, a text view and
 * separate lock and unlock text views. inflate builds the view tree from the layout and passes the
 * root to bind. bind finds each required child and wraps them with the root in a new immutable
 * instance. Any absent child stops binding with a NullPointerException naming the first missing
 * id.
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

public final class WidgetLockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView widgetIcon;

  @NonNull
  public final ProgressBar widgetLoadView;

  @NonNull
  public final TextView widgetLockView;

  @NonNull
  public final TextView widgetText;

  @NonNull
  public final TextView widgetUnlockView;

  /**
   * Private, so instances come only from bind, and each field is set from a view already checked
   * for null.
   */
  private WidgetLockBinding(@NonNull FrameLayout rootView, @NonNull ImageView widgetIcon,
      @NonNull ProgressBar widgetLoadView, @NonNull TextView widgetLockView,
      @NonNull TextView widgetText, @NonNull TextView widgetUnlockView) {
    this.rootView = rootView;
    this.widgetIcon = widgetIcon;
    this.widgetLoadView = widgetLoadView;
    this.widgetLockView = widgetLockView;
    this.widgetText = widgetText;
    this.widgetUnlockView = widgetUnlockView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params and the view is attached
    // separately below. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.widget_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLockBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The lookups run from widgetIcon to widgetUnlockView. The first null breaks out, so later
    // views are never searched and only one missing id is reported.
    missingId: {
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

      id = R.id.widgetLockView;
      TextView widgetLockView = ViewBindings.findChildViewById(rootView, id);
      if (widgetLockView == null) {
        break missingId;
      }

      id = R.id.widgetText;
      TextView widgetText = ViewBindings.findChildViewById(rootView, id);
      if (widgetText == null) {
        break missingId;
      }

      id = R.id.widgetUnlockView;
      TextView widgetUnlockView = ViewBindings.findChildViewById(rootView, id);
      if (widgetUnlockView == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a FrameLayout throws
      // ClassCastException here, after the five lookups succeed.
      return new WidgetLockBinding((FrameLayout) rootView, widgetIcon, widgetLoadView, widgetLockView,
          widgetText, widgetUnlockView);
    }
    // id is the last value set before the break. For example, a missing lock view leaves
    // R.id.widgetLockView, which getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
