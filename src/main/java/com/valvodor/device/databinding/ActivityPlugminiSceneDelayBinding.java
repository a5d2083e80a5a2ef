/*
 * Binds the scene-delay layout: a title bar and two included blocks, a switch block and a time
 * block, each wrapped in its own nested binding. Inflate builds the tree and passes it to bind.
 * Bind finds the title bar, then each include, binding each include as soon as it is found. It
 * builds this binding only after all three lookups succeed.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityPlugminiSceneDelayBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  /**
   * Nested binding for the included switch block; reach its children through it.
   */
  @NonNull
  public final ScheduleSwitchLumpBinding switchLump;

  /**
   * Nested binding for the included time block, the same type used by the delay-setting screen's
   * time block.
   */
  @NonNull
  public final ScheduleTimeLumpBinding timeLump;

  private ActivityPlugminiSceneDelayBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull ScheduleSwitchLumpBinding switchLump,
      @NonNull ScheduleTimeLumpBinding timeLump) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.switchLump = switchLump;
    this.timeLump = timeLump;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlugminiSceneDelayBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: no parent layout params, and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlugminiSceneDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Stays detached during inflation and is attached by hand below, so bind receives the layout
    // root. True with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_plugmini_scene_delay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlugminiSceneDelayBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        id = R.id.appbar;
        break missingId;
      }

      // Fetched as a plain View because the include gets its own binding class on the next step.
      View switchLump = ViewBindings.findChildViewById(rootView, R.id.switchLump);
      if (switchLump == null) {
        id = R.id.switchLump;
        break missingId;
      }
      // Built before the time block is checked. If that check fails, this nested binding is
      // discarded and the error path runs.
      ScheduleSwitchLumpBinding binding_switchLump = ScheduleSwitchLumpBinding.bind(switchLump);

      View timeLump = ViewBindings.findChildViewById(rootView, R.id.timeLump);
      if (timeLump == null) {
        id = R.id.timeLump;
        break missingId;
      }
      ScheduleTimeLumpBinding binding_timeLump = ScheduleTimeLumpBinding.bind(timeLump);

      // Both includes are bound at this point. The cast throws ClassCastException if the top view
      // is not a LinearLayoutCompat.
      return new ActivityPlugminiSceneDelayBinding((LinearLayoutCompat) rootView, appbar,
          binding_switchLump, binding_timeLump);
    }
    // Only reached through a break. id is turned into its full resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
