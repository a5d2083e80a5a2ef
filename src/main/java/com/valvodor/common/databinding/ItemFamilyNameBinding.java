/*
 * Binds a list row with a FrameLayout root that holds a check image, a divider, a LinearLayout and
 * a name text. The inflate overloads inflate the row and pass its root to bind; bind can also wrap
 * a root inflated elsewhere. bind looks up the four children in order and builds the holder only
 * when all are present, otherwise it throws with the first missing id. The id names are in snake
 * case while the fields use camel case, so check_iv becomes checkIv and name_tv becomes nameTv.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemFamilyNameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView checkIv;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final AppCompatTextView nameTv;

  private ItemFamilyNameBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView checkIv,
      @NonNull View dividerView, @NonNull LinearLayout ll, @NonNull AppCompatTextView nameTv) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.dividerView = dividerView;
    this.ll = ll;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives an unattached row; the caller is responsible for adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the row root; attaching, when asked for,
    // happens afterwards through addView.
    View root = inflater.inflate(R.layout.item_family_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The search order is check_iv, divider_view, ll, name_tv; the first null breaks out and
    // leaves id naming that view.
    missingId: {
      id = R.id.check_iv;
      AppCompatImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.ll;
      // The ll lookup is typed LinearLayout, so a view with this id of another type fails with
      // ClassCastException, not with the missing-view message.
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ItemFamilyNameBinding((FrameLayout) rootView, checkIv, dividerView, ll, nameTv);
    }
    // For example, a row without a name view produces a message ending in id/name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
