/*
 * Binds the item_main_manage_menu layout: a ConstraintLayout root holding an icon, a name TextView
 * and a divider View. inflate builds the tree and passes it to bind. bind checks three children by
 * id and takes the fourth reference, sortDeviceLl, directly from the root. It throws naming the
 * first id not found.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemMainManageMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divideLine;

  @NonNull
  public final AppCompatImageView ivMenuIcon;

  /**
   * The same object as rootView; bind fills it from the root itself instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout sortDeviceLl;

  @NonNull
  public final AppCompatTextView tvMenuName;

  /**
   * Private, so instances come only from bind, once each child lookup has succeeded.
   */
  private ItemMainManageMenuBinding(@NonNull ConstraintLayout rootView, @NonNull View divideLine,
      @NonNull AppCompatImageView ivMenuIcon, @NonNull ConstraintLayout sortDeviceLl,
      @NonNull AppCompatTextView tvMenuName) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.ivMenuIcon = ivMenuIcon;
    this.sortDeviceLl = sortDeviceLl;
    this.tvMenuName = tvMenuName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainManageMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainManageMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attachToParent true requires a non-null parent,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.item_main_manage_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainManageMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves the missing id in place. For example, if
    // divideLine is found but ivMenuIcon is not, the exception names ivMenuIcon and tvMenuName is
    // never searched.
    missingId: {
      id = R.id.divideLine;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.ivMenuIcon;
      AppCompatImageView ivMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      // No lookup is done: the root is this view, so it can never be missing. The cast runs before
      // tvMenuName is checked, so a root that is not a ConstraintLayout throws ClassCastException
      // first.
      ConstraintLayout sortDeviceLl = (ConstraintLayout) rootView;

      id = R.id.tvMenuName;
      AppCompatTextView tvMenuName = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuName == null) {
        break missingId;
      }

      return new ItemMainManageMenuBinding((ConstraintLayout) rootView, divideLine, ivMenuIcon,
          sortDeviceLl, tvMenuName);
    }
    // Runs only after a break; getResourceName converts the stored id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
