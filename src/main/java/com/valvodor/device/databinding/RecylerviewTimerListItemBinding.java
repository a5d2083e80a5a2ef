/*
 * Binds one recylerview_timer_list_item card to typed fields for its switch, two checkboxes, four
 * text views and inner ConstraintLayout. Either inflate variant loads the layout detached,
 * optionally adds it to the parent, and passes it to bind. bind resolves the eight children one id
 * at a time. It either builds the binding with the root cast to CardView or throws on the first id
 * that is not found. The fields are final and set once in the private constructor, so a binding
 * always refers to the same views.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class RecylerviewTimerListItemBinding implements ViewBinding {
  /**
   * Card root returned by getRoot(); every other field is a view inside it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SwitchCompat ableSwitch;

  @NonNull
  public final AppCompatCheckBox deleteCheckbox;

  @NonNull
  public final AppCompatCheckBox helpCheckbox;

  @NonNull
  public final AppCompatTextView remoteNumberTv;

  @NonNull
  public final AppCompatTextView repeatTv;

  /**
   * Inner ConstraintLayout found under R.id.root_ll, separate from the CardView root.
   */
  @NonNull
  public final ConstraintLayout rootLl;

  @NonNull
  public final AppCompatTextView timerTv;

  @NonNull
  public final AppCompatTextView tvAmPm;

  /**
   * Private, so instances come only from bind, which passes an argument only after its lookup
   * returned non-null.
   */
  private RecylerviewTimerListItemBinding(@NonNull CardView rootView,
      @NonNull SwitchCompat ableSwitch, @NonNull AppCompatCheckBox deleteCheckbox,
      @NonNull AppCompatCheckBox helpCheckbox, @NonNull AppCompatTextView remoteNumberTv,
      @NonNull AppCompatTextView repeatTv, @NonNull ConstraintLayout rootLl,
      @NonNull AppCompatTextView timerTv, @NonNull AppCompatTextView tvAmPm) {
    this.rootView = rootView;
    this.ableSwitch = ableSwitch;
    this.deleteCheckbox = deleteCheckbox;
    this.helpCheckbox = helpCheckbox;
    this.remoteNumberTv = remoteNumberTv;
    this.repeatTv = repeatTv;
    this.rootLl = rootLl;
    this.timerTv = timerTv;
    this.tvAmPm = tvAmPm;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecylerviewTimerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecylerviewTimerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the attach is done explicitly below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recylerview_timer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecylerviewTimerListItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it points at the missing view.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path instead of
    // repeating the throw eight times.
    missingId: {
      id = R.id.able_switch;
      SwitchCompat ableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ableSwitch == null) {
        break missingId;
      }

      id = R.id.delete_checkbox;
      AppCompatCheckBox deleteCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (deleteCheckbox == null) {
        break missingId;
      }

      id = R.id.help_checkbox;
      AppCompatCheckBox helpCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (helpCheckbox == null) {
        break missingId;
      }

      id = R.id.remote_number_tv;
      AppCompatTextView remoteNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (remoteNumberTv == null) {
        break missingId;
      }

      id = R.id.repeat_tv;
      AppCompatTextView repeatTv = ViewBindings.findChildViewById(rootView, id);
      if (repeatTv == null) {
        break missingId;
      }

      id = R.id.root_ll;
      ConstraintLayout rootLl = ViewBindings.findChildViewById(rootView, id);
      if (rootLl == null) {
        break missingId;
      }

      id = R.id.timer_tv;
      AppCompatTextView timerTv = ViewBindings.findChildViewById(rootView, id);
      if (timerTv == null) {
        break missingId;
      }

      // Last lookup; a layout missing only tvAmPm still fails the whole bind, even though the
      // seven earlier views were found.
      id = R.id.tvAmPm;
      AppCompatTextView tvAmPm = ViewBindings.findChildViewById(rootView, id);
      if (tvAmPm == null) {
        break missingId;
      }

      return new RecylerviewTimerListItemBinding((CardView) rootView, ableSwitch, deleteCheckbox,
          helpCheckbox, remoteNumberTv, repeatTv, rootLl, timerTv, tvAmPm);
    }
    // Builds the message from the resource name of the failed id, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
