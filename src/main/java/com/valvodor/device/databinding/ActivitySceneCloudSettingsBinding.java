/*
 * Binds the activity_scene_cloud_settings layout to typed fields for an image, a RecyclerView and
 * a top bar. inflate builds the tree from that resource and hands its root to bind. bind looks
 * each view up by id in turn, builds the binding only when all three exist, and otherwise throws a
 * NullPointerException naming the first id not found. bind also casts the root to
 * ConstraintLayout.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivitySceneCloudSettingsBinding implements ViewBinding {
  /**
   * The view passed to bind, handed back unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cloudServiceImg;

  @NonNull
  public final RecyclerView cloudServiceRecyclerView;

  @NonNull
  public final QMUITopBarLayout topbar;

  private ActivitySceneCloudSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cloudServiceImg,
      @NonNull RecyclerView cloudServiceRecyclerView, @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.cloudServiceImg = cloudServiceImg;
    this.cloudServiceRecyclerView = cloudServiceRecyclerView;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneCloudSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneCloudSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be resolved; attaching happens through
    // addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scene_cloud_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneCloudSettingsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // A null from any lookup breaks out past the return to the throw that follows the block.
    missingId: {
      id = R.id.cloud_service_img;
      AppCompatImageView cloudServiceImg = ViewBindings.findChildViewById(rootView, id);
      if (cloudServiceImg == null) {
        break missingId;
      }

      id = R.id.cloud_service_recycler_view;
      RecyclerView cloudServiceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cloudServiceRecyclerView == null) {
        break missingId;
      }

      // Ids with underscores map to camelCase fields, but topbar has none, so the id and field
      // names match.
      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivitySceneCloudSettingsBinding((ConstraintLayout) rootView, cloudServiceImg,
          cloudServiceRecyclerView, topbar);
    }
    // id is the one that failed: for example, if cloud_service_img was found but
    // cloud_service_recycler_view was not, the message names R.id.cloud_service_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
