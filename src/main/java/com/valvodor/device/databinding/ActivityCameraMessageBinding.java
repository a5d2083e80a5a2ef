/*
 * Inflates or wraps the activity_camera_message layout and keeps typed references to five of its
 * child views and its RelativeLayout root. Both inflate overloads end in bind. bind looks the
 * children up by id in a fixed order and either builds an instance through the private constructor
 * or throws, so no instance ever exists with a null field.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityCameraMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText dateInputEdt;

  @NonNull
  public final Button queryBtn;

  @NonNull
  public final RecyclerView queryList;

  @NonNull
  public final LinearLayout queryLl;

  @NonNull
  public final MaterialToolbar toolbarView;

  private ActivityCameraMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText dateInputEdt, @NonNull Button queryBtn, @NonNull RecyclerView queryList,
      @NonNull LinearLayout queryLl, @NonNull MaterialToolbar toolbarView) {
    this.rootView = rootView;
    this.dateInputEdt = dateInputEdt;
    this.queryBtn = queryBtn;
    this.queryList = queryList;
    this.queryLl = queryLl;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed while attachToRoot is false, so the inflater can derive the
    // root's layout params from it. Attaching then happens by hand below. When attachToParent is
    // true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_camera_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the id that
    // failed. The first missing view in lookup order is therefore the one reported.
    missingId: {
      id = R.id.date_input_edt;
      EditText dateInputEdt = ViewBindings.findChildViewById(rootView, id);
      if (dateInputEdt == null) {
        break missingId;
      }

      id = R.id.query_btn;
      Button queryBtn = ViewBindings.findChildViewById(rootView, id);
      if (queryBtn == null) {
        break missingId;
      }

      id = R.id.query_list;
      RecyclerView queryList = ViewBindings.findChildViewById(rootView, id);
      if (queryList == null) {
        break missingId;
      }

      id = R.id.query_ll;
      LinearLayout queryLl = ViewBindings.findChildViewById(rootView, id);
      if (queryLl == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      MaterialToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      return new ActivityCameraMessageBinding((RelativeLayout) rootView, dateInputEdt, queryBtn,
          queryList, queryLl, toolbarView);
    }
    // Example: if query_btn is absent, date_input_edt is found first and id equals R.id.query_btn
    // at the break. The message then ends with that id's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
