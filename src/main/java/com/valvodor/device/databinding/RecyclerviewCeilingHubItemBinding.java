/*
 * Binds the icon, name and room text views of the recyclerview_ceiling_hub_item layout under a
 * LinearLayoutCompat root. Each inflate path ends in bind, which looks the three children up in
 * order, then casts the root and returns an immutable holder. An absent child ends the call with a
 * NullPointerException carrying the resource name of the first one missing.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class RecyclerviewCeilingHubItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView iconImger;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView roomName;

  private RecyclerviewCeilingHubItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView iconImger, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView roomName) {
    this.rootView = rootView;
    this.iconImger = iconImger;
    this.nameText = nameText;
    this.roomName = roomName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewCeilingHubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewCeilingHubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the layout's own root rather than parent, which
    // is what bind needs; the view is added to parent afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_ceiling_hub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewCeilingHubItemBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    // If only nameText is absent, id already holds R.id.nameText when the break runs, so the
    // message names it and not iconImger.
    missingId: {
      id = R.id.iconImger;
      AppCompatImageView iconImger = ViewBindings.findChildViewById(rootView, id);
      if (iconImger == null) {
        break missingId;
      }

      id = R.id.nameText;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.roomName;
      AppCompatTextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      // The fields are final and set once here, so a holder always refers to the views found in
      // this one call.
      return new RecyclerviewCeilingHubItemBinding((LinearLayoutCompat) rootView, iconImger,
          nameText, roomName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
