/*
 * Binds the sb_dialog_table_list_view layout, whose root is a single SBTableListView. bind uses
 * the root directly as the tableListView field, so the root and that field are one object. No
 * child lookup happens, so bind fails only on a null root or a root of another type.
 */
package com.milebex.switchbotui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valvodor.milebex.R;

import com.milebex.ui.list.SBTableListView;

public final class SbDialogTableListViewBinding implements ViewBinding {
  @NonNull
  private final SBTableListView rootView;

  @NonNull
  public final SBTableListView tableListView;

  /**
   * Both parameters receive the same view from bind.
   */
  private SbDialogTableListViewBinding(@NonNull SBTableListView rootView,
      @NonNull SBTableListView tableListView) {
    this.rootView = rootView;
    this.tableListView = tableListView;
  }

  @Override
  @NonNull
  public SBTableListView getRoot() {
    return rootView;
  }

  @NonNull
  public static SbDialogTableListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout_ attributes unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbDialogTableListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The return value stays the layout root because attachToRoot is false. A true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.sb_dialog_table_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbDialogTableListViewBinding bind(@NonNull View rootView) {
    // @NonNull does not prevent null at runtime, so a null root is rejected here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not an SBTableListView.
    SBTableListView tableListView = (SBTableListView) rootView;

    return new SbDialogTableListViewBinding((SBTableListView) rootView, tableListView);
  }
}
