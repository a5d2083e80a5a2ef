/*
 * Binds the strip_scene_empty_tip layout, exposing two text views and the RelativeLayout root,
 * which also appears as rlMusicListEmpty. The inflate overloads create the tree and pass it to
 * bind. bind needs only two child lookups and throws with the name of the first one missing.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class StripSceneEmptyTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same view as rootView, since bind takes it from the root.
   */
  @NonNull
  public final RelativeLayout rlMusicListEmpty;

  @NonNull
  public final TextView tvCreateScene;

  @NonNull
  public final TextView tvSceneEmptyContent;

  private StripSceneEmptyTipBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlMusicListEmpty, @NonNull TextView tvCreateScene,
      @NonNull TextView tvSceneEmptyContent) {
    this.rootView = rootView;
    this.rlMusicListEmpty = rlMusicListEmpty;
    this.tvCreateScene = tvCreateScene;
    this.tvSceneEmptyContent = tvSceneEmptyContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StripSceneEmptyTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StripSceneEmptyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and is added to parent only by the branch below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.strip_scene_empty_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StripSceneEmptyTipBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // Taken from the root before any lookup, so it neither assigns id nor can trigger a break.
      // Every break below follows an assignment to id, which also satisfies Java's
      // definite-assignment rule for the message line.
      RelativeLayout rlMusicListEmpty = (RelativeLayout) rootView;

      id = R.id.tvCreateScene;
      TextView tvCreateScene = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateScene == null) {
        break missingId;
      }

      id = R.id.tvSceneEmptyContent;
      TextView tvSceneEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneEmptyContent == null) {
        break missingId;
      }

      return new StripSceneEmptyTipBinding((RelativeLayout) rootView, rlMusicListEmpty,
          tvCreateScene, tvSceneEmptyContent);
    }
    // With tvCreateScene found but tvSceneEmptyContent absent, id holds the tvSceneEmptyContent ID
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
