/*
 * Supplies typed fields for the recylerview_cam_all_event_item layout: an event picture shown
 * through DecryptImageView, an event-type icon, and content and time text views under a
 * ConstraintLayout root also exposed as clEventItem. bind casts the root first, then finds the
 * four children in order and returns an immutable holder, or throws a NullPointerException naming
 * the first child not found.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.tuya.drawee.view.DecryptImageView;

public final class RecylerviewCamAllEventItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it from the root cast, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout clEventItem;

  /**
   * Declared as DecryptImageView, so the view under ivEventPic must be that class or a subclass,
   * or the lookup assignment throws ClassCastException.
   */
  @NonNull
  public final DecryptImageView ivEventPic;

  @NonNull
  public final ImageView ivEventTypeIcon;

  @NonNull
  public final TextView tvEventContent;

  @NonNull
  public final TextView tvEventTime;

  private RecylerviewCamAllEventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEventItem, @NonNull DecryptImageView ivEventPic,
      @NonNull ImageView ivEventTypeIcon, @NonNull TextView tvEventContent,
      @NonNull TextView tvEventTime) {
    this.rootView = rootView;
    this.clEventItem = clEventItem;
    this.ivEventPic = ivEventPic;
    this.ivEventTypeIcon = ivEventTypeIcon;
    this.tvEventContent = tvEventContent;
    this.tvEventTime = tvEventTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecylerviewCamAllEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecylerviewCamAllEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root; the separate add below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recylerview_cam_all_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecylerviewCamAllEventItemBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when children are missing.
      ConstraintLayout clEventItem = (ConstraintLayout) rootView;

      id = R.id.ivEventPic;
      DecryptImageView ivEventPic = ViewBindings.findChildViewById(rootView, id);
      if (ivEventPic == null) {
        break missingId;
      }

      id = R.id.ivEventTypeIcon;
      ImageView ivEventTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEventTypeIcon == null) {
        break missingId;
      }

      id = R.id.tvEventContent;
      TextView tvEventContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEventContent == null) {
        break missingId;
      }

      // If tvEventTime alone is missing, the first three lookups succeed and the break leaves id
      // as R.id.tvEventTime for the message.
      id = R.id.tvEventTime;
      TextView tvEventTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTime == null) {
        break missingId;
      }

      return new RecylerviewCamAllEventItemBinding((ConstraintLayout) rootView, clEventItem,
          ivEventPic, ivEventTypeIcon, tvEventContent, tvEventTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
