/*
 * Binds the remote-device dialog layout, whose root is a LinearLayout holding a cancel card, a
 * RecyclerView and a title text. bind finds the three children in order and builds the binding
 * only if none is missing. Otherwise it throws with the missing id's resource name.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogRemoteDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cancelBto;

  @NonNull
  public final RecyclerView miniRecyclerView;

  @NonNull
  public final TextView titleText;

  private DialogRemoteDeviceBinding(@NonNull LinearLayout rootView, @NonNull CardView cancelBto,
      @NonNull RecyclerView miniRecyclerView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelBto = cancelBto;
    this.miniRecyclerView = miniRecyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoteDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoteDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of the flag. The flag is applied by the addView call,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_remote_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoteDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If cancelBto is absent, the search stops right here and the other two ids are never looked
      // up.
      id = R.id.cancelBto;
      CardView cancelBto = ViewBindings.findChildViewById(rootView, id);
      if (cancelBto == null) {
        break missingId;
      }

      id = R.id.miniRecyclerView;
      // The list is bound as a RecyclerView only. Its layout manager and adapter are not touched
      // here, so the field is empty until a caller configures it.
      RecyclerView miniRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (miniRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast to LinearLayout matches getRoot's return type. A layout with another root class
      // fails here with ClassCastException.
      return new DialogRemoteDeviceBinding((LinearLayout) rootView, cancelBto, miniRecyclerView,
          titleText);
    }
    // id still holds the failed lookup's value. For example, with titleText missing, the message
    // ends with the titleText resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
