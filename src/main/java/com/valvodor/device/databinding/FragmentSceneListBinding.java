/*
 * Binds the fragment_scene_list layout, a LinearLayout root holding a list, an icon and a tip
 * panel with a close button. inflate creates the tree, and bind looks up these four children by
 * id, returning a binding only when all of them are present.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class FragmentSceneListBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final RecyclerView sceneList;

  /**
   * A ConstraintLayout nested inside the root, holding the tip. sceneTipClose is looked up
   * separately, even if it sits inside this panel.
   */
  @NonNull
  public final ConstraintLayout sceneTip;

  @NonNull
  public final ImageView sceneTipClose;

  private FragmentSceneListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deviceIcon, @NonNull RecyclerView sceneList,
      @NonNull ConstraintLayout sceneTip, @NonNull ImageView sceneTipClose) {
    this.rootView = rootView;
    this.deviceIcon = deviceIcon;
    this.sceneList = sceneList;
    this.sceneTip = sceneTip;
    this.sceneTipClose = sceneTipClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSceneListBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false keeps the root as the result. The separate addView step
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_scene_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSceneListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception.
    int id;
    // The four lookups run in order. If sceneTip is missing, id equals R.id.sceneTip at the break,
    // and deviceIcon and sceneList are dropped.
    missingId: {
      id = R.id.deviceIcon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.sceneList;
      RecyclerView sceneList = ViewBindings.findChildViewById(rootView, id);
      if (sceneList == null) {
        break missingId;
      }

      id = R.id.sceneTip;
      ConstraintLayout sceneTip = ViewBindings.findChildViewById(rootView, id);
      if (sceneTip == null) {
        break missingId;
      }

      id = R.id.sceneTipClose;
      ImageView sceneTipClose = ViewBindings.findChildViewById(rootView, id);
      if (sceneTipClose == null) {
        break missingId;
      }

      // Reached only when all four views were found. The cast fails if the root is not a
      // LinearLayout.
      return new FragmentSceneListBinding((LinearLayout) rootView, deviceIcon, sceneList, sceneTip,
          sceneTipClose);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
