/*
 * Binds the home_camera_edit_item layout, a LinearLayout root with a description text, a name text
 * and two icons, into one object of typed view references. The inflate overloads build the tree
 * and pass it to bind. bind resolves the children by id in a fixed order and throws with the first
 * id it cannot find.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class HomeCameraEditItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desText;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final ImageView favorIcon;

  /**
   * Refers to the same LinearLayout as getRoot, because bind takes it from rootView instead of
   * from a child lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView nameText;

  private HomeCameraEditItemBinding(@NonNull LinearLayout rootView, @NonNull TextView desText,
      @NonNull ImageView endIcon, @NonNull ImageView favorIcon, @NonNull LinearLayout llRoot,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.desText = desText;
    this.endIcon = endIcon;
    this.favorIcon = favorIcon;
    this.llRoot = llRoot;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCameraEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCameraEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. It is added to by hand below when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.home_camera_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCameraEditItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.desText;
      TextView desText = ViewBindings.findChildViewById(rootView, id);
      if (desText == null) {
        break missingId;
      }

      id = R.id.endIcon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.favorIcon;
      ImageView favorIcon = ViewBindings.findChildViewById(rootView, id);
      if (favorIcon == null) {
        break missingId;
      }

      // This casts the root itself and sits between the lookups. It can fail only with a
      // ClassCastException, when the layout root is not a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new HomeCameraEditItemBinding((LinearLayout) rootView, desText, endIcon, favorIcon,
          llRoot, nameText);
    }
    // Reached only through a break, with id holding the lookup that returned null. For example, id
    // is R.id.endIcon when desText was found but endIcon was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
