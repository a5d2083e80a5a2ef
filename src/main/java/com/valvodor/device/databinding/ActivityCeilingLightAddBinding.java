/*
 * Wraps the activity_ceiling_light_add layout in typed view references, so callers get its ten
 * child views without calling findViewById themselves. Callers either call inflate, which builds
 * the layout and hands its root to bind, or call bind directly on a root view they already have.
 * bind looks up each required child by id and casts the root to RelativeLayout. If any lookup
 * fails, it throws a NullPointerException naming the missing id. The constructor is private, so
 * bind is the only way to build an instance, and every public field is set once and never changes.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.milebex.ui.loading.SBLoadingView;

public final class ActivityCeilingLightAddBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same cast root view here and into the public rootView
   * field, so both fields hold one object.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final LinearLayoutCompat contentView;

  @NonNull
  public final ImageView guideImg;

  @NonNull
  public final TextView nextBto;

  @NonNull
  public final ConstraintLayout nextLayout;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final SBLoadingView progressBar;

  /**
   * Not found by an id lookup. bind fills it from the root view it was given, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tipText;

  private ActivityCeilingLightAddBinding(@NonNull RelativeLayout rootView_,
      @NonNull QMUITopBarLayout appbar, @NonNull TextView bottomText,
      @NonNull LinearLayoutCompat contentView, @NonNull ImageView guideImg,
      @NonNull TextView nextBto, @NonNull ConstraintLayout nextLayout,
      @NonNull TextView noteText, @NonNull SBLoadingView progressBar,
      @NonNull RelativeLayout rootView, @NonNull TextView tipText) {
    this.rootView_ = rootView_;
    this.appbar = appbar;
    this.bottomText = bottomText;
    this.contentView = contentView;
    this.guideImg = guideImg;
    this.nextBto = nextBto;
    this.nextLayout = nextLayout;
    this.noteText = noteText;
    this.progressBar = progressBar;
    this.rootView = rootView;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached to
   * nothing.
   */
  @NonNull
  public static ActivityCeilingLightAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCeilingLightAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // done separately below. When attachToParent is true, parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_ceiling_light_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCeilingLightAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The checks run in a fixed order, and the first null result leaves the labelled block at
    // once. Views after it are never looked up, so only the first missing id is reported.
    missingId: {
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottomText;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayoutCompat contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.guideImg;
      ImageView guideImg = ViewBindings.findChildViewById(rootView, id);
      if (guideImg == null) {
        break missingId;
      }

      id = R.id.nextBto;
      TextView nextBto = ViewBindings.findChildViewById(rootView, id);
      if (nextBto == null) {
        break missingId;
      }

      id = R.id.nextLayout;
      ConstraintLayout nextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextLayout == null) {
        break missingId;
      }

      id = R.id.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      SBLoadingView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This cast runs before the tipText check. A root that is not a RelativeLayout fails here
      // with a ClassCastException, not with the missing-view error.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      return new ActivityCeilingLightAddBinding((RelativeLayout) rootView, appbar, bottomText,
          contentView, guideImg, nextBto, nextLayout, noteText, progressBar, rootView_, tipText);
    }
    // getResourceName returns the package:type/entry form. For example, a missing appbar gives a
    // message ending in id/appbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
