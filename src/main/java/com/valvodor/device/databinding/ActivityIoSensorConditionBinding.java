/*
 * Binds the IO sensor condition layout, a LinearLayout root holding a top bar and five ItemViewEvo
 * rows, into final fields. inflate builds the tree from R.layout.activity_io_sensor_condition and
 * hands it to bind. bind looks up each child in declaration order and throws on the first missing
 * one, naming its resource.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityIoSensorConditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemViewEvo absHumiSet;

  @NonNull
  public final ItemViewEvo dptSet;

  @NonNull
  public final ItemViewEvo humiSet;

  @NonNull
  public final ItemViewEvo tempSet;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final ItemViewEvo vpdSet;

  /**
   * Private; bind is the only caller, and it calls this only after every lookup has returned
   * non-null.
   */
  private ActivityIoSensorConditionBinding(@NonNull LinearLayout rootView,
      @NonNull ItemViewEvo absHumiSet, @NonNull ItemViewEvo dptSet, @NonNull ItemViewEvo humiSet,
      @NonNull ItemViewEvo tempSet, @NonNull QMUITopBarLayout topBar, @NonNull ItemViewEvo vpdSet) {
    this.rootView = rootView;
    this.absHumiSet = absHumiSet;
    this.dptSet = dptSet;
    this.humiSet = humiSet;
    this.tempSet = tempSet;
    this.topBar = topBar;
    this.vpdSet = vpdSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIoSensorConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIoSensorConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView below rather than by inflate, so passing true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_io_sensor_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIoSensorConditionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order, and the first missing id ends the block with id left pointing at
    // it.
    missingId: {
      id = R.id.absHumiSet;
      ItemViewEvo absHumiSet = ViewBindings.findChildViewById(rootView, id);
      if (absHumiSet == null) {
        break missingId;
      }

      id = R.id.dptSet;
      ItemViewEvo dptSet = ViewBindings.findChildViewById(rootView, id);
      if (dptSet == null) {
        break missingId;
      }

      id = R.id.humiSet;
      ItemViewEvo humiSet = ViewBindings.findChildViewById(rootView, id);
      if (humiSet == null) {
        break missingId;
      }

      id = R.id.tempSet;
      ItemViewEvo tempSet = ViewBindings.findChildViewById(rootView, id);
      if (tempSet == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.vpdSet;
      ItemViewEvo vpdSet = ViewBindings.findChildViewById(rootView, id);
      if (vpdSet == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new ActivityIoSensorConditionBinding((LinearLayout) rootView, absHumiSet, dptSet,
          humiSet, tempSet, topBar, vpdSet);
    }
    // Example: if the topBar child is absent, id is R.id.topBar and the message names that
    // resource, even when rows checked later are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
