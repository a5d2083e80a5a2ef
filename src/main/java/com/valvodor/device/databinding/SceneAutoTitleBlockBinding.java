/*
 * Binds the scene_auto_title_block layout, a LinearLayoutCompat root with a help ImageView and a
 * name TextView. inflate creates the views, and bind resolves and checks both children.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class SceneAutoTitleBlockBinding implements ViewBinding {
@NonNull
private final LinearLayoutCompat rootView;

/**
 * Typed here as a plain ImageView, while the help image in the child icon layout is a
 * GradientIconView. Each field's type follows its own layout's element.
 */
@NonNull
public final ImageView helpImage;

@NonNull
public final TextView nameText;

private SceneAutoTitleBlockBinding(@NonNull LinearLayoutCompat rootView,
    @NonNull ImageView helpImage, @NonNull TextView nameText) {
  this.rootView = rootView;
  this.helpImage = helpImage;
  this.nameText = nameText;
}

@Override
@NonNull
public LinearLayoutCompat getRoot() {
  return rootView;
}

@NonNull
public static SceneAutoTitleBlockBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static SceneAutoTitleBlockBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // parent must be non-null when attachToParent is true, since addView is called on it directly.
  View root = inflater.inflate(R.layout.scene_auto_title_block, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static SceneAutoTitleBlockBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  // Both lookups must succeed. The first null breaks out with id naming that view, and the
  // exception message is built from its resource name.
  missingId: {
    id = R.id.helpImage;
    ImageView helpImage = ViewBindings.findChildViewById(rootView, id);
    if (helpImage == null) {
      break missingId;
    }

    id = R.id.nameText;
    TextView nameText = ViewBindings.findChildViewById(rootView, id);
    if (nameText == null) {
      break missingId;
    }

    return new SceneAutoTitleBlockBinding((LinearLayoutCompat) rootView, helpImage, nameText);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
