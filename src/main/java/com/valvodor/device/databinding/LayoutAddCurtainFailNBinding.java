/*
 * Binds the three child views of the layout_add_curtain_fail_n resource to typed final fields.
 * Both inflate methods end in bind, which checks the children in field order and throws with the
 * resource name of the first id it can't find. When all three are present, it returns one instance
 * whose fields callers read directly.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class LayoutAddCurtainFailNBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnRetryAgain;

  @NonNull
  public final AppCompatCheckBox chHasReset;

  @NonNull
  public final TextView tvErrorTip;

  /**
   * Parameter order matches the field order and the lookup order in bind.
   */
  private LayoutAddCurtainFailNBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnRetryAgain, @NonNull AppCompatCheckBox chHasReset,
      @NonNull TextView tvErrorTip) {
    this.rootView = rootView;
    this.btnRetryAgain = btnRetryAgain;
    this.chHasReset = chHasReset;
    this.tvErrorTip = tvErrorTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddCurtainFailNBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddCurtainFailNBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, and the parent only provides layout params. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_add_curtain_fail_n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddCurtainFailNBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btnRetryAgain;
      // The generic lookup casts on assignment, so a view with this id that is not an
      // AppCompatButton throws ClassCastException here rather than reaching the missing-view
      // exception.
      AppCompatButton btnRetryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryAgain == null) {
        break missingId;
      }

      id = R.id.chHasReset;
      AppCompatCheckBox chHasReset = ViewBindings.findChildViewById(rootView, id);
      if (chHasReset == null) {
        break missingId;
      }

      id = R.id.tvErrorTip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed.
      return new LayoutAddCurtainFailNBinding((ConstraintLayout) rootView, btnRetryAgain,
          chHasReset, tvErrorTip);
    }
    // id keeps the value from the failed lookup. If btnRetryAgain and chHasReset are found but
    // tvErrorTip is not, the message ends with tvErrorTip's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
