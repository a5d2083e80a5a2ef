/*
 * Binds the mode-guide dialog layout, holding its confirm text, a FrameLayout named targetView and
 * a triangle ImageView. bind looks up the three children below the given root. If one is absent it
 * throws with the missing resource name; otherwise it wraps the ConstraintLayout root in a new
 * immutable holder.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogBotModeGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Typed as FrameLayout, so the layout element with this id must be a FrameLayout or a subclass
   * for the lookup result to be assigned.
   */
  @NonNull
  public final FrameLayout targetView;

  @NonNull
  public final ImageView triangleIcon;

  private DialogBotModeGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull FrameLayout targetView,
      @NonNull ImageView triangleIcon) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.targetView = targetView;
    this.triangleIcon = triangleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBotModeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBotModeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; bind receives the inflated root
    // itself.
    View root = inflater.inflate(R.layout.dialog_bot_mode_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBotModeGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.targetView;
      FrameLayout targetView = ViewBindings.findChildViewById(rootView, id);
      if (targetView == null) {
        break missingId;
      }

      id = R.id.triangleIcon;
      ImageView triangleIcon = ViewBindings.findChildViewById(rootView, id);
      if (triangleIcon == null) {
        break missingId;
      }

      return new DialogBotModeGuideBinding((ConstraintLayout) rootView, btnConfirm, targetView,
          triangleIcon);
    }
    // Only reached through a break, so id holds the id of the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
