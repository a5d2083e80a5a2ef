/*
 * Binds the scene_auto_empty_block layout. inflate creates the tree, optionally attaches it, and
 * passes the root to bind, which resolves three TextViews and one ImageView under the
 * ConstraintLayout root. The resulting object only holds references to these views; it reads no
 * data and keeps no other state.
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

public final class SceneAutoEmptyBlockBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final TextView addBto;

@NonNull
public final TextView createDes;

@NonNull
public final TextView createText;

@NonNull
public final ImageView mascotImage;

private SceneAutoEmptyBlockBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addBto,
    @NonNull TextView createDes, @NonNull TextView createText, @NonNull ImageView mascotImage) {
  this.rootView = rootView;
  this.addBto = addBto;
  this.createDes = createDes;
  this.createText = createText;
  this.mascotImage = mascotImage;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static SceneAutoEmptyBlockBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static SceneAutoEmptyBlockBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The view is inflated without attaching and added afterwards, so both cases share one path.
  // bind always receives the layout's own root rather than the parent it was added to.
  View root = inflater.inflate(R.layout.scene_auto_empty_block, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static SceneAutoEmptyBlockBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  // Lookups run in field order, and id is overwritten before each one. When a lookup returns null,
  // the break leaves id at that view's id. For example, if addBto and createDes exist but
  // createText does not, the message names createText.
  missingId: {
    id = R.id.addBto;
    TextView addBto = ViewBindings.findChildViewById(rootView, id);
    if (addBto == null) {
      break missingId;
    }

    id = R.id.createDes;
    TextView createDes = ViewBindings.findChildViewById(rootView, id);
    if (createDes == null) {
      break missingId;
    }

    id = R.id.createText;
    TextView createText = ViewBindings.findChildViewById(rootView, id);
    if (createText == null) {
      break missingId;
    }

    id = R.id.mascotImage;
    ImageView mascotImage = ViewBindings.findChildViewById(rootView, id);
    if (mascotImage == null) {
      break missingId;
    }

    return new SceneAutoEmptyBlockBinding((ConstraintLayout) rootView, addBto, createDes,
        createText, mascotImage);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
