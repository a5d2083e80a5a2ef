/*
 * Binds the layout_highlight_guide_home_menu layout, rooted at a LinearLayout, to three required
 * children: a CardView, a LinearLayout container and an ItemViewEvo. Callers inflate through
 * either inflate overload or call bind on an existing view. Both paths resolve the children in the
 * same order and throw NullPointerException naming the first absent one.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.ItemViewEvo;

public final class LayoutHighlightGuideHomeMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final ItemViewEvo sceneItem;

  private LayoutHighlightGuideHomeMenuBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardView, @NonNull LinearLayout itemContainer,
      @NonNull ItemViewEvo sceneItem) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.itemContainer = itemContainer;
    this.sceneItem = sceneItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHighlightGuideHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHighlightGuideHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; adding the root to it happens below and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_highlight_guide_home_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHighlightGuideHomeMenuBinding bind(@NonNull View rootView) {
    // The first missing child breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.itemContainer;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.sceneItem;
      // Assigned to an ItemViewEvo, so a view of another class at this id throws
      // ClassCastException rather than taking the missing-view path.
      ItemViewEvo sceneItem = ViewBindings.findChildViewById(rootView, id);
      if (sceneItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout. If cardView and itemContainer are found but sceneItem is
      // not, execution never reaches this line, and the exception names sceneItem.
      return new LayoutHighlightGuideHomeMenuBinding((LinearLayout) rootView, cardView,
          itemContainer, sceneItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
