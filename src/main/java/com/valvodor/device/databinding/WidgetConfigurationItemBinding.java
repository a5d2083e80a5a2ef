/*
 * Binds the views of the widget_configuration_item layout, whose root is a ConstraintLayout, to
 * typed, final fields. Each inflate overload inflates the layout and passes its root to bind. bind
 * looks up two image views and two text views by id and builds the instance only if all four
 * exist; otherwise it throws with the first missing id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class WidgetConfigurationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowIv;

  @NonNull
  public final AppCompatImageView itemIcon;

  @NonNull
  public final AppCompatTextView recyclerItemRightTextView;

  @NonNull
  public final AppCompatTextView recyclerItemTextView;

  /**
   * Private, so every instance comes from bind with all four views already checked for null.
   */
  private WidgetConfigurationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowIv, @NonNull AppCompatImageView itemIcon,
      @NonNull AppCompatTextView recyclerItemRightTextView,
      @NonNull AppCompatTextView recyclerItemTextView) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.itemIcon = itemIcon;
    this.recyclerItemRightTextView = recyclerItemRightTextView;
    this.recyclerItemTextView = recyclerItemTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetConfigurationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetConfigurationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given but attachToRoot false, the root gets layout params matching the parent
    // while staying detached. This suits callers that add the view themselves.
    View root = inflater.inflate(R.layout.widget_configuration_item, parent, false);
    // Attaching here with a null parent throws NullPointerException, so attachToParent true needs
    // a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetConfigurationItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null result from any lookup below breaks out of this block, skipping the constructor and
    // leaving id set to the view that was not found.
    missingId: {
      id = R.id.arrow_iv;
      AppCompatImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.item_icon;
      AppCompatImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.recycler_item_right_text_view;
      AppCompatTextView recyclerItemRightTextView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItemRightTextView == null) {
        break missingId;
      }

      id = R.id.recycler_item_text_view;
      AppCompatTextView recyclerItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItemTextView == null) {
        break missingId;
      }

      // Requires the root passed to bind to be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new WidgetConfigurationItemBinding((ConstraintLayout) rootView, arrowIv, itemIcon,
          recyclerItemRightTextView, recyclerItemTextView);
    }
    // Reports only the first missing id in lookup order. For example, if item_icon and
    // recycler_item_text_view are both absent, the message names item_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
