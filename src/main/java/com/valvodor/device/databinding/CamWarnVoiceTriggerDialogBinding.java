/*
 * Binds the seventeen children of a ConstraintLayout-rooted layout to public final fields: four
 * ConstraintLayouts, three AppCompatImageViews, three LottieAnimationViews, six TextViews and one
 * plain View. Both inflate overloads pass the inflated root to bind, which resolves each child by
 * id in declaration order. It calls the private constructor only when all are found, and otherwise
 * throws a NullPointerException naming the first missing id, so any instance it returns has every
 * field set. The root must also be a ConstraintLayout.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CamWarnVoiceTriggerDialogBinding implements ViewBinding {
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

  /**
   * Three AppCompatImageViews numbered like the LottieAnimationViews and tvVoice TextViews below;
   * all nine are required children.
   */
  @NonNull
  public final AppCompatImageView ivWarnPlay1;

  @NonNull
  public final AppCompatImageView ivWarnPlay2;

  @NonNull
  public final AppCompatImageView ivWarnPlay3;

  @NonNull
  public final LottieAnimationView lavVoice1;

  @NonNull
  public final LottieAnimationView lavVoice2;

  @NonNull
  public final LottieAnimationView lavVoice3;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoice1;

  @NonNull
  public final TextView tvVoice2;

  @NonNull
  public final TextView tvVoice3;

  @NonNull
  public final TextView tvVoiceClickD;

  @NonNull
  public final View vLine;

  /**
   * Private; bind alone calls it, passing eighteen views already checked for null.
   */
  private CamWarnVoiceTriggerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVoiceA, @NonNull ConstraintLayout clVoiceB,
      @NonNull ConstraintLayout clVoiceC, @NonNull ConstraintLayout clVoiceD,
      @NonNull AppCompatImageView ivWarnPlay1, @NonNull AppCompatImageView ivWarnPlay2,
      @NonNull AppCompatImageView ivWarnPlay3, @NonNull LottieAnimationView lavVoice1,
      @NonNull LottieAnimationView lavVoice2, @NonNull LottieAnimationView lavVoice3,
      @NonNull TextView tvCancle, @NonNull TextView tvTitle, @NonNull TextView tvVoice1,
      @NonNull TextView tvVoice2, @NonNull TextView tvVoice3, @NonNull TextView tvVoiceClickD,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.clVoiceA = clVoiceA;
    this.clVoiceB = clVoiceB;
    this.clVoiceC = clVoiceC;
    this.clVoiceD = clVoiceD;
    this.ivWarnPlay1 = ivWarnPlay1;
    this.ivWarnPlay2 = ivWarnPlay2;
    this.ivWarnPlay3 = ivWarnPlay3;
    this.lavVoice1 = lavVoice1;
    this.lavVoice2 = lavVoice2;
    this.lavVoice3 = lavVoice3;
    this.tvCancle = tvCancle;
    this.tvTitle = tvTitle;
    this.tvVoice1 = tvVoice1;
    this.tvVoice2 = tvVoice2;
    this.tvVoice3 = tvVoice3;
    this.tvVoiceClickD = tvVoiceClickD;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CamWarnVoiceTriggerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamWarnVoiceTriggerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent, while parent still supplies
    // layout params. The manual addView that follows throws NullPointerException if attachToParent
    // is true and parent is null.
    View root = inflater.inflate(R.layout.cam_warn_voice_trigger_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CamWarnVoiceTriggerDialogBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, once control leaves the labelled block by break, it
    // holds the missing child's id.
    int id;
    // Order decides which id is reported: with every ConstraintLayout and AppCompatImageView found
    // but lavVoice1 absent, the eighth check breaks and the message names the lavVoice1 id, even
    // if later children are missing too.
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

      id = R.id.ivWarnPlay1;
      AppCompatImageView ivWarnPlay1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWarnPlay1 == null) {
        break missingId;
      }

      id = R.id.ivWarnPlay2;
      AppCompatImageView ivWarnPlay2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWarnPlay2 == null) {
        break missingId;
      }

      id = R.id.ivWarnPlay3;
      AppCompatImageView ivWarnPlay3 = ViewBindings.findChildViewById(rootView, id);
      if (ivWarnPlay3 == null) {
        break missingId;
      }

      // findChildViewById infers its return type from the variable, so a view with this id but of
      // another class fails with ClassCastException rather than giving null.
      id = R.id.lavVoice1;
      LottieAnimationView lavVoice1 = ViewBindings.findChildViewById(rootView, id);
      if (lavVoice1 == null) {
        break missingId;
      }

      id = R.id.lavVoice2;
      LottieAnimationView lavVoice2 = ViewBindings.findChildViewById(rootView, id);
      if (lavVoice2 == null) {
        break missingId;
      }

      id = R.id.lavVoice3;
      LottieAnimationView lavVoice3 = ViewBindings.findChildViewById(rootView, id);
      if (lavVoice3 == null) {
        break missingId;
      }

      id = R.id.tvCancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      // Every child is non-null here; the cast throws ClassCastException unless the root is a
      // ConstraintLayout.
      return new CamWarnVoiceTriggerDialogBinding((ConstraintLayout) rootView, clVoiceA, clVoiceB,
          clVoiceC, clVoiceD, ivWarnPlay1, ivWarnPlay2, ivWarnPlay3, lavVoice1, lavVoice2, lavVoice3,
          tvCancle, tvTitle, tvVoice1, tvVoice2, tvVoice3, tvVoiceClickD, vLine);
    }
    // Only reachable by a break; getResourceName returns the package:type/entry name of the id
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
