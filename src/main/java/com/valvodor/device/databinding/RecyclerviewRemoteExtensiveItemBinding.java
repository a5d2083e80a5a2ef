/*
 * Wraps the single key_name_tv label of the recyclerview_remote_extensive_item layout, whose root
 * is a LinearLayout. Both inflate overloads end in bind, which finds the label, casts the root and
 * returns an immutable holder, or throws a NullPointerException naming key_name_tv when the label
 * is absent.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class RecyclerviewRemoteExtensiveItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView keyNameTv;

  private RecyclerviewRemoteExtensiveItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView keyNameTv) {
    this.rootView = rootView;
    this.keyNameTv = keyNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewRemoteExtensiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the view detached, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewRemoteExtensiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_remote_extensive_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewRemoteExtensiveItemBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    // With only one lookup, the only id that can ever reach the throw below is R.id.key_name_tv.
    missingId: {
      id = R.id.key_name_tv;
      AppCompatTextView keyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (keyNameTv == null) {
        break missingId;
      }

      // The LinearLayout cast runs after the lookup, so a root of another type with the label
      // present throws ClassCastException here.
      return new RecyclerviewRemoteExtensiveItemBinding((LinearLayout) rootView, keyNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
