/*
 * Binds the scene_condition_list_item layout: a ConstraintLayout root holding an arrow image, an
 * icon, a text view and a view named viewLine. inflate creates and optionally attaches the tree.
 * bind finds the four children by id and also exposes the root itself a second time as
 * constraintLayout. Any missing child aborts binding with a NullPointerException naming its id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class SceneConditionListItemBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final AppCompatImageView arrowIv;

/**
 * Refers to the same object as rootView, so changes made through either field affect one view.
 */
@NonNull
public final ConstraintLayout constraintLayout;

@NonNull
public final AppCompatImageView recyclerItemIcon;

@NonNull
public final AppCompatTextView recyclerItemTextView;

/**
 * Declared as a plain View, so only generic View operations apply without a cast.
 */
@NonNull
public final View viewLine;

private SceneConditionListItemBinding(@NonNull ConstraintLayout rootView,
    @NonNull AppCompatImageView arrowIv, @NonNull ConstraintLayout constraintLayout,
    @NonNull AppCompatImageView recyclerItemIcon,
    @NonNull AppCompatTextView recyclerItemTextView, @NonNull View viewLine) {
  this.rootView = rootView;
  this.arrowIv = arrowIv;
  this.constraintLayout = constraintLayout;
  this.recyclerItemIcon = recyclerItemIcon;
  this.recyclerItemTextView = recyclerItemTextView;
  this.viewLine = viewLine;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static SceneConditionListItemBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static SceneConditionListItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.scene_condition_list_item, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static SceneConditionListItemBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  missingId: {
    id = R.id.arrow_iv;
    AppCompatImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
    if (arrowIv == null) {
      break missingId;
    }

    // The root is taken by cast rather than looked up, because findChildViewById searches only
    // below the root and would not match the root's own id. This cast throws a ClassCastException
    // if the root is not a ConstraintLayout.
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

    id = R.id.recycler_item_icon;
    AppCompatImageView recyclerItemIcon = ViewBindings.findChildViewById(rootView, id);
    if (recyclerItemIcon == null) {
      break missingId;
    }

    id = R.id.recycler_item_text_view;
    AppCompatTextView recyclerItemTextView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerItemTextView == null) {
      break missingId;
    }

    id = R.id.viewLine;
    View viewLine = ViewBindings.findChildViewById(rootView, id);
    if (viewLine == null) {
      break missingId;
    }

    return new SceneConditionListItemBinding((ConstraintLayout) rootView, arrowIv,
        constraintLayout, recyclerItemIcon, recyclerItemTextView, viewLine);
  }
  // id still holds the first id whose lookup returned null, so the message names exactly one
  // missing view even if several are absent.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
