/*
 * Wraps the bulb_add_step1 layout, whose LinearLayout root has no children bound by id. Both
 * inflate overloads end in bind.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valvodor.milebex.R;

public final class BulbAddStep1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BulbAddStep1Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BulbAddStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BulbAddStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bulb_add_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BulbAddStep1Binding bind(@NonNull View rootView) {
    // Enforces the @NonNull contract at run time. A null view throws a NullPointerException whose
    // message is only the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no child lookups, this cast is the only check on the layout. A root of another type
    // throws ClassCastException.
    return new BulbAddStep1Binding((LinearLayout) rootView);
  }
}
