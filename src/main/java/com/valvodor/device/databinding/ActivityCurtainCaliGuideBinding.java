/*
 * Exposes the top bar and two text views of layout activity_curtain_cali_guide. inflate builds the
 * view tree, and bind resolves the three children by id and fails fast if one is absent. The
 * resulting instance then gives typed access through getRoot and the public fields.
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

public final class ActivityCurtainCaliGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvGuide1;

  @NonNull
  public final TextView tvToInstallGuide;

  private ActivityCurtainCaliGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvGuide1,
      @NonNull TextView tvToInstallGuide) {
    this.rootView = rootView;
    this.topbar = topbar;
    this.tvGuide1 = tvGuide1;
    this.tvToInstallGuide = tvToInstallGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainCaliGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the caller places
    // the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainCaliGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_curtain_cali_guide, parent, false);
    // Attaching needs a non-null parent; with attachToParent true and parent null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainCaliGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run topbar, tvGuide1, tvToInstallGuide. A break skips the constructor call and
    // carries id to the error path. For example, a layout lacking only tvToInstallGuide passes two
    // lookups and then reports that id.
    missingId: {
      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvGuide1;
      TextView tvGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide1 == null) {
        break missingId;
      }

      id = R.id.tvToInstallGuide;
      TextView tvToInstallGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvToInstallGuide == null) {
        break missingId;
      }

      return new ActivityCurtainCaliGuideBinding((ConstraintLayout) rootView, topbar, tvGuide1,
          tvToInstallGuide);
    }
    // The exception text is the fixed prefix followed by the full resource name from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
