/*
 * Binds a menu layout whose ConstraintLayout root holds a radio group, four radio buttons and
 * three separator views. inflate builds the view tree and hands the root to bind. bind resolves
 * the eight children by id in a fixed order and stops at the first one not found, throwing a
 * NullPointerException with its resource name. The resulting object keeps references only:
 * selection state lives in the RadioGroup and RadioButton views themselves.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ViewEventTypeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout clMenuContent;

  /**
   * The four buttons are found by searching from the root, not from rgMenuType, so bind does not
   * check that they sit inside the group.
   */
  @NonNull
  public final RadioButton rbAllType;

  @NonNull
  public final RadioButton rbOtherType;

  @NonNull
  public final RadioButton rbPersonType;

  @NonNull
  public final RadioButton rbPetType;

  @NonNull
  public final RadioGroup rgMenuType;

  /**
   * vLine1 to vLine3 are plain View references, so bind requires only that a view with each id
   * exists, whatever its type.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   */
  private ViewEventTypeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMenuContent, @NonNull RadioButton rbAllType,
      @NonNull RadioButton rbOtherType, @NonNull RadioButton rbPersonType,
      @NonNull RadioButton rbPetType, @NonNull RadioGroup rgMenuType, @NonNull View vLine1,
      @NonNull View vLine2, @NonNull View vLine3) {
    this.rootView = rootView;
    this.clMenuContent = clMenuContent;
    this.rbAllType = rbAllType;
    this.rbOtherType = rbOtherType;
    this.rbPersonType = rbPersonType;
    this.rbPetType = rbPetType;
    this.rgMenuType = rgMenuType;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEventTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEventTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the ConstraintLayout root. When
    // attachToParent is true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_event_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEventTypeListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup sets id before searching, so on a break the throw below reports exactly the id
    // that failed. For example, if rbPetType is absent, id still holds R.id.rbPetType when control
    // leaves the block.
    missingId: {
      ConstraintLayout clMenuContent = (ConstraintLayout) rootView;

      id = R.id.rbAllType;
      // findChildViewById returns the type the assignment asks for, so a view under this id that
      // is not a RadioButton fails here with ClassCastException, not with the missing-view
      // message.
      RadioButton rbAllType = ViewBindings.findChildViewById(rootView, id);
      if (rbAllType == null) {
        break missingId;
      }

      id = R.id.rbOtherType;
      RadioButton rbOtherType = ViewBindings.findChildViewById(rootView, id);
      if (rbOtherType == null) {
        break missingId;
      }

      id = R.id.rbPersonType;
      RadioButton rbPersonType = ViewBindings.findChildViewById(rootView, id);
      if (rbPersonType == null) {
        break missingId;
      }

      id = R.id.rbPetType;
      RadioButton rbPetType = ViewBindings.findChildViewById(rootView, id);
      if (rbPetType == null) {
        break missingId;
      }

      id = R.id.rgMenuType;
      RadioGroup rgMenuType = ViewBindings.findChildViewById(rootView, id);
      if (rgMenuType == null) {
        break missingId;
      }

      id = R.id.vLine1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.vLine3;
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      return new ViewEventTypeListBinding((ConstraintLayout) rootView, clMenuContent, rbAllType,
          rbOtherType, rbPersonType, rbPetType, rgMenuType, vLine1, vLine2, vLine3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
