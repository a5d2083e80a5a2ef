/*
 * Gives typed access to activity_add_show_ot_kit: a LinearLayout holding a next button, a
 * RecyclerView list and a content text. inflate creates the layout and hands it to bind. bind
 * requires all three children and throws a NullPointerException naming the first missing id.
 * Otherwise it returns a holder whose root is the LinearLayout it was given.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityAddShowOtKitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final RecyclerView kitList;

  @NonNull
  public final TextView tvContent;

  private ActivityAddShowOtKitBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull RecyclerView kitList, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.kitList = kitList;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddShowOtKitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddShowOtKitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and attaches afterwards with addView. If attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_add_show_ot_kit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddShowOtKitBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Checks btnNext, then kitList, then tvContent. If both btnNext and tvContent are absent,
    // btnNext is the one reported.
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.kitList;
      RecyclerView kitList = ViewBindings.findChildViewById(rootView, id);
      if (kitList == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a LinearLayout throws a
      // ClassCastException here.
      return new ActivityAddShowOtKitBinding((LinearLayout) rootView, btnNext, kitList, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
