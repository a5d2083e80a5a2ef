/*
 * Binds the video player layout, a RelativeLayout root holding a single VideoView. inflate builds
 * the tree and passes it to bind, which looks up gpVideo and throws a NullPointerException with
 * its resource name if it is absent.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * Binding Class for layout <code>R.layout.activity_gpvideoplayer</code>
 */
public final class ActivityGpvideoplayerBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Binding field for <em>gpVideo</em>.
   */
  public final VideoView gpVideo;

  private ActivityGpvideoplayerBinding(RelativeLayout rootView, VideoView gpVideo) {
    this.rootView = rootView;
    this.gpVideo = gpVideo;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityGpvideoplayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done after inflation so that bind receives the inflated root, not the parent;
   * parent must be non-null when attachToParent is true.
   */
  public static ActivityGpvideoplayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gpvideoplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGpvideoplayerBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // With only one lookup, the break path can only ever report gpVideo.
    missingId: {
      id = R.id.gpVideo;
      VideoView gpVideo = ViewBindings.findChildViewById(rootView, id);
      if (gpVideo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws a
      // ClassCastException here.
      return new ActivityGpvideoplayerBinding((RelativeLayout) rootView, gpVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
