/*
 * Wraps the item_dialog_select_hub layout, whose root is itself the SBTableView. bind performs no
 * child lookup: it casts the root and stores that same object in both the private root and the
 * public tableView field.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valvodor.milebex.R;

import com.milebex.ui.list.SBTableView;

public final class ItemDialogSelectHubBinding implements ViewBinding {
  @NonNull
  private final SBTableView rootView;

  @NonNull
  public final SBTableView tableView;

  private ItemDialogSelectHubBinding(@NonNull SBTableView rootView,
      @NonNull SBTableView tableView) {
    this.rootView = rootView;
    this.tableView = tableView;
  }

  @Override
  @NonNull
  public SBTableView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogSelectHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogSelectHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_select_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogSelectHubBinding bind(@NonNull View rootView) {
    // An explicit check, since the cast below would otherwise let a null root through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SBTableView tableView = (SBTableView) rootView;

    // getRoot and tableView refer to one view. A root that is not an SBTableView throws
    // ClassCastException at the cast above.
    return new ItemDialogSelectHubBinding((SBTableView) rootView, tableView);
  }
}
