/*
 * Binds a floating screenshot control: two ImageView buttons, a DragLayout and a tip FrameLayout
 * inside a FrameLayout root that also serves as screenshotLayout. bind performs four id lookups
 * and one cast, then hands all the references to the private constructor, so a returned instance
 * has every field set.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.DragLayout;

public final class ScreenshotButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnReturn;

  @NonNull
  public final ImageView btnScreenshot;

  @NonNull
  public final DragLayout dragLayout;

  /**
   * Aliases the root: bind passes the same FrameLayout for this field and for rootView.
   */
  @NonNull
  public final FrameLayout screenshotLayout;

  @NonNull
  public final FrameLayout tip;

  private ScreenshotButtonBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnReturn,
      @NonNull ImageView btnScreenshot, @NonNull DragLayout dragLayout,
      @NonNull FrameLayout screenshotLayout, @NonNull FrameLayout tip) {
    this.rootView = rootView;
    this.btnReturn = btnReturn;
    this.btnScreenshot = btnScreenshot;
    this.dragLayout = dragLayout;
    this.screenshotLayout = screenshotLayout;
    this.tip = tip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenshotButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; getRoot() has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenshotButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation rather than by the inflater, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.screenshot_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenshotButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnReturn;
      ImageView btnReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.btnScreenshot;
      ImageView btnScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (btnScreenshot == null) {
        break missingId;
      }

      id = R.id.dragLayout;
      DragLayout dragLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragLayout == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of findChildViewById, so it cannot be missing; it
      // can only fail with ClassCastException if the root is another view type.
      FrameLayout screenshotLayout = (FrameLayout) rootView;

      id = R.id.tip;
      FrameLayout tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      return new ScreenshotButtonBinding((FrameLayout) rootView, btnReturn, btnScreenshot,
          dragLayout, screenshotLayout, tip);
    }
    // For example, if dragLayout is absent, both button lookups have succeeded and id was last set
    // to R.id.dragLayout, so that resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
