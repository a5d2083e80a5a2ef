/*
 * Binds the activity_scene_camera_condition layout to typed view fields. inflate builds the view
 * tree from that resource and passes its root to bind, which looks up the four required children
 * by id in a fixed order. The binding is only built if every lookup succeeds; the first miss ends
 * in a NullPointerException naming that id's resource. bind casts the root to ConstraintLayout, so
 * the layout's root must be one. The private constructor sets each view reference once and nothing
 * changes afterwards.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivitySceneCameraConditionBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final TextView offSetting;

  @NonNull
  public final TextView onSetting;

  @NonNull
  public final TextView sportSetting;

  private ActivitySceneCameraConditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull TextView offSetting, @NonNull TextView onSetting,
      @NonNull TextView sportSetting) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.offSetting = offSetting;
    this.onSetting = onSetting;
    this.sportSetting = sportSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneCameraConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneCameraConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater still receives the parent so it can build layout params, but attachment always
    // goes through the addView below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_scene_camera_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneCameraConditionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Every break leaves this block and skips the return, so the code after the block runs only
    // when a lookup has returned null.
    missingId: {
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.offSetting;
      TextView offSetting = ViewBindings.findChildViewById(rootView, id);
      if (offSetting == null) {
        break missingId;
      }

      id = R.id.onSetting;
      TextView onSetting = ViewBindings.findChildViewById(rootView, id);
      if (onSetting == null) {
        break missingId;
      }

      id = R.id.sportSetting;
      TextView sportSetting = ViewBindings.findChildViewById(rootView, id);
      if (sportSetting == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout, even
      // when all four children were found.
      return new ActivitySceneCameraConditionBinding((ConstraintLayout) rootView, appbar, offSetting,
          onSetting, sportSetting);
    }
    // id still holds the last value assigned before the break: if appbar was found but offSetting
    // was not, id is R.id.offSetting and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
