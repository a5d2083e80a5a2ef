/*
 * Gives typed access to the eight child views of the item_bot_action layout under a
 * ConstraintLayout root. Callers either inflate the layout, which then calls bind on the new root,
 * or call bind on a root they already hold. bind checks the children in declaration order:
 * actionArrow, actionArrowMask, actionInfo, the three image buttons and the two text views. It
 * returns an instance only if all eight are found, and otherwise throws an exception naming the
 * first id that is missing.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemBotActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionArrow;

  /**
   * Typed as a plain View, so bind accepts any view class for this id and no ClassCastException
   * can come from this lookup.
   */
  @NonNull
  public final View actionArrowMask;

  /**
   * A LinearLayout child found by id, distinct from the ConstraintLayout root.
   */
  @NonNull
  public final LinearLayout actionInfo;

  /**
   * btnDelete, btnModify and btnSort are ImageViews, not button widgets; bind needs only their id
   * and class.
   */
  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnModify;

  @NonNull
  public final ImageView btnSort;

  @NonNull
  public final TextView tvActionName;

  @NonNull
  public final TextView tvDelayTime;

  private ItemBotActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionArrow, @NonNull View actionArrowMask,
      @NonNull LinearLayout actionInfo, @NonNull ImageView btnDelete,
      @NonNull ImageView btnModify, @NonNull ImageView btnSort, @NonNull TextView tvActionName,
      @NonNull TextView tvDelayTime) {
    this.rootView = rootView;
    this.actionArrow = actionArrow;
    this.actionArrowMask = actionArrowMask;
    this.actionInfo = actionInfo;
    this.btnDelete = btnDelete;
    this.btnModify = btnModify;
    this.btnSort = btnSort;
    this.tvActionName = tvActionName;
    this.tvDelayTime = tvDelayTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBotActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBotActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachment happens next with addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bot_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBotActionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so when a lookup returns null the break leaves id naming
    // that view and skips every later lookup.
    missingId: {
      id = R.id.actionArrow;
      ImageView actionArrow = ViewBindings.findChildViewById(rootView, id);
      if (actionArrow == null) {
        break missingId;
      }

      id = R.id.actionArrowMask;
      // Because the variable is a plain View, a view of any class with this id passes.
      View actionArrowMask = ViewBindings.findChildViewById(rootView, id);
      if (actionArrowMask == null) {
        break missingId;
      }

      id = R.id.actionInfo;
      // A view with this id that is not a LinearLayout fails the cast on assignment with
      // ClassCastException rather than taking the missing-id path.
      LinearLayout actionInfo = ViewBindings.findChildViewById(rootView, id);
      if (actionInfo == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnModify;
      ImageView btnModify = ViewBindings.findChildViewById(rootView, id);
      if (btnModify == null) {
        break missingId;
      }

      id = R.id.btnSort;
      ImageView btnSort = ViewBindings.findChildViewById(rootView, id);
      if (btnSort == null) {
        break missingId;
      }

      id = R.id.tvActionName;
      TextView tvActionName = ViewBindings.findChildViewById(rootView, id);
      if (tvActionName == null) {
        break missingId;
      }

      id = R.id.tvDelayTime;
      TextView tvDelayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDelayTime == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout happens only after all eight lookups succeed, so
      // a wrong root type is reported last.
      return new ItemBotActionBinding((ConstraintLayout) rootView, actionArrow, actionArrowMask,
          actionInfo, btnDelete, btnModify, btnSort, tvActionName, tvDelayTime);
    }
    // Turns the failing id into its resource name, so a missing tvDelayTime, for instance, is
    // reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
