/*
 * Binds a layout whose root is itself a single MaterialTextView, so the holder's only field and
 * its root are the same view. The inflate overloads inflate the layout and pass the root to bind,
 * which performs no id lookups.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valvodor.milebex.R;

import com.google.android.material.textview.MaterialTextView;

public final class ItemBottomSheetListBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView tvContent;

  private ItemBottomSheetListBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomSheetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomSheetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; when attachToParent is true it is added to the parent
    // separately.
    View root = inflater.inflate(R.layout.item_bottom_sheet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSheetListBinding bind(@NonNull View rootView) {
    // An explicit null check is needed here because, with no child lookups, nothing else would
    // reject a null root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvContent is the root itself, cast to MaterialTextView; a root of another type throws
    // ClassCastException.
    MaterialTextView tvContent = (MaterialTextView) rootView;

    // Both constructor arguments are the same object, so tvContent and getRoot() always refer to
    // one view.
    return new ItemBottomSheetListBinding((MaterialTextView) rootView, tvContent);
  }
}
