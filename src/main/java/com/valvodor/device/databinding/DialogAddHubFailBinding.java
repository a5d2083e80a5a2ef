/*
 * Binds the dialog_add_hub_fail layout, a RelativeLayout root with one AppCompatTextView and one
 * AppCompatImageView, as final typed fields. Both inflate overloads end in bind, which resolves
 * the two ids in order and throws, naming the first one it cannot find.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogAddHubFailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView hintId;

  @NonNull
  public final AppCompatImageView pressView;

  private DialogAddHubFailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView hintId, @NonNull AppCompatImageView pressView) {
    this.rootView = rootView;
    this.hintId = hintId;
    this.pressView = pressView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddHubFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddHubFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_hub_fail, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddHubFailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The underscored ids feed the camelCase fields: hint_id fills hintId and press_view fills
      // pressView.
      id = R.id.hint_id;
      AppCompatTextView hintId = ViewBindings.findChildViewById(rootView, id);
      if (hintId == null) {
        break missingId;
      }

      id = R.id.press_view;
      AppCompatImageView pressView = ViewBindings.findChildViewById(rootView, id);
      if (pressView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException on the cast.
      return new DialogAddHubFailBinding((RelativeLayout) rootView, hintId, pressView);
    }
    // id holds hint_id or press_view, whichever lookup failed first, and the exception message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
