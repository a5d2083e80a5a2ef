/*
 * Holds typed references to the activity_curtain_control layout, whose ConstraintLayout root
 * contains text views, battery views, animation views, setting item views, a countdown view, a
 * ViewStub and two included seek bar layouts. As with the other layouts, inflate creates the tree
 * and bind resolves each child by id in declaration order. The two included layouts are wrapped in
 * their own binding classes, so callers reach their inner views through seekBar1 and seekBar2. A
 * missing required view makes bind throw instead of returning a partly filled holder.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.SettingItemView;
import com.valvodor.common.widget.WoBatteryView;
import com.valvodor.common.widget.countdownview.CountdownView;

public final class ActivityCurtainControlBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnToCalibrate;

  @NonNull
  public final WoBatteryView bvLeftBattery;

  @NonNull
  public final WoBatteryView bvRightBattery;

  @NonNull
  public final LinearLayout clNotCalibrate;

  @NonNull
  public final ConstraintLayout clTopInfo;

  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final LinearLayout llBattery;

  @NonNull
  public final LottieAnimationView lvAnimation;

  @NonNull
  public final LottieAnimationView lvAnimationRight;

  /**
   * Wraps the included layout found under id seekBar1; the View found there is not kept, only the
   * binding built from it.
   */
  @NonNull
  public final LayoutCurtainSingleSeekBarBinding seekBar1;

  /**
   * Same wrapping as seekBar1, but using the multiple-seek-bar binding class for the view under id
   * seekBar2.
   */
  @NonNull
  public final LayoutCurtainMultipleSeekBarBinding seekBar2;

  @NonNull
  public final FrameLayout seekBarLayout;

  @NonNull
  public final SettingItemView sivControlMode;

  @NonNull
  public final SettingItemView sivDelay;

  @NonNull
  public final SettingItemView sivLightSensing;

  @NonNull
  public final SettingItemView sivSchedule;

  /**
   * Refers to the stub itself; once the stub is inflated it leaves the hierarchy, so this field
   * keeps pointing at the detached stub and the inflated view has to be taken from inflate's
   * return value.
   */
  @NonNull
  public final ViewStub tipDisconnectHub;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvClose;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvLeftBattery;

  @NonNull
  public final AppCompatTextView tvLeftProgress;

  @NonNull
  public final AppCompatTextView tvOpen;

  @NonNull
  public final AppCompatTextView tvPause;

  @NonNull
  public final AppCompatTextView tvRight;

  @NonNull
  public final AppCompatTextView tvRightBattery;

  @NonNull
  public final AppCompatTextView tvRightProgress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the holders for the included layouts rather than their root Views, matching the field
   * types.
   */
  private ActivityCurtainControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIButton btnToCalibrate, @NonNull WoBatteryView bvLeftBattery,
      @NonNull WoBatteryView bvRightBattery, @NonNull LinearLayout clNotCalibrate,
      @NonNull ConstraintLayout clTopInfo, @NonNull CountdownView countdownView,
      @NonNull LinearLayout llBattery, @NonNull LottieAnimationView lvAnimation,
      @NonNull LottieAnimationView lvAnimationRight,
      @NonNull LayoutCurtainSingleSeekBarBinding seekBar1,
      @NonNull LayoutCurtainMultipleSeekBarBinding seekBar2, @NonNull FrameLayout seekBarLayout,
      @NonNull SettingItemView sivControlMode, @NonNull SettingItemView sivDelay,
      @NonNull SettingItemView sivLightSensing, @NonNull SettingItemView sivSchedule,
      @NonNull ViewStub tipDisconnectHub, @NonNull QMUITopBarLayout topbar,
      @NonNull AppCompatTextView tvClose, @NonNull AppCompatTextView tvLeft,
      @NonNull AppCompatTextView tvLeftBattery, @NonNull AppCompatTextView tvLeftProgress,
      @NonNull AppCompatTextView tvOpen, @NonNull AppCompatTextView tvPause,
      @NonNull AppCompatTextView tvRight, @NonNull AppCompatTextView tvRightBattery,
      @NonNull AppCompatTextView tvRightProgress, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnToCalibrate = btnToCalibrate;
    this.bvLeftBattery = bvLeftBattery;
    this.bvRightBattery = bvRightBattery;
    this.clNotCalibrate = clNotCalibrate;
    this.clTopInfo = clTopInfo;
    this.countdownView = countdownView;
    this.llBattery = llBattery;
    this.lvAnimation = lvAnimation;
    this.lvAnimationRight = lvAnimationRight;
    this.seekBar1 = seekBar1;
    this.seekBar2 = seekBar2;
    this.seekBarLayout = seekBarLayout;
    this.sivControlMode = sivControlMode;
    this.sivDelay = sivDelay;
    this.sivLightSensing = sivLightSensing;
    this.sivSchedule = sivSchedule;
    this.tipDisconnectHub = tipDisconnectHub;
    this.topbar = topbar;
    this.tvClose = tvClose;
    this.tvLeft = tvLeft;
    this.tvLeftBattery = tvLeftBattery;
    this.tvLeftProgress = tvLeftProgress;
    this.tvOpen = tvOpen;
    this.tvPause = tvPause;
    this.tvRight = tvRight;
    this.tvRightBattery = tvRightBattery;
    this.tvRightProgress = tvRightProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Default form: no parent and no attachment, for callers that place the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is requested as false even when attachToParent is true, so inflate returns the
    // layout root instead of the parent, which is what bind expects; a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_curtain_control, parent, false);
    // When true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each check stores its id before the lookup, so after a break, id holds exactly the id that
      // was not found.
      id = R.id.btnToCalibrate;
      QMUIButton btnToCalibrate = ViewBindings.findChildViewById(rootView, id);
      if (btnToCalibrate == null) {
        break missingId;
      }

      id = R.id.bvLeftBattery;
      WoBatteryView bvLeftBattery = ViewBindings.findChildViewById(rootView, id);
      if (bvLeftBattery == null) {
        break missingId;
      }

      id = R.id.bvRightBattery;
      WoBatteryView bvRightBattery = ViewBindings.findChildViewById(rootView, id);
      if (bvRightBattery == null) {
        break missingId;
      }

      id = R.id.clNotCalibrate;
      LinearLayout clNotCalibrate = ViewBindings.findChildViewById(rootView, id);
      if (clNotCalibrate == null) {
        break missingId;
      }

      id = R.id.clTopInfo;
      ConstraintLayout clTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (clTopInfo == null) {
        break missingId;
      }

      // The layout id is countdown_view while the field is countdownView; renaming the id in the
      // layout must change this line, not the field.
      id = R.id.countdown_view;
      CountdownView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.llBattery;
      LinearLayout llBattery = ViewBindings.findChildViewById(rootView, id);
      if (llBattery == null) {
        break missingId;
      }

      id = R.id.lvAnimation;
      LottieAnimationView lvAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lvAnimation == null) {
        break missingId;
      }

      id = R.id.lvAnimationRight;
      LottieAnimationView lvAnimationRight = ViewBindings.findChildViewById(rootView, id);
      if (lvAnimationRight == null) {
        break missingId;
      }

      id = R.id.seekBar1;
      // Looked up as a plain View because only the include's root is needed here; its inner
      // children are resolved by the inner bind call, not by this method's checks.
      View seekBar1 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar1 == null) {
        break missingId;
      }
      // Runs right after the null check and before the later lookups, so any exception from the
      // inner bind propagates from here before the remaining ids are checked.
      LayoutCurtainSingleSeekBarBinding binding_seekBar1 = LayoutCurtainSingleSeekBarBinding.bind(seekBar1);

      id = R.id.seekBar2;
      View seekBar2 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar2 == null) {
        break missingId;
      }
      LayoutCurtainMultipleSeekBarBinding binding_seekBar2 = LayoutCurtainMultipleSeekBarBinding.bind(seekBar2);

      id = R.id.seekBarLayout;
      FrameLayout seekBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLayout == null) {
        break missingId;
      }

      id = R.id.sivControlMode;
      SettingItemView sivControlMode = ViewBindings.findChildViewById(rootView, id);
      if (sivControlMode == null) {
        break missingId;
      }

      id = R.id.sivDelay;
      SettingItemView sivDelay = ViewBindings.findChildViewById(rootView, id);
      if (sivDelay == null) {
        break missingId;
      }

      id = R.id.sivLightSensing;
      SettingItemView sivLightSensing = ViewBindings.findChildViewById(rootView, id);
      if (sivLightSensing == null) {
        break missingId;
      }

      id = R.id.sivSchedule;
      SettingItemView sivSchedule = ViewBindings.findChildViewById(rootView, id);
      if (sivSchedule == null) {
        break missingId;
      }

      id = R.id.tipDisconnectHub;
      // The stub can be found only while it has not yet been inflated; after inflation it is no
      // longer in the tree, and this lookup cannot return it.
      ViewStub tipDisconnectHub = ViewBindings.findChildViewById(rootView, id);
      if (tipDisconnectHub == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvClose;
      // The declared AppCompatTextView type is checked by a cast on assignment, so a view under
      // this id whose class is not an AppCompatTextView throws ClassCastException here.
      AppCompatTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      AppCompatTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvLeftBattery;
      AppCompatTextView tvLeftBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBattery == null) {
        break missingId;
      }

      id = R.id.tvLeftProgress;
      AppCompatTextView tvLeftProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftProgress == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      AppCompatTextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tvPause;
      AppCompatTextView tvPause = ViewBindings.findChildViewById(rootView, id);
      if (tvPause == null) {
        break missingId;
      }

      id = R.id.tvRight;
      AppCompatTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvRightBattery;
      AppCompatTextView tvRightBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBattery == null) {
        break missingId;
      }

      id = R.id.tvRightProgress;
      AppCompatTextView tvRightProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvRightProgress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // tvTitle is the only text view here typed as TextView rather than AppCompatTextView, so any
      // TextView subclass in the layout satisfies it.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast assumes the layout's root type; it is reached only after every
      // lookup above succeeded.
      return new ActivityCurtainControlBinding((ConstraintLayout) rootView, btnToCalibrate,
          bvLeftBattery, bvRightBattery, clNotCalibrate, clTopInfo, countdownView, llBattery,
          lvAnimation, lvAnimationRight, binding_seekBar1, binding_seekBar2, seekBarLayout,
          sivControlMode, sivDelay, sivLightSensing, sivSchedule, tipDisconnectHub, topbar, tvClose,
          tvLeft, tvLeftBattery, tvLeftProgress, tvOpen, tvPause, tvRight, tvRightBattery,
          tvRightProgress, tvTitle);
    }
    // Converts the failed id to its full resource name, so a missing tvPause, for example, yields
    // a message ending in package:id/tvPause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
