/*
 * Gives typed access to the nineteen views under the ScrollView root of fragment_cam_control.
 * These are eight container layouts, each followed in bind by an ImageView, plus a
 * ConstraintLayout and two Lottie animation views. bind walks the ids from llPrivateBtn to
 * ivMoveTrackBtn in that order and either returns a binding holding all of them or throws
 * NullPointerException naming the first one absent. The inflate overloads differ only in whether
 * the new root gets a parent; both end in bind, so every path into the class runs the same checks.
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
 * Views of fragment_cam_control: the Tuya camera control buttons.
 */
public final class FragmentCamControlBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ScrollView only after all lookups have
   * succeeded.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayoutCompat llPrivateBtn;

  @NonNull
  public final ImageView ivPrivateBtn;

  /**
   * Unlike the other seven containers, which are LinearLayoutCompat, this one is a
   * ConstraintLayout despite its ll prefix, so a cast to LinearLayoutCompat fails.
   */
  @NonNull
  public final ConstraintLayout llVoiceWarnBtn;

  @NonNull
  public final ImageView ivVoiceWarnBtn;

  /**
   * clVoiceLottie, lavWarnBell and lavWarnProgress are looked up straight after the voice-warning
   * pair. The two LottieAnimationView fields get no animation or playback setting here, so
   * whatever plays comes from the layout attributes or from callers.
   */
  @NonNull
  public final ConstraintLayout clVoiceLottie;

  @NonNull
  public final LottieAnimationView lavWarnBell;

  @NonNull
  public final LottieAnimationView lavWarnProgress;

  @NonNull
  public final LinearLayoutCompat llFillLightBtn;

  @NonNull
  public final ImageView ivFillLightBtn;

  @NonNull
  public final LinearLayoutCompat llNightStatus;

  @NonNull
  public final ImageView ivCamNightStatus;

  @NonNull
  public final LinearLayoutCompat llOscNight;

  @NonNull
  public final ImageView ivOscNight;

  @NonNull
  public final LinearLayoutCompat llCamMove;

  @NonNull
  public final ImageView ivCamMove;

  @NonNull
  public final LinearLayoutCompat llIpcMove;

  @NonNull
  public final ImageView ivIpcMove;

  @NonNull
  public final LinearLayoutCompat llMoveTrackBtn;

  @NonNull
  public final ImageView ivMoveTrackBtn;

  /**
   * Private, so instances come only from bind. It stores the references in the order bind found
   * them and makes no checks of its own, since bind has already rejected every null.
   */
  private FragmentCamControlBinding(@NonNull ScrollView rootView, @NonNull LinearLayoutCompat llPrivateBtn, @NonNull ImageView ivPrivateBtn, @NonNull ConstraintLayout llVoiceWarnBtn, @NonNull ImageView ivVoiceWarnBtn, @NonNull ConstraintLayout clVoiceLottie, @NonNull LottieAnimationView lavWarnBell, @NonNull LottieAnimationView lavWarnProgress, @NonNull LinearLayoutCompat llFillLightBtn, @NonNull ImageView ivFillLightBtn, @NonNull LinearLayoutCompat llNightStatus, @NonNull ImageView ivCamNightStatus, @NonNull LinearLayoutCompat llOscNight, @NonNull ImageView ivOscNight, @NonNull LinearLayoutCompat llCamMove, @NonNull ImageView ivCamMove, @NonNull LinearLayoutCompat llIpcMove, @NonNull ImageView ivIpcMove, @NonNull LinearLayoutCompat llMoveTrackBtn, @NonNull ImageView ivMoveTrackBtn) {
    this.rootView = rootView;
    this.llPrivateBtn = llPrivateBtn;
    this.ivPrivateBtn = ivPrivateBtn;
    this.llVoiceWarnBtn = llVoiceWarnBtn;
    this.ivVoiceWarnBtn = ivVoiceWarnBtn;
    this.clVoiceLottie = clVoiceLottie;
    this.lavWarnBell = lavWarnBell;
    this.lavWarnProgress = lavWarnProgress;
    this.llFillLightBtn = llFillLightBtn;
    this.ivFillLightBtn = ivFillLightBtn;
    this.llNightStatus = llNightStatus;
    this.ivCamNightStatus = ivCamNightStatus;
    this.llOscNight = llOscNight;
    this.ivOscNight = ivOscNight;
    this.llCamMove = llCamMove;
    this.ivCamMove = ivCamMove;
    this.llIpcMove = llIpcMove;
    this.ivIpcMove = ivIpcMove;
    this.llMoveTrackBtn = llMoveTrackBtn;
    this.ivMoveTrackBtn = ivMoveTrackBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has nothing to build layout params from, so the root's layout_
   * attributes are dropped until it is added to a container.
   */
  @NonNull
  public static FragmentCamControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCamControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured with addView instead of the inflater's own attach flag, which
    // would make inflate return the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cam_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCamControlBinding bind(@NonNull View rootView) {
    int id;
    // Nineteen lookups run in order, and each writes its id first. A break therefore leaves id on
    // the view that was missing, and the views after it are not searched.
    missingId: {
      id = R.id.llPrivateBtn;
      LinearLayoutCompat llPrivateBtn = ViewBindings.findChildViewById(rootView, id);
      if (llPrivateBtn == null) {
        break missingId;
      }

      id = R.id.ivPrivateBtn;
      ImageView ivPrivateBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivateBtn == null) {
        break missingId;
      }

      id = R.id.llVoiceWarnBtn;
      ConstraintLayout llVoiceWarnBtn = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceWarnBtn == null) {
        break missingId;
      }

      id = R.id.ivVoiceWarnBtn;
      ImageView ivVoiceWarnBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceWarnBtn == null) {
        break missingId;
      }

      id = R.id.clVoiceLottie;
      ConstraintLayout clVoiceLottie = ViewBindings.findChildViewById(rootView, id);
      if (clVoiceLottie == null) {
        break missingId;
      }

      id = R.id.lavWarnBell;
      LottieAnimationView lavWarnBell = ViewBindings.findChildViewById(rootView, id);
      if (lavWarnBell == null) {
        break missingId;
      }

      id = R.id.lavWarnProgress;
      LottieAnimationView lavWarnProgress = ViewBindings.findChildViewById(rootView, id);
      if (lavWarnProgress == null) {
        break missingId;
      }

      id = R.id.llFillLightBtn;
      LinearLayoutCompat llFillLightBtn = ViewBindings.findChildViewById(rootView, id);
      if (llFillLightBtn == null) {
        break missingId;
      }

      id = R.id.ivFillLightBtn;
      ImageView ivFillLightBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivFillLightBtn == null) {
        break missingId;
      }

      id = R.id.llNightStatus;
      LinearLayoutCompat llNightStatus = ViewBindings.findChildViewById(rootView, id);
      if (llNightStatus == null) {
        break missingId;
      }

      id = R.id.ivCamNightStatus;
      ImageView ivCamNightStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCamNightStatus == null) {
        break missingId;
      }

      id = R.id.llOscNight;
      LinearLayoutCompat llOscNight = ViewBindings.findChildViewById(rootView, id);
      if (llOscNight == null) {
        break missingId;
      }

      id = R.id.ivOscNight;
      ImageView ivOscNight = ViewBindings.findChildViewById(rootView, id);
      if (ivOscNight == null) {
        break missingId;
      }

      id = R.id.llCamMove;
      LinearLayoutCompat llCamMove = ViewBindings.findChildViewById(rootView, id);
      if (llCamMove == null) {
        break missingId;
      }

      id = R.id.ivCamMove;
      ImageView ivCamMove = ViewBindings.findChildViewById(rootView, id);
      if (ivCamMove == null) {
        break missingId;
      }

      id = R.id.llIpcMove;
      LinearLayoutCompat llIpcMove = ViewBindings.findChildViewById(rootView, id);
      if (llIpcMove == null) {
        break missingId;
      }

      id = R.id.ivIpcMove;
      ImageView ivIpcMove = ViewBindings.findChildViewById(rootView, id);
      if (ivIpcMove == null) {
        break missingId;
      }

      id = R.id.llMoveTrackBtn;
      LinearLayoutCompat llMoveTrackBtn = ViewBindings.findChildViewById(rootView, id);
      if (llMoveTrackBtn == null) {
        break missingId;
      }

      id = R.id.ivMoveTrackBtn;
      ImageView ivMoveTrackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivMoveTrackBtn == null) {
        break missingId;
      }

      return new FragmentCamControlBinding((ScrollView) rootView, llPrivateBtn, ivPrivateBtn, llVoiceWarnBtn, ivVoiceWarnBtn, clVoiceLottie, lavWarnBell, lavWarnProgress, llFillLightBtn, ivFillLightBtn, llNightStatus, ivCamNightStatus, llOscNight, ivOscNight, llCamMove, ivCamMove, llIpcMove, ivIpcMove, llMoveTrackBtn, ivMoveTrackBtn);
    }
    // If ivIpcMove alone were absent, sixteen lookups would succeed and the seventeenth would
    // break, so the message would end in <package>:id/ivIpcMove.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
