/*
 * Binds the scene name editor layout: a ConstraintLayout with an editable name field between
 * cancel and save text views. The inflate overloads create the tree and delegate to bind. bind
 * resolves cancelBto, nameEdit and saveBto in that order. It builds the binding once all three are
 * found, or throws naming the first id that is missing.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class LsSceneNameEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBto;

  /**
   * The only editable view. The two TextView fields, cancelBto and saveBto, share a type, so only
   * their ids tell them apart.
   */
  @NonNull
  public final AppCompatEditText nameEdit;

  @NonNull
  public final TextView saveBto;

  private LsSceneNameEditBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelBto,
      @NonNull AppCompatEditText nameEdit, @NonNull TextView saveBto) {
    this.rootView = rootView;
    this.cancelBto = cancelBto;
    this.nameEdit = nameEdit;
    this.saveBto = saveBto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsSceneNameEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsSceneNameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the root gets layout params suited to it. It is added to the parent only when
    // attachToParent is true, which then requires the parent to be non-null.
    View root = inflater.inflate(R.layout.ls_scene_name_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsSceneNameEditBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.cancelBto;
      TextView cancelBto = ViewBindings.findChildViewById(rootView, id);
      if (cancelBto == null) {
        break missingId;
      }

      // If the view under this id is not an AppCompatEditText, the inferred cast throws
      // ClassCastException instead of reaching the missing-view path.
      id = R.id.nameEdit;
      AppCompatEditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.saveBto;
      TextView saveBto = ViewBindings.findChildViewById(rootView, id);
      if (saveBto == null) {
        break missingId;
      }

      // Constructor arguments follow field order. Swapping cancelBto and saveBto here would still
      // compile, but would bind the wrong views.
      return new LsSceneNameEditBinding((ConstraintLayout) rootView, cancelBto, nameEdit, saveBto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
