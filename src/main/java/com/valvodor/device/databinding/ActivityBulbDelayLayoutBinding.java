/*
 * Gives typed access to the views of the bulb delay settings layout. inflate builds the tree and
 * hands its root to bind. bind finds five views directly and two included sections, which it wraps
 * in their own bindings, then passes all of them with the root to the private constructor. Every
 * field is final and points into the tree returned by getRoot. A missing required view makes bind
 * throw instead of returning a partial binding.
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
import com.valvodor.common.ui.TextViewSettingItemView;

public final class ActivityBulbDelayLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final TextViewSettingItemView bulbFade;

  @NonNull
  public final ConstraintLayout deleteDelayCl;

  @NonNull
  public final ImageView deleteDelayIv;

  @NonNull
  public final TextView deleteDelayText;

  @NonNull
  public final ScheduleSwitchLumpBinding switchLayout;

  @NonNull
  public final ScheduleTimeLumpBinding timeLyaout;

  private ActivityBulbDelayLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull TextViewSettingItemView bulbFade,
      @NonNull ConstraintLayout deleteDelayCl, @NonNull ImageView deleteDelayIv,
      @NonNull TextView deleteDelayText, @NonNull ScheduleSwitchLumpBinding switchLayout,
      @NonNull ScheduleTimeLumpBinding timeLyaout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bulbFade = bulbFade;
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
  public static ActivityBulbDelayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBulbDelayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached with the parent used only for layout parameters, so inflate returns this
    // layout's root; the manual attach requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bulb_delay_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBulbDelayLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break leaves id on the first view not found, which
    // the code below names in the exception.
    missingId: {
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bulbFade;
      TextViewSettingItemView bulbFade = ViewBindings.findChildViewById(rootView, id);
      if (bulbFade == null) {
        break missingId;
      }

      // Snake-case resource ids such as delete_delay_cl map to camel-case fields such as
      // deleteDelayCl.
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
      View switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }
      // The included section is looked up as a plain View and then bound through
      // ScheduleSwitchLumpBinding.bind, which yields the nested binding stored in switchLayout.
      ScheduleSwitchLumpBinding switchLayoutBinding = ScheduleSwitchLumpBinding.bind(switchLayout);

      id = R.id.timeLyaout;
      View timeLyaout = ViewBindings.findChildViewById(rootView, id);
      if (timeLyaout == null) {
        break missingId;
      }
      ScheduleTimeLumpBinding timeLyaoutBinding = ScheduleTimeLumpBinding.bind(timeLyaout);

      // The root is cast without a lookup, so a root that is not a LinearLayoutCompat throws
      // ClassCastException here.
      return new ActivityBulbDelayLayoutBinding((LinearLayoutCompat) rootView, appbar, bulbFade,
          deleteDelayCl, deleteDelayIv, deleteDelayText, switchLayoutBinding, timeLyaoutBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
