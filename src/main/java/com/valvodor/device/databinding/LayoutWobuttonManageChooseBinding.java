/*
 * Binds the layout_wobutton_manage_choose layout: its LinearLayout root plus an add container, a
 * RecyclerView list and a label. inflate creates the tree and bind resolves all three children by
 * id in one pass, returning a holder only when every one is present. A single missing id stops
 * binding with a NullPointerException that names it.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class LayoutWobuttonManageChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so the layout's btnAdd must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnAdd;

  @NonNull
  public final RecyclerView rvRemoteList;

  @NonNull
  public final TextView tvAdd;

  private LayoutWobuttonManageChooseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAdd, @NonNull RecyclerView rvRemoteList, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.rvRemoteList = rvRemoteList;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWobuttonManageChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWobuttonManageChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching happens at most once, through the addView
    // below.
    View root = inflater.inflate(R.layout.layout_wobutton_manage_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWobuttonManageChooseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnAdd;
      LinearLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.rvRemoteList;
      RecyclerView rvRemoteList = ViewBindings.findChildViewById(rootView, id);
      if (rvRemoteList == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root cast requires a LinearLayout root.
      return new LayoutWobuttonManageChooseBinding((LinearLayout) rootView, btnAdd, rvRemoteList,
          tvAdd);
    }
    // For example, with btnAdd and rvRemoteList found but tvAdd absent, id still holds R.id.tvAdd
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
