/*
 * Binds the wheel_dialog_base layout, a CardView root with two children found by id. inflate
 * always routes through bind, which casts the root first and then looks up wheel_id_content and
 * wheel_id_picker_container in that order, throwing with the resource name of the first missing
 * id. cvNotWorkMenu and getRoot refer to the same CardView.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class WheelDialogBaseBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvNotWorkMenu;

  @NonNull
  public final TextView wheelIdContent;

  @NonNull
  public final LinearLayout wheelIdPickerContainer;

  private WheelDialogBaseBinding(@NonNull CardView rootView, @NonNull CardView cvNotWorkMenu,
      @NonNull TextView wheelIdContent, @NonNull LinearLayout wheelIdPickerContainer) {
    this.rootView = rootView;
    this.cvNotWorkMenu = cvNotWorkMenu;
    this.wheelIdContent = wheelIdContent;
    this.wheelIdPickerContainer = wheelIdPickerContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelDialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelDialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attaching is asked for, addView does it, so bind receives the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.wheel_dialog_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelDialogBaseBinding bind(@NonNull View rootView) {
    // The cast happens before the labeled block, so a wrong root type fails with
    // ClassCastException before any id is searched.
    CardView cvNotWorkMenu = (CardView) rootView;

    // Breaks out with the id of the first required view that is missing.
    int id;
    // If wheel_id_content is found but wheel_id_picker_container is not, id still holds
    // R.id.wheel_id_picker_container at the break, and that is the name reported.
    missingId: {
      id = R.id.wheel_id_content;
      TextView wheelIdContent = ViewBindings.findChildViewById(rootView, id);
      if (wheelIdContent == null) {
        break missingId;
      }

      id = R.id.wheel_id_picker_container;
      LinearLayout wheelIdPickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (wheelIdPickerContainer == null) {
        break missingId;
      }

      return new WheelDialogBaseBinding((CardView) rootView, cvNotWorkMenu, wheelIdContent,
          wheelIdPickerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
