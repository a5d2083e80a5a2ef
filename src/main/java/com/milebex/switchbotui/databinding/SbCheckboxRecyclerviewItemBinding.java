/*
 * Wraps the list item layout whose root view is itself the checkbox, so no child lookup is needed.
 * inflate inflates the layout and delegates to bind, and bind only checks the root for null and
 * casts it. Both fields therefore always refer to the same object.
 */
package com.milebex.switchbotui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import cn.valvodor.milebex.R;

public final class SbCheckboxRecyclerviewItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatCheckBox rootView;

  @NonNull
  public final AppCompatCheckBox cb;

  private SbCheckboxRecyclerviewItemBinding(@NonNull AppCompatCheckBox rootView,
      @NonNull AppCompatCheckBox cb) {
    this.rootView = rootView;
    this.cb = cb;
  }

  @Override
  @NonNull
  public AppCompatCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static SbCheckboxRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbCheckboxRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false so the result is the checkbox itself; the manual addView then
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sb_checkbox_recyclerview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbCheckboxRecyclerviewItemBinding bind(@NonNull View rootView) {
    // The explicit check reports a null argument by name before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not an AppCompatCheckBox; cb and rootView
    // end up as the same reference.
    AppCompatCheckBox cb = (AppCompatCheckBox) rootView;

    return new SbCheckboxRecyclerviewItemBinding((AppCompatCheckBox) rootView, cb);
  }
}
