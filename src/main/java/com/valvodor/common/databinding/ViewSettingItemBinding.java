/*
 * Wraps the view_setting_item layout, whose root must be a ConstraintLayout. inflate builds the
 * tree and passes its root to bind. bind looks up seven required children, four image or text
 * views plus a plain View divider and two more, and stores them with the root. The root is also
 * exposed as rootCardView. Binding stops at the first missing child with a NullPointerException
 * naming its id, or with a ClassCastException if the root has the wrong type.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * binding for view_setting_item
 */
public final class ViewSettingItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same object as rootCardView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowIv;

  /**
   * Typed as plain View; its id comes from an R class in another package than the rest.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView iconIv;

  @NonNull
  public final AppCompatTextView keyNameTv;

  @NonNull
  public final AppCompatTextView rightTextview;

  /**
   * Despite its name this is a ConstraintLayout, namely the root itself cast, and is not looked up
   * by id.
   */
  @NonNull
  public final ConstraintLayout rootCardView;

  @NonNull
  public final AppCompatImageView valueAlertIv;

  @NonNull
  public final AppCompatTextView valueTv;

  private ViewSettingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowIv, @NonNull View divider,
      @NonNull AppCompatImageView iconIv, @NonNull AppCompatTextView keyNameTv,
      @NonNull AppCompatTextView rightTextview, @NonNull ConstraintLayout rootCardView,
      @NonNull AppCompatImageView valueAlertIv, @NonNull AppCompatTextView valueTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.divider = divider;
    this.iconIv = iconIv;
    this.keyNameTv = keyNameTv;
    this.rightTextview = rightTextview;
    this.rootCardView = rootCardView;
    this.valueAlertIv = valueAlertIv;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; addView attaches when asked and then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingItemBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its id.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves the failing id in it; only the first
      // missing child in this order is reported.
      id = R.id.arrow_iv;
      AppCompatImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = com.tuya.ota.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      AppCompatImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.key_name_tv;
      AppCompatTextView keyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (keyNameTv == null) {
        break missingId;
      }

      id = R.id.right_textview;
      AppCompatTextView rightTextview = ViewBindings.findChildViewById(rootView, id);
      if (rightTextview == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before value_alert_iv and value_tv are checked.
      ConstraintLayout rootCardView = (ConstraintLayout) rootView;

      id = R.id.value_alert_iv;
      AppCompatImageView valueAlertIv = ViewBindings.findChildViewById(rootView, id);
      if (valueAlertIv == null) {
        break missingId;
      }

      id = R.id.value_tv;
      AppCompatTextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      return new ViewSettingItemBinding((ConstraintLayout) rootView, arrowIv, divider, iconIv,
          keyNameTv, rightTextview, rootCardView, valueAlertIv, valueTv);
    }
    // Resolves the failing id to a name such as package:id/value_tv for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
