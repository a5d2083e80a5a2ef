/*
 * Wraps one inflated layout holding a top bar and three setting item views, rooted in a
 * ConstraintLayout. The inflate overloads produce the root and pass it to bind. bind looks up
 * appbar, toggleItem, turnOffItem and turnOnItem in that order and builds the holder only once all
 * four are found. A missing view stops the search at once and becomes a NullPointerException
 * naming that view's resource, so only the first gap is reported.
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

public final class ActivityCeilingSceneSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final TextViewSettingItemView toggleItem;

  @NonNull
  public final TextViewSettingItemView turnOffItem;

  @NonNull
  public final TextViewSettingItemView turnOnItem;

  private ActivityCeilingSceneSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull TextViewSettingItemView toggleItem,
      @NonNull TextViewSettingItemView turnOffItem,
      @NonNull TextViewSettingItemView turnOnItem) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.toggleItem = toggleItem;
    this.turnOffItem = turnOffItem;
    this.turnOnItem = turnOnItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCeilingSceneSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCeilingSceneSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here so the returned View is the layout root; parent must be
    // non-null when attachToParent is true, as addView is called on it.
    View root = inflater.inflate(R.layout.activity_ceiling_scene_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCeilingSceneSelectBinding bind(@NonNull View rootView) {
    int id;
    // Every break lands after the block, at the throw; the only normal way out is the return.
    missingId: {
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.toggleItem;
      TextViewSettingItemView toggleItem = ViewBindings.findChildViewById(rootView, id);
      if (toggleItem == null) {
        break missingId;
      }

      id = R.id.turnOffItem;
      TextViewSettingItemView turnOffItem = ViewBindings.findChildViewById(rootView, id);
      if (turnOffItem == null) {
        break missingId;
      }

      id = R.id.turnOnItem;
      TextViewSettingItemView turnOnItem = ViewBindings.findChildViewById(rootView, id);
      if (turnOnItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed view is not a ConstraintLayout, such as a child of
      // the layout.
      return new ActivityCeilingSceneSelectBinding((ConstraintLayout) rootView, appbar, toggleItem,
          turnOffItem, turnOnItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
