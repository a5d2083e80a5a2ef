/*
 * Binds the activity_scene_bulb_action layout: three setting items, a top bar and the root
 * ConstraintLayout. bind looks up the setting items and the top bar by id and uses the root itself
 * as roomView. It then builds the instance through the private constructor. A missing child stops
 * the lookups and raises a NullPointerException that names its resource id, so a returned binding
 * never has null fields.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.ui.TextViewSettingItemView;

public final class ActivitySceneBulbActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewSettingItemView itemClose;

  @NonNull
  public final TextViewSettingItemView itemToggle;

  @NonNull
  public final TextViewSettingItemView itemTurn;

  /**
   * The same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout roomView;

  @NonNull
  public final QMUITopBarLayout topbarActions;

  private ActivitySceneBulbActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewSettingItemView itemClose, @NonNull TextViewSettingItemView itemToggle,
      @NonNull TextViewSettingItemView itemTurn, @NonNull ConstraintLayout roomView,
      @NonNull QMUITopBarLayout topbarActions) {
    this.rootView = rootView;
    this.itemClose = itemClose;
    this.itemToggle = itemToggle;
    this.itemTurn = itemTurn;
    this.roomView = roomView;
    this.topbarActions = topbarActions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneBulbActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneBulbActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, addView attaches the
    // root, so a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_scene_bulb_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneBulbActionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The label lets any failed lookup jump straight to the error code with id still set to the
    // view that was not found.
    missingId: {
      id = R.id.itemClose;
      TextViewSettingItemView itemClose = ViewBindings.findChildViewById(rootView, id);
      if (itemClose == null) {
        break missingId;
      }

      id = R.id.itemToggle;
      TextViewSettingItemView itemToggle = ViewBindings.findChildViewById(rootView, id);
      if (itemToggle == null) {
        break missingId;
      }

      id = R.id.itemTurn;
      TextViewSettingItemView itemTurn = ViewBindings.findChildViewById(rootView, id);
      if (itemTurn == null) {
        break missingId;
      }

      // Taken from the root itself rather than found by id, so it can never be missing and never
      // moves id. The cast throws a ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout roomView = (ConstraintLayout) rootView;

      // Searched last, after the root assignment, so it is reported only if all three setting
      // items were found.
      id = R.id.topbar_actions;
      QMUITopBarLayout topbarActions = ViewBindings.findChildViewById(rootView, id);
      if (topbarActions == null) {
        break missingId;
      }

      return new ActivitySceneBulbActionBinding((ConstraintLayout) rootView, itemClose, itemToggle,
          itemTurn, roomView, topbarActions);
    }
    // The resource name gives the exception a readable id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
