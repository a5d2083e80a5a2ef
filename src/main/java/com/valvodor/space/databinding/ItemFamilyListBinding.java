/*
 * Binds the item_family_list layout, whose root is a FrameLayout containing a LinearLayoutCompat
 * along with text, divider and RelativeLayout children. bind looks up six children by id in a
 * fixed order and throws on the first one it cannot find. Only when every lookup succeeds does it
 * cast the root and build the binding. Two of the ids come from another module's R class, so they
 * match only if their values agree with the ids in this layout. Both inflate overloads end in
 * bind.
 */
package com.valvodor.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemFamilyListBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; not the same as the public rootView field, which
   * is a child found by id.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AppCompatTextView deviceNumTv;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final AppCompatTextView roomNumTv;

  /**
   * A LinearLayoutCompat found inside root by the root_view id, not the layout's root, despite its
   * name.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  private ItemFamilyListBinding(@NonNull FrameLayout root,
      @NonNull AppCompatTextView deviceNumTv, @NonNull View dividerView,
      @NonNull AppCompatTextView nameTv, @NonNull RelativeLayout rl,
      @NonNull AppCompatTextView roomNumTv, @NonNull LinearLayoutCompat rootView) {
    this.root = root;
    this.deviceNumTv = deviceNumTv;
    this.dividerView = dividerView;
    this.nameTv = nameTv;
    this.rl = rl;
    this.roomNumTv = roomNumTv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFamilyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so parent gives only layout params; addView below attaches it and
    // throws NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_family_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.device_num_tv;
      AppCompatTextView deviceNumTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceNumTv == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // This id is read from com.tuya.ota.R rather than cn.valvodor.milebex.R. The lookup
      // succeeds only if its value equals the id the layout gave the RelativeLayout.
      id = com.tuya.ota.R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.room_num_tv;
      AppCompatTextView roomNumTv = ViewBindings.findChildViewById(rootView, id);
      if (roomNumTv == null) {
        break missingId;
      }

      id = com.tuya.ota.R.id.root_view;
      // Named rootView2 because the parameter already uses rootView. This child fills the rootView
      // field, while the parameter itself becomes root.
      LinearLayoutCompat rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      return new ItemFamilyListBinding((FrameLayout) rootView, deviceNumTv, dividerView, nameTv, rl,
          roomNumTv, rootView2);
    }
    // id holds whichever lookup broke out. For example, if the first four children were found but
    // room_num_tv was not, the message names room_num_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
