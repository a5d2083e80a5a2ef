/*
 * Binds the activity_nfc_setting layout: a frame layout root holding back and help image views, a
 * content container and a recycler view of actions. Both inflate overloads end in bind, which
 * finds the four children by id in order before building the binding. As a result, an instance
 * never has a null field.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityNfcSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView rvActions;

  private ActivityNfcSettingBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnHelp, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView rvActions) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnHelp = btnHelp;
    this.contentLayout = contentLayout;
    this.rvActions = rvActions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add the returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and the parent only informs layout params. addView below
    // attaches it when requested, which fails if the parent is null.
    View root = inflater.inflate(R.layout.activity_nfc_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcSettingBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    // id is updated before every lookup. If btnHelp is missing, for example, btnBack is found, id
    // becomes R.id.btnHelp, and the error below names it.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      ImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rvActions;
      RecyclerView rvActions = ViewBindings.findChildViewById(rootView, id);
      if (rvActions == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view of another type throws a
      // ClassCastException after all lookups succeed.
      return new ActivityNfcSettingBinding((FrameLayout) rootView, btnBack, btnHelp, contentLayout,
          rvActions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
