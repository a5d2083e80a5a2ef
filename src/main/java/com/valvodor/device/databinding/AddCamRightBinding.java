/*
 * Binds the add_cam_right layout to typed view fields. Either inflate overload inflates the layout
 * without attaching it, adds it to the parent only if asked, and hands the root to bind. bind
 * looks up each required child by id in a fixed order and either builds the immutable holder or
 * throws on the first id it cannot find. The root is kept both as rootView and as vCamRoot, so
 * both fields refer to the same ConstraintLayout.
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

import com.valvodor.common.widget.OverScrollLayout;
import com.valvodor.common.widget.complexlistview.EmptyRecyclerView;

public final class AddCamRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCamContent;

  @NonNull
  public final OverScrollLayout osLayAddCamList;

  @NonNull
  public final EmptyRecyclerView rvAddCamList;

  @NonNull
  public final TextView tvAddCamCancle;

  @NonNull
  public final TextView tvAddCamOk;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout vCamRoot;

  @NonNull
  public final View vLine;

  private AddCamRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCamContent, @NonNull OverScrollLayout osLayAddCamList,
      @NonNull EmptyRecyclerView rvAddCamList, @NonNull TextView tvAddCamCancle,
      @NonNull TextView tvAddCamOk, @NonNull ConstraintLayout vCamRoot, @NonNull View vLine) {
    this.rootView = rootView;
    this.clCamContent = clCamContent;
    this.osLayAddCamList = osLayAddCamList;
    this.rvAddCamList = rvAddCamList;
    this.tvAddCamCancle = tvAddCamCancle;
    this.tvAddCamOk = tvAddCamOk;
    this.vCamRoot = vCamRoot;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCamRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCamRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters without adding
    // the view. The addView below does the attaching, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.add_cam_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCamRightBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Each step stores its id before the lookup, so after a break, id holds exactly the view that
    // was missing. Later lookups are skipped, and the views already found are dropped.
    missingId: {
      id = R.id.clCamContent;
      ConstraintLayout clCamContent = ViewBindings.findChildViewById(rootView, id);
      if (clCamContent == null) {
        break missingId;
      }

      id = R.id.osLayAddCamList;
      OverScrollLayout osLayAddCamList = ViewBindings.findChildViewById(rootView, id);
      if (osLayAddCamList == null) {
        break missingId;
      }

      id = R.id.rvAddCamList;
      EmptyRecyclerView rvAddCamList = ViewBindings.findChildViewById(rootView, id);
      if (rvAddCamList == null) {
        break missingId;
      }

      id = R.id.tvAddCamCancle;
      TextView tvAddCamCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCamCancle == null) {
        break missingId;
      }

      id = R.id.tvAddCamOk;
      TextView tvAddCamOk = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCamOk == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException rather than the missing-view error.
      ConstraintLayout vCamRoot = (ConstraintLayout) rootView;

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new AddCamRightBinding((ConstraintLayout) rootView, clCamContent, osLayAddCamList,
          rvAddCamList, tvAddCamCancle, tvAddCamOk, vCamRoot, vLine);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message names the view, for example ending in id/rvAddCamList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
