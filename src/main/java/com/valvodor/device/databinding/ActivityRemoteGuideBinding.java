/*
 * Binds the remote guide layout to typed fields. inflate creates the tree and passes it to bind,
 * which finds the icon and title views by ID and throws, naming the first absent ID, if either
 * cannot be found. The root itself is exposed twice, through getRoot and as rlRemoteGuide.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityRemoteGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGuideIcon;

  /**
   * Same object as the root returned by getRoot; bind takes it from the root by a cast, not by an
   * ID lookup.
   */
  @NonNull
  public final RelativeLayout rlRemoteGuide;

  @NonNull
  public final TextView tvGuideTitle;

  private ActivityRemoteGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGuideIcon,
      @NonNull RelativeLayout rlRemoteGuide, @NonNull TextView tvGuideTitle) {
    this.rootView = rootView;
    this.ivGuideIcon = ivGuideIcon;
    this.rlRemoteGuide = rlRemoteGuide;
    this.tvGuideTitle = tvGuideTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attaching is requested it happens through addView, so bind
    // still receives the inflated root.
    View root = inflater.inflate(R.layout.activity_remote_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivGuideIcon;
      ImageView ivGuideIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideIcon == null) {
        break missingId;
      }

      // No lookup and no null check here: the root view is used directly, so a root that is not a
      // RelativeLayout throws ClassCastException here rather than the NullPointerException below.
      RelativeLayout rlRemoteGuide = (RelativeLayout) rootView;

      id = R.id.tvGuideTitle;
      TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      return new ActivityRemoteGuideBinding((RelativeLayout) rootView, ivGuideIcon, rlRemoteGuide,
          tvGuideTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
