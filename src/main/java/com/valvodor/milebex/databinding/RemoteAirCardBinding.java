/*
 * Gives typed access to the remote_air_card layout: two text views, two images, a divider View and
 * the ConstraintLayout root, which is also exposed as leftCard. inflate builds the view tree and
 * passes it to bind. bind finds five children by id in a fixed order and builds the binding only
 * when each is present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.valvodor.milebex.databinding;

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

public final class RemoteAirCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconAirMode;

  /**
   * The same object as rootView and getRoot(), not a separate child.
   */
  @NonNull
  public final ConstraintLayout leftCard;

  @NonNull
  public final View lineDiv;

  @NonNull
  public final TextView nameText;

  private RemoteAirCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desText,
      @NonNull ImageView icon, @NonNull ImageView iconAirMode, @NonNull ConstraintLayout leftCard,
      @NonNull View lineDiv, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.desText = desText;
    this.icon = icon;
    this.iconAirMode = iconAirMode;
    this.leftCard = leftCard;
    this.lineDiv = lineDiv;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteAirCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteAirCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; the flag below decides whether it is
    // attached.
    View root = inflater.inflate(R.layout.remote_air_card, parent, false);
    // With a null parent, a true flag makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteAirCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // If desText is found but the icon is not, the break leaves id at the icon's id, and
    // iconAirMode, lineDiv and nameText are skipped.
    missingId: {
      id = R.id.desText;
      TextView desText = ViewBindings.findChildViewById(rootView, id);
      if (desText == null) {
        break missingId;
      }

      // This id comes from com.tuya.ota.R rather than this app's R; the lookup matches whichever
      // view in the tree holds that numeric id.
      id = com.tuya.ota.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconAirMode;
      ImageView iconAirMode = ViewBindings.findChildViewById(rootView, id);
      if (iconAirMode == null) {
        break missingId;
      }

      // Cast from the root instead of looked up, because findChildViewById searches only below
      // rootView; id is not changed, so this step cannot trigger the exception.
      ConstraintLayout leftCard = (ConstraintLayout) rootView;

      id = R.id.lineDiv;
      View lineDiv = ViewBindings.findChildViewById(rootView, id);
      if (lineDiv == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The earlier cast for leftCard has already confirmed that the root is a ConstraintLayout,
      // so this cast cannot fail once that one has passed.
      return new RemoteAirCardBinding((ConstraintLayout) rootView, desText, icon, iconAirMode,
          leftCard, lineDiv, nameText);
    }
    // Runs only after a break, naming the first view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
