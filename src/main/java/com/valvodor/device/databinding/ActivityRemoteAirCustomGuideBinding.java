/*
 * Binds activity_remote_air_custom_guide, whose root is a RelativeLayout, to final fields: a card
 * slide view and a banner, both found by id, plus the root itself. inflate builds the tree and
 * calls bind. bind looks up the two children, throws naming the first one missing, and otherwise
 * builds the instance.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.crazysunj.cardslideview.CardSlideView;
import com.valvodor.common.widget.MyBGABanner;

public final class ActivityRemoteAirCustomGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardSlideView csvRemoteCoursePopu;

  @NonNull
  public final MyBGABanner remoteCoursePopuBanner;

  /**
   * Refers to the root view itself, not to a child, so it and rootView are the same object.
   */
  @NonNull
  public final RelativeLayout rlRemoteMenu;

  private ActivityRemoteAirCustomGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull CardSlideView csvRemoteCoursePopu,
      @NonNull MyBGABanner remoteCoursePopuBanner, @NonNull RelativeLayout rlRemoteMenu) {
    this.rootView = rootView;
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
  public static ActivityRemoteAirCustomGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteAirCustomGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as the layout root that
    // bind casts; addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_remote_air_custom_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteAirCustomGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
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

      // No lookup is made for rlRemoteMenu: the root is cast and reused, so this step cannot take
      // the missing-view path, but a root that is not a RelativeLayout throws ClassCastException
      // here.
      RelativeLayout rlRemoteMenu = (RelativeLayout) rootView;

      return new ActivityRemoteAirCustomGuideBinding((RelativeLayout) rootView, csvRemoteCoursePopu,
          remoteCoursePopuBanner, rlRemoteMenu);
    }
    // id still names whichever of the two lookups broke out, for example
    // R.id.remoteCoursePopuBanner when only the banner is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
