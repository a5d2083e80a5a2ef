/*
 * Holds typed references to the five child views of the recyclerview_add_ir_select_hub_item
 * layout, whose root is a LinearLayout. The two inflate overloads funnel into bind, which searches
 * for arrow_iv, icon_iv, right_iv, right_tv and title_tv in that fixed order and wraps them with
 * the root in an immutable holder. Construction succeeds only when all five are found; otherwise a
 * NullPointerException names the first absent id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class RecyclerviewAddIrSelectHubItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrowIv;

  @NonNull
  public final AppCompatImageView iconIv;

  @NonNull
  public final AppCompatImageView rightIv;

  @NonNull
  public final AppCompatTextView rightTv;

  @NonNull
  public final AppCompatTextView titleTv;

  private RecyclerviewAddIrSelectHubItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView arrowIv, @NonNull AppCompatImageView iconIv,
      @NonNull AppCompatImageView rightIv, @NonNull AppCompatTextView rightTv,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.iconIv = iconIv;
    this.rightIv = rightIv;
    this.rightTv = rightTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewAddIrSelectHubItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to build params for, and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewAddIrSelectHubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; attaching is a separate step, so callers passing
    // attachToParent true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_add_ir_select_hub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewAddIrSelectHubItemBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    // Lookup order decides which id is reported: with arrow_iv and icon_iv both missing, the block
    // breaks at arrow_iv and the message names only that one.
    missingId: {
      id = R.id.arrow_iv;
      // findChildViewById is generic, so a view under this id of another class raises
      // ClassCastException at this assignment rather than yielding null.
      AppCompatImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      AppCompatImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.right_iv;
      AppCompatImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.right_tv;
      AppCompatTextView rightTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds, so a non-LinearLayout root with a
      // missing child reports the missing child first.
      return new RecyclerviewAddIrSelectHubItemBinding((LinearLayout) rootView, arrowIv, iconIv,
          rightIv, rightTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
