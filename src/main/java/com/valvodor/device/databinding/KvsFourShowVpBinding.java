/*
 * Binds the kvs_four_show_vp layout: a ConstraintLayout root holding a CustomScrollViewPager, two
 * Lottie animation views, direction and select images, eight full-screen image views, two text
 * views and the containers around them. inflate builds the layout and passes its root to bind.
 * bind resolves all twenty-eight children by ID, one after another. It either returns a binding
 * whose public fields all point into that one tree, or it throws on the first ID it cannot find.
 * Callers then use the fields directly, and getRoot is the only way to reach the root view itself.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public final class KvsFourShowVpBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns the same ConstraintLayout every time.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both ConstraintLayout children are typed as such, so callers can change their constraints or
   * child layout params without a cast.
   */
  @NonNull
  public final ConstraintLayout clDirection;

  @NonNull
  public final ConstraintLayout clTwoVoiceAni;

  /**
   * Nine image fields are declared as AppCompatImageView and the eight ivFull fields as plain
   * ImageView. The assignment in bind casts to the declared type, so if a layout tag changes to an
   * unrelated class, binding fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivBottomSelect;

  @NonNull
  public final AppCompatImageView ivDirectionBg;

  @NonNull
  public final AppCompatImageView ivDirectionBottom;

  @NonNull
  public final AppCompatImageView ivDirectionLeft;

  @NonNull
  public final AppCompatImageView ivDirectionRight;

  @NonNull
  public final AppCompatImageView ivDirectionTop;

  /**
   * The eight ivFull image views are independent lookups. Nothing in this binding groups them or
   * wires their clicks.
   */
  @NonNull
  public final ImageView ivFullBack;

  @NonNull
  public final ImageView ivFullCamMute;

  @NonNull
  public final ImageView ivFullFourBtn;

  @NonNull
  public final ImageView ivFullPause;

  @NonNull
  public final ImageView ivFullShortCut;

  @NonNull
  public final ImageView ivFullVideo;

  @NonNull
  public final ImageView ivFullVoice;

  @NonNull
  public final ImageView ivFullWifiShow;

  @NonNull
  public final AppCompatImageView ivLeftSelect;

  @NonNull
  public final AppCompatImageView ivRightSelect;

  @NonNull
  public final AppCompatImageView ivTopSelect;

  /**
   * A LinearLayout container, so children added to it at run time need LinearLayout.LayoutParams.
   */
  @NonNull
  public final LinearLayout llBottomMenu;

  /**
   * The binding only holds these two animation views. Loading, starting or stopping playback is
   * left entirely to callers.
   */
  @NonNull
  public final LottieAnimationView lvSingleFullVoiceAni;

  @NonNull
  public final LottieAnimationView lvTwoVoiceFullAni;

  /**
   * The two full-cam containers differ in type: the bottom one is a ConstraintLayout and the top
   * one a RelativeLayout. Code that sets layout params on their children must use the matching
   * params class for each.
   */
  @NonNull
  public final ConstraintLayout rlFullCamBottom;

  @NonNull
  public final RelativeLayout rlFullCamTop;

  @NonNull
  public final TextView tvFullKbsShow;

  @NonNull
  public final TextView tvFullQuality;

  /**
   * A plain View with no narrower type, so only the View API is available on it without a cast.
   */
  @NonNull
  public final View vFullQualityLine;

  /**
   * The pager is resolved like any other child; its adapter and scrolling state are not set here
   * and must be supplied by the caller.
   */
  @NonNull
  public final CustomScrollViewPager vpCamShow;

  /**
   * Takes the children in the same alphabetical order as the field list and the argument list at
   * the end of bind. Several neighbours share a type, such as the six AppCompatImageView direction
   * and select arguments, so swapping two would still compile and silently cross-wire views.
   */
  private KvsFourShowVpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDirection, @NonNull ConstraintLayout clTwoVoiceAni,
      @NonNull AppCompatImageView ivBottomSelect, @NonNull AppCompatImageView ivDirectionBg,
      @NonNull AppCompatImageView ivDirectionBottom, @NonNull AppCompatImageView ivDirectionLeft,
      @NonNull AppCompatImageView ivDirectionRight, @NonNull AppCompatImageView ivDirectionTop,
      @NonNull ImageView ivFullBack, @NonNull ImageView ivFullCamMute,
      @NonNull ImageView ivFullFourBtn, @NonNull ImageView ivFullPause,
      @NonNull ImageView ivFullShortCut, @NonNull ImageView ivFullVideo,
      @NonNull ImageView ivFullVoice, @NonNull ImageView ivFullWifiShow,
      @NonNull AppCompatImageView ivLeftSelect, @NonNull AppCompatImageView ivRightSelect,
      @NonNull AppCompatImageView ivTopSelect, @NonNull LinearLayout llBottomMenu,
      @NonNull LottieAnimationView lvSingleFullVoiceAni,
      @NonNull LottieAnimationView lvTwoVoiceFullAni, @NonNull ConstraintLayout rlFullCamBottom,
      @NonNull RelativeLayout rlFullCamTop, @NonNull TextView tvFullKbsShow,
      @NonNull TextView tvFullQuality, @NonNull View vFullQualityLine,
      @NonNull CustomScrollViewPager vpCamShow) {
    this.rootView = rootView;
    this.clDirection = clDirection;
    this.clTwoVoiceAni = clTwoVoiceAni;
    this.ivBottomSelect = ivBottomSelect;
    this.ivDirectionBg = ivDirectionBg;
    this.ivDirectionBottom = ivDirectionBottom;
    this.ivDirectionLeft = ivDirectionLeft;
    this.ivDirectionRight = ivDirectionRight;
    this.ivDirectionTop = ivDirectionTop;
    this.ivFullBack = ivFullBack;
    this.ivFullCamMute = ivFullCamMute;
    this.ivFullFourBtn = ivFullFourBtn;
    this.ivFullPause = ivFullPause;
    this.ivFullShortCut = ivFullShortCut;
    this.ivFullVideo = ivFullVideo;
    this.ivFullVoice = ivFullVoice;
    this.ivFullWifiShow = ivFullWifiShow;
    this.ivLeftSelect = ivLeftSelect;
    this.ivRightSelect = ivRightSelect;
    this.ivTopSelect = ivTopSelect;
    this.llBottomMenu = llBottomMenu;
    this.lvSingleFullVoiceAni = lvSingleFullVoiceAni;
    this.lvTwoVoiceFullAni = lvTwoVoiceFullAni;
    this.rlFullCamBottom = rlFullCamBottom;
    this.rlFullCamTop = rlFullCamTop;
    this.tvFullKbsShow = tvFullKbsShow;
    this.tvFullQuality = tvFullQuality;
    this.vFullQualityLine = vFullQualityLine;
    this.vpCamShow = vpCamShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KvsFourShowVpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KvsFourShowVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root and not the parent. It is added
    // by hand only when asked, so true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.kvs_four_show_vp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KvsFourShowVpBinding bind(@NonNull View rootView) {
    // id is set before each lookup and read after the labeled block, so on any break it holds the
    // ID of the lookup that just returned null.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent, the exception names the
      // first absent one in that order, here starting with clDirection.
      id = R.id.clDirection;
      ConstraintLayout clDirection = ViewBindings.findChildViewById(rootView, id);
      if (clDirection == null) {
        break missingId;
      }

      id = R.id.clTwoVoiceAni;
      ConstraintLayout clTwoVoiceAni = ViewBindings.findChildViewById(rootView, id);
      if (clTwoVoiceAni == null) {
        break missingId;
      }

      id = R.id.ivBottomSelect;
      AppCompatImageView ivBottomSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSelect == null) {
        break missingId;
      }

      id = R.id.ivDirectionBg;
      AppCompatImageView ivDirectionBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDirectionBg == null) {
        break missingId;
      }

      id = R.id.ivDirectionBottom;
      AppCompatImageView ivDirectionBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivDirectionBottom == null) {
        break missingId;
      }

      id = R.id.ivDirectionLeft;
      AppCompatImageView ivDirectionLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivDirectionLeft == null) {
        break missingId;
      }

      id = R.id.ivDirectionRight;
      AppCompatImageView ivDirectionRight = ViewBindings.findChildViewById(rootView, id);
      if (ivDirectionRight == null) {
        break missingId;
      }

      id = R.id.ivDirectionTop;
      AppCompatImageView ivDirectionTop = ViewBindings.findChildViewById(rootView, id);
      if (ivDirectionTop == null) {
        break missingId;
      }

      id = R.id.ivFullBack;
      ImageView ivFullBack = ViewBindings.findChildViewById(rootView, id);
      if (ivFullBack == null) {
        break missingId;
      }

      id = R.id.ivFullCamMute;
      ImageView ivFullCamMute = ViewBindings.findChildViewById(rootView, id);
      if (ivFullCamMute == null) {
        break missingId;
      }

      id = R.id.ivFullFourBtn;
      ImageView ivFullFourBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivFullFourBtn == null) {
        break missingId;
      }

      id = R.id.ivFullPause;
      ImageView ivFullPause = ViewBindings.findChildViewById(rootView, id);
      if (ivFullPause == null) {
        break missingId;
      }

      id = R.id.ivFullShortCut;
      ImageView ivFullShortCut = ViewBindings.findChildViewById(rootView, id);
      if (ivFullShortCut == null) {
        break missingId;
      }

      id = R.id.ivFullVideo;
      ImageView ivFullVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivFullVideo == null) {
        break missingId;
      }

      id = R.id.ivFullVoice;
      ImageView ivFullVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivFullVoice == null) {
        break missingId;
      }

      id = R.id.ivFullWifiShow;
      ImageView ivFullWifiShow = ViewBindings.findChildViewById(rootView, id);
      if (ivFullWifiShow == null) {
        break missingId;
      }

      id = R.id.ivLeftSelect;
      AppCompatImageView ivLeftSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftSelect == null) {
        break missingId;
      }

      id = R.id.ivRightSelect;
      AppCompatImageView ivRightSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivRightSelect == null) {
        break missingId;
      }

      id = R.id.ivTopSelect;
      AppCompatImageView ivTopSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivTopSelect == null) {
        break missingId;
      }

      id = R.id.llBottomMenu;
      LinearLayout llBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llBottomMenu == null) {
        break missingId;
      }

      id = R.id.lvSingleFullVoiceAni;
      LottieAnimationView lvSingleFullVoiceAni = ViewBindings.findChildViewById(rootView, id);
      if (lvSingleFullVoiceAni == null) {
        break missingId;
      }

      id = R.id.lvTwoVoiceFullAni;
      LottieAnimationView lvTwoVoiceFullAni = ViewBindings.findChildViewById(rootView, id);
      if (lvTwoVoiceFullAni == null) {
        break missingId;
      }

      id = R.id.rlFullCamBottom;
      ConstraintLayout rlFullCamBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlFullCamBottom == null) {
        break missingId;
      }

      id = R.id.rlFullCamTop;
      RelativeLayout rlFullCamTop = ViewBindings.findChildViewById(rootView, id);
      if (rlFullCamTop == null) {
        break missingId;
      }

      id = R.id.tvFullKbsShow;
      TextView tvFullKbsShow = ViewBindings.findChildViewById(rootView, id);
      if (tvFullKbsShow == null) {
        break missingId;
      }

      id = R.id.tvFullQuality;
      TextView tvFullQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvFullQuality == null) {
        break missingId;
      }

      id = R.id.vFullQualityLine;
      View vFullQualityLine = ViewBindings.findChildViewById(rootView, id);
      if (vFullQualityLine == null) {
        break missingId;
      }

      // The pager is the last lookup, so a layout lacking only this view fails after all
      // twenty-seven earlier views were already found.
      id = R.id.vpCamShow;
      CustomScrollViewPager vpCamShow = ViewBindings.findChildViewById(rootView, id);
      if (vpCamShow == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new KvsFourShowVpBinding((ConstraintLayout) rootView, clDirection, clTwoVoiceAni,
          ivBottomSelect, ivDirectionBg, ivDirectionBottom, ivDirectionLeft, ivDirectionRight,
          ivDirectionTop, ivFullBack, ivFullCamMute, ivFullFourBtn, ivFullPause, ivFullShortCut,
          ivFullVideo, ivFullVoice, ivFullWifiShow, ivLeftSelect, ivRightSelect, ivTopSelect,
          llBottomMenu, lvSingleFullVoiceAni, lvTwoVoiceFullAni, rlFullCamBottom, rlFullCamTop,
          tvFullKbsShow, tvFullQuality, vFullQualityLine, vpCamShow);
    }
    // getResourceName gives the package:type/entry form. For example, with only tvFullQuality
    // absent, the message ends in id/tvFullQuality.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
