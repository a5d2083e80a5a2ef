/*
 * Holds typed references to a constraint layout's three radio buttons, a radio group and two plain
 * line views. Callers inflate the layout through one of the two inflate methods or pass an
 * existing root to bind, and both paths end in bind. That method finds all six children by id in a
 * fixed order and builds the instance only when each is present, throwing a NullPointerException
 * that names the first one missing. Each radio button is looked up on its own by id, not read from
 * the group, so every button and the group are separate fields.
 */
package com.milebex.switchbotui.databinding;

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

/**
 * View Binding
 * <p>Layout: R.layout.sb_pull_down_content_view</p>
 */
@SuppressWarnings("all")
public final class SbPullDownContentViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root it is given to ConstraintLayout, so another root type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton rbButton1;

  @NonNull
  public final RadioButton rbButton2;

  @NonNull
  public final RadioButton rbButton3;

  @NonNull
  public final RadioGroup rgMenuType;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  private SbPullDownContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton rbButton1, @NonNull RadioButton rbButton2,
      @NonNull RadioButton rbButton3, @NonNull RadioGroup rgMenuType, @NonNull View vLine1,
      @NonNull View vLine2) {
    this.rootView = rootView;
    this.rbButton1 = rbButton1;
    this.rbButton2 = rbButton2;
    this.rbButton3 = rbButton3;
    this.rgMenuType = rgMenuType;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbPullDownContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root is inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbPullDownContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the parent's layout params on the root while attachment is decided
    // below; attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.sb_pull_down_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbPullDownContentViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is rbButton1, rbButton2, rbButton3, rgMenuType, vLine1, vLine2, and id holds
    // the current one, so if both line views are missing the message names vLine1.
    missingId: {
      id = R.id.rbButton1;
      RadioButton rbButton1 = ViewBindings.findChildViewById(rootView, id);
      if (rbButton1 == null) {
        break missingId;
      }

      id = R.id.rbButton2;
      RadioButton rbButton2 = ViewBindings.findChildViewById(rootView, id);
      if (rbButton2 == null) {
        break missingId;
      }

      id = R.id.rbButton3;
      RadioButton rbButton3 = ViewBindings.findChildViewById(rootView, id);
      if (rbButton3 == null) {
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

      // Reached only when all six lookups succeed, so every field of the result is non-null.
      return new SbPullDownContentViewBinding((ConstraintLayout) rootView, rbButton1, rbButton2,
          rbButton3, rgMenuType, vLine1, vLine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
