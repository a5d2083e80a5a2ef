/*
 * Binds a list item holding an icon, a title, a question icon and an arrow icon inside a
 * ConstraintLayout. inflate creates the tree from the layout resource and passes the root to bind.
 * bind looks up the four children in field order and builds the binding when all are present. The
 * first missing child ends bind with a NullPointerException carrying its resource name.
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

public final class ItemScenesCloudServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowIv;

  @NonNull
  public final AppCompatImageView itemIcon;

  @NonNull
  public final AppCompatTextView itemTitle;

  @NonNull
  public final AppCompatImageView questIv;

  private ItemScenesCloudServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowIv, @NonNull AppCompatImageView itemIcon,
      @NonNull AppCompatTextView itemTitle, @NonNull AppCompatImageView questIv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.itemIcon = itemIcon;
    this.itemTitle = itemTitle;
    this.questIv = questIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScenesCloudServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScenesCloudServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps the item root as the return value. The
    // parent then only contributes layout params, and it must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_scenes_cloud_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScenesCloudServiceBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Each id is assigned before its lookup, so any break leaves it naming the view not found.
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

      // The title id is read from another package's R class, so the layout must give the title
      // that id for the lookup to succeed.
      id = com.tuya.ota.R.id.item_title;
      AppCompatTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.quest_iv;
      AppCompatImageView questIv = ViewBindings.findChildViewById(rootView, id);
      if (questIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemScenesCloudServiceBinding((ConstraintLayout) rootView, arrowIv, itemIcon,
          itemTitle, questIv);
    }
    // getResourceName gives the package:type/name of the missing id; an id unknown to these
    // resources would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
