/*
 * Holds typed references to the views of the add-bot edit-info layout. Callers either inflate the
 * layout with inflate, which hands the new tree to bind, or pass an already inflated root straight
 * to bind. bind looks up seven required views below the root in a fixed order and stops at the
 * first one that is absent, throwing with that view's resource name. On success every field is
 * non-null, and getRoot returns the root that was bound.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityAddBotEditInfoBinding implements ViewBinding {
  /**
   * Kept so getRoot returns the exact view that bind received. It is typed as ConstraintLayout
   * because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnNext;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final ImageView ivSelectRoom;

  @NonNull
  public final ImageView ivSelectType;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvDeviceRoomName;

  @NonNull
  public final AppCompatTextView tvDeviceType;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the public fields
   * can be null.
   */
  private ActivityAddBotEditInfoBinding(@NonNull ConstraintLayout rootView, @NonNull QMUIButton
      btnNext, @NonNull AppCompatEditText etName, @NonNull ImageView ivSelectRoom, @NonNull
      ImageView ivSelectType, @NonNull QMUITopBarLayout topbar, @NonNull AppCompatTextView
      tvDeviceRoomName, @NonNull AppCompatTextView tvDeviceType) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etName = etName;
    this.ivSelectRoom = ivSelectRoom;
    this.ivSelectType = ivSelectType;
    this.topbar = topbar;
    this.tvDeviceRoomName = tvDeviceRoomName;
    this.tvDeviceType = tvDeviceType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBotEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBotEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here, so the inflater never attaches the root itself. A non-null parent only
    // supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_add_bot_edit_info, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this line throws NullPointerException, so
      // attaching needs a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBotEditInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup, id is set to that view's id. When a break leaves this labelled block, id
    // still names the view that was missing.
    missingId: {
      id = R.id.btnNext;
      QMUIButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etName;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ivSelectRoom;
      ImageView ivSelectRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectRoom == null) {
        break missingId;
      }

      id = R.id.ivSelectType;
      ImageView ivSelectType = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectType == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvDeviceRoomName;
      AppCompatTextView tvDeviceRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceRoomName == null) {
        break missingId;
      }

      id = R.id.tvDeviceType;
      AppCompatTextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityAddBotEditInfoBinding((ConstraintLayout) rootView, btnNext, etName,
          ivSelectRoom, ivSelectType, topbar, tvDeviceRoomName, tvDeviceType);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, so a
    // missing etName gives a message ending in id/etName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
