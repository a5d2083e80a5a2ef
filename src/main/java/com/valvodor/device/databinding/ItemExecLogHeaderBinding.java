/*
 * Binds a layout whose root is itself the only view, a TextView, so no child lookups are needed;
 * inflate produces the root and bind wraps it.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valvodor.milebex.R;

public final class ItemExecLogHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvLogDate;

  private ItemExecLogHeaderBinding(@NonNull TextView rootView, @NonNull TextView tvLogDate) {
    this.rootView = rootView;
    this.tvLogDate = tvLogDate;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExecLogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExecLogHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_exec_log_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExecLogHeaderBinding bind(@NonNull View rootView) {
    // bind does not search children here, so this explicit check is the only guard. A root that is
    // not a TextView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvLogDate and getRoot refer to the same TextView object.
    TextView tvLogDate = (TextView) rootView;

    return new ItemExecLogHeaderBinding((TextView) rootView, tvLogDate);
  }
}
