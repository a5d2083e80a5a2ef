/*
 * Binds a list item layout: a RelativeLayout with one AppCompatCheckBox. inflate builds the item
 * and hands it to bind. bind does a single lookup and either returns the binding or throws with
 * that id's resource name.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ModeSelectItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The one required child. It is public and final, so callers read it directly.
   */
  @NonNull
  public final AppCompatCheckBox modeItem;

  private ModeSelectItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox modeItem) {
    this.rootView = rootView;
    this.modeItem = modeItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params unless attachToParent is true. In that case it must be
    // non-null, since it is added to on the next lines.
    View root = inflater.inflate(R.layout.mode_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeSelectItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The id uses the layout's underscore name, mode_item, while the field is modeItem.
      id = R.id.mode_item;
      AppCompatCheckBox modeItem = ViewBindings.findChildViewById(rootView, id);
      if (modeItem == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after the checkbox is found.
      return new ModeSelectItemBinding((RelativeLayout) rootView, modeItem);
    }
    // With a single lookup, id here is always R.id.mode_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
