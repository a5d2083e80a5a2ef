/*
 * Binds the activity_keypad_nfc_detail layout, whose root is a NestedScrollView, to eleven typed
 * child fields: seven ItemViewEvo rows, an ImageView, two LinearLayoutCompat containers and a
 * TextView. Both inflate overloads build the tree and end in bind, which checks each child in a
 * fixed order. If any child is absent, bind throws with that child's resource name, so no instance
 * with a null field can exist. timeItemView and timeLayout are separate ids of the same type, and
 * each must be present in the layout on its own.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityKeypadNfcDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns it as a NestedScrollView, so callers get the scroll
   * container rather than its content.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ItemViewEvo createTimeItemView;

  @NonNull
  public final ItemViewEvo createUserItemView;

  @NonNull
  public final ItemViewEvo endTimeItemView;

  @NonNull
  public final ImageView ivTimeEdit;

  @NonNull
  public final ItemViewEvo nameItemView;

  @NonNull
  public final ItemViewEvo nfcItemView;

  @NonNull
  public final ItemViewEvo startTimeItemView;

  @NonNull
  public final LinearLayoutCompat timeItemView;

  @NonNull
  public final LinearLayoutCompat timeLayout;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final ItemViewEvo typeItemView;

  /**
   * Private constructor; only bind calls it, after every argument has passed its null check.
   */
  private ActivityKeypadNfcDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull ItemViewEvo createTimeItemView, @NonNull ItemViewEvo createUserItemView,
      @NonNull ItemViewEvo endTimeItemView, @NonNull ImageView ivTimeEdit,
      @NonNull ItemViewEvo nameItemView, @NonNull ItemViewEvo nfcItemView,
      @NonNull ItemViewEvo startTimeItemView, @NonNull LinearLayoutCompat timeItemView,
      @NonNull LinearLayoutCompat timeLayout, @NonNull TextView tvExpired,
      @NonNull ItemViewEvo typeItemView) {
    this.rootView = rootView;
    this.createTimeItemView = createTimeItemView;
    this.createUserItemView = createUserItemView;
    this.endTimeItemView = endTimeItemView;
    this.ivTimeEdit = ivTimeEdit;
    this.nameItemView = nameItemView;
    this.nfcItemView = nfcItemView;
    this.startTimeItemView = startTimeItemView;
    this.timeItemView = timeItemView;
    this.timeLayout = timeLayout;
    this.tvExpired = tvExpired;
    this.typeItemView = typeItemView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeypadNfcDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the view is created without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeypadNfcDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is always the layout root, then
    // attaches by hand if asked.
    View root = inflater.inflate(R.layout.activity_keypad_nfc_detail, parent, false);
    // A true attachToParent with a null parent throws at addView, so this flag needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeypadNfcDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id into id first, so a break out of this block leaves id naming the
    // first child, in lookup order, that was not found.
    missingId: {
      id = R.id.createTimeItemView;
      ItemViewEvo createTimeItemView = ViewBindings.findChildViewById(rootView, id);
      if (createTimeItemView == null) {
        break missingId;
      }

      id = R.id.createUserItemView;
      ItemViewEvo createUserItemView = ViewBindings.findChildViewById(rootView, id);
      if (createUserItemView == null) {
        break missingId;
      }

      id = R.id.endTimeItemView;
      ItemViewEvo endTimeItemView = ViewBindings.findChildViewById(rootView, id);
      if (endTimeItemView == null) {
        break missingId;
      }

      id = R.id.ivTimeEdit;
      ImageView ivTimeEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeEdit == null) {
        break missingId;
      }

      id = R.id.nameItemView;
      ItemViewEvo nameItemView = ViewBindings.findChildViewById(rootView, id);
      if (nameItemView == null) {
        break missingId;
      }

      id = R.id.nfcItemView;
      ItemViewEvo nfcItemView = ViewBindings.findChildViewById(rootView, id);
      if (nfcItemView == null) {
        break missingId;
      }

      id = R.id.startTimeItemView;
      ItemViewEvo startTimeItemView = ViewBindings.findChildViewById(rootView, id);
      if (startTimeItemView == null) {
        break missingId;
      }

      id = R.id.timeItemView;
      // The lookup result is cast to LinearLayoutCompat on assignment; a view of another type
      // under this id throws ClassCastException instead of the missing-view error.
      LinearLayoutCompat timeItemView = ViewBindings.findChildViewById(rootView, id);
      if (timeItemView == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      LinearLayoutCompat timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tvExpired;
      TextView tvExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvExpired == null) {
        break missingId;
      }

      id = R.id.typeItemView;
      ItemViewEvo typeItemView = ViewBindings.findChildViewById(rootView, id);
      if (typeItemView == null) {
        break missingId;
      }

      // A root of any type other than NestedScrollView fails this cast with ClassCastException.
      return new ActivityKeypadNfcDetailBinding((NestedScrollView) rootView, createTimeItemView,
          createUserItemView, endTimeItemView, ivTimeEdit, nameItemView, nfcItemView,
          startTimeItemView, timeItemView, timeLayout, tvExpired, typeItemView);
    }
    // Only a break reaches this point; getResourceName gives the readable name of the missing id
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
