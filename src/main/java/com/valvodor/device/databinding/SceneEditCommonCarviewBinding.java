/*
 * Wraps the card inflated from scene_edit_common_carview and exposes its root and the child views
 * it relies on as final fields. A caller gets an instance from an inflate overload, which inflates
 * the layout and passes the root to bind, or calls bind directly on a view it already has. bind
 * resolves each child by id in a fixed order and stops at the first one that is absent, so a
 * returned binding never holds a null view.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class SceneEditCommonCarviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout addLayout;

  @NonNull
  public final AppCompatTextView addText;

  /**
   * Same object as rootView: bind takes it by casting the root, not by an id lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayoutCompat itemLayout;

  @NonNull
  public final AppCompatTextView nameText;

  private SceneEditCommonCarviewBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout addLayout, @NonNull AppCompatTextView addText,
      @NonNull CardView cardView, @NonNull LinearLayoutCompat itemLayout,
      @NonNull AppCompatTextView nameText) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.addText = addText;
    this.cardView = cardView;
    this.itemLayout = itemLayout;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneEditCommonCarviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneEditCommonCarviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so parent only supplies layout
    // params. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.scene_edit_common_carview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneEditCommonCarviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addLayout;
      RelativeLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.addText;
      AppCompatTextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      // A root that is not a CardView fails here with ClassCastException, after the first two
      // lookups have already succeeded; id is not changed by this step.
      CardView cardView = (CardView) rootView;

      id = R.id.itemLayout;
      LinearLayoutCompat itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.nameText;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new SceneEditCommonCarviewBinding((CardView) rootView, addLayout, addText, cardView,
          itemLayout, nameText);
    }
    // id still holds the id whose lookup returned null; if only itemLayout is absent, the message
    // names itemLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
