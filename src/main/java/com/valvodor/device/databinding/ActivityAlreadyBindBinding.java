/*
 * Binds the activity_already_bind layout, whose root is a LinearLayout, to three text views: one
 * for the unbind action, one for going back home and one for a note. inflate produces the tree and
 * passes it to bind. bind finds the three children by id in order and fails with a
 * NullPointerException naming the first one that is absent.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityAlreadyBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView applyUnbind;

  @NonNull
  public final TextView backToHome;

  @NonNull
  public final TextView tvNote;

  private ActivityAlreadyBindBinding(@NonNull LinearLayout rootView,
      @NonNull TextView applyUnbind, @NonNull TextView backToHome, @NonNull TextView tvNote) {
    this.rootView = rootView;
    this.applyUnbind = applyUnbind;
    this.backToHome = backToHome;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlreadyBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlreadyBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToParent true requires a non-null parent for
    // the addView call.
    View root = inflater.inflate(R.layout.activity_already_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlreadyBindBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.applyUnbind;
      TextView applyUnbind = ViewBindings.findChildViewById(rootView, id);
      if (applyUnbind == null) {
        break missingId;
      }

      id = R.id.backToHome;
      TextView backToHome = ViewBindings.findChildViewById(rootView, id);
      if (backToHome == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeed. The root must be a LinearLayout, or
      // the cast throws ClassCastException.
      return new ActivityAlreadyBindBinding((LinearLayout) rootView, applyUnbind, backToHome,
          tvNote);
    }
    // id still holds the id of the lookup that failed, for example R.id.backToHome when only that
    // view is missing, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
