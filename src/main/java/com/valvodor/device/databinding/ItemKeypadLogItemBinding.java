/*
 * Wraps one inflated item_keypad_log_item layout in an object holding typed references to its
 * eight required child views and its ConstraintLayout root. Callers either inflate the layout
 * through one of the inflate overloads or pass an already inflated view to bind. Both paths end in
 * bind, which looks each child up once and then either builds the object or throws. The
 * constructor is private, so bind is the only way to get an instance, and every field is final and
 * set exactly once.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemKeypadLogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final View endLine;

  @NonNull
  public final ImageFilterView pointView;

  @NonNull
  public final View startLine;

  @NonNull
  public final TextView tvLogDesc;

  @NonNull
  public final TextView tvLogDescContent;

  @NonNull
  public final TextView tvLogTime;

  @NonNull
  public final TextView tvLogTitle;

  private ItemKeypadLogItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull View endLine, @NonNull ImageFilterView pointView, @NonNull View startLine,
      @NonNull TextView tvLogDesc, @NonNull TextView tvLogDescContent, @NonNull TextView tvLogTime,
      @NonNull TextView tvLogTitle) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.endLine = endLine;
    this.pointView = pointView;
    this.startLine = startLine;
    this.tvLogDesc = tvLogDesc;
    this.tvLogDescContent = tvLogDescContent;
    this.tvLogTime = tvLogTime;
    this.tvLogTitle = tvLogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeypadLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeypadLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and attaching is done separately below. This lets the
    // parent still supply layout params during inflation while inflate returns the row's own root,
    // not the parent, for bind to search.
    View root = inflater.inflate(R.layout.item_keypad_log_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeypadLogItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, and the first null leaves the block with id still holding that
    // view's id. For example, if both tvLogDesc and tvLogTime were absent, the exception would
    // name tvLogDesc.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.endLine;
      View endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.pointView;
      ImageFilterView pointView = ViewBindings.findChildViewById(rootView, id);
      if (pointView == null) {
        break missingId;
      }

      id = R.id.startLine;
      View startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      id = R.id.tvLogDesc;
      TextView tvLogDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLogDesc == null) {
        break missingId;
      }

      id = R.id.tvLogDescContent;
      TextView tvLogDescContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLogDescContent == null) {
        break missingId;
      }

      id = R.id.tvLogTime;
      TextView tvLogTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLogTime == null) {
        break missingId;
      }

      id = R.id.tvLogTitle;
      TextView tvLogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLogTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new ItemKeypadLogItemBinding((ConstraintLayout) rootView, bottomLine, endLine,
          pointView, startLine, tvLogDesc, tvLogDescContent, tvLogTime, tvLogTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
