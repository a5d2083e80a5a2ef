/*
 * Binds the recyclerview_family_invate_type_item layout: a LinearLayout root holding an
 * AppCompatImageView and an AppCompatTextView. bind finds the image first and the text second, and
 * throws with the name of the first id not found. Only then does it cast the root and build the
 * binding. Both inflate overloads read the layout and pass its root to bind.
 */
package com.valvodor.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class RecyclerviewFamilyInvateTypeItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; iv and nameTv are found beneath it by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final AppCompatTextView nameTv;

  private RecyclerviewFamilyInvateTypeItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iv, @NonNull AppCompatTextView nameTv) {
    this.rootView = rootView;
    this.iv = iv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewFamilyInvateTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewFamilyInvateTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so parent only lends layout params. The addView
    // below attaches it and throws NullPointerException when attachToParent is true but parent is
    // null.
    View root = inflater.inflate(R.layout.recyclerview_family_invate_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewFamilyInvateTypeItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // This id is read from com.tuya.ota.R while name_tv comes from cn.valvodor.milebex.R.
      // The lookup matches only if this value equals the id used in this layout.
      id = com.tuya.ota.R.id.iv;
      // Assigning to AppCompatImageView throws ClassCastException if the view found with this id
      // is of another class.
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // Both children were found by this point; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new RecyclerviewFamilyInvateTypeItemBinding((LinearLayout) rootView, iv, nameTv);
    }
    // Reached only by a break, so id names the missing child. If iv was found and name_tv was not,
    // the message names name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
