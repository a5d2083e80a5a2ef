/*
 * Binds the scene_condition_list_title layout, a ConstraintLayout root with one required
 * AppCompatTextView. The root is exposed twice: through getRoot and through the constraintLayout
 * field.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class SceneConditionListTitleBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

/**
 * Same object as rootView; it comes from casting the root in bind, not from an id lookup.
 */
@NonNull
public final ConstraintLayout constraintLayout;

@NonNull
public final AppCompatTextView titleText;

private SceneConditionListTitleBinding(@NonNull ConstraintLayout rootView,
    @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatTextView titleText) {
  this.rootView = rootView;
  this.constraintLayout = constraintLayout;
  this.titleText = titleText;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static SceneConditionListTitleBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static SceneConditionListTitleBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.scene_condition_list_title, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static SceneConditionListTitleBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  missingId: {
    // This cast runs before any lookup, so a root of another type fails with a ClassCastException
    // even when titleText is present. It needs no null check because rootView is the argument
    // itself.
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

    id = R.id.titleText;
    AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      break missingId;
    }

    return new SceneConditionListTitleBinding((ConstraintLayout) rootView, constraintLayout,
        titleText);
  }
  // Reached only when titleText is missing, since its lookup is the only one that can break out.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
