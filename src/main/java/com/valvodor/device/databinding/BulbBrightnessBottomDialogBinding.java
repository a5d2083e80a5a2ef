/*
 * Wraps the bulb_brightness_bottom_dialog layout, whose root is a RelativeLayout. It exposes a
 * ColorSeekBar, three RelativeLayouts, four TextViews and an ImageView as final fields. One of
 * those fields, rlRootPart, is the root itself, so the binding holds the same view in two places.
 * Both inflate overloads end in bind, which resolves the children by id in field order and calls
 * the private constructor only when all are present. Otherwise it throws, naming the first missing
 * child.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.bulb.view.ColorSeekBar;

public final class BulbBrightnessBottomDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ColorSeekBar csbWhiteColor;

  @NonNull
  public final RelativeLayout rlBrightIcon;

  @NonNull
  public final RelativeLayout rlMainPart;

  @NonNull
  public final RelativeLayout rlRootPart;

  @NonNull
  public final TextView tvBrightCancel;

  @NonNull
  public final TextView tvBrightNess;

  @NonNull
  public final TextView tvBrightOk;

  @NonNull
  public final ImageView tvBrightSmallIcon;

  @NonNull
  public final TextView tvWhiteTitle;

  private BulbBrightnessBottomDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ColorSeekBar csbWhiteColor, @NonNull RelativeLayout rlBrightIcon,
      @NonNull RelativeLayout rlMainPart, @NonNull RelativeLayout rlRootPart,
      @NonNull TextView tvBrightCancel, @NonNull TextView tvBrightNess, @NonNull TextView tvBrightOk,
      @NonNull ImageView tvBrightSmallIcon, @NonNull TextView tvWhiteTitle) {
    this.rootView = rootView;
    this.csbWhiteColor = csbWhiteColor;
    this.rlBrightIcon = rlBrightIcon;
    this.rlMainPart = rlMainPart;
    this.rlRootPart = rlRootPart;
    this.tvBrightCancel = tvBrightCancel;
    this.tvBrightNess = tvBrightNess;
    this.tvBrightOk = tvBrightOk;
    this.tvBrightSmallIcon = tvBrightSmallIcon;
    this.tvWhiteTitle = tvWhiteTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BulbBrightnessBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BulbBrightnessBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching returns the layout's own RelativeLayout
    // root, which bind casts. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.bulb_brightness_bottom_dialog, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BulbBrightnessBottomDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every branch that breaks out of this block leaves id set to the lookup that returned null,
    // and no later lookup runs.
    missingId: {
      id = R.id.csbWhiteColor;
      // findChildViewById casts the found view to ColorSeekBar. If the id is on a view of another
      // class, a ClassCastException is thrown rather than the missing-view error.
      ColorSeekBar csbWhiteColor = ViewBindings.findChildViewById(rootView, id);
      if (csbWhiteColor == null) {
        break missingId;
      }

      id = R.id.rlBrightIcon;
      RelativeLayout rlBrightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlBrightIcon == null) {
        break missingId;
      }

      id = R.id.rlMainPart;
      RelativeLayout rlMainPart = ViewBindings.findChildViewById(rootView, id);
      if (rlMainPart == null) {
        break missingId;
      }

      // The root is not looked up by id because findChildViewById searches only the root's
      // descendants. The root is taken by cast instead, which throws ClassCastException if it is
      // not a RelativeLayout. This cast runs after the first three lookups and before the rest.
      RelativeLayout rlRootPart = (RelativeLayout) rootView;

      id = R.id.tvBrightCancel;
      TextView tvBrightCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightCancel == null) {
        break missingId;
      }

      id = R.id.tvBrightNess;
      TextView tvBrightNess = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightNess == null) {
        break missingId;
      }

      id = R.id.tvBrightOk;
      TextView tvBrightOk = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightOk == null) {
        break missingId;
      }

      id = R.id.tvBrightSmallIcon;
      ImageView tvBrightSmallIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightSmallIcon == null) {
        break missingId;
      }

      id = R.id.tvWhiteTitle;
      TextView tvWhiteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteTitle == null) {
        break missingId;
      }

      // rlRootPart is passed twice, as the private root and as the public field, so getRoot() and
      // rlRootPart return the same object.
      return new BulbBrightnessBottomDialogBinding(rlRootPart, csbWhiteColor, rlBrightIcon,
          rlMainPart, rlRootPart, tvBrightCancel, tvBrightNess, tvBrightOk, tvBrightSmallIcon,
          tvWhiteTitle);
    }
    // The failing id is turned into its resource name, in package:id/name form, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
