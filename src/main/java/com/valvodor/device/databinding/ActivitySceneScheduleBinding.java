/*
 * Holds typed references to the views of the scene schedule layout: a top bar, two FrameLayout
 * containers with their texts, seven day texts, eight ItemViewEvo rows, two constraint groups and
 * several nested containers. inflate builds the layout and passes its root to bind, which looks up
 * each required child by id in field order and builds the holder in one constructor call. The
 * first child not found stops bind with a NullPointerException naming its resource. The root
 * itself is stored twice, as rootView and as contentLayout.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivitySceneScheduleBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root here and to contentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final FrameLayout btnOnlyOnce;

  @NonNull
  public final FrameLayout btnRepeat;

  /**
   * Refers to the root view, not to a child, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout flAdd;

  @NonNull
  public final FrameLayout flyBottom;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility or elevation applies to
   * every view it references, so the views it covers can be shown or hidden together through this
   * field.
   */
  @NonNull
  public final Group groupSunrise;

  /**
   * Same kind of helper as groupSunrise; the two groups are bound separately and can reference
   * different views.
   */
  @NonNull
  public final Group groupSunset;

  @NonNull
  public final ConstraintLayout llySchedule;

  @NonNull
  public final ConstraintLayout llySunrise;

  @NonNull
  public final ConstraintLayout llySunset;

  @NonNull
  public final ConstraintLayout repeatLayout;

  @NonNull
  public final ConstraintLayout rlTime;

  /**
   * First of eight ItemViewEvo fields; the constructor takes them by position among other
   * arguments of the same type, so their order there must match the parameter list.
   */
  @NonNull
  public final ItemViewEvo svSchedule;

  @NonNull
  public final ItemViewEvo svScheduleTime;

  @NonNull
  public final ItemViewEvo svSunrise;

  @NonNull
  public final ItemViewEvo svSunriseLocation;

  @NonNull
  public final ItemViewEvo svSunriseTime;

  @NonNull
  public final ItemViewEvo svSunset;

  @NonNull
  public final ItemViewEvo svSunsetLocation;

  @NonNull
  public final ItemViewEvo svSunsetTime;

  /**
   * First of seven day texts, numbered 0 to 6; each is its own field, so code that walks them by
   * index has to list all seven itself.
   */
  @NonNull
  public final TextView tvDay0;

  @NonNull
  public final TextView tvDay1;

  @NonNull
  public final TextView tvDay2;

  @NonNull
  public final TextView tvDay3;

  @NonNull
  public final TextView tvDay4;

  @NonNull
  public final TextView tvDay5;

  @NonNull
  public final TextView tvDay6;

  @NonNull
  public final TextView tvOnlyOnce;

  @NonNull
  public final TextView tvRepeat;

  /**
   * Takes 31 positional parameters, many of the same type; a swapped pair of ItemViewEvo or
   * TextView arguments compiles without error and silently binds the wrong view to a field.
   */
  private ActivitySceneScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull FrameLayout btnOnlyOnce,
      @NonNull FrameLayout btnRepeat, @NonNull ConstraintLayout contentLayout,
      @NonNull RelativeLayout flAdd, @NonNull FrameLayout flyBottom, @NonNull Group groupSunrise,
      @NonNull Group groupSunset, @NonNull ConstraintLayout llySchedule,
      @NonNull ConstraintLayout llySunrise, @NonNull ConstraintLayout llySunset,
      @NonNull ConstraintLayout repeatLayout, @NonNull ConstraintLayout rlTime,
      @NonNull ItemViewEvo svSchedule, @NonNull ItemViewEvo svScheduleTime,
      @NonNull ItemViewEvo svSunrise, @NonNull ItemViewEvo svSunriseLocation,
      @NonNull ItemViewEvo svSunriseTime, @NonNull ItemViewEvo svSunset,
      @NonNull ItemViewEvo svSunsetLocation, @NonNull ItemViewEvo svSunsetTime,
      @NonNull TextView tvDay0, @NonNull TextView tvDay1, @NonNull TextView tvDay2,
      @NonNull TextView tvDay3, @NonNull TextView tvDay4, @NonNull TextView tvDay5,
      @NonNull TextView tvDay6, @NonNull TextView tvOnlyOnce, @NonNull TextView tvRepeat) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnOnlyOnce = btnOnlyOnce;
    this.btnRepeat = btnRepeat;
    this.contentLayout = contentLayout;
    this.flAdd = flAdd;
    this.flyBottom = flyBottom;
    this.groupSunrise = groupSunrise;
    this.groupSunset = groupSunset;
    this.llySchedule = llySchedule;
    this.llySunrise = llySunrise;
    this.llySunset = llySunset;
    this.repeatLayout = repeatLayout;
    this.rlTime = rlTime;
    this.svSchedule = svSchedule;
    this.svScheduleTime = svScheduleTime;
    this.svSunrise = svSunrise;
    this.svSunriseLocation = svSunriseLocation;
    this.svSunriseTime = svSunriseTime;
    this.svSunset = svSunset;
    this.svSunsetLocation = svSunsetLocation;
    this.svSunsetTime = svSunsetTime;
    this.tvDay0 = tvDay0;
    this.tvDay1 = tvDay1;
    this.tvDay2 = tvDay2;
    this.tvDay3 = tvDay3;
    this.tvDay4 = tvDay4;
    this.tvDay5 = tvDay5;
    this.tvDay6 = tvDay6;
    this.tvOnlyOnce = tvOnlyOnce;
    this.tvRepeat = tvRepeat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_scene_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneScheduleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss; with appbar present and both
      // btnRepeat and tvDay3 absent, the error names btnRepeat.
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnOnlyOnce;
      FrameLayout btnOnlyOnce = ViewBindings.findChildViewById(rootView, id);
      if (btnOnlyOnce == null) {
        break missingId;
      }

      id = R.id.btnRepeat;
      FrameLayout btnRepeat = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeat == null) {
        break missingId;
      }

      // No lookup is made here, since findChildViewById searches only below the given view and
      // cannot return the root; the cast needs the root to be a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.flAdd;
      RelativeLayout flAdd = ViewBindings.findChildViewById(rootView, id);
      if (flAdd == null) {
        break missingId;
      }

      id = R.id.flyBottom;
      FrameLayout flyBottom = ViewBindings.findChildViewById(rootView, id);
      if (flyBottom == null) {
        break missingId;
      }

      id = R.id.groupSunrise;
      // A Group is found by id like any child view, so a layout without it fails bind just as a
      // missing visible view would.
      Group groupSunrise = ViewBindings.findChildViewById(rootView, id);
      if (groupSunrise == null) {
        break missingId;
      }

      id = R.id.groupSunset;
      Group groupSunset = ViewBindings.findChildViewById(rootView, id);
      if (groupSunset == null) {
        break missingId;
      }

      id = R.id.llySchedule;
      ConstraintLayout llySchedule = ViewBindings.findChildViewById(rootView, id);
      if (llySchedule == null) {
        break missingId;
      }

      id = R.id.llySunrise;
      ConstraintLayout llySunrise = ViewBindings.findChildViewById(rootView, id);
      if (llySunrise == null) {
        break missingId;
      }

      id = R.id.llySunset;
      ConstraintLayout llySunset = ViewBindings.findChildViewById(rootView, id);
      if (llySunset == null) {
        break missingId;
      }

      id = R.id.repeatLayout;
      ConstraintLayout repeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatLayout == null) {
        break missingId;
      }

      id = R.id.rlTime;
      ConstraintLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.svSchedule;
      ItemViewEvo svSchedule = ViewBindings.findChildViewById(rootView, id);
      if (svSchedule == null) {
        break missingId;
      }

      id = R.id.svScheduleTime;
      ItemViewEvo svScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (svScheduleTime == null) {
        break missingId;
      }

      id = R.id.svSunrise;
      ItemViewEvo svSunrise = ViewBindings.findChildViewById(rootView, id);
      if (svSunrise == null) {
        break missingId;
      }

      id = R.id.svSunriseLocation;
      ItemViewEvo svSunriseLocation = ViewBindings.findChildViewById(rootView, id);
      if (svSunriseLocation == null) {
        break missingId;
      }

      id = R.id.svSunriseTime;
      ItemViewEvo svSunriseTime = ViewBindings.findChildViewById(rootView, id);
      if (svSunriseTime == null) {
        break missingId;
      }

      id = R.id.svSunset;
      ItemViewEvo svSunset = ViewBindings.findChildViewById(rootView, id);
      if (svSunset == null) {
        break missingId;
      }

      id = R.id.svSunsetLocation;
      ItemViewEvo svSunsetLocation = ViewBindings.findChildViewById(rootView, id);
      if (svSunsetLocation == null) {
        break missingId;
      }

      id = R.id.svSunsetTime;
      ItemViewEvo svSunsetTime = ViewBindings.findChildViewById(rootView, id);
      if (svSunsetTime == null) {
        break missingId;
      }

      // The day texts are checked 0 through 6 in turn, so when several are absent the lowest
      // number is the one named.
      id = R.id.tvDay0;
      TextView tvDay0 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay0 == null) {
        break missingId;
      }

      id = R.id.tvDay1;
      TextView tvDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay1 == null) {
        break missingId;
      }

      id = R.id.tvDay2;
      TextView tvDay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay2 == null) {
        break missingId;
      }

      id = R.id.tvDay3;
      TextView tvDay3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay3 == null) {
        break missingId;
      }

      id = R.id.tvDay4;
      TextView tvDay4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay4 == null) {
        break missingId;
      }

      id = R.id.tvDay5;
      TextView tvDay5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay5 == null) {
        break missingId;
      }

      id = R.id.tvDay6;
      TextView tvDay6 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay6 == null) {
        break missingId;
      }

      id = R.id.tvOnlyOnce;
      TextView tvOnlyOnce = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyOnce == null) {
        break missingId;
      }

      id = R.id.tvRepeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      // Argument order follows the constructor's parameter order exactly; the root appears both
      // first and as contentLayout.
      return new ActivitySceneScheduleBinding((ConstraintLayout) rootView, appbar, btnOnlyOnce,
          btnRepeat, contentLayout, flAdd, flyBottom, groupSunrise, groupSunset, llySchedule,
          llySunrise, llySunset, repeatLayout, rlTime, svSchedule, svScheduleTime, svSunrise,
          svSunriseLocation, svSunriseTime, svSunset, svSunsetLocation, svSunsetTime, tvDay0, tvDay1,
          tvDay2, tvDay3, tvDay4, tvDay5, tvDay6, tvOnlyOnce, tvRepeat);
    }
    // Only reached through a break; getResourceName turns the numeric id into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
