/*
 * Binds the views of the widget_blind_tilt layout, whose root is a FrameLayout, to typed, final
 * fields. Both inflate overloads lead to bind, which finds each child by id in a fixed order. bind
 * then either builds the instance or throws an exception naming the first id it could not find.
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

public final class WidgetBlindTiltBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView blindWidgetLeft;

  @NonNull
  public final ImageView blindWidgetMiddle;

  @NonNull
  public final ImageView blindWidgetRight;

  @NonNull
  public final ImageView isGroup;

  @NonNull
  public final ImageView widgetIcon;

  @NonNull
  public final ProgressBar widgetLoadView;

  @NonNull
  public final TextView widgetText;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private WidgetBlindTiltBinding(@NonNull FrameLayout rootView, @NonNull ImageView blindWidgetLeft,
      @NonNull ImageView blindWidgetMiddle, @NonNull ImageView blindWidgetRight,
      @NonNull ImageView isGroup, @NonNull ImageView widgetIcon,
      @NonNull ProgressBar widgetLoadView, @NonNull TextView widgetText) {
    this.rootView = rootView;
    this.blindWidgetLeft = blindWidgetLeft;
    this.blindWidgetMiddle = blindWidgetMiddle;
    this.blindWidgetRight = blindWidgetRight;
    this.isGroup = isGroup;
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
  public static WidgetBlindTiltBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout params are left for whoever adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBlindTiltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the root's layout params. Attaching happens below so that
    // bind always gets the layout's root; a true attachToParent with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.widget_blind_tilt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBlindTiltBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's id. The
    // constructor call is then skipped in favour of the error code below.
    missingId: {
      id = R.id.blindWidgetLeft;
      ImageView blindWidgetLeft = ViewBindings.findChildViewById(rootView, id);
      if (blindWidgetLeft == null) {
        break missingId;
      }

      id = R.id.blindWidgetMiddle;
      ImageView blindWidgetMiddle = ViewBindings.findChildViewById(rootView, id);
      if (blindWidgetMiddle == null) {
        break missingId;
      }

      id = R.id.blindWidgetRight;
      ImageView blindWidgetRight = ViewBindings.findChildViewById(rootView, id);
      if (blindWidgetRight == null) {
        break missingId;
      }

      id = R.id.isGroup;
      ImageView isGroup = ViewBindings.findChildViewById(rootView, id);
      if (isGroup == null) {
        break missingId;
      }

      id = R.id.widgetIcon;
      ImageView widgetIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetIcon == null) {
        break missingId;
      }

      id = R.id.widgetLoadView;
      // The loading indicator is looked up like the image and text views. A null here stops the
      // binding, just as for any other child.
      ProgressBar widgetLoadView = ViewBindings.findChildViewById(rootView, id);
      if (widgetLoadView == null) {
        break missingId;
      }

      id = R.id.widgetText;
      TextView widgetText = ViewBindings.findChildViewById(rootView, id);
      if (widgetText == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout; any other type throws
      // ClassCastException.
      return new WidgetBlindTiltBinding((FrameLayout) rootView, blindWidgetLeft, blindWidgetMiddle,
          blindWidgetRight, isGroup, widgetIcon, widgetLoadView, widgetText);
    }
    // Converts the failing id to its resource name. Only the first missing view in lookup order
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
