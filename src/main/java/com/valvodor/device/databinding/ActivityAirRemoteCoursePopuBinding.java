/*
 * Gives typed access to activity_air_remote_course_popu: a card, a card slide view and a banner
 * inside a RelativeLayout root. inflate creates the layout and hands the root to bind. bind
 * requires the three child views and throws a NullPointerException naming the first missing one.
 * The root itself is exposed both through getRoot and as rlRemoteMenu.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.crazysunj.cardslideview.CardSlideView;
import com.valvodor.common.widget.MyBGABanner;

public final class ActivityAirRemoteCoursePopuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardSlideView csvRemoteCoursePopu;

  @NonNull
  public final MyBGABanner remoteCoursePopuBanner;

  /**
   * Same object as rootView. bind sets it from the root, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout rlRemoteMenu;

  private ActivityAirRemoteCoursePopuBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull CardSlideView csvRemoteCoursePopu,
      @NonNull MyBGABanner remoteCoursePopuBanner, @NonNull RelativeLayout rlRemoteMenu) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.csvRemoteCoursePopu = csvRemoteCoursePopu;
    this.remoteCoursePopuBanner = remoteCoursePopuBanner;
    this.rlRemoteMenu = rlRemoteMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirRemoteCoursePopuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirRemoteCoursePopuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, because attach is always false here. When attachToParent
    // is true, the root is added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_air_remote_course_popu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirRemoteCoursePopuBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Only cardView, csvRemoteCoursePopu and remoteCoursePopuBanner can fail, checked in that
    // order. The first missing one is the id reported.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.csvRemoteCoursePopu;
      CardSlideView csvRemoteCoursePopu = ViewBindings.findChildViewById(rootView, id);
      if (csvRemoteCoursePopu == null) {
        break missingId;
      }

      id = R.id.remoteCoursePopuBanner;
      MyBGABanner remoteCoursePopuBanner = ViewBindings.findChildViewById(rootView, id);
      if (remoteCoursePopuBanner == null) {
        break missingId;
      }

      // A cast instead of a lookup, so no null check is needed. A root that is not a
      // RelativeLayout throws a ClassCastException.
      RelativeLayout rlRemoteMenu = (RelativeLayout) rootView;

      return new ActivityAirRemoteCoursePopuBinding((RelativeLayout) rootView, cardView,
          csvRemoteCoursePopu, remoteCoursePopuBanner, rlRemoteMenu);
    }
    // Reached only by a break. It turns the id left by the break into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
