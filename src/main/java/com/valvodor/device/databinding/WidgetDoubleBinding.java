/*
 * Binds the widget_double layout to typed view fields. inflate builds the view tree from the
 * layout and passes its root to bind. bind finds five required child views and stores them, with
 * the root, in a new immutable instance; callers that already hold an inflated root can call bind
 * directly. A missing view makes bind throw a NullPointerException naming its id, so a returned
 * instance has all five views.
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

public final class WidgetDoubleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView widgetIcon;

  @NonNull
  public final ProgressBar widgetLoadView;

  @NonNull
  public final TextView widgetText;

  @NonNull
  public final TextView widgetTurnOffView;

  @NonNull
  public final TextView widgetTurnOnView;

  /**
   * Private, so bind is the only way to get an instance, and every field is set from a view that
   * bind has already null-checked.
   */
  private WidgetDoubleBinding(@NonNull FrameLayout rootView, @NonNull ImageView widgetIcon,
      @NonNull ProgressBar widgetLoadView, @NonNull TextView widgetText,
      @NonNull TextView widgetTurnOffView, @NonNull TextView widgetTurnOnView) {
    this.rootView = rootView;
    this.widgetIcon = widgetIcon;
    this.widgetLoadView = widgetLoadView;
    this.widgetText = widgetText;
    this.widgetTurnOffView = widgetTurnOffView;
    this.widgetTurnOnView = widgetTurnOnView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent, if given, only supplies layout params and the
    // view is added separately below. With attachToParent true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.widget_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDoubleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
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

      id = R.id.widgetText;
      TextView widgetText = ViewBindings.findChildViewById(rootView, id);
      if (widgetText == null) {
        break missingId;
      }

      id = R.id.widgetTurnOffView;
      TextView widgetTurnOffView = ViewBindings.findChildViewById(rootView, id);
      if (widgetTurnOffView == null) {
        break missingId;
      }

      id = R.id.widgetTurnOnView;
      TextView widgetTurnOnView = ViewBindings.findChildViewById(rootView, id);
      if (widgetTurnOnView == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a FrameLayout throws
      // ClassCastException here, after all five lookups have succeeded.
      return new WidgetDoubleBinding((FrameLayout) rootView, widgetIcon, widgetLoadView, widgetText,
          widgetTurnOffView, widgetTurnOnView);
    }
    // This is reached only through a break, so id holds the lookup that failed. For example, if
    // the icon and load view are found but widgetText is not, id is R.id.widgetText, and
    // getResourceName turns it into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
