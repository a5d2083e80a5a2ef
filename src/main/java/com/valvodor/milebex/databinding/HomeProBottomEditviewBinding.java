/*
 * Binds the home_pro_bottom_editview layout, a ConstraintLayout root with four text views:
 * deleteText, likeText, moveText and tipText. inflate builds the tree, and bind collects the four
 * text views by id and reuses the root as editLayout. The first missing text view aborts bind with
 * an exception that names it.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class HomeProBottomEditviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deleteText;

  /**
   * Points at the root ConstraintLayout, the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout editLayout;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView moveText;

  @NonNull
  public final TextView tipText;

  private HomeProBottomEditviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deleteText, @NonNull ConstraintLayout editLayout,
      @NonNull TextView likeText, @NonNull TextView moveText, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.deleteText = deleteText;
    this.editLayout = editLayout;
    this.likeText = likeText;
    this.moveText = moveText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProBottomEditviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the root's layout_ attributes. The three-argument
    // overload lets a container supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeProBottomEditviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_pro_bottom_editview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeProBottomEditviewBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.deleteText;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      // No lookup is needed, since editLayout is rootView. A root of another class fails this
      // cast.
      ConstraintLayout editLayout = (ConstraintLayout) rootView;

      id = R.id.likeText;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.moveText;
      TextView moveText = ViewBindings.findChildViewById(rootView, id);
      if (moveText == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The root is cast again for the private constructor, which stores it as the value returned
      // by getRoot.
      return new HomeProBottomEditviewBinding((ConstraintLayout) rootView, deleteText, editLayout,
          likeText, moveText, tipText);
    }
    // For example, if likeText and moveText are both absent, id was last set to R.id.likeText, so
    // only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
