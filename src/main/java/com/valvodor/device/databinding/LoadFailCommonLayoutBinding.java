/*
 * Binds the shared load-failure layout: a ConstraintLayout with a message text view and a reset
 * text view. The inflate overloads feed bind. bind looks up failText before resetBto, returns the
 * binding once both are found, and otherwise throws naming the first one missing. Callers can
 * reach the views directly as public final fields.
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

public final class LoadFailCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView failText;

  @NonNull
  public final TextView resetBto;

  private LoadFailCommonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView failText, @NonNull TextView resetBto) {
    this.rootView = rootView;
    this.failText = failText;
    this.resetBto = resetBto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadFailCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadFailCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root, which is what bind expects.
    // Attaching to the parent is a separate optional step.
    View root = inflater.inflate(R.layout.load_fail_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadFailCommonLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Lookup order matters only for the error message. When both views are missing, failText is
      // reported, because it is checked first.
      id = R.id.failText;
      TextView failText = ViewBindings.findChildViewById(rootView, id);
      if (failText == null) {
        break missingId;
      }

      id = R.id.resetBto;
      TextView resetBto = ViewBindings.findChildViewById(rootView, id);
      if (resetBto == null) {
        break missingId;
      }

      // The root cast comes last. A missing child is reported before a wrong root type would be.
      return new LoadFailCommonLayoutBinding((ConstraintLayout) rootView, failText, resetBto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used rather than a checked exception, so callers need no throws
    // clause. The view's resource name is carried in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
