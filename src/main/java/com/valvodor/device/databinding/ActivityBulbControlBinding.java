/*
 * Gives typed access to the views of the bulb control screen's layout. inflate creates the tree
 * from the layout resource and passes its root to bind. bind finds seventeen child views by id in
 * declaration order and hands them, with the root cast to ConstraintLayout, to the private
 * constructor. The binding keeps no other state: its final fields all point into the tree returned
 * by getRoot. bind either returns a complete binding or throws, naming the first child it could
 * not find.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.ui.BulbDelayView;
import com.valvodor.common.widget.CustomScrollViewPager;
import com.valvodor.device.impl.striplight.view.ColorSeekBar;

public final class ActivityBulbControlBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final FrameLayout blurView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ColorSeekBar cwSeekBar;

  @NonNull
  public final ImageView delayIcon;

  @NonNull
  public final BulbDelayView delayProgressView;

  @NonNull
  public final TextView delayText;

  @NonNull
  public final ImageView ivBulbOfflineClose;

  /**
   * Typed as plain View, so whatever class carries this id in the layout is accepted.
   */
  @NonNull
  public final View offHelpView;

  @NonNull
  public final ImageView offlineIcon;

  @NonNull
  public final RelativeLayout rlGroupOfflineTip;

  @NonNull
  public final ImageView scheduleIcon;

  @NonNull
  public final TextView scheduleText;

  @NonNull
  public final ImageView switchBto;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvBulbTopTip;

  @NonNull
  public final CustomScrollViewPager viewPager;

  /**
   * Private; bind is the only caller, and by then each argument has passed its null check.
   */
  private ActivityBulbControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull FrameLayout blurView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ColorSeekBar cwSeekBar,
      @NonNull ImageView delayIcon, @NonNull BulbDelayView delayProgressView,
      @NonNull TextView delayText, @NonNull ImageView ivBulbOfflineClose, @NonNull View offHelpView,
      @NonNull ImageView offlineIcon, @NonNull RelativeLayout rlGroupOfflineTip,
      @NonNull ImageView scheduleIcon, @NonNull TextView scheduleText, @NonNull ImageView switchBto,
      @NonNull TabLayout tabLayout, @NonNull TextView tvBulbTopTip,
      @NonNull CustomScrollViewPager viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.blurView = blurView;
    this.bottomLayout = bottomLayout;
    this.cwSeekBar = cwSeekBar;
    this.delayIcon = delayIcon;
    this.delayProgressView = delayProgressView;
    this.delayText = delayText;
    this.ivBulbOfflineClose = ivBulbOfflineClose;
    this.offHelpView = offHelpView;
    this.offlineIcon = offlineIcon;
    this.rlGroupOfflineTip = rlGroupOfflineTip;
    this.scheduleIcon = scheduleIcon;
    this.scheduleText = scheduleText;
    this.switchBto = switchBto;
    this.tabLayout = tabLayout;
    this.tvBulbTopTip = tvBulbTopTip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout instance for the life of the binding, since the field is
    // final.
    return rootView;
  }

  @NonNull
  public static ActivityBulbControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no container layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBulbControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to derive layout parameters; attaching here would make inflate
    // return the parent rather than the layout root. Attaching is done separately below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bulb_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBulbControlBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, so a break leaves id at the id that failed; since the
    // checks run in order, a layout missing both blurView and viewPager reports blurView.
    missingId: {
      id = R.id.appbar;
      // The generic lookup casts to the declared type on assignment, so a view with this id but a
      // different class throws ClassCastException instead of reaching the missing-id message; the
      // same holds for every lookup below.
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.blurView;
      FrameLayout blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cwSeekBar;
      ColorSeekBar cwSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (cwSeekBar == null) {
        break missingId;
      }

      id = R.id.delayIcon;
      ImageView delayIcon = ViewBindings.findChildViewById(rootView, id);
      if (delayIcon == null) {
        break missingId;
      }

      id = R.id.delayProgressView;
      BulbDelayView delayProgressView = ViewBindings.findChildViewById(rootView, id);
      if (delayProgressView == null) {
        break missingId;
      }

      id = R.id.delayText;
      TextView delayText = ViewBindings.findChildViewById(rootView, id);
      if (delayText == null) {
        break missingId;
      }

      id = R.id.ivBulbOfflineClose;
      ImageView ivBulbOfflineClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBulbOfflineClose == null) {
        break missingId;
      }

      id = R.id.offHelpView;
      View offHelpView = ViewBindings.findChildViewById(rootView, id);
      if (offHelpView == null) {
        break missingId;
      }

      id = R.id.offlineIcon;
      ImageView offlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (offlineIcon == null) {
        break missingId;
      }

      id = R.id.rlGroupOfflineTip;
      RelativeLayout rlGroupOfflineTip = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupOfflineTip == null) {
        break missingId;
      }

      id = R.id.scheduleIcon;
      ImageView scheduleIcon = ViewBindings.findChildViewById(rootView, id);
      if (scheduleIcon == null) {
        break missingId;
      }

      id = R.id.scheduleText;
      TextView scheduleText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleText == null) {
        break missingId;
      }

      id = R.id.switchBto;
      ImageView switchBto = ViewBindings.findChildViewById(rootView, id);
      if (switchBto == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvBulbTopTip;
      TextView tvBulbTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBulbTopTip == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // viewPager is checked last, so it is reported missing only when every earlier child was
      // found.
      CustomScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast without a lookup; a root of another class throws ClassCastException only
      // after all seventeen children were found.
      return new ActivityBulbControlBinding((ConstraintLayout) rootView, appbar, blurView,
          bottomLayout, cwSeekBar, delayIcon, delayProgressView, delayText, ivBulbOfflineClose,
          offHelpView, offlineIcon, rlGroupOfflineTip, scheduleIcon, scheduleText, switchBto,
          tabLayout, tvBulbTopTip, viewPager);
    }
    // Only a break reaches this; getResourceName converts the numeric id into its
    // package:type/entry name, and the failure is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
