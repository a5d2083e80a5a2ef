/*
 * Binds the debug_cmd_cache_item layout to its ConstraintLayout root and two TextViews, cmd and
 * cmdName. inflate inflates the layout and calls bind. bind finds both views by ID or throws a
 * NullPointerException naming the first one missing.
 */
package com.valvodor.device.databinding;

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

public final class DebugCmdCacheItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cmd;

  @NonNull
  public final TextView cmdName;

  /**
   * Reached only from bind with both TextViews found.
   */
  private DebugCmdCacheItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cmd,
      @NonNull TextView cmdName) {
    this.rootView = rootView;
    this.cmd = cmd;
    this.cmdName = cmdName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugCmdCacheItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugCmdCacheItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.debug_cmd_cache_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugCmdCacheItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its ID.
    int id;
    // cmd is checked before cmdName, so if both are absent, the error names cmd.
    missingId: {
      id = R.id.cmd;
      TextView cmd = ViewBindings.findChildViewById(rootView, id);
      if (cmd == null) {
        break missingId;
      }

      id = R.id.cmdName;
      TextView cmdName = ViewBindings.findChildViewById(rootView, id);
      if (cmdName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException here.
      return new DebugCmdCacheItemBinding((ConstraintLayout) rootView, cmd, cmdName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
