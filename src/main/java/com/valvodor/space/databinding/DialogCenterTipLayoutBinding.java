/*
 * Binds the dialog_center_tip_layout view tree, which has a content text view, a divider and a
 * second text view. inflate creates the tree and hands it to bind, which checks the three ids in
 * order and throws naming the first one missing.
 */
package com.valvodor.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogCenterTipLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTv;

  /**
   * Typed as plain View, so any view class under divider_view satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView kownTv;

  /**
   * Private, reached only from bind once all three views are found.
   */
  private DialogCenterTipLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTv, @NonNull View dividerView, @NonNull TextView kownTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.dividerView = dividerView;
    this.kownTv = kownTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCenterTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, leaving the caller to attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCenterTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the layout root as the returned view; attaching to parent is done
    // separately below.
    View root = inflater.inflate(R.layout.dialog_center_tip_layout, parent, false);
    // attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCenterTipLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    // If content_tv resolves but divider_view does not, id is left at R.id.divider_view and
    // kown_tv is never looked up.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.kown_tv;
      TextView kownTv = ViewBindings.findChildViewById(rootView, id);
      if (kownTv == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, otherwise the cast throws
      // ClassCastException.
      return new DialogCenterTipLayoutBinding((ConstraintLayout) rootView, contentTv, dividerView,
          kownTv);
    }
    // Only runs after a break and turns the failing id into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
