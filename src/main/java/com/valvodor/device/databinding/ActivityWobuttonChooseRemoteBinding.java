/*
 * Wraps the activity_wobutton_choose_remote layout, a FrameLayout root with a RecyclerView child,
 * so callers get both through typed fields. inflate passes the new tree to bind, which needs
 * rvRemoteList to exist and throws otherwise.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityWobuttonChooseRemoteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvRemoteList;

  private ActivityWobuttonChooseRemoteBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvRemoteList) {
    this.rootView = rootView;
    this.rvRemoteList = rvRemoteList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWobuttonChooseRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWobuttonChooseRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching, when requested, happens below
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wobutton_choose_remote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWobuttonChooseRemoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child, so a missing rvRemoteList is the single way this lookup path ends
      // in the exception below.
      id = R.id.rvRemoteList;
      RecyclerView rvRemoteList = ViewBindings.findChildViewById(rootView, id);
      if (rvRemoteList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ActivityWobuttonChooseRemoteBinding((FrameLayout) rootView, rvRemoteList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
