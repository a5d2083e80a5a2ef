/*
 * Gives a typed handle to the single required child, an ItemViewEvo, of a FrameLayout-rooted list
 * item. inflate builds the layout and passes it to bind. bind throws a NullPointerException naming
 * the id if that child is absent.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.ItemViewEvo;

public final class ItemDstFamilyListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view found under this id must be an ItemViewEvo, or bind throws ClassCastException when
   * assigning it.
   */
  @NonNull
  public final ItemViewEvo itemLocation;

  private ItemDstFamilyListBinding(@NonNull FrameLayout rootView,
      @NonNull ItemViewEvo itemLocation) {
    this.rootView = rootView;
    this.itemLocation = itemLocation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDstFamilyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so bind receives the layout root; a true attachToParent then
   * requires a non-null parent.
   */
  @NonNull
  public static ItemDstFamilyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dst_family_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDstFamilyListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemLocation;
      ItemViewEvo itemLocation = ViewBindings.findChildViewById(rootView, id);
      if (itemLocation == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the child is found.
      return new ItemDstFamilyListBinding((FrameLayout) rootView, itemLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
