/*
 * Binds the views of the cam_bottom_menu layout to typed final fields. These are image, text and
 * linear-layout children plus a LottieAnimationView and a CustomScrollViewPager. The inflate
 * methods create the layout and pass its root to bind, which finds each required child by id in a
 * set order and hands them all to the private constructor. Every looked-up child is null-checked
 * before the object is built, so either every field is set or a NullPointerException names the
 * first missing view. The root itself also fills clMenuPart.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.airbnb.lottie.LottieAnimationView;
import com.valvodor.common.widget.CustomScrollViewPager;

public final class CamBottomMenuBinding implements ViewBinding {
  /**
   * Root returned by getRoot. clMenuPart refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCamFourEmpty;

  /**
   * Set by bind to the root itself rather than found by id, so this field and getRoot() give one
   * and the same view.
   */
  @NonNull
  public final ConstraintLayout clMenuPart;

  @NonNull
  public final ImageView ivCamEvent;

  @NonNull
  public final AppCompatImageView ivCamFourEmpty;

  @NonNull
  public final ImageView ivControlBtn;

  @NonNull
  public final ImageView ivDirectionBtn;

  @NonNull
  public final ImageView ivFullView;

  @NonNull
  public final ImageView ivPlayBack;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivShortCut;

  @NonNull
  public final ImageView ivVideoBtn;

  @NonNull
  public final ImageView ivVoiceBtn;

  @NonNull
  public final LinearLayout llCamBottomMenu;

  @NonNull
  public final LinearLayout llCamEvent;

  @NonNull
  public final LinearLayout llControlBtn;

  @NonNull
  public final LinearLayout llDirectionBtn;

  @NonNull
  public final LinearLayout llPlayBack;

  /**
   * Typed as LottieAnimationView, so callers can use its animation methods directly instead of
   * treating it as a plain View.
   */
  @NonNull
  public final LottieAnimationView lvTwoVoiceAni;

  @NonNull
  public final LinearLayout rlCamBottom;

  @NonNull
  public final TextView tvCamEvent;

  @NonNull
  public final TextView tvCamPage;

  @NonNull
  public final TextView tvControlBtn;

  @NonNull
  public final TextView tvDirectionBtn;

  @NonNull
  public final TextView tvPlayBack;

  /**
   * Typed as CustomScrollViewPager. If the view under vpCamMenu is of another type, the assignment
   * in bind fails with ClassCastException rather than reporting a missing view.
   */
  @NonNull
  public final CustomScrollViewPager vpCamMenu;

  /**
   * Private constructor. bind is its only caller and has already null-checked every view passed
   * in.
   */
  private CamBottomMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCamFourEmpty, @NonNull ConstraintLayout clMenuPart,
      @NonNull ImageView ivCamEvent, @NonNull AppCompatImageView ivCamFourEmpty,
      @NonNull ImageView ivControlBtn, @NonNull ImageView ivDirectionBtn,
      @NonNull ImageView ivFullView, @NonNull ImageView ivPlayBack, @NonNull ImageView ivPlayPause,
      @NonNull ImageView ivShortCut, @NonNull ImageView ivVideoBtn, @NonNull ImageView ivVoiceBtn,
      @NonNull LinearLayout llCamBottomMenu, @NonNull LinearLayout llCamEvent,
      @NonNull LinearLayout llControlBtn, @NonNull LinearLayout llDirectionBtn,
      @NonNull LinearLayout llPlayBack, @NonNull LottieAnimationView lvTwoVoiceAni,
      @NonNull LinearLayout rlCamBottom, @NonNull TextView tvCamEvent,
      @NonNull TextView tvCamPage, @NonNull TextView tvControlBtn, @NonNull TextView tvDirectionBtn,
      @NonNull TextView tvPlayBack, @NonNull CustomScrollViewPager vpCamMenu) {
    this.rootView = rootView;
    this.clCamFourEmpty = clCamFourEmpty;
    this.clMenuPart = clMenuPart;
    this.ivCamEvent = ivCamEvent;
    this.ivCamFourEmpty = ivCamFourEmpty;
    this.ivControlBtn = ivControlBtn;
    this.ivDirectionBtn = ivDirectionBtn;
    this.ivFullView = ivFullView;
    this.ivPlayBack = ivPlayBack;
    this.ivPlayPause = ivPlayPause;
    this.ivShortCut = ivShortCut;
    this.ivVideoBtn = ivVideoBtn;
    this.ivVoiceBtn = ivVoiceBtn;
    this.llCamBottomMenu = llCamBottomMenu;
    this.llCamEvent = llCamEvent;
    this.llControlBtn = llControlBtn;
    this.llDirectionBtn = llDirectionBtn;
    this.llPlayBack = llPlayBack;
    this.lvTwoVoiceAni = lvTwoVoiceAni;
    this.rlCamBottom = rlCamBottom;
    this.tvCamEvent = tvCamEvent;
    this.tvCamPage = tvCamPage;
    this.tvControlBtn = tvControlBtn;
    this.tvDirectionBtn = tvDirectionBtn;
    this.tvPlayBack = tvPlayBack;
    this.vpCamMenu = vpCamMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached.
   */
  @NonNull
  public static CamBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here: the parent only shapes the layout params. Attaching happens in
    // the next step when requested, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.cam_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CamBottomMenuBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. After a break it still holds the id of the first missing
    // view, which the message below reports.
    int id;
    missingId: {
      id = R.id.clCamFourEmpty;
      // findChildViewById searches the root's descendants but never the root itself, and yields
      // null when no view has the id.
      ConstraintLayout clCamFourEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clCamFourEmpty == null) {
        break missingId;
      }

      // The root is cast only after clCamFourEmpty has been found. A missing clCamFourEmpty is
      // therefore reported even when the root is not a ConstraintLayout; otherwise any other root
      // type fails here with ClassCastException.
      ConstraintLayout clMenuPart = (ConstraintLayout) rootView;

      id = R.id.ivCamEvent;
      ImageView ivCamEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivCamEvent == null) {
        break missingId;
      }

      id = R.id.ivCamFourEmpty;
      AppCompatImageView ivCamFourEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivCamFourEmpty == null) {
        break missingId;
      }

      id = R.id.ivControlBtn;
      ImageView ivControlBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivControlBtn == null) {
        break missingId;
      }

      id = R.id.ivDirectionBtn;
      ImageView ivDirectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivDirectionBtn == null) {
        break missingId;
      }

      id = R.id.ivFullView;
      ImageView ivFullView = ViewBindings.findChildViewById(rootView, id);
      if (ivFullView == null) {
        break missingId;
      }

      id = R.id.ivPlayBack;
      ImageView ivPlayBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayBack == null) {
        break missingId;
      }

      id = R.id.ivPlayPause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.ivShortCut;
      ImageView ivShortCut = ViewBindings.findChildViewById(rootView, id);
      if (ivShortCut == null) {
        break missingId;
      }

      id = R.id.ivVideoBtn;
      ImageView ivVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoBtn == null) {
        break missingId;
      }

      id = R.id.ivVoiceBtn;
      ImageView ivVoiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceBtn == null) {
        break missingId;
      }

      // The lookup order from here follows the constructor's parameter order, so with several
      // views missing only the earliest in this sequence is named.
      id = R.id.llCamBottomMenu;
      LinearLayout llCamBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llCamBottomMenu == null) {
        break missingId;
      }

      id = R.id.llCamEvent;
      LinearLayout llCamEvent = ViewBindings.findChildViewById(rootView, id);
      if (llCamEvent == null) {
        break missingId;
      }

      id = R.id.llControlBtn;
      LinearLayout llControlBtn = ViewBindings.findChildViewById(rootView, id);
      if (llControlBtn == null) {
        break missingId;
      }

      id = R.id.llDirectionBtn;
      LinearLayout llDirectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (llDirectionBtn == null) {
        break missingId;
      }

      id = R.id.llPlayBack;
      LinearLayout llPlayBack = ViewBindings.findChildViewById(rootView, id);
      if (llPlayBack == null) {
        break missingId;
      }

      id = R.id.lvTwoVoiceAni;
      LottieAnimationView lvTwoVoiceAni = ViewBindings.findChildViewById(rootView, id);
      if (lvTwoVoiceAni == null) {
        break missingId;
      }

      id = R.id.rlCamBottom;
      // Bound as a LinearLayout. A view of another type under this id fails the assignment with
      // ClassCastException.
      LinearLayout rlCamBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlCamBottom == null) {
        break missingId;
      }

      id = R.id.tvCamEvent;
      TextView tvCamEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvCamEvent == null) {
        break missingId;
      }

      id = R.id.tvCamPage;
      TextView tvCamPage = ViewBindings.findChildViewById(rootView, id);
      if (tvCamPage == null) {
        break missingId;
      }

      id = R.id.tvControlBtn;
      TextView tvControlBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvControlBtn == null) {
        break missingId;
      }

      id = R.id.tvDirectionBtn;
      TextView tvDirectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectionBtn == null) {
        break missingId;
      }

      id = R.id.tvPlayBack;
      TextView tvPlayBack = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayBack == null) {
        break missingId;
      }

      id = R.id.vpCamMenu;
      CustomScrollViewPager vpCamMenu = ViewBindings.findChildViewById(rootView, id);
      if (vpCamMenu == null) {
        break missingId;
      }

      // Reached only if all lookups succeeded. The root is cast again here, which cannot fail
      // because clMenuPart already passed the same cast.
      return new CamBottomMenuBinding((ConstraintLayout) rootView, clCamFourEmpty, clMenuPart,
          ivCamEvent, ivCamFourEmpty, ivControlBtn, ivDirectionBtn, ivFullView, ivPlayBack,
          ivPlayPause, ivShortCut, ivVideoBtn, ivVoiceBtn, llCamBottomMenu, llCamEvent,
          llControlBtn, llDirectionBtn, llPlayBack, lvTwoVoiceAni, rlCamBottom, tvCamEvent,
          tvCamPage, tvControlBtn, tvDirectionBtn, tvPlayBack, vpCamMenu);
    }
    // Only a break reaches this. For example, if ivPlayPause is absent, every later lookup is
    // skipped and the message carries ivPlayPause's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
