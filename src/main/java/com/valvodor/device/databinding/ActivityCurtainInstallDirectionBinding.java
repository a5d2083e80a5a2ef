/*
 * Binds the two views of the activity_curtain_install_direction layout, a FrameLayout and a top
 * bar, to final fields. inflate creates the tree and hands its root to bind. bind finds flyContent
 * first, then topbar, and throws naming the first one absent. On success it wraps both views,
 * together with the root cast to ConstraintLayout, in a new holder.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityCurtainInstallDirectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flyContent;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ActivityCurtainInstallDirectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flyContent, @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.flyContent = flyContent;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainInstallDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainInstallDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can create matching layout params. Attaching is left to
    // the next step so that the returned view is the layout root.
    View root = inflater.inflate(R.layout.activity_curtain_install_direction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainInstallDirectionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported below.
    int id;
    // If flyContent is missing, topbar is never looked up, and the error names flyContent even
    // when both are absent.
    missingId: {
      id = R.id.flyContent;
      FrameLayout flyContent = ViewBindings.findChildViewById(rootView, id);
      if (flyContent == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      return new ActivityCurtainInstallDirectionBinding((ConstraintLayout) rootView, flyContent,
          topbar);
    }
    // Reached only through a break, so id is always the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
