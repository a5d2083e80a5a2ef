/*
 * Binds the dialog_scene_guide_bottom layout: a ConstraintLayout root holding one ImageView and
 * two TextViews. inflate creates the tree and delegates to bind. bind fetches the children in the
 * order iv, kownTv, sceneGuideTv and throws with the resource name of the first missing id.
 */
package com.valvodor.common.databinding;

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

public final class DialogSceneGuideBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  /**
   * bind reads this view from the id kown_tv, so renaming that id in the layout without changing
   * bind makes every bind call throw.
   */
  @NonNull
  public final TextView kownTv;

  @NonNull
  public final TextView sceneGuideTv;

  private DialogSceneGuideBottomBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull TextView kownTv, @NonNull TextView sceneGuideTv) {
    this.rootView = rootView;
    this.iv = iv;
    this.kownTv = kownTv;
    this.sceneGuideTv = sceneGuideTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSceneGuideBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is consulted only for layout params while inflating. It must be non-null if
   * attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static DialogSceneGuideBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_scene_guide_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSceneGuideBottomBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The first id is qualified with another package rather than the imported one. Its value
      // must match the id on the layout's image view, or bind throws before checking the other two
      // children.
      id = com.tuya.ota.R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.kown_tv;
      TextView kownTv = ViewBindings.findChildViewById(rootView, id);
      if (kownTv == null) {
        break missingId;
      }

      id = R.id.scene_guide_tv;
      TextView sceneGuideTv = ViewBindings.findChildViewById(rootView, id);
      if (sceneGuideTv == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root of the wrong class
      // fails here with ClassCastException, not with the missing-view message.
      return new DialogSceneGuideBottomBinding((ConstraintLayout) rootView, iv, kownTv,
          sceneGuideTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
