/*
 * Binds the activity_video_player layout. inflate creates the view tree, and bind finds btnNext,
 * pvPlayer, topbar and tvDesc in that order under the ConstraintLayout root. The first absent view
 * ends the lookup with a NullPointerException naming its resource. A returned binding therefore
 * holds all four views.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.exoplayer2.ui.PlayerView;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnNext;

  /**
   * An ExoPlayer PlayerView; this binding only finds it, so attaching a player is left to the
   * caller.
   */
  @NonNull
  public final PlayerView pvPlayer;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvDesc;

  private ActivityVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIButton btnNext, @NonNull PlayerView pvPlayer,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.pvPlayer = pvPlayer;
    this.topbar = topbar;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root is added to the parent only when attachToParent is
    // true; a true value then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error message can name the view that was missing.
    int id;
    missingId: {
      id = R.id.btnNext;
      QMUIButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.pvPlayer;
      PlayerView pvPlayer = ViewBindings.findChildViewById(rootView, id);
      if (pvPlayer == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // All four lookups passed; the root cast throws ClassCastException if the layout root is of
      // another type.
      return new ActivityVideoPlayerBinding((ConstraintLayout) rootView, btnNext, pvPlayer, topbar,
          tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
