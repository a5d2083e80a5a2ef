/*
 * Binds activity_remote_choose_type, rooted at a ConstraintLayout, to three final fields: a card,
 * a recycler list and a top bar. inflate builds the tree and delegates to bind. bind looks up
 * cardView, rvAddDeviceList and topBar in that order and throws, naming the first one not found.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityRemoteChooseTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Looked up by R.id.rvAddDeviceList across the whole tree under the root, so the list may sit
   * inside cardView or beside it.
   */
  @NonNull
  public final RecyclerView rvAddDeviceList;

  @NonNull
  public final QMUITopBarLayout topBar;

  private ActivityRemoteChooseTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull RecyclerView rvAddDeviceList,
      @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.rvAddDeviceList = rvAddDeviceList;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteChooseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteChooseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_remote_choose_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Worked case: if cardView and rvAddDeviceList exist but topBar does not, two lookups pass and
   * the third breaks, so id is R.id.topBar when the exception message is built.
   */
  @NonNull
  public static ActivityRemoteChooseTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.rvAddDeviceList;
      RecyclerView rvAddDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvAddDeviceList == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityRemoteChooseTypeBinding((ConstraintLayout) rootView, cardView,
          rvAddDeviceList, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
