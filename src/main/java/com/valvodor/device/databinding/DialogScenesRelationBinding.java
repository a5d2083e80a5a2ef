/*
 * Holds typed references to the LinearLayout root of dialog_scenes_relation and its btnCancel,
 * btnRelationAnd and btnRelationOr TextViews. Both inflate overloads end in bind, and bind is the
 * only path to the private constructor. As a result, every instance has all three views non-null.
 * Nothing here attaches listeners or sets text.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogScenesRelationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnRelationAnd;

  @NonNull
  public final TextView btnRelationOr;

  private DialogScenesRelationBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnRelationAnd, @NonNull TextView btnRelationOr) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRelationAnd = btnRelationAnd;
    this.btnRelationOr = btnRelationOr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScenesRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScenesRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, which the single-argument overload passes, the root gets no parent
    // layout parameters and stays detached.
    View root = inflater.inflate(R.layout.dialog_scenes_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScenesRelationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Code after this block runs only when a lookup returned null, and id then names that view.
    // For example, a missing btnRelationAnd gives a message ending in id/btnRelationAnd, and
    // btnRelationOr is never checked.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnRelationAnd;
      TextView btnRelationAnd = ViewBindings.findChildViewById(rootView, id);
      if (btnRelationAnd == null) {
        break missingId;
      }

      id = R.id.btnRelationOr;
      TextView btnRelationOr = ViewBindings.findChildViewById(rootView, id);
      if (btnRelationOr == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. A different root type passed to bind throws
      // ClassCastException here, after all children were found.
      return new DialogScenesRelationBinding((LinearLayout) rootView, btnCancel, btnRelationAnd,
          btnRelationOr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
