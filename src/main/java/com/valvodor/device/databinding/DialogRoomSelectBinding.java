/*
 * Binds the room-selection dialog: a ConstraintLayout root with title, cancel and ok texts, a room
 * WheelPicker, a create-room card, an edit LinearLayout and a divider view. bind resolves seven
 * children in a fixed order, stops at the first absent id and throws with its resource name. When
 * all seven are found, the private constructor stores them, so no field of a returned binding is
 * null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.wheelpicker.WheelPicker;

public final class DialogRoomSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final CardView createRoom;

  @NonNull
  public final LinearLayout dialogEditLayout;

  /**
   * The divider is declared as a plain View, so any widget class carrying this id passes the
   * lookup without a cast failure.
   */
  @NonNull
  public final View nicknameDivider;

  @NonNull
  public final TextView ok;

  @NonNull
  public final WheelPicker roomPicker;

  @NonNull
  public final TextView title;

  private DialogRoomSelectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull CardView createRoom, @NonNull LinearLayout dialogEditLayout,
      @NonNull View nicknameDivider, @NonNull TextView ok, @NonNull WheelPicker roomPicker,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.createRoom = createRoom;
    this.dialogEditLayout = dialogEditLayout;
    this.nicknameDivider = nicknameDivider;
    this.ok = ok;
    this.roomPicker = roomPicker;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is handed parent only for layout params. Attaching happens in the addView call
    // below, and only when the flag is true, which makes a null parent there fail.
    View root = inflater.inflate(R.layout.dialog_room_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cancel and title use ids from a different package's R class, while the other five use this
      // module's R. All seven are searched under the same rootView.
      id = com.tuya.ota.R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.createRoom;
      CardView createRoom = ViewBindings.findChildViewById(rootView, id);
      if (createRoom == null) {
        break missingId;
      }

      id = R.id.dialogEditLayout;
      LinearLayout dialogEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditLayout == null) {
        break missingId;
      }

      id = R.id.nickname_divider;
      View nicknameDivider = ViewBindings.findChildViewById(rootView, id);
      if (nicknameDivider == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // The picker's type is fixed here as WheelPicker. A layout using another class under this id
      // throws ClassCastException at this assignment rather than reaching the missing-id path.
      id = R.id.roomPicker;
      WheelPicker roomPicker = ViewBindings.findChildViewById(rootView, id);
      if (roomPicker == null) {
        break missingId;
      }

      id = com.tuya.ota.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view. The root must be a ConstraintLayout
      // for this cast to succeed.
      return new DialogRoomSelectBinding((ConstraintLayout) rootView, cancel, createRoom,
          dialogEditLayout, nicknameDivider, ok, roomPicker, title);
    }
    // The id here is the one that failed. For example, if createRoom is missing, the message names
    // that id, and dialogEditLayout and the later ids were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
