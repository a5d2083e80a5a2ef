/*
 * Holds typed references to the action-delay dialog: title, confirm and cancel texts, and two
 * MaterialNumberPicker views named for minutes and seconds. inflate builds the LinearLayout tree
 * and passes it to bind. bind looks up the five children in a fixed order and constructs the
 * holder only when all are present; otherwise it throws with the resource name of the first one
 * missing.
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

import com.valvodor.common.widget.MaterialNumberPicker;

public final class DialogBotActionDelayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final MaterialNumberPicker pickerMin;

  @NonNull
  public final MaterialNumberPicker pickerSec;

  @NonNull
  public final TextView tvTitle;

  private DialogBotActionDelayBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull MaterialNumberPicker pickerMin,
      @NonNull MaterialNumberPicker pickerSec, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.pickerMin = pickerMin;
    this.pickerSec = pickerSec;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBotActionDelayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout parameters and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBotActionDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bot_action_delay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBotActionDelayBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit: any null lookup breaks out with id still
    // set to that view. For example, if both pickers were missing, only pickerMin would be
    // reported.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.pickerMin;
      MaterialNumberPicker pickerMin = ViewBindings.findChildViewById(rootView, id);
      if (pickerMin == null) {
        break missingId;
      }

      id = R.id.pickerSec;
      MaterialNumberPicker pickerSec = ViewBindings.findChildViewById(rootView, id);
      if (pickerSec == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; binding a view of another
      // type fails here with ClassCastException after all children were found.
      return new DialogBotActionDelayBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          pickerMin, pickerSec, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
