/*
 * Binds the fragment_tab_bulb_color layout: a NestedScrollView root holding a RecyclerView and an
 * included block. Callers reach the included block's views through a nested
 * BulbWhiteColorCommonLumpBinding. bind first finds the include's container and wraps it with that
 * binding's own bind, then finds the RecyclerView. It throws naming the first ID it cannot find.
 */
package com.valvodor.device.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class FragmentTabBulbColorBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A nested binding rather than a View, so callers reach the included layout's children through
   * it. Its root is the container found under R.id.commomLayout.
   */
  @NonNull
  public final BulbWhiteColorCommonLumpBinding commomLayout;

  @NonNull
  public final RecyclerView rvBulbColorList;

  private FragmentTabBulbColorBinding(@NonNull NestedScrollView rootView,
      @NonNull BulbWhiteColorCommonLumpBinding commomLayout,
      @NonNull RecyclerView rvBulbColorList) {
    this.rootView = rootView;
    this.commomLayout = commomLayout;
    this.rvBulbColorList = rvBulbColorList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabBulbColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabBulbColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_bulb_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static FragmentTabBulbColorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.commomLayout;
      // Looked up as a plain View, because the nested binding's bind takes the container and
      // resolves its own children.
      View commomLayout = ViewBindings.findChildViewById(rootView, id);
      if (commomLayout == null) {
        break missingId;
      }
      // Wrapping happens before the RecyclerView lookup, so any exception thrown by the nested
      // bind leaves this method before rvBulbColorList is searched.
      BulbWhiteColorCommonLumpBinding binding_commomLayout = BulbWhiteColorCommonLumpBinding.bind(commomLayout);

      id = R.id.rvBulbColorList;
      RecyclerView rvBulbColorList = ViewBindings.findChildViewById(rootView, id);
      if (rvBulbColorList == null) {
        break missingId;
      }

      // The layout's root must be a NestedScrollView, or this cast throws ClassCastException.
      return new FragmentTabBulbColorBinding((NestedScrollView) rootView, binding_commomLayout,
          rvBulbColorList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
