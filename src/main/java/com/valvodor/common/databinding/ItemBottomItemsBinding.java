/*
 * Binds a bottom-list row laid out in a LinearLayout, exposing a divider line and an item text.
 * The inflate overloads inflate the row and pass its root to bind, and a root from elsewhere can
 * be bound the same way. bind looks up the line and then the text, building the holder only when
 * both exist.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemBottomItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvItem;

  private ItemBottomItemsBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.line = line;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached row for the caller to add to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned root is the row itself, and the optional addView below
    // attaches it; a null parent with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.item_bottom_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomItemsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The labeled block gives a single exit for any failed lookup, carrying the failing id out to
    // the error message.
    missingId: {
      // The line id is taken from a different package's R class than the text id.
      id = com.tuya.ota.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvItem;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's root element must be a LinearLayout.
      return new ItemBottomItemsBinding((LinearLayout) rootView, line, tvItem);
    }
    // For example, an absent text view ends the message in id/tvItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
