/*
 * Wraps an inflated recylerview_type_item row: inflate loads the layout detached, optionally adds
 * it to a parent, and calls bind. bind finds the icon and name views by id and throws, naming the
 * first one it cannot find. The LinearLayout root is exposed twice, as getRoot() and as
 * llDeviceTypePart.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class RecylerviewTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivDeviceTypeIcon;

  /**
   * Refers to the root LinearLayout itself, so changes made through it also show through
   * getRoot().
   */
  @NonNull
  public final LinearLayout llDeviceTypePart;

  @NonNull
  public final AppCompatTextView tvDeviceTypeName;

  private RecylerviewTypeItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivDeviceTypeIcon, @NonNull LinearLayout llDeviceTypePart,
      @NonNull AppCompatTextView tvDeviceTypeName) {
    this.rootView = rootView;
    this.ivDeviceTypeIcon = ivDeviceTypeIcon;
    this.llDeviceTypePart = llDeviceTypePart;
    this.tvDeviceTypeName = tvDeviceTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecylerviewTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecylerviewTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the optional addView below does, and it needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.recylerview_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecylerviewTypeItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so a break can report it.
    int id;
    missingId: {
      id = R.id.ivDeviceTypeIcon;
      AppCompatImageView ivDeviceTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceTypeIcon == null) {
        break missingId;
      }

      // No lookup is done for this field; the cast runs before the name lookup, so a
      // non-LinearLayout root throws ClassCastException even if the name view exists.
      LinearLayout llDeviceTypePart = (LinearLayout) rootView;

      id = R.id.tvDeviceTypeName;
      AppCompatTextView tvDeviceTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTypeName == null) {
        break missingId;
      }

      return new RecylerviewTypeItemBinding((LinearLayout) rootView, ivDeviceTypeIcon,
          llDeviceTypePart, tvDeviceTypeName);
    }
    // Only reached through a break; the message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
