/*
 * Binds the cam_item_photo layout, whose root is a LinearLayout holding a TextView (item_date) and
 * a RecyclerView (item_photo). bind uses the root as both rootView and cardView, looks up the two
 * children, and throws with the resource name of the first one missing.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class CamItemPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final TextView itemDate;

  @NonNull
  public final RecyclerView itemPhoto;

  /**
   * rootView and cardView both receive the same object from bind but are kept as two fields.
   */
  private CamItemPhotoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardView,
      @NonNull TextView itemDate, @NonNull RecyclerView itemPhoto) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.itemDate = itemDate;
    this.itemPhoto = itemPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CamItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; passing true for attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.cam_item_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to LinearLayout for cardView runs before any lookup, so a root of another class
   * throws ClassCastException before any missing-ID check.
   */
  @NonNull
  public static CamItemPhotoBinding bind(@NonNull View rootView) {
    // The root layout itself serves as the card view.
    LinearLayout cardView = (LinearLayout) rootView;
    int id;
    missingId: {
      // The R.id names use underscores (item_date, item_photo), while the fields are itemDate and
      // itemPhoto.
      id = R.id.item_date;
      TextView itemDate = ViewBindings.findChildViewById(rootView, id);
      if (itemDate == null) {
        break missingId;
      }

      id = R.id.item_photo;
      RecyclerView itemPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemPhoto == null) {
        break missingId;
      }

      return new CamItemPhotoBinding((LinearLayout) rootView, cardView, itemDate, itemPhoto);
    }
    // On a missing child, the name of the first absent ID goes into the message; item_date is
    // checked before item_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
