/*
 * Gives typed access to the strip-mode choice dialog: a cancel text, a divider view and five
 * numbered mode entries. Both inflate paths call bind. bind resolves the seven children in
 * declaration order and passes them to the constructor along with the root cast to
 * ConstraintLayout. If any child is absent, bind stops at that child and throws with its resource
 * name.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogStripModeTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelText;

  /**
   * Typed only as View, since nothing beyond the base class is needed from it. Its id comes from
   * another package's R class, not the app's.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvDynamicMode1;

  @NonNull
  public final TextView tvDynamicMode2;

  @NonNull
  public final TextView tvDynamicMode3;

  @NonNull
  public final TextView tvDynamicMode4;

  @NonNull
  public final TextView tvDynamicMode5;

  private DialogStripModeTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelText, @NonNull View line, @NonNull TextView tvDynamicMode1,
      @NonNull TextView tvDynamicMode2, @NonNull TextView tvDynamicMode3,
      @NonNull TextView tvDynamicMode4, @NonNull TextView tvDynamicMode5) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.line = line;
    this.tvDynamicMode1 = tvDynamicMode1;
    this.tvDynamicMode2 = tvDynamicMode2;
    this.tvDynamicMode3 = tvDynamicMode3;
    this.tvDynamicMode4 = tvDynamicMode4;
    this.tvDynamicMode5 = tvDynamicMode5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStripModeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStripModeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent but not attached, so the call yields the layout root
    // that bind expects.
    View root = inflater.inflate(R.layout.dialog_strip_mode_type, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStripModeTypeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Every lookup writes its id first, so a break leaves id pointing at the missing view. With
    // this order, a layout lacking both cancelText and tvDynamicMode3 reports only cancelText.
    missingId: {
      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // This id is read from another package's R class. The layout must therefore use that
      // resource for the divider, not an app-local id of the same name.
      id = com.tuya.ota.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvDynamicMode1;
      TextView tvDynamicMode1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicMode1 == null) {
        break missingId;
      }

      id = R.id.tvDynamicMode2;
      TextView tvDynamicMode2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicMode2 == null) {
        break missingId;
      }

      id = R.id.tvDynamicMode3;
      TextView tvDynamicMode3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicMode3 == null) {
        break missingId;
      }

      id = R.id.tvDynamicMode4;
      TextView tvDynamicMode4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicMode4 == null) {
        break missingId;
      }

      id = R.id.tvDynamicMode5;
      TextView tvDynamicMode5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicMode5 == null) {
        break missingId;
      }

      // The ConstraintLayout cast is applied only after all seven children have been found.
      return new DialogStripModeTypeBinding((ConstraintLayout) rootView, cancelText, line,
          tvDynamicMode1, tvDynamicMode2, tvDynamicMode3, tvDynamicMode4, tvDynamicMode5);
    }
    // Turns the id left by the break into a readable resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
