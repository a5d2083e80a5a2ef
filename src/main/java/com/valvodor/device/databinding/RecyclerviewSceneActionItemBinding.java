/*
 * Provides the icon, name and room views of the recyclerview_scene_action_item layout, whose root
 * is a CardView, as typed fields. bind looks up the three children in a fixed order and only then
 * casts the root, so an absent child is reported by its resource name in a NullPointerException
 * before any cast is tried.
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

public final class RecyclerviewSceneActionItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView iconImger;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView roomName;

  private RecyclerviewSceneActionItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView iconImger, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView roomName) {
    this.rootView = rootView;
    this.iconImger = iconImger;
    this.nameText = nameText;
    this.roomName = roomName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewSceneActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewSceneActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the CardView itself rather than parent; parent,
    // if given, only supplies layout params.
    View root = inflater.inflate(R.layout.recyclerview_scene_action_item, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewSceneActionItemBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    // Order is iconImger, nameText, roomName; with nameText and roomName both absent, id is
    // R.id.nameText at the break and only that name appears in the message.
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

      // Each child reference is fixed here for the holder's lifetime.
      return new RecyclerviewSceneActionItemBinding((CardView) rootView, iconImger, nameText,
          roomName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
