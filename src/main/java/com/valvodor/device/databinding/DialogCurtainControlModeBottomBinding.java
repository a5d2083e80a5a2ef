/*
 * Binds dialog_curtain_control_mode_bottom, a CardView root, to typed fields. The root holds two
 * parallel groups, emergency and silent, each made of a ConstraintLayout, two image views and a
 * text view, plus two plain split views and a title text. inflate creates the tree and delegates
 * to bind, which resolves all eleven children by id. It either builds the binding or throws naming
 * the first id not found. Field names are camel-case forms of the snake_case ids, for example
 * emergencyCl from R.id.emergency_cl.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogCurtainControlModeBottomBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout emergencyCl;

  /**
   * Each group has two image views, the Icon and Iv ones, which bind looks up under separate ids.
   * Swapping them in the layout would not be caught here, since both have the same type.
   */
  @NonNull
  public final AppCompatImageView emergencyIcon;

  @NonNull
  public final AppCompatImageView emergencyIv;

  @NonNull
  public final AppCompatTextView emergencyTv;

  @NonNull
  public final ConstraintLayout silentCl;

  @NonNull
  public final AppCompatImageView silentIcon;

  @NonNull
  public final AppCompatImageView silentIv;

  @NonNull
  public final AppCompatTextView silentTv;

  @NonNull
  public final View splitLine1;

  @NonNull
  public final View splitLine2;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * All twelve references, root included, are set once here and never reassigned.
   */
  private DialogCurtainControlModeBottomBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout emergencyCl, @NonNull AppCompatImageView emergencyIcon,
      @NonNull AppCompatImageView emergencyIv, @NonNull AppCompatTextView emergencyTv,
      @NonNull ConstraintLayout silentCl, @NonNull AppCompatImageView silentIcon,
      @NonNull AppCompatImageView silentIv, @NonNull AppCompatTextView silentTv,
      @NonNull View splitLine1, @NonNull View splitLine2, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.emergencyCl = emergencyCl;
    this.emergencyIcon = emergencyIcon;
    this.emergencyIv = emergencyIv;
    this.emergencyTv = emergencyTv;
    this.silentCl = silentCl;
    this.silentIcon = silentIcon;
    this.silentIv = silentIv;
    this.silentTv = silentTv;
    this.splitLine1 = splitLine1;
    this.splitLine2 = splitLine2;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCurtainControlModeBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCurtainControlModeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters because attaching is passed as false.
    // Attaching happens through addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_curtain_control_mode_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCurtainControlModeBottomBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go through the emergency group first, then the silent group, then the two split
    // lines and titleTv. If only split_line_2 is missing, id holds R.id.split_line_2 at the break,
    // the message names it, and titleTv is never looked up.
    missingId: {
      id = R.id.emergency_cl;
      ConstraintLayout emergencyCl = ViewBindings.findChildViewById(rootView, id);
      if (emergencyCl == null) {
        break missingId;
      }

      id = R.id.emergency_icon;
      AppCompatImageView emergencyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emergencyIcon == null) {
        break missingId;
      }

      id = R.id.emergency_iv;
      AppCompatImageView emergencyIv = ViewBindings.findChildViewById(rootView, id);
      if (emergencyIv == null) {
        break missingId;
      }

      id = R.id.emergency_tv;
      AppCompatTextView emergencyTv = ViewBindings.findChildViewById(rootView, id);
      if (emergencyTv == null) {
        break missingId;
      }

      id = R.id.silent_cl;
      ConstraintLayout silentCl = ViewBindings.findChildViewById(rootView, id);
      if (silentCl == null) {
        break missingId;
      }

      id = R.id.silent_icon;
      AppCompatImageView silentIcon = ViewBindings.findChildViewById(rootView, id);
      if (silentIcon == null) {
        break missingId;
      }

      id = R.id.silent_iv;
      AppCompatImageView silentIv = ViewBindings.findChildViewById(rootView, id);
      if (silentIv == null) {
        break missingId;
      }

      id = R.id.silent_tv;
      AppCompatTextView silentTv = ViewBindings.findChildViewById(rootView, id);
      if (silentTv == null) {
        break missingId;
      }

      id = R.id.split_line_1;
      View splitLine1 = ViewBindings.findChildViewById(rootView, id);
      if (splitLine1 == null) {
        break missingId;
      }

      id = R.id.split_line_2;
      View splitLine2 = ViewBindings.findChildViewById(rootView, id);
      if (splitLine2 == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The CardView cast runs only after every lookup succeeds, so a root of another type gives
      // ClassCastException instead of the missing-view message.
      return new DialogCurtainControlModeBottomBinding((CardView) rootView, emergencyCl,
          emergencyIcon, emergencyIv, emergencyTv, silentCl, silentIcon, silentIv, silentTv,
          splitLine1, splitLine2, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so a caller catching the failure must
    // catch that type and will find the resource name from the line above in its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
