/*
 * Wraps the view_text_setting_item layout, whose root must be a CardView. inflate builds the tree
 * and hands the root to bind. bind looks up three image views and three text views by id, storing
 * them along with the root, which is also exposed as rootCardView. The first missing child ends
 * binding with a NullPointerException naming its id.
 */
package com.valvodor.common.databinding;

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

/**
 * binding for view_text_setting_item
 */
public final class ViewTextSettingItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same object as rootCardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView arrowIv;

  @NonNull
  public final AppCompatImageView iconIv;

  @NonNull
  public final AppCompatTextView keyNameTv;

  @NonNull
  public final AppCompatTextView rightTextview;

  /**
   * The root itself cast to CardView, not a child found by id.
   */
  @NonNull
  public final CardView rootCardView;

  @NonNull
  public final AppCompatImageView valueAlertIv;

  @NonNull
  public final AppCompatTextView valueTv;

  private ViewTextSettingItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView arrowIv, @NonNull AppCompatImageView iconIv,
      @NonNull AppCompatTextView keyNameTv, @NonNull AppCompatTextView rightTextview,
      @NonNull CardView rootCardView, @NonNull AppCompatImageView valueAlertIv,
      @NonNull AppCompatTextView valueTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.iconIv = iconIv;
    this.keyNameTv = keyNameTv;
    this.rightTextview = rightTextview;
    this.rootCardView = rootCardView;
    this.valueAlertIv = valueAlertIv;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; addView attaches on request and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_text_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextSettingItemBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its id.
    int id;
    missingId: {
      // Each lookup sets id first, so a break carries the failing id; if arrow_iv and value_tv are
      // both missing, only arrow_iv is reported.
      id = R.id.arrow_iv;
      AppCompatImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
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

      // The cast comes after four lookups, so a root that is not a CardView throws
      // ClassCastException before value_alert_iv and value_tv are looked up.
      CardView rootCardView = (CardView) rootView;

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

      // The same root object fills both the private rootView and the public rootCardView.
      return new ViewTextSettingItemBinding((CardView) rootView, arrowIv, iconIv, keyNameTv,
          rightTextview, rootCardView, valueAlertIv, valueTv);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
