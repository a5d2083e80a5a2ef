/*
 * Wraps an inflated settings header layout whose root is a RelativeLayout, keeping typed
 * references to its three text views, its icon image and a divider view. Callers either inflate
 * the layout through one of the two inflate overloads or hand an already inflated view to bind.
 * Both inflate paths end in bind, which looks up every child by id and builds the binding only
 * when all of them are found. The references are final and set once in the private constructor, so
 * a binding always reflects the view tree it was built from.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class SettingTopLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView deviceNameText;

  @NonNull
  public final AppCompatTextView homeText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final AppCompatTextView roomText;

  @NonNull
  public final View viewLine;

  private SettingTopLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView deviceNameText, @NonNull AppCompatTextView homeText,
      @NonNull ImageView iconImage, @NonNull AppCompatTextView roomText, @NonNull View viewLine) {
    this.rootView = rootView;
    this.deviceNameText = deviceNameText;
    this.homeText = homeText;
    this.iconImage = iconImage;
    this.roomText = roomText;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here and the root is added by hand afterwards, so a
    // non-null parent still supplies layout params while attaching happens only when asked; the
    // single-argument overload passes a null parent and gets a detached root.
    View root = inflater.inflate(R.layout.setting_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingTopLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      id = R.id.deviceNameText;
      AppCompatTextView deviceNameText = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameText == null) {
        break missingId;
      }

      id = R.id.homeText;
      AppCompatTextView homeText = ViewBindings.findChildViewById(rootView, id);
      if (homeText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.roomText;
      AppCompatTextView roomText = ViewBindings.findChildViewById(rootView, id);
      if (roomText == null) {
        break missingId;
      }

      // This id is taken from another package's R class rather than this app's, so that class must
      // define the id the layout actually uses for its divider.
      id = com.tuya.ota.R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other root type fails
      // here with a ClassCastException even after every child was found.
      return new SettingTopLayoutBinding((RelativeLayout) rootView, deviceNameText, homeText,
          iconImage, roomText, viewLine);
    }
    // id still holds the value assigned just before the break, so if homeText and roomText were
    // both absent the message would name only homeText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
