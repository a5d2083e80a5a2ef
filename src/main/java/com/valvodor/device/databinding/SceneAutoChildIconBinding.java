/*
 * Binds the scene_auto_child_icon layout to typed fields. inflate builds the view tree through a
 * LayoutInflater, optionally adds it to a parent, and then hands it to bind. bind looks up the two
 * gradient icon children by id and wraps them with the ConstraintLayout root. If either lookup
 * fails, binding stops with a NullPointerException that names the missing id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.ui.GradientIconView;

public final class SceneAutoChildIconBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final GradientIconView helpImage;

@NonNull
public final GradientIconView image;

private SceneAutoChildIconBinding(@NonNull ConstraintLayout rootView,
    @NonNull GradientIconView helpImage, @NonNull GradientIconView image) {
  this.rootView = rootView;
  this.helpImage = helpImage;
  this.image = image;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static SceneAutoChildIconBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static SceneAutoChildIconBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent is passed with attach set to false, so it only supplies layout parameters.
  // Attaching happens below, so parent must be non-null whenever attachToParent is true.
  View root = inflater.inflate(R.layout.scene_auto_child_icon, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static SceneAutoChildIconBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  missingId: {
    id = R.id.helpImage;
    GradientIconView helpImage = ViewBindings.findChildViewById(rootView, id);
    if (helpImage == null) {
      break missingId;
    }

    // This id comes from another package's R class, not the app's own, so the layout must carry
    // that same id for the lookup to succeed.
    id = com.tuya.ota.R.id.image;
    GradientIconView image = ViewBindings.findChildViewById(rootView, id);
    if (image == null) {
      break missingId;
    }

    return new SceneAutoChildIconBinding((ConstraintLayout) rootView, helpImage, image);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
