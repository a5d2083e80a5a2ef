/*
 * Holds typed references into the activity_color_action_check layout, whose root is a FrameLayout.
 * The inflate methods build the tree and pass its root to bind, which finds each required child in
 * order and stops with a NullPointerException naming the first absent id. The collectLump entry is
 * an included layout, so bind wraps the view it finds in a BulbCollectCommonLumpBinding and
 * exposes that nested binding rather than a raw view.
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

public final class ActivityColorActionCheckBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Nested binding for the included block; reach its inner views through this object, since this
   * class holds no direct fields for them.
   */
  @NonNull
  public final BulbCollectCommonLumpBinding collectLump;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View maskView;

  @NonNull
  public final RecyclerView rvBulbColorList;

  private ActivityColorActionCheckBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull BulbCollectCommonLumpBinding collectLump, @NonNull LinearLayout contentLayout,
      @NonNull View maskView, @NonNull RecyclerView rvBulbColorList) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.collectLump = collectLump;
    this.contentLayout = contentLayout;
    this.maskView = maskView;
    this.rvBulbColorList = rvBulbColorList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityColorActionCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColorActionCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params and never lets the inflater attach. The root
    // is added by hand only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_color_action_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityColorActionCheckBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.collectLump;
      // Only the root of the included block is checked here. Resolving its inner views is left to
      // BulbCollectCommonLumpBinding.bind, which runs before contentLayout is looked up.
      View collectLump = ViewBindings.findChildViewById(rootView, id);
      if (collectLump == null) {
        break missingId;
      }
      BulbCollectCommonLumpBinding binding_collectLump = BulbCollectCommonLumpBinding.bind(collectLump);

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.rvBulbColorList;
      RecyclerView rvBulbColorList = ViewBindings.findChildViewById(rootView, id);
      if (rvBulbColorList == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a FrameLayout fails with
      // ClassCastException after every lookup has already succeeded.
      return new ActivityColorActionCheckBinding((FrameLayout) rootView, btnCancel, btnConfirm,
          binding_collectLump, contentLayout, maskView, rvBulbColorList);
    }
    // Reached only through a break, with id still holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
