/*
 * Binds schedule_bulb_lumk: a LinearLayout root holding two TextViewSettingItemView rows.
 * bulbAcitonsButtonLl is the root itself, so it is the same object getRoot returns. Only the two
 * rows are searched for, fadeItemView then presetItemView. The first one missing ends bind with a
 * NullPointerException carrying its resource name.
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

import com.valvodor.common.ui.TextViewSettingItemView;

public final class ScheduleBulbLumkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills it from a cast of the root, not from a lookup.
   */
  @NonNull
  public final LinearLayout bulbAcitonsButtonLl;

  @NonNull
  public final TextViewSettingItemView fadeItemView;

  @NonNull
  public final TextViewSettingItemView presetItemView;

  private ScheduleBulbLumkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bulbAcitonsButtonLl, @NonNull TextViewSettingItemView fadeItemView,
      @NonNull TextViewSettingItemView presetItemView) {
    this.rootView = rootView;
    this.bulbAcitonsButtonLl = bulbAcitonsButtonLl;
    this.fadeItemView = fadeItemView;
    this.presetItemView = presetItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleBulbLumkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleBulbLumkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the optional addView below does, after the root has its layout
    // parameters.
    View root = inflater.inflate(R.layout.schedule_bulb_lumk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleBulbLumkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a wrong root type fails with ClassCastException
      // first. id is still unassigned here, but no break can happen before it is set.
      LinearLayout bulbAcitonsButtonLl = (LinearLayout) rootView;

      id = R.id.fadeItemView;
      TextViewSettingItemView fadeItemView = ViewBindings.findChildViewById(rootView, id);
      if (fadeItemView == null) {
        break missingId;
      }

      id = R.id.presetItemView;
      TextViewSettingItemView presetItemView = ViewBindings.findChildViewById(rootView, id);
      if (presetItemView == null) {
        break missingId;
      }

      return new ScheduleBulbLumkBinding((LinearLayout) rootView, bulbAcitonsButtonLl, fadeItemView,
          presetItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
