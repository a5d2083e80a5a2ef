/*
 * Binds the scene-action screen layout, whose views include a scene list, an empty-state layout,
 * an offline banner with a close icon and a no-hub tip. inflate creates the tree and defers to
 * bind, which resolves the child views and the nested button-layout binding one by one and then
 * passes them to the private constructor. Nothing here sets which panel is visible; the fields are
 * only exposed for the caller to show, hide or fill.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityWobuttonSetSceneActionBinding implements ViewBinding {
  /**
   * Private root view; getRoot returns it typed as LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCreate;

  @NonNull
  public final LayoutButtonSetActionBinding buttonLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView ivOfflineClose;

  @NonNull
  public final LinearLayout noHubTip;

  @NonNull
  public final LinearLayout offlineLayout;

  /**
   * Exposed as a plain RecyclerView with no adapter set here, so the caller supplies the adapter
   * that fills the scene list.
   */
  @NonNull
  public final RecyclerView rvSceneList;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvIotOffline;

  private ActivityWobuttonSetSceneActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCreate, @NonNull LayoutButtonSetActionBinding buttonLayout,
      @NonNull LinearLayout emptyLayout, @NonNull ImageView ivOfflineClose,
      @NonNull LinearLayout noHubTip, @NonNull LinearLayout offlineLayout,
      @NonNull RecyclerView rvSceneList, @NonNull TextView tvDesc, @NonNull TextView tvIotOffline) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.buttonLayout = buttonLayout;
    this.emptyLayout = emptyLayout;
    this.ivOfflineClose = ivOfflineClose;
    this.noHubTip = noHubTip;
    this.offlineLayout = offlineLayout;
    this.rvSceneList = rvSceneList;
    this.tvDesc = tvDesc;
    this.tvIotOffline = tvIotOffline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWobuttonSetSceneActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no parent-derived layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWobuttonSetSceneActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wobutton_set_scene_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWobuttonSetSceneActionBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each null lookup breaks to the throw after it, so construction is reached
    // only when every required view exists.
    missingId: {
      id = R.id.btnCreate;
      TextView btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      View buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }
      // The nested view is wrapped right after its lookup, before the remaining IDs are checked.
      LayoutButtonSetActionBinding buttonLayoutBinding = LayoutButtonSetActionBinding.bind(buttonLayout);

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.ivOfflineClose;
      ImageView ivOfflineClose = ViewBindings.findChildViewById(rootView, id);
      if (ivOfflineClose == null) {
        break missingId;
      }

      id = R.id.noHubTip;
      LinearLayout noHubTip = ViewBindings.findChildViewById(rootView, id);
      if (noHubTip == null) {
        break missingId;
      }

      id = R.id.offlineLayout;
      LinearLayout offlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (offlineLayout == null) {
        break missingId;
      }

      id = R.id.rvSceneList;
      RecyclerView rvSceneList = ViewBindings.findChildViewById(rootView, id);
      if (rvSceneList == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvIotOffline;
      TextView tvIotOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvIotOffline == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since it is the view passed in; a root that is not
      // a LinearLayout fails here with a ClassCastException.
      return new ActivityWobuttonSetSceneActionBinding((LinearLayout) rootView, btnCreate,
          buttonLayoutBinding, emptyLayout, ivOfflineClose, noHubTip, offlineLayout, rvSceneList,
          tvDesc, tvIotOffline);
    }
    // Reached only by a break; id then holds the first ID, in lookup order, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
