/*
 * Binds a layout whose root view is itself the single TextView btnAction, so getRoot and btnAction
 * return the same object.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valvodor.milebex.R;

/**
 * View binding for dialog_action_item.
 */
public final class DialogActionItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView btnAction;

  private DialogActionItemBinding(@NonNull TextView rootView, @NonNull TextView btnAction) {
    this.rootView = rootView;
    this.btnAction = btnAction;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params for that parent without
    // attaching the view. Attaching happens below, only when asked.
    View root = inflater.inflate(R.layout.dialog_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionItemBinding bind(@NonNull View rootView) {
    // Throws with the parameter name when a Java caller passes null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root is cast to TextView once for each field. A root of any other type throws
    // ClassCastException.
    return new DialogActionItemBinding((TextView) rootView, (TextView) rootView);
  }
}
