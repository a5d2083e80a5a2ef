/*
 * Binds the scene_create_notice_dialog layout, whose root is a CardView holding a close image, a
 * CheckBox and a nested CardView. inflate creates and optionally attaches the tree. bind resolves
 * the three children by id before wrapping them with the root. A missing child stops binding with
 * a NullPointerException naming it.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class SceneCreateNoticeDialogBinding implements ViewBinding {
@NonNull
private final CardView rootView;

@NonNull
public final AppCompatImageView closeImage;

@NonNull
public final CheckBox noTipCb;

/**
 * A second CardView nested inside the root CardView. It is found by id, so it is a different
 * object from rootView.
 */
@NonNull
public final CardView noticeBto;

private SceneCreateNoticeDialogBinding(@NonNull CardView rootView,
    @NonNull AppCompatImageView closeImage, @NonNull CheckBox noTipCb,
    @NonNull CardView noticeBto) {
  this.rootView = rootView;
  this.closeImage = closeImage;
  this.noTipCb = noTipCb;
  this.noticeBto = noticeBto;
}

@Override
@NonNull
public CardView getRoot() {
  return rootView;
}

@NonNull
public static SceneCreateNoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static SceneCreateNoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflating against the parent without attaching lets the root take layout parameters from that
  // parent. The binding still receives the card itself rather than the parent.
  View root = inflater.inflate(R.layout.scene_create_notice_dialog, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static SceneCreateNoticeDialogBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  missingId: {
    id = R.id.closeImage;
    AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
    if (closeImage == null) {
      break missingId;
    }

    id = R.id.noTipCb;
    CheckBox noTipCb = ViewBindings.findChildViewById(rootView, id);
    if (noTipCb == null) {
      break missingId;
    }

    id = R.id.noticeBto;
    CardView noticeBto = ViewBindings.findChildViewById(rootView, id);
    if (noticeBto == null) {
      break missingId;
    }

    // Casting to CardView matches the layout's root type. A different root fails here, after all
    // three lookups succeed.
    return new SceneCreateNoticeDialogBinding((CardView) rootView, closeImage, noTipCb, noticeBto);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
