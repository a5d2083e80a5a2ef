/*
 * Wraps the view_check_setting_item layout so callers reach its children through final fields
 * instead of repeated lookups. inflate builds the view tree and hands the root to bind. bind finds
 * two image views, a SwitchCompat and two text views by id and stores them with the root. The root
 * must be a CardView, and bind stops with an exception naming the first required child it cannot
 * find.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 *
 * 带前面兼容小图标的checkbox
 */
public final class ViewCheckSettingItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same object as rootCardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView iconIv;

  @NonNull
  public final SwitchCompat itemCb;

  @NonNull
  public final AppCompatImageView keyNameHelp;

  @NonNull
  public final AppCompatTextView keyNameTv;

  @NonNull
  public final AppCompatTextView rightTextview;

  /**
   * The root view itself cast to CardView rather than a child found by id, so bind never looks it
   * up.
   */
  @NonNull
  public final CardView rootCardView;

  private ViewCheckSettingItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView iconIv, @NonNull SwitchCompat itemCb,
      @NonNull AppCompatImageView keyNameHelp, @NonNull AppCompatTextView keyNameTv,
      @NonNull AppCompatTextView rightTextview, @NonNull CardView rootCardView) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.itemCb = itemCb;
    this.keyNameHelp = keyNameHelp;
    this.keyNameTv = keyNameTv;
    this.rightTextview = rightTextview;
    this.rootCardView = rootCardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCheckSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params and attaching happens through
    // addView below; when attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_check_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCheckSettingItemBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its id.
    int id;
    // id is assigned before each lookup so a break leaves it holding the failing id; lookups run
    // in this fixed order, so if icon_iv and item_cb are both absent only icon_iv is reported.
    missingId: {
      id = R.id.icon_iv;
      AppCompatImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.item_cb;
      SwitchCompat itemCb = ViewBindings.findChildViewById(rootView, id);
      if (itemCb == null) {
        break missingId;
      }

      id = R.id.key_name_help;
      AppCompatImageView keyNameHelp = ViewBindings.findChildViewById(rootView, id);
      if (keyNameHelp == null) {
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

      // Throws ClassCastException when the root is not a CardView; this happens only after all
      // five children were found.
      CardView rootCardView = (CardView) rootView;

      return new ViewCheckSettingItemBinding((CardView) rootView, iconIv, itemCb, keyNameHelp,
          keyNameTv, rightTextview, rootCardView);
    }
    // Turns the numeric id into its resource name, of the form package:id/item_cb, so the message
    // names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
