/*
 * Binds the sb_dialog_list_view layout, whose only view is a RecyclerView at the root. bind reuses
 * the root as the recyclerview field instead of searching for a child. Because of this, bind
 * cannot report a missing id; it throws only for a null root or a root of another type.
 */
package com.milebex.switchbotui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.valvodor.milebex.R;

public final class SbDialogListViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * rootView and recyclerview always receive the same object from bind.
   */
  private SbDialogListViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SbDialogListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the RecyclerView's XML layout_ attributes stay unapplied until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbDialogListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.sb_dialog_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbDialogListViewBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced when the code runs, so this check rejects a null root before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RecyclerView.
    RecyclerView recyclerview = (RecyclerView) rootView;

    return new SbDialogListViewBinding((RecyclerView) rootView, recyclerview);
  }
}
