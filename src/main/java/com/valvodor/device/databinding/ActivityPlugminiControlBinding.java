/*
 * Gathers the views of the activity_plugmini_control layout, whose root is a SwipeRefreshLayout,
 * into one object. inflate builds the view tree and passes its root to bind. bind finds
 * thirty-four child views by ID in a fixed order and takes the root itself as swipeRefreshLayout,
 * so that field and getRoot return the same object. bind either returns a binding with every field
 * non-null or throws for the first view it cannot find or cast. Besides the app's own views, the
 * binding holds a QMUI top bar and a CircularProgressBar whose ID constant comes from a different
 * R class.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.CircularProgressBar;

public final class ActivityPlugminiControlBinding implements ViewBinding {
  /**
   * The same object as swipeRefreshLayout, because bind casts rootView once for each of the two.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  /**
   * Typed as plain View, so any view class with this ID satisfies bind, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View bgRound;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView currentValue;

  /**
   * Typed as TextView, so a Button or AppCompatButton with this ID also matches, since both extend
   * TextView. Only TextView methods are exposed.
   */
  @NonNull
  public final TextView delayBto;

  @NonNull
  public final TextView energyText;

  @NonNull
  public final TextView energyUnit;

  @NonNull
  public final TextView energyValue;

  @NonNull
  public final TextView hourUnit;

  @NonNull
  public final TextView hourValue;

  /**
   * Held as ImageButton, so bind throws ClassCastException if the view with this ID is a plain
   * ImageView.
   */
  @NonNull
  public final ImageButton iconImage;

  /**
   * Typed as ImageView, so an ImageButton with this ID also matches, unlike iconImage, which
   * requires ImageButton.
   */
  @NonNull
  public final ImageView littleClose;

  /**
   * Typed as RelativeLayout, so bind throws ClassCastException if this ID is placed on another
   * layout class.
   */
  @NonNull
  public final RelativeLayout littleLayout;

  @NonNull
  public final TextView littleText;

  @NonNull
  public final TextView logBto;

  @NonNull
  public final TextView minUnit;

  @NonNull
  public final TextView minValue;

  @NonNull
  public final TextView onOrOffText;

  @NonNull
  public final ImageView overloadClose;

  @NonNull
  public final TextView overloadText;

  @NonNull
  public final RelativeLayout overloadView;

  @NonNull
  public final TextView overloadViewTipView;

  @NonNull
  public final TextView powerOnText;

  @NonNull
  public final TextView powerValue;

  /**
   * Typed as the shared CircularProgressBar widget. Its ID constant is
   * com.tuya.ota.R.id.progressBar, not the app's R.
   */
  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final ImageView scheduleBto;

  @NonNull
  public final TextView scheduleText;

  @NonNull
  public final TextView statisticsText;

  @NonNull
  public final TextView statusText;

  /**
   * Never looked up by ID. It is the root view cast to SwipeRefreshLayout, because
   * findChildViewById searches only below the root and would not find it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView todayConsText;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView voltageValue;

  @NonNull
  public final TextView yesterdayUnit;

  @NonNull
  public final TextView yesterdayValue;

  /**
   * Private so that instances come only from bind, with every view already found.
   */
  private ActivityPlugminiControlBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull View bgRound,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView currentValue,
      @NonNull TextView delayBto, @NonNull TextView energyText, @NonNull TextView energyUnit,
      @NonNull TextView energyValue, @NonNull TextView hourUnit, @NonNull TextView hourValue,
      @NonNull ImageButton iconImage, @NonNull ImageView littleClose,
      @NonNull RelativeLayout littleLayout, @NonNull TextView littleText, @NonNull TextView logBto,
      @NonNull TextView minUnit, @NonNull TextView minValue, @NonNull TextView onOrOffText,
      @NonNull ImageView overloadClose, @NonNull TextView overloadText,
      @NonNull RelativeLayout overloadView, @NonNull TextView overloadViewTipView,
      @NonNull TextView powerOnText, @NonNull TextView powerValue,
      @NonNull CircularProgressBar progressBar, @NonNull ImageView scheduleBto,
      @NonNull TextView scheduleText, @NonNull TextView statisticsText,
      @NonNull TextView statusText, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView todayConsText, @NonNull ConstraintLayout topLayout,
      @NonNull TextView voltageValue, @NonNull TextView yesterdayUnit,
      @NonNull TextView yesterdayValue) {
    // Stores references without checks, since the null checks have already happened in bind.
    this.rootView = rootView;
    this.appbar = appbar;
    this.bgRound = bgRound;
    this.bottomLayout = bottomLayout;
    this.currentValue = currentValue;
    this.delayBto = delayBto;
    this.energyText = energyText;
    this.energyUnit = energyUnit;
    this.energyValue = energyValue;
    this.hourUnit = hourUnit;
    this.hourValue = hourValue;
    this.iconImage = iconImage;
    this.littleClose = littleClose;
    this.littleLayout = littleLayout;
    this.littleText = littleText;
    this.logBto = logBto;
    this.minUnit = minUnit;
    this.minValue = minValue;
    this.onOrOffText = onOrOffText;
    this.overloadClose = overloadClose;
    this.overloadText = overloadText;
    this.overloadView = overloadView;
    this.overloadViewTipView = overloadViewTipView;
    this.powerOnText = powerOnText;
    this.powerValue = powerValue;
    this.progressBar = progressBar;
    this.scheduleBto = scheduleBto;
    this.scheduleText = scheduleText;
    this.statisticsText = statisticsText;
    this.statusText = statusText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.todayConsText = todayConsText;
    this.topLayout = topLayout;
    this.voltageValue = voltageValue;
    this.yesterdayUnit = yesterdayUnit;
    this.yesterdayValue = yesterdayValue;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlugminiControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is neither given layout parameters by a parent
    // nor added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlugminiControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters.
    // Attaching happens by hand below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_plugmini_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing, the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPlugminiControlBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first miss. If overloadText is absent, id holds
    // R.id.overloadText when the block is left, so the message names it, and overloadView and the
    // later views are never searched. Each assignment is an unchecked generic cast, so a view of
    // the wrong class throws ClassCastException instead of the NullPointerException below.
    missingId: {
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bgRound;
      View bgRound = ViewBindings.findChildViewById(rootView, id);
      if (bgRound == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.currentValue;
      TextView currentValue = ViewBindings.findChildViewById(rootView, id);
      if (currentValue == null) {
        break missingId;
      }

      id = R.id.delayBto;
      TextView delayBto = ViewBindings.findChildViewById(rootView, id);
      if (delayBto == null) {
        break missingId;
      }

      id = R.id.energyText;
      TextView energyText = ViewBindings.findChildViewById(rootView, id);
      if (energyText == null) {
        break missingId;
      }

      id = R.id.energyUnit;
      TextView energyUnit = ViewBindings.findChildViewById(rootView, id);
      if (energyUnit == null) {
        break missingId;
      }

      id = R.id.energyValue;
      TextView energyValue = ViewBindings.findChildViewById(rootView, id);
      if (energyValue == null) {
        break missingId;
      }

      id = R.id.hourUnit;
      TextView hourUnit = ViewBindings.findChildViewById(rootView, id);
      if (hourUnit == null) {
        break missingId;
      }

      id = R.id.hourValue;
      TextView hourValue = ViewBindings.findChildViewById(rootView, id);
      if (hourValue == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageButton iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.littleClose;
      ImageView littleClose = ViewBindings.findChildViewById(rootView, id);
      if (littleClose == null) {
        break missingId;
      }

      id = R.id.littleLayout;
      RelativeLayout littleLayout = ViewBindings.findChildViewById(rootView, id);
      if (littleLayout == null) {
        break missingId;
      }

      id = R.id.littleText;
      TextView littleText = ViewBindings.findChildViewById(rootView, id);
      if (littleText == null) {
        break missingId;
      }

      id = R.id.logBto;
      TextView logBto = ViewBindings.findChildViewById(rootView, id);
      if (logBto == null) {
        break missingId;
      }

      id = R.id.minUnit;
      TextView minUnit = ViewBindings.findChildViewById(rootView, id);
      if (minUnit == null) {
        break missingId;
      }

      id = R.id.minValue;
      TextView minValue = ViewBindings.findChildViewById(rootView, id);
      if (minValue == null) {
        break missingId;
      }

      id = R.id.onOrOffText;
      TextView onOrOffText = ViewBindings.findChildViewById(rootView, id);
      if (onOrOffText == null) {
        break missingId;
      }

      id = R.id.overloadClose;
      ImageView overloadClose = ViewBindings.findChildViewById(rootView, id);
      if (overloadClose == null) {
        break missingId;
      }

      id = R.id.overloadText;
      TextView overloadText = ViewBindings.findChildViewById(rootView, id);
      if (overloadText == null) {
        break missingId;
      }

      id = R.id.overloadView;
      RelativeLayout overloadView = ViewBindings.findChildViewById(rootView, id);
      if (overloadView == null) {
        break missingId;
      }

      id = R.id.overloadViewTipView;
      TextView overloadViewTipView = ViewBindings.findChildViewById(rootView, id);
      if (overloadViewTipView == null) {
        break missingId;
      }

      id = R.id.powerOnText;
      TextView powerOnText = ViewBindings.findChildViewById(rootView, id);
      if (powerOnText == null) {
        break missingId;
      }

      id = R.id.powerValue;
      TextView powerValue = ViewBindings.findChildViewById(rootView, id);
      if (powerValue == null) {
        break missingId;
      }

      // The ID constant comes from com.tuya.ota.R rather than the app's R, so the match depends on
      // the layout's progressBar having that same integer ID. If the view is missing, the message
      // still names it through getResourceName.
      id = com.tuya.ota.R.id.progressBar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scheduleBto;
      ImageView scheduleBto = ViewBindings.findChildViewById(rootView, id);
      if (scheduleBto == null) {
        break missingId;
      }

      id = R.id.scheduleText;
      TextView scheduleText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleText == null) {
        break missingId;
      }

      id = R.id.statisticsText;
      TextView statisticsText = ViewBindings.findChildViewById(rootView, id);
      if (statisticsText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root needs no search. This cast runs only after the first twenty-nine lookups succeed,
      // so a root that is not a SwipeRefreshLayout throws ClassCastException here, while a missing
      // earlier view is reported first.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.todayConsText;
      TextView todayConsText = ViewBindings.findChildViewById(rootView, id);
      if (todayConsText == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.voltageValue;
      TextView voltageValue = ViewBindings.findChildViewById(rootView, id);
      if (voltageValue == null) {
        break missingId;
      }

      id = R.id.yesterdayUnit;
      TextView yesterdayUnit = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayUnit == null) {
        break missingId;
      }

      id = R.id.yesterdayValue;
      TextView yesterdayValue = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayValue == null) {
        break missingId;
      }

      // rootView is cast again and passed both as the root and, through swipeRefreshLayout, as a
      // field, so the two refer to the same object.
      return new ActivityPlugminiControlBinding((SwipeRefreshLayout) rootView, appbar, bgRound,
          bottomLayout, currentValue, delayBto, energyText, energyUnit, energyValue, hourUnit,
          hourValue, iconImage, littleClose, littleLayout, littleText, logBto, minUnit, minValue,
          onOrOffText, overloadClose, overloadText, overloadView, overloadViewTipView, powerOnText,
          powerValue, progressBar, scheduleBto, scheduleText, statisticsText, statusText,
          swipeRefreshLayout, todayConsText, topLayout, voltageValue, yesterdayUnit,
          yesterdayValue);
    }
    // Reached only through a break. getResourceName gives the full package:id/entry form, for
    // example ending in :id/overloadText for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
