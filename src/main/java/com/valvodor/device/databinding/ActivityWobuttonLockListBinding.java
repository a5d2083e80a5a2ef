/*
 * Binds the lock-list layout's FrameLayout root and four children to typed fields. inflate builds
 * the tree and passes it to bind, which checks btnNext, layoutContent, layoutEmpty and rvLockList
 * in that order. It builds the binding only when all four are present, and otherwise throws a
 * NullPointerException naming the first missing one.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * {@link ViewBinding} for R.layout.activity_wobutton_lock_list
 */
public final class ActivityWobuttonLockListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView rvLockList;

  private ActivityWobuttonLockListBinding(@NonNull FrameLayout rootView, @NonNull TextView btnNext,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutEmpty,
      @NonNull RecyclerView rvLockList) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.layoutContent = layoutContent;
    this.layoutEmpty = layoutEmpty;
    this.rvLockList = rvLockList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWobuttonLockListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root keeps no container layout params and is not
    // added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWobuttonLockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching goes through addView so the return
    // value stays the layout root, and a true flag with a null parent would fail on that call.
    View root = inflater.inflate(R.layout.activity_wobutton_lock_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWobuttonLockListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnNext;
      // If btnNext is absent, id already equals R.id.btnNext and none of the other three views are
      // looked up.
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.rvLockList;
      RecyclerView rvLockList = ViewBindings.findChildViewById(rootView, id);
      if (rvLockList == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout; the cast throws ClassCastException
      // otherwise.
      return new ActivityWobuttonLockListBinding((FrameLayout) rootView, btnNext, layoutContent,
          layoutEmpty, rvLockList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
