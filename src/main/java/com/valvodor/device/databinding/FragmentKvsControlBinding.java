/*
 * Binds the fragment_kvs_control layout, whose root is a ScrollView, to 15 typed view fields:
 * image views, Lottie animation views, LinearLayoutCompat containers and ConstraintLayout
 * containers. inflate produces the view tree and hands its root to bind. bind looks up every id in
 * a fixed order and stops at the first one that yields null. A successful bind returns a binding
 * whose fields are all non-null. A failed one throws a NullPointerException carrying the missing
 * id's resource name, so a partly filled binding is never returned.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Fields are final and public, so callers read views directly from the binding and cannot swap
 * them after construction.
 */
public final class FragmentKvsControlBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout clVoiceLottie;

  @NonNull
  public final ImageView ivKvsMoveBtn;

  @NonNull
  public final ImageView ivKvsNightBtn;

  @NonNull
  public final ImageView ivKvsPrivateBtn;

  @NonNull
  public final ImageView ivKvsTrackBtn;

  @NonNull
  public final ImageView ivVoiceWarnBg;

  @NonNull
  public final ImageView ivVoiceWarnBtn;

  /**
   * Lottie views come from the Lottie library. Like the other fields they are found by id, so the
   * layout must declare a LottieAnimationView, or a subclass, at this id.
   */
  @NonNull
  public final LottieAnimationView lavWarnBell;

  @NonNull
  public final LottieAnimationView lavWarnProgress;

  @NonNull
  public final LinearLayoutCompat llControl1;

  @NonNull
  public final LinearLayoutCompat llKvsMoveBtn;

  @NonNull
  public final LinearLayoutCompat llKvsNightBtn;

  @NonNull
  public final LinearLayoutCompat llKvsPrivateBtn;

  @NonNull
  public final LinearLayoutCompat llKvsTrackBtn;

  /**
   * Declared as ConstraintLayout even though its name starts like the LinearLayoutCompat fields.
   * bind fetches it with this type, so the view in the layout must match it.
   */
  @NonNull
  public final ConstraintLayout llVoiceWarnBtn;

  /**
   * Takes its 15 views in the same order bind looks them up, and bind is its only caller.
   */
  private FragmentKvsControlBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout clVoiceLottie, @NonNull ImageView ivKvsMoveBtn,
      @NonNull ImageView ivKvsNightBtn, @NonNull ImageView ivKvsPrivateBtn,
      @NonNull ImageView ivKvsTrackBtn, @NonNull ImageView ivVoiceWarnBg,
      @NonNull ImageView ivVoiceWarnBtn, @NonNull LottieAnimationView lavWarnBell,
      @NonNull LottieAnimationView lavWarnProgress, @NonNull LinearLayoutCompat llControl1,
      @NonNull LinearLayoutCompat llKvsMoveBtn, @NonNull LinearLayoutCompat llKvsNightBtn,
      @NonNull LinearLayoutCompat llKvsPrivateBtn, @NonNull LinearLayoutCompat llKvsTrackBtn,
      @NonNull ConstraintLayout llVoiceWarnBtn) {
    this.rootView = rootView;
    this.clVoiceLottie = clVoiceLottie;
    this.ivKvsMoveBtn = ivKvsMoveBtn;
    this.ivKvsNightBtn = ivKvsNightBtn;
    this.ivKvsPrivateBtn = ivKvsPrivateBtn;
    this.ivKvsTrackBtn = ivKvsTrackBtn;
    this.ivVoiceWarnBg = ivVoiceWarnBg;
    this.ivVoiceWarnBtn = ivVoiceWarnBtn;
    this.lavWarnBell = lavWarnBell;
    this.lavWarnProgress = lavWarnProgress;
    this.llControl1 = llControl1;
    this.llKvsMoveBtn = llKvsMoveBtn;
    this.llKvsNightBtn = llKvsNightBtn;
    this.llKvsPrivateBtn = llKvsPrivateBtn;
    this.llKvsTrackBtn = llKvsTrackBtn;
    this.llVoiceWarnBtn = llVoiceWarnBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKvsControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot derive layout params for the ScrollView root, and the
    // root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKvsControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The addView below does so only when attachToParent is true,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_kvs_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKvsControlBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field declaration order. If clVoiceLottie and llControl1 were both absent,
      // the exception would name clVoiceLottie and llControl1 would never be searched.
      id = R.id.clVoiceLottie;
      ConstraintLayout clVoiceLottie = ViewBindings.findChildViewById(rootView, id);
      if (clVoiceLottie == null) {
        break missingId;
      }

      id = R.id.ivKvsMoveBtn;
      ImageView ivKvsMoveBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivKvsMoveBtn == null) {
        break missingId;
      }

      id = R.id.ivKvsNightBtn;
      ImageView ivKvsNightBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivKvsNightBtn == null) {
        break missingId;
      }

      id = R.id.ivKvsPrivateBtn;
      ImageView ivKvsPrivateBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivKvsPrivateBtn == null) {
        break missingId;
      }

      id = R.id.ivKvsTrackBtn;
      ImageView ivKvsTrackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivKvsTrackBtn == null) {
        break missingId;
      }

      id = R.id.ivVoiceWarnBg;
      ImageView ivVoiceWarnBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceWarnBg == null) {
        break missingId;
      }

      id = R.id.ivVoiceWarnBtn;
      ImageView ivVoiceWarnBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceWarnBtn == null) {
        break missingId;
      }

      id = R.id.lavWarnBell;
      // The generic lookup casts at this assignment, so a view with this id but of another type
      // throws ClassCastException instead of reaching the null check.
      LottieAnimationView lavWarnBell = ViewBindings.findChildViewById(rootView, id);
      if (lavWarnBell == null) {
        break missingId;
      }

      id = R.id.lavWarnProgress;
      LottieAnimationView lavWarnProgress = ViewBindings.findChildViewById(rootView, id);
      if (lavWarnProgress == null) {
        break missingId;
      }

      id = R.id.llControl1;
      LinearLayoutCompat llControl1 = ViewBindings.findChildViewById(rootView, id);
      if (llControl1 == null) {
        break missingId;
      }

      id = R.id.llKvsMoveBtn;
      LinearLayoutCompat llKvsMoveBtn = ViewBindings.findChildViewById(rootView, id);
      if (llKvsMoveBtn == null) {
        break missingId;
      }

      id = R.id.llKvsNightBtn;
      LinearLayoutCompat llKvsNightBtn = ViewBindings.findChildViewById(rootView, id);
      if (llKvsNightBtn == null) {
        break missingId;
      }

      id = R.id.llKvsPrivateBtn;
      LinearLayoutCompat llKvsPrivateBtn = ViewBindings.findChildViewById(rootView, id);
      if (llKvsPrivateBtn == null) {
        break missingId;
      }

      id = R.id.llKvsTrackBtn;
      LinearLayoutCompat llKvsTrackBtn = ViewBindings.findChildViewById(rootView, id);
      if (llKvsTrackBtn == null) {
        break missingId;
      }

      id = R.id.llVoiceWarnBtn;
      // This is the last lookup, so passing it means all 15 views exist.
      ConstraintLayout llVoiceWarnBtn = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceWarnBtn == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if the layout's root is some other view
      // type, even after every child was found.
      return new FragmentKvsControlBinding((ScrollView) rootView, clVoiceLottie, ivKvsMoveBtn,
          ivKvsNightBtn, ivKvsPrivateBtn, ivKvsTrackBtn, ivVoiceWarnBg, ivVoiceWarnBtn, lavWarnBell,
          lavWarnProgress, llControl1, llKvsMoveBtn, llKvsNightBtn, llKvsPrivateBtn, llKvsTrackBtn,
          llVoiceWarnBtn);
    }
    // Only breaks reach here. getResourceName turns the numeric id into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
