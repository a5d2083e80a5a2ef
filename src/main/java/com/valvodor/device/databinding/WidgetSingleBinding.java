/*
 * Binds the widget_single layout to typed view fields. Here the clickable view is the root
 * LinearLayout itself, and only the icon, progress bar and text are found as children. inflate
 * builds the view tree and hands the root to bind. bind checks the three children and wraps them
 * with the root in a new immutable instance, or throws a NullPointerException naming the first
 * missing one.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class WidgetSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns the root itself here instead of finding a child.
   */
  @NonNull
  public final LinearLayout widgetClickView;

  @NonNull
  public final ImageView widgetIcon;

  @NonNull
  public final ProgressBar widgetLoadView;

  @NonNull
  public final TextView widgetText;

  private WidgetSingleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout widgetClickView, @NonNull ImageView widgetIcon,
      @NonNull ProgressBar widgetLoadView, @NonNull TextView widgetText) {
    this.rootView = rootView;
    this.widgetClickView = widgetClickView;
    this.widgetIcon = widgetIcon;
    this.widgetLoadView = widgetLoadView;
    this.widgetText = widgetText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params and attaching happens
    // below. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.widget_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSingleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a LinearLayout therefore throws
      // ClassCastException at once, and this view can never be the one reported as missing.
      LinearLayout widgetClickView = (LinearLayout) rootView;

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

      return new WidgetSingleBinding((LinearLayout) rootView, widgetClickView, widgetIcon,
          widgetLoadView, widgetText);
    }
    // Only the three child lookups set id. For example, a missing progress bar leaves
    // R.id.widgetLoadView, which getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
