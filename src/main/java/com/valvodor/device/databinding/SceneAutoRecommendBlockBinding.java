/*
 * Binds the scene_auto_recommend_block layout: a ConstraintLayout root with an arrow image,
 * description and name labels, and two gradient icon views. inflate builds the tree and optionally
 * attaches it to a parent. bind then resolves all five children by id in declaration order and
 * wraps them with the root. The binding cannot change once built; callers update the views through
 * its public final fields.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.ui.GradientIconView;

public final class SceneAutoRecommendBlockBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ImageView arrowImage;

@NonNull
public final TextView desText;

/**
 * iconImage and iconImageHelp are separate views with separate ids, and both must exist for bind
 * to succeed.
 */
@NonNull
public final GradientIconView iconImage;

@NonNull
public final GradientIconView iconImageHelp;

@NonNull
public final TextView nameText;

private SceneAutoRecommendBlockBinding(@NonNull ConstraintLayout rootView,
    @NonNull ImageView arrowImage, @NonNull TextView desText, @NonNull GradientIconView iconImage,
    @NonNull GradientIconView iconImageHelp, @NonNull TextView nameText) {
  this.rootView = rootView;
  this.arrowImage = arrowImage;
  this.desText = desText;
  this.iconImage = iconImage;
  this.iconImageHelp = iconImageHelp;
  this.nameText = nameText;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static SceneAutoRecommendBlockBinding inflate(@NonNull LayoutInflater inflater) {
  // With no parent, the root's layout attributes are not turned into LayoutParams by the inflater.
  // This overload therefore suits views whose placement is set later by other code.
  return inflate(inflater, null, false);
}

@NonNull
public static SceneAutoRecommendBlockBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.scene_auto_recommend_block, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static SceneAutoRecommendBlockBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  // A miss at any step skips the remaining lookups. For example, if arrowImage and desText are
  // found but iconImage is not, id still holds iconImage's id and the exception names it.
  missingId: {
    id = R.id.arrowImage;
    ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
    if (arrowImage == null) {
      break missingId;
    }

    id = R.id.desText;
    TextView desText = ViewBindings.findChildViewById(rootView, id);
    if (desText == null) {
      break missingId;
    }

    id = R.id.iconImage;
    GradientIconView iconImage = ViewBindings.findChildViewById(rootView, id);
    if (iconImage == null) {
      break missingId;
    }

    id = R.id.iconImageHelp;
    GradientIconView iconImageHelp = ViewBindings.findChildViewById(rootView, id);
    if (iconImageHelp == null) {
      break missingId;
    }

    id = R.id.nameText;
    TextView nameText = ViewBindings.findChildViewById(rootView, id);
    if (nameText == null) {
      break missingId;
    }

    return new SceneAutoRecommendBlockBinding((ConstraintLayout) rootView, arrowImage, desText,
        iconImage, iconImageHelp, nameText);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
