/*
 * Turns one unit picker row into an object whose check icon and unit text are typed fields. Both
 * inflate overloads inflate the layout unattached, add it to the parent only when asked, and pass
 * the root to bind. Bind looks up each child by id and throws when one is absent.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * Binding for one row of the unit picker: the unit name and the check icon of the selected row.
 */
public final class ItemUnitSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final TextView unitText;

  private ItemUnitSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView selectedIcon,
      @NonNull TextView unitText) {
    this.rootView = rootView;
    this.selectedIcon = selectedIcon;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnitSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnitSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the parent supply layout params while attaching is done by hand
    // below. A true flag with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_unit_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnitSelectBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the view not found, so the
    // single error path below names it. If selectedIcon is found but unitText is not, the message
    // carries the unitText resource name.
    missingId: {
      id = R.id.selectedIcon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.unitText;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new ItemUnitSelectBinding((ConstraintLayout) rootView, selectedIcon, unitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
