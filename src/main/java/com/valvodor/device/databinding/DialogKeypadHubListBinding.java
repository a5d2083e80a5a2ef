/*
 * Gives typed access to the keypad hub-list dialog: a RecyclerView of hubs and cancel and confirm
 * texts. inflate creates the view tree and passes it to bind. bind finds the three required views
 * in order and throws on the first that is absent. The caller supplies the list's adapter and
 * handles both buttons.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * Binds dialog_keypad_hub_list: the list of hubs to pick from, with cancel and confirm buttons.
 */
public final class DialogKeypadHubListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * bind only finds the list. Nothing here sets an adapter or layout manager, and a RecyclerView
   * without a layout manager shows no items.
   */
  @NonNull
  public final RecyclerView rvHubList;

  /**
   * Only bind calls this, after all three views are found.
   */
  private DialogKeypadHubListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull RecyclerView rvHubList) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.rvHubList = rvHubList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKeypadHubListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root has no container layout parameters until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKeypadHubListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. A non-null parent is used only to build the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.dialog_keypad_hub_list, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKeypadHubListBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break reports the right view.
    int id;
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

      // The list is checked last, so a missing button is reported before a missing list.
      id = R.id.rvHubList;
      RecyclerView rvHubList = ViewBindings.findChildViewById(rootView, id);
      if (rvHubList == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogKeypadHubListBinding((ConstraintLayout) rootView, btnCancel, btnConfirm, rvHubList);
    }
    // Gives the full resource name of the missing id, for example one ending in id/rvHubList, for
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
