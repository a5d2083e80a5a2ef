/*
 * Binds a ptwo_step1_layout tree with a LinearLayoutCompat root and one ImageView child,
 * step1Icon. step1Layout is the root itself, so it and getRoot return the same object. Creation
 * goes through bind, directly or via inflate.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class PtwoStep1LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView step1Icon;

  @NonNull
  public final LinearLayoutCompat step1Layout;

  private PtwoStep1LayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView step1Icon, @NonNull LinearLayoutCompat step1Layout) {
    this.rootView = rootView;
    this.step1Icon = step1Icon;
    this.step1Layout = step1Layout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PtwoStep1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtwoStep1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent for layout params but never attaches. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ptwo_step1_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtwoStep1LayoutBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.step1Icon;
      ImageView step1Icon = ViewBindings.findChildViewById(rootView, id);
      if (step1Icon == null) {
        break missingId;
      }

      // Cast rather than looked up, because the child search excludes rootView itself. A root that
      // is not a LinearLayoutCompat throws ClassCastException here.
      LinearLayoutCompat step1Layout = (LinearLayoutCompat) rootView;

      return new PtwoStep1LayoutBinding((LinearLayoutCompat) rootView, step1Icon, step1Layout);
    }
    // step1Icon is the only lookup, so any exception thrown from here names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
