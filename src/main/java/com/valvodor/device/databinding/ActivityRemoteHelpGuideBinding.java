/*
 * Binds the remote help guide layout, rooted in a ConstraintLayout, to a card slide view, a banner
 * and a plain mask View. inflate creates the tree and hands it to bind. bind looks up the three
 * views by ID in order and either builds the binding or throws with the name of the first ID it
 * could not find.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.crazysunj.cardslideview.CardSlideView;
import com.valvodor.common.widget.MyBGABanner;

public final class ActivityRemoteHelpGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardSlideView csvRemoteCourse;

  /**
   * Held as a plain View, so only View methods are available through this field without a cast.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final MyBGABanner remoteCourseBanner;

  private ActivityRemoteHelpGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardSlideView csvRemoteCourse, @NonNull View maskView,
      @NonNull MyBGABanner remoteCourseBanner) {
    this.rootView = rootView;
    this.csvRemoteCourse = csvRemoteCourse;
    this.maskView = maskView;
    this.remoteCourseBanner = remoteCourseBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteHelpGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteHelpGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_remote_help_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteHelpGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The checks run in order, so if both maskView and remoteCourseBanner are absent, only
    // maskView is named in the exception.
    missingId: {
      id = R.id.csvRemoteCourse;
      CardSlideView csvRemoteCourse = ViewBindings.findChildViewById(rootView, id);
      if (csvRemoteCourse == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.remoteCourseBanner;
      MyBGABanner remoteCourseBanner = ViewBindings.findChildViewById(rootView, id);
      if (remoteCourseBanner == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast enforces this only after every child lookup
      // has succeeded.
      return new ActivityRemoteHelpGuideBinding((ConstraintLayout) rootView, csvRemoteCourse,
          maskView, remoteCourseBanner);
    }
    // id still holds the ID from the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
