/*
 * Binds the item_cloud_service_provider layout, a CardView root holding an icon, a title, a
 * question icon, an arrow and a divider view. The inflate overloads create the tree and delegate
 * to bind, which looks up the five children in order. bind throws a NullPointerException naming
 * the first id it cannot resolve, and otherwise passes the found views to the private constructor,
 * whose final fields keep them for the binding's lifetime.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemCloudServiceProviderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView arrowIv;

  @NonNull
  public final AppCompatImageView itemIcon;

  @NonNull
  public final AppCompatTextView itemTitle;

  @NonNull
  public final AppCompatImageView questIv;

  /**
   * Typed as plain View, so it offers only View methods unless cast. Its id, R.id.viewLine, is
   * this app's own, unlike the view_line id used in the contact sensor item.
   */
  @NonNull
  public final View viewLine;

  private ItemCloudServiceProviderBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView arrowIv, @NonNull AppCompatImageView itemIcon,
      @NonNull AppCompatTextView itemTitle, @NonNull AppCompatImageView questIv,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.itemIcon = itemIcon;
    this.itemTitle = itemTitle;
    this.questIv = questIv;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudServiceProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudServiceProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only contributes layout params. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_cloud_service_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudServiceProviderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is written before each lookup so that, after a break, it still holds the view that was
    // not found. Order is arrow_iv, item_icon, item_title, quest_iv, viewLine; if item_icon and
    // quest_iv were both absent, only item_icon is reported.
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

      // The title id is taken from another module's R class, so this layout must contain a view
      // with that resource name.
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

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException for a root
      // that is not a CardView.
      return new ItemCloudServiceProviderBinding((CardView) rootView, arrowIv, itemIcon, itemTitle,
          questIv, viewLine);
    }
    // Reached only through a break. The numeric id becomes a package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
