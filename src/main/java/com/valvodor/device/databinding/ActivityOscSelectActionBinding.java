/*
 * Holds typed references to the views of the activity_osc_select_action layout: a top bar and five
 * SettingItemView rows. inflate creates that layout and hands its root to bind. bind finds each
 * view by id in turn and passes them all, with the root, to the private constructor. The first id
 * that is not found stops the lookups and raises a NullPointerException carrying that id's
 * resource name, so a binding is returned only when every view was found.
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
import com.valvodor.common.widget.SettingItemView;

public final class ActivityOscSelectActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final SettingItemView sivMotion;

  @NonNull
  public final SettingItemView sivNightMode;

  @NonNull
  public final SettingItemView sivPrivate;

  @NonNull
  public final SettingItemView sivRecord;

  @NonNull
  public final SettingItemView sivVoiceWarn;

  /**
   * Only bind calls this, with each argument already null-checked; the values are stored
   * unchanged.
   */
  private ActivityOscSelectActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull SettingItemView sivMotion,
      @NonNull SettingItemView sivNightMode, @NonNull SettingItemView sivPrivate,
      @NonNull SettingItemView sivRecord, @NonNull SettingItemView sivVoiceWarn) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.sivMotion = sivMotion;
    this.sivNightMode = sivNightMode;
    this.sivPrivate = sivPrivate;
    this.sivRecord = sivRecord;
    this.sivVoiceWarn = sivVoiceWarn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOscSelectActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOscSelectActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the returned view is the layout root, and attaching is
    // left to the check below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_osc_select_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOscSelectActionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A lookup that returns null breaks out of this block, skipping the constructor call and
    // leaving id set to the id that failed.
    missingId: {
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Example: if appbar is found but sivMotion is missing, id is R.id.sivMotion at the break,
      // and the thrown message names that resource.
      id = R.id.sivMotion;
      SettingItemView sivMotion = ViewBindings.findChildViewById(rootView, id);
      if (sivMotion == null) {
        break missingId;
      }

      id = R.id.sivNightMode;
      SettingItemView sivNightMode = ViewBindings.findChildViewById(rootView, id);
      if (sivNightMode == null) {
        break missingId;
      }

      id = R.id.sivPrivate;
      SettingItemView sivPrivate = ViewBindings.findChildViewById(rootView, id);
      if (sivPrivate == null) {
        break missingId;
      }

      id = R.id.sivRecord;
      SettingItemView sivRecord = ViewBindings.findChildViewById(rootView, id);
      if (sivRecord == null) {
        break missingId;
      }

      id = R.id.sivVoiceWarn;
      SettingItemView sivVoiceWarn = ViewBindings.findChildViewById(rootView, id);
      if (sivVoiceWarn == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires the inflated root to be a
      // ConstraintLayout.
      return new ActivityOscSelectActionBinding((ConstraintLayout) rootView, appbar, sivMotion,
          sivNightMode, sivPrivate, sivRecord, sivVoiceWarn);
    }
    // getResourceName turns the stored numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
