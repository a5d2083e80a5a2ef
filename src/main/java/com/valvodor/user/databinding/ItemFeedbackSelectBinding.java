/*
 * Binds a list item rooted at a ConstraintLayout with an ItemViewEvo, a title TextView and an
 * ImageView. bind exposes the root twice: as the private rootView behind getRoot and as the public
 * container field. It then resolves the three children by id and throws a NullPointerException
 * naming the first one missing. Instances come only from bind, so container and getRoot always
 * return the same object.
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

import com.valvodor.common.widget.ItemViewEvo;

public final class ItemFeedbackSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child view: bind stores the root itself here.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ItemViewEvo itemContent;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView redStar;

  private ItemFeedbackSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ItemViewEvo itemContent,
      @NonNull TextView itemTitle, @NonNull ImageView redStar) {
    this.rootView = rootView;
    this.container = container;
    this.itemContent = itemContent;
    this.itemTitle = itemTitle;
    this.redStar = redStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedback_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view message. id is still unset here, but no
      // break comes before its first assignment.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.itemContent;
      ItemViewEvo itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.redStar;
      ImageView redStar = ViewBindings.findChildViewById(rootView, id);
      if (redStar == null) {
        break missingId;
      }

      // The second cast yields the same object already held in container.
      return new ItemFeedbackSelectBinding((ConstraintLayout) rootView, container, itemContent,
          itemTitle, redStar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
