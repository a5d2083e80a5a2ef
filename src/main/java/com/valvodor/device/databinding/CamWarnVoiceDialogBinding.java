/*
 * Binds the fourteen children of a ConstraintLayout-rooted layout to public final fields: four
 * ConstraintLayouts, nine TextViews and one plain View. Each inflate overload ends in bind, which
 * looks the children up by id in declaration order and only then calls the private constructor, so
 * no instance has an unset field. The first child that cannot be found stops binding with a
 * NullPointerException carrying that id's resource name. A root of any other type fails the final
 * cast.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class CamWarnVoiceDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVoiceA;

  @NonNull
  public final ConstraintLayout clVoiceB;

  @NonNull
  public final ConstraintLayout clVoiceC;

  @NonNull
  public final ConstraintLayout clVoiceD;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Three numbered TextViews sit beside four lettered click TextViews; all seven are required, so
   * a layout lacking any of them fails bind.
   */
  @NonNull
  public final TextView tvVoice1;

  @NonNull
  public final TextView tvVoice2;

  @NonNull
  public final TextView tvVoice3;

  @NonNull
  public final TextView tvVoiceClickA;

  @NonNull
  public final TextView tvVoiceClickB;

  @NonNull
  public final TextView tvVoiceClickC;

  @NonNull
  public final TextView tvVoiceClickD;

  @NonNull
  public final View vLine;

  /**
   * Private; bind is its only caller and passes fifteen views it has already checked for null.
   */
  private CamWarnVoiceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVoiceA, @NonNull ConstraintLayout clVoiceB,
      @NonNull ConstraintLayout clVoiceC, @NonNull ConstraintLayout clVoiceD,
      @NonNull TextView tvCancle, @NonNull TextView tvConfirm, @NonNull TextView tvVoice1,
      @NonNull TextView tvVoice2, @NonNull TextView tvVoice3, @NonNull TextView tvVoiceClickA,
      @NonNull TextView tvVoiceClickB, @NonNull TextView tvVoiceClickC,
      @NonNull TextView tvVoiceClickD, @NonNull View vLine) {
    this.rootView = rootView;
    this.clVoiceA = clVoiceA;
    this.clVoiceB = clVoiceB;
    this.clVoiceC = clVoiceC;
    this.clVoiceD = clVoiceD;
    this.tvCancle = tvCancle;
    this.tvConfirm = tvConfirm;
    this.tvVoice1 = tvVoice1;
    this.tvVoice2 = tvVoice2;
    this.tvVoice3 = tvVoice3;
    this.tvVoiceClickA = tvVoiceClickA;
    this.tvVoiceClickB = tvVoiceClickB;
    this.tvVoiceClickC = tvVoiceClickC;
    this.tvVoiceClickD = tvVoiceClickD;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CamWarnVoiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamWarnVoiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root instead of parent, while parent still
    // shapes its layout params. addView then attaches it, and throws NullPointerException when
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.cam_warn_voice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CamWarnVoiceDialogBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it names the child that was missing.
    int id;
    // Lookups run top to bottom and stop at the first null: if the four containers, tvCancle and
    // tvConfirm exist but tvVoice1 does not, the seventh check breaks with id set to the tvVoice1
    // id.
    missingId: {
      id = R.id.clVoiceA;
      ConstraintLayout clVoiceA = ViewBindings.findChildViewById(rootView, id);
      if (clVoiceA == null) {
        break missingId;
      }

      id = R.id.clVoiceB;
      ConstraintLayout clVoiceB = ViewBindings.findChildViewById(rootView, id);
      if (clVoiceB == null) {
        break missingId;
      }

      id = R.id.clVoiceC;
      ConstraintLayout clVoiceC = ViewBindings.findChildViewById(rootView, id);
      if (clVoiceC == null) {
        break missingId;
      }

      id = R.id.clVoiceD;
      ConstraintLayout clVoiceD = ViewBindings.findChildViewById(rootView, id);
      if (clVoiceD == null) {
        break missingId;
      }

      id = R.id.tvCancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvVoice1;
      TextView tvVoice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice1 == null) {
        break missingId;
      }

      id = R.id.tvVoice2;
      TextView tvVoice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice2 == null) {
        break missingId;
      }

      id = R.id.tvVoice3;
      TextView tvVoice3 = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice3 == null) {
        break missingId;
      }

      id = R.id.tvVoiceClickA;
      TextView tvVoiceClickA = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceClickA == null) {
        break missingId;
      }

      id = R.id.tvVoiceClickB;
      TextView tvVoiceClickB = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceClickB == null) {
        break missingId;
      }

      id = R.id.tvVoiceClickC;
      TextView tvVoiceClickC = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceClickC == null) {
        break missingId;
      }

      id = R.id.tvVoiceClickD;
      TextView tvVoiceClickD = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceClickD == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // All fourteen children exist at this point; the cast throws ClassCastException unless the
      // root is a ConstraintLayout.
      return new CamWarnVoiceDialogBinding((ConstraintLayout) rootView, clVoiceA, clVoiceB, clVoiceC,
          clVoiceD, tvCancle, tvConfirm, tvVoice1, tvVoice2, tvVoice3, tvVoiceClickA, tvVoiceClickB,
          tvVoiceClickC, tvVoiceClickD, vLine);
    }
    // Only reachable by a break; getResourceName gives the package:type/entry form of the missing
    // id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
