/*
 * Binds the activity_keypad_detail layout to typed, final fields, so callers reach its views
 * without repeated findViewById calls. Either inflate overload inflates the layout and hands the
 * root to bind. bind finds the twenty-three required child views by ID and passes them, with the
 * root, to the private constructor. Because bind returns only after every lookup has succeeded,
 * each public field of a returned binding is non-null. A layout that lacks any of these IDs makes
 * bind throw instead. An instance holds nothing beyond these references.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.ItemViewEvo;
import com.valvodor.common.widget.WoBatteryView;

/**
 * Final, with a private constructor, so instances come only from bind, either directly or through
 * inflate.
 */
public final class ActivityKeypadDetailBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts it to FrameLayout, so the
   * layout's root must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View alarmBack;

  @NonNull
  public final FrameLayout alarmLayer;

  @NonNull
  public final TextView btnAlarm;

  @NonNull
  public final TextView btnPair;

  @NonNull
  public final WoBatteryView bvKeyPadBattery;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivAlarmIcon;

  @NonNull
  public final ImageView ivBleSignal;

  @NonNull
  public final ImageView ivCloud;

  @NonNull
  public final ImageView ivKeypadIcon;

  @NonNull
  public final ImageView ivLinkIcon;

  @NonNull
  public final ImageView ivLockIcon;

  @NonNull
  public final LinearLayout layoutAlarm;

  @NonNull
  public final ConstraintLayout layoutBaseInfo;

  @NonNull
  public final ItemViewEvo logItemView;

  @NonNull
  public final View logLine;

  @NonNull
  public final LinearLayout tabLayout;

  /**
   * Holds the ViewStub itself, not what it inflates into; ViewStub.inflate takes the stub out of
   * the hierarchy, so a later bind on the same root would fail at this ID.
   */
  @NonNull
  public final ViewStub tipDisconnectHub;

  @NonNull
  public final TextView tvAlarmMsg;

  @NonNull
  public final TextView tvBindStatus;

  @NonNull
  public final TextView tvDisableStatus;

  @NonNull
  public final TextView tvUnpair;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only stores references; all null checks happen in bind first. Many arguments share a type
   * (five TextViews, six ImageViews), so a swapped pair would still compile and mislabel fields:
   * keep the positions in step with the call in bind.
   */
  private ActivityKeypadDetailBinding(@NonNull FrameLayout rootView, @NonNull View alarmBack,
      @NonNull FrameLayout alarmLayer, @NonNull TextView btnAlarm, @NonNull TextView btnPair,
      @NonNull WoBatteryView bvKeyPadBattery, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView ivAlarmIcon, @NonNull ImageView ivBleSignal, @NonNull ImageView ivCloud,
      @NonNull ImageView ivKeypadIcon, @NonNull ImageView ivLinkIcon, @NonNull ImageView ivLockIcon,
      @NonNull LinearLayout layoutAlarm, @NonNull ConstraintLayout layoutBaseInfo,
      @NonNull ItemViewEvo logItemView, @NonNull View logLine, @NonNull LinearLayout tabLayout,
      @NonNull ViewStub tipDisconnectHub, @NonNull TextView tvAlarmMsg,
      @NonNull TextView tvBindStatus, @NonNull TextView tvDisableStatus, @NonNull TextView tvUnpair,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.alarmBack = alarmBack;
    this.alarmLayer = alarmLayer;
    this.btnAlarm = btnAlarm;
    this.btnPair = btnPair;
    this.bvKeyPadBattery = bvKeyPadBattery;
    this.contentLayout = contentLayout;
    this.ivAlarmIcon = ivAlarmIcon;
    this.ivBleSignal = ivBleSignal;
    this.ivCloud = ivCloud;
    this.ivKeypadIcon = ivKeypadIcon;
    this.ivLinkIcon = ivLinkIcon;
    this.ivLockIcon = ivLockIcon;
    this.layoutAlarm = layoutAlarm;
    this.layoutBaseInfo = layoutBaseInfo;
    this.logItemView = logItemView;
    this.logLine = logLine;
    this.tabLayout = tabLayout;
    this.tipDisconnectHub = tipDisconnectHub;
    this.tvAlarmMsg = tvAlarmMsg;
    this.tvBindStatus = tvBindStatus;
    this.tvDisableStatus = tvDisableStatus;
    this.tvUnpair = tvUnpair;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes are not turned into LayoutParams and the
   * view is attached nowhere; the caller must add it, for example with setContentView.
   */
  @NonNull
  public static ActivityKeypadDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies LayoutParams, then attaches the view
   * itself when asked. parent must be non-null when attachToParent is true, otherwise addView
   * throws NullPointerException.
   */
  @NonNull
  public static ActivityKeypadDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_keypad_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws, root has already been added to parent.
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere, provided it is a FrameLayout that contains every
   * required ID below it.
   */
  @NonNull
  public static ActivityKeypadDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves id holding the ID whose lookup just returned null. Only a full pass
    // reaches the return inside the block, so the code after the block runs only on failure.
    missingId: {
      id = R.id.alarmBack;
      // findChildViewById searches below rootView and casts the result to the declared local type,
      // so a view with the right ID but the wrong class throws ClassCastException rather than
      // taking the missing-ID path.
      View alarmBack = ViewBindings.findChildViewById(rootView, id);
      if (alarmBack == null) {
        break missingId;
      }

      id = R.id.alarmLayer;
      FrameLayout alarmLayer = ViewBindings.findChildViewById(rootView, id);
      if (alarmLayer == null) {
        break missingId;
      }

      id = R.id.btnAlarm;
      TextView btnAlarm = ViewBindings.findChildViewById(rootView, id);
      if (btnAlarm == null) {
        break missingId;
      }

      id = R.id.btnPair;
      TextView btnPair = ViewBindings.findChildViewById(rootView, id);
      if (btnPair == null) {
        break missingId;
      }

      id = R.id.bvKeyPadBattery;
      WoBatteryView bvKeyPadBattery = ViewBindings.findChildViewById(rootView, id);
      if (bvKeyPadBattery == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ivAlarmIcon;
      ImageView ivAlarmIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmIcon == null) {
        break missingId;
      }

      id = R.id.ivBleSignal;
      ImageView ivBleSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivBleSignal == null) {
        break missingId;
      }

      id = R.id.ivCloud;
      ImageView ivCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivCloud == null) {
        break missingId;
      }

      id = R.id.ivKeypadIcon;
      ImageView ivKeypadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivKeypadIcon == null) {
        break missingId;
      }

      id = R.id.ivLinkIcon;
      ImageView ivLinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkIcon == null) {
        break missingId;
      }

      id = R.id.ivLockIcon;
      ImageView ivLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLockIcon == null) {
        break missingId;
      }

      id = R.id.layoutAlarm;
      LinearLayout layoutAlarm = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlarm == null) {
        break missingId;
      }

      id = R.id.layoutBaseInfo;
      ConstraintLayout layoutBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseInfo == null) {
        break missingId;
      }

      id = R.id.logItemView;
      ItemViewEvo logItemView = ViewBindings.findChildViewById(rootView, id);
      if (logItemView == null) {
        break missingId;
      }

      id = R.id.logLine;
      View logLine = ViewBindings.findChildViewById(rootView, id);
      if (logLine == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tipDisconnectHub;
      // Succeeds only while the stub has not yet been inflated.
      ViewStub tipDisconnectHub = ViewBindings.findChildViewById(rootView, id);
      if (tipDisconnectHub == null) {
        break missingId;
      }

      id = R.id.tvAlarmMsg;
      TextView tvAlarmMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmMsg == null) {
        break missingId;
      }

      id = R.id.tvBindStatus;
      TextView tvBindStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBindStatus == null) {
        break missingId;
      }

      id = R.id.tvDisableStatus;
      TextView tvDisableStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDisableStatus == null) {
        break missingId;
      }

      id = R.id.tvUnpair;
      TextView tvUnpair = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpair == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; any other root type throws ClassCastException even
      // after every child was found.
      return new ActivityKeypadDetailBinding((FrameLayout) rootView, alarmBack, alarmLayer, btnAlarm,
          btnPair, bvKeyPadBattery, contentLayout, ivAlarmIcon, ivBleSignal, ivCloud, ivKeypadIcon,
          ivLinkIcon, ivLockIcon, layoutAlarm, layoutBaseInfo, logItemView, logLine, tabLayout,
          tipDisconnectHub, tvAlarmMsg, tvBindStatus, tvDisableStatus, tvUnpair, viewPager);
    }
    // Example: if btnPair is absent, id still equals R.id.btnPair, and getResourceName returns the
    // package-qualified name ending in id/btnPair, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as an unchecked NullPointerException even though nothing was
    // dereferenced; nothing here catches it, so it reaches the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
