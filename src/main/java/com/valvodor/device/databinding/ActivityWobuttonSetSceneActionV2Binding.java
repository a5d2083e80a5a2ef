/*
 * Binds the second variant of the scene-action screen, whose root is a ConstraintLayout. It adds
 * two Barrier views and a completion text to the list, empty, offline and no-hub views of the
 * first variant, and its nested button area uses the V2 button-layout binding. inflate creates the
 * tree and hands the root to bind. bind checks eleven child views plus the nested layout in order,
 * and throws, naming the first missing one, before any binding is built.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityWobuttonSetSceneActionV2Binding implements ViewBinding {
  /**
   * Private root, typed ConstraintLayout here; getRoot returns the same type, so callers get
   * constraint-layout methods without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCreate;

  /**
   * Typed as the V2 nested binding rather than the one the other action screens use, so code that
   * reads this field works with the V2 binding's members.
   */
  @NonNull
  public final LayoutButtonSetActionV2Binding buttonLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Constraint-layout helpers count as required views too: bind fails if either errorTipBr or
   * topBr is absent, even though barriers draw nothing themselves.
   */
  @NonNull
  public final Barrier errorTipBr;

  @NonNull
  public final ImageView ivOfflineClose;

  @NonNull
  public final LinearLayout noHubTip;

  @NonNull
  public final LinearLayout offlineLayout;

  @NonNull
  public final RecyclerView rvSceneList;

  @NonNull
  public final Barrier topBr;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvIotOffline;

  private ActivityWobuttonSetSceneActionV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCreate, @NonNull LayoutButtonSetActionV2Binding buttonLayout,
      @NonNull LinearLayout emptyLayout, @NonNull Barrier errorTipBr,
      @NonNull ImageView ivOfflineClose, @NonNull LinearLayout noHubTip,
      @NonNull LinearLayout offlineLayout, @NonNull RecyclerView rvSceneList,
      @NonNull Barrier topBr, @NonNull TextView tvComplete, @NonNull TextView tvDesc,
      @NonNull TextView tvIotOffline) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.buttonLayout = buttonLayout;
    this.emptyLayout = emptyLayout;
    this.errorTipBr = errorTipBr;
    this.ivOfflineClose = ivOfflineClose;
    this.noHubTip = noHubTip;
    this.offlineLayout = offlineLayout;
    this.rvSceneList = rvSceneList;
    this.topBr = topBr;
    this.tvComplete = tvComplete;
    this.tvDesc = tvDesc;
    this.tvIotOffline = tvIotOffline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWobuttonSetSceneActionV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWobuttonSetSceneActionV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand below, so
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_wobutton_set_scene_action_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWobuttonSetSceneActionV2Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup sits in this labeled block, and the first null result breaks out with id still
    // naming that view.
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
      // The nested view is wrapped in its own binding right away, before the remaining lookups.
      LayoutButtonSetActionV2Binding buttonLayoutBinding = LayoutButtonSetActionV2Binding.bind(buttonLayout);

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.errorTipBr;
      Barrier errorTipBr = ViewBindings.findChildViewById(rootView, id);
      if (errorTipBr == null) {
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

      id = R.id.topBr;
      Barrier topBr = ViewBindings.findChildViewById(rootView, id);
      if (topBr == null) {
        break missingId;
      }

      id = R.id.tvComplete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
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

      // The root is passed in rather than searched for, so it is cast directly; a root of any
      // other type throws a ClassCastException.
      return new ActivityWobuttonSetSceneActionV2Binding((ConstraintLayout) rootView, btnCreate,
          buttonLayoutBinding, emptyLayout, errorTipBr, ivOfflineClose, noHubTip, offlineLayout,
          rvSceneList, topBr, tvComplete, tvDesc, tvIotOffline);
    }
    // Turns the numeric ID into its resource name for the message; for example, a layout lacking
    // both topBr and tvComplete reports topBr, since topBr is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
