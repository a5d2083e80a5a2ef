/*
 * Gives typed access to a dialog header layout with a title and two clickable texts, cancelBto and
 * saveBto. The inflate overloads inflate the layout resource and then call bind. bind finds the
 * three children in order and creates the instance, or throws naming the first missing child. The
 * instance only holds view references and never changes after construction.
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

public final class DialogWhiteTopLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBto;

  @NonNull
  public final TextView saveBto;

  @NonNull
  public final TextView titleText;

  private DialogWhiteTopLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelBto, @NonNull TextView saveBto, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelBto = cancelBto;
    this.saveBto = saveBto;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWhiteTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are generated for the root from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWhiteTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and attaching is done below by addView; the parent only
    // determines the type of layout params the root receives.
    View root = inflater.inflate(R.layout.dialog_white_top_layout, parent, false);
    // A true attachToParent with a null parent throws on addView, so callers asking to attach must
    // pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWhiteTopLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id is assigned before each lookup, so when the block is left early it identifies the view
    // that was missing; later views are not checked.
    missingId: {
      id = R.id.cancelBto;
      TextView cancelBto = ViewBindings.findChildViewById(rootView, id);
      if (cancelBto == null) {
        break missingId;
      }

      id = R.id.saveBto;
      TextView saveBto = ViewBindings.findChildViewById(rootView, id);
      if (saveBto == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new DialogWhiteTopLayoutBinding((ConstraintLayout) rootView, cancelBto, saveBto,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
