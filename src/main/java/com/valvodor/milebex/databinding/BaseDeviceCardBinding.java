/*
 * Wraps the base_device_card layout. inflate creates the tree, and bind collects its four required
 * children into final fields. leftCard is not looked up: it is the root view itself, so leftCard
 * and getRoot() return the same object. bind stops at the first missing child and throws with that
 * child's resource name.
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

public final class BaseDeviceCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView controlBto;

  @NonNull
  public final TextView desText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout leftCard;

  @NonNull
  public final TextView nameText;

  private BaseDeviceCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView controlBto,
      @NonNull TextView desText, @NonNull ImageView icon, @NonNull ConstraintLayout leftCard,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.controlBto = controlBto;
    this.desText = desText;
    this.icon = icon;
    this.leftCard = leftCard;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDeviceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDeviceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the binding always receives the card root. When attachToParent is
    // true, the root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.base_device_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDeviceCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id tracks the current lookup, so the throw after this block names whichever child was found
    // missing first.
    missingId: {
      id = R.id.controlBto;
      ImageView controlBto = ViewBindings.findChildViewById(rootView, id);
      if (controlBto == null) {
        break missingId;
      }

      id = R.id.desText;
      TextView desText = ViewBindings.findChildViewById(rootView, id);
      if (desText == null) {
        break missingId;
      }

      // The icon id belongs to another package's R class, so the layout's icon view must use that
      // shared id.
      id = com.tuya.ota.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Not a lookup: the card root doubles as leftCard. No break can happen here, and id keeps
      // the icon id until nameText is searched.
      ConstraintLayout leftCard = (ConstraintLayout) rootView;

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new BaseDeviceCardBinding((ConstraintLayout) rootView, controlBto, desText, icon,
          leftCard, nameText);
    }
    // Resolves the id left by the failed lookup into its full resource name for the message. For
    // example, if only nameText is absent, the message names the nameText resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
