/*
 * Binds its layout: a FrameLayout root with one AppCompatImageView, bubble. bind finds bubble
 * below the root and reuses the root as layout. The instance therefore exposes the same
 * FrameLayout both through getRoot and as a public field.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class FlagBubbleColorpickerviewSkydovesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView bubble;

  /**
   * Refers to the same object as rootView and is not a separate child.
   */
  @NonNull
  public final FrameLayout layout;

  private FlagBubbleColorpickerviewSkydovesBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView bubble, @NonNull FrameLayout layout) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.layout = layout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlagBubbleColorpickerviewSkydovesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent only for layout params. Attaching afterwards needs a non-null parent
   * whenever attachToParent is true.
   */
  @NonNull
  public static FlagBubbleColorpickerviewSkydovesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flag_bubble_colorpickerview_skydoves, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlagBubbleColorpickerviewSkydovesBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // bubble is checked before the root is cast, so a missing bubble is reported by name even
      // when the root is not a FrameLayout.
      id = R.id.bubble;
      AppCompatImageView bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      // The root is reused by a cast because child lookup never inspects the root itself. A root
      // of another class throws ClassCastException here.
      FrameLayout layout = (FrameLayout) rootView;

      return new FlagBubbleColorpickerviewSkydovesBinding((FrameLayout) rootView, bubble, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
