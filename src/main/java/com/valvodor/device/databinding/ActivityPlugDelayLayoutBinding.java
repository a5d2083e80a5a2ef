/*
 * Binds a delay-setting screen: a LinearLayoutCompat root with a top bar, a delete row of three
 * views, and two included sub-layouts wrapped in their own binding types. Both inflate variants
 * funnel into bind, which looks up each child in a fixed order and throws naming the first id it
 * cannot find. For the two included layouts, bind first finds the container view and then hands it
 * to the nested type's bind. The fields therefore expose nested bindings rather than plain views.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityPlugDelayLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final ConstraintLayout deleteDelayCl;

  @NonNull
  public final ImageView deleteDelayIv;

  @NonNull
  public final TextView deleteDelayText;

  /**
   * Nested binding over the view found under R.id.switchLayout; that layout's own views are
   * reached through this object.
   */
  @NonNull
  public final ScheduleSwitchLumpBinding switchLayout;

  /**
   * Nested binding built from the view found under R.id.timeLyaout.
   */
  @NonNull
  public final ScheduleTimeLumpBinding timeLyaout;

  private ActivityPlugDelayLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull ConstraintLayout deleteDelayCl,
      @NonNull ImageView deleteDelayIv, @NonNull TextView deleteDelayText,
      @NonNull ScheduleSwitchLumpBinding switchLayout,
      @NonNull ScheduleTimeLumpBinding timeLyaout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.deleteDelayCl = deleteDelayCl;
    this.deleteDelayIv = deleteDelayIv;
    this.deleteDelayText = deleteDelayText;
    this.switchLayout = switchLayout;
    this.timeLyaout = timeLyaout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlugDelayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlugDelayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below, so the returned view
    // is the layout root, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_plug_delay_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlugDelayLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so when a view is absent the break carries that step's
    // id out to the exception below.
    missingId: {
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.delete_delay_cl;
      ConstraintLayout deleteDelayCl = ViewBindings.findChildViewById(rootView, id);
      if (deleteDelayCl == null) {
        break missingId;
      }

      id = R.id.delete_delay_iv;
      ImageView deleteDelayIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteDelayIv == null) {
        break missingId;
      }

      id = R.id.delete_delay_text;
      TextView deleteDelayText = ViewBindings.findChildViewById(rootView, id);
      if (deleteDelayText == null) {
        break missingId;
      }

      id = R.id.switchLayout;
      // Found as a plain View because only the container is needed here; its typed children are
      // resolved by the nested bind on the next line.
      View switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null.
      ScheduleSwitchLumpBinding binding_switchLayout = ScheduleSwitchLumpBinding.bind(switchLayout);

      id = R.id.timeLyaout;
      View timeLyaout = ViewBindings.findChildViewById(rootView, id);
      if (timeLyaout == null) {
        break missingId;
      }
      ScheduleTimeLumpBinding binding_timeLyaout = ScheduleTimeLumpBinding.bind(timeLyaout);

      // The root cast is unchecked; a root of another type throws a ClassCastException instead of
      // the missing-view error.
      return new ActivityPlugDelayLayoutBinding((LinearLayoutCompat) rootView, appbar, deleteDelayCl,
          deleteDelayIv, deleteDelayText, binding_switchLayout, binding_timeLyaout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
