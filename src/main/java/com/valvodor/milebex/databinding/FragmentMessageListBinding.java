/*
 * Gives typed access to the views of the message-list layout, whose root is a ConstraintLayout
 * holding an ImageView, a TextView, a RecyclerView and a SmartRefreshLayout. Both inflate
 * overloads build R.layout.fragment_message_list and pass its root to bind. bind looks up every
 * child by ID and calls the private constructor only after all four are found, so each instance
 * has every field set. If the layout lacks one of the IDs, bind throws instead of returning a
 * partial object.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMessageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView noDataIv;

  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final RecyclerView rcvMsgList;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  private FragmentMessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView noDataIv, @NonNull TextView noDataTv, @NonNull RecyclerView rcvMsgList,
      @NonNull SmartRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.noDataIv = noDataIv;
    this.noDataTv = noDataTv;
    this.rcvMsgList = rcvMsgList;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params, but attachToRoot is false. The root
    // joins parent only through the addView below when attachToParent is true, and that case needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // id is set before each lookup and left unchanged on break, so after the block it holds the ID
    // that was not found. For example, if no_data_iv resolves but no_data_tv does not, the message
    // names no_data_tv.
    missingId: {
      id = R.id.no_data_iv;
      ImageView noDataIv = ViewBindings.findChildViewById(rootView, id);
      if (noDataIv == null) {
        break missingId;
      }

      id = R.id.no_data_tv;
      TextView noDataTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataTv == null) {
        break missingId;
      }

      id = R.id.rcvMsgList;
      RecyclerView rcvMsgList = ViewBindings.findChildViewById(rootView, id);
      if (rcvMsgList == null) {
        break missingId;
      }

      id = R.id.srlRefresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new FragmentMessageListBinding((ConstraintLayout) rootView, noDataIv, noDataTv,
          rcvMsgList, srlRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
