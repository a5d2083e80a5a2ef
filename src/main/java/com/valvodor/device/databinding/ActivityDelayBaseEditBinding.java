/*
 * Binds the activity_delay_base_edit layout, whose root is a LinearLayoutCompat, into typed
 * fields. Two of those fields are bindings for included layouts rather than views. inflate builds
 * the layout and forwards the root to bind. bind looks up five plain views and then two include
 * roots, running each include's own bind as soon as its root is found, and throws on the first id
 * that cannot be resolved.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

/**
 * The root is a LinearLayoutCompat, unlike the ConstraintLayout roots of the other bindings shown,
 * and getRoot returns that type.
 */
public final class ActivityDelayBaseEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  /**
   * The field names follow the snake_case ids delete_delay_cl, delete_delay_iv and
   * delete_delay_text in camel case.
   */
  @NonNull
  public final ConstraintLayout deleteDelayCl;

  @NonNull
  public final ImageView deleteDelayIv;

  @NonNull
  public final TextView deleteDelayText;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Nested bindings, so the switch and time sections expose their own child views through these
   * objects instead of through this class.
   */
  @NonNull
  public final ScheduleSwitchLumpBinding switchLayout;

  @NonNull
  public final ScheduleTimeLumpBinding timeLyaout;

  private ActivityDelayBaseEditBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull ConstraintLayout deleteDelayCl,
      @NonNull ImageView deleteDelayIv, @NonNull TextView deleteDelayText,
      @NonNull FrameLayout flContent, @NonNull ScheduleSwitchLumpBinding switchLayout,
      @NonNull ScheduleTimeLumpBinding timeLyaout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.deleteDelayCl = deleteDelayCl;
    this.deleteDelayIv = deleteDelayIv;
    this.deleteDelayText = deleteDelayText;
    this.flContent = flContent;
    this.switchLayout = switchLayout;
    this.timeLyaout = timeLyaout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDelayBaseEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDelayBaseEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params, and attaching is done separately below. attachToParent
    // true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_delay_base_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivityDelayBaseEditBinding.bind(root);
  }

  @NonNull
  public static ActivityDelayBaseEditBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id set to the id whose lookup returned null, which the error path turns
    // into a resource name.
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

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.switchLayout;
      // Found as a plain View because ScheduleSwitchLumpBinding is what knows this include's child
      // types.
      View switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }
      // Validates the include immediately, so a view missing inside it is reported before
      // timeLyaout is even looked up.
      ScheduleSwitchLumpBinding binding_switchLayout = ScheduleSwitchLumpBinding.bind(switchLayout);

      id = R.id.timeLyaout;
      View timeLyaout = ViewBindings.findChildViewById(rootView, id);
      if (timeLyaout == null) {
        break missingId;
      }
      ScheduleTimeLumpBinding binding_timeLyaout = ScheduleTimeLumpBinding.bind(timeLyaout);

      // Requires the root given to bind to be a LinearLayoutCompat, otherwise the cast throws
      // ClassCastException.
      return new ActivityDelayBaseEditBinding((LinearLayoutCompat) rootView, appbar, deleteDelayCl,
          deleteDelayIv, deleteDelayText, flContent, binding_switchLayout, binding_timeLyaout);
    }
    // The message carries the resource name of the first id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
