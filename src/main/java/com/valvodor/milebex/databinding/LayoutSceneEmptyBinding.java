/*
 * Binds the layout_scene_empty layout, rooted at a LinearLayout, to five required children: the
 * addCarView container, a create_scene_tv text, an image and text at emptyImage and emptyText, and
 * a go_login_tv text. Both inflate overloads end in bind. bind resolves the children in
 * declaration order and throws NullPointerException naming the first one it cannot find. Three
 * fields are typed as AppCompat widgets, so the layout must supply views assignable to those
 * classes.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class LayoutSceneEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addCarView;

  @NonNull
  public final TextView createSceneTv;

  @NonNull
  public final AppCompatImageView emptyImage;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final AppCompatTextView goLoginTv;

  private LayoutSceneEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addCarView, @NonNull TextView createSceneTv,
      @NonNull AppCompatImageView emptyImage, @NonNull AppCompatTextView emptyText,
      @NonNull AppCompatTextView goLoginTv) {
    this.rootView = rootView;
    this.addCarView = addCarView;
    this.createSceneTv = createSceneTv;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.goLoginTv = goLoginTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSceneEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSceneEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params here; adding the root to the parent
    // happens next and needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_scene_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSceneEmptyBinding bind(@NonNull View rootView) {
    // The first missing child breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.addCarView;
      LinearLayout addCarView = ViewBindings.findChildViewById(rootView, id);
      if (addCarView == null) {
        break missingId;
      }

      id = R.id.create_scene_tv;
      TextView createSceneTv = ViewBindings.findChildViewById(rootView, id);
      if (createSceneTv == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      // A view at this id that is not an AppCompatImageView throws ClassCastException instead of
      // taking the missing-view path.
      AppCompatImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyText;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.go_login_tv;
      AppCompatTextView goLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (goLoginTv == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the root must be a LinearLayout for the cast to
      // pass.
      return new LayoutSceneEmptyBinding((LinearLayout) rootView, addCarView, createSceneTv,
          emptyImage, emptyText, goLoginTv);
    }
    // For example, if go_login_tv is the only absent child, the first four lookups pass, id holds
    // R.id.go_login_tv, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
