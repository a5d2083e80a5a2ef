/*
 * Gives typed access to the three ItemViewEvo rows of the fragment_cam_playback layout, whose root
 * is a ScrollView. inflate builds the tree and delegates to bind, which finds each row by id in
 * field order and throws with the resource name of the first one that is absent; getRoot returns
 * the ScrollView passed to bind.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.ItemViewEvo;

public final class FragmentCamPlaybackBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ItemViewEvo mtvAlbumPart;

  @NonNull
  public final ItemViewEvo mtvCloudPart;

  @NonNull
  public final ItemViewEvo mtvSDPart;

  private FragmentCamPlaybackBinding(@NonNull ScrollView rootView,
      @NonNull ItemViewEvo mtvAlbumPart, @NonNull ItemViewEvo mtvCloudPart,
      @NonNull ItemViewEvo mtvSDPart) {
    this.rootView = rootView;
    this.mtvAlbumPart = mtvAlbumPart;
    this.mtvCloudPart = mtvCloudPart;
    this.mtvSDPart = mtvSDPart;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCamPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCamPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cam_playback, parent, false);
    // parent may be null only when attachToParent is false; the layout is always inflated
    // unattached and added here, so the returned root is the layout's own view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCamPlaybackBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A break leaves id at the lookup that failed; for instance, with mtvCloudPart absent the
    // message names R.id.mtvCloudPart and mtvSDPart is never searched.
    missingId: {
      id = R.id.mtvAlbumPart;
      ItemViewEvo mtvAlbumPart = ViewBindings.findChildViewById(rootView, id);
      if (mtvAlbumPart == null) {
        break missingId;
      }

      id = R.id.mtvCloudPart;
      ItemViewEvo mtvCloudPart = ViewBindings.findChildViewById(rootView, id);
      if (mtvCloudPart == null) {
        break missingId;
      }

      id = R.id.mtvSDPart;
      ItemViewEvo mtvSDPart = ViewBindings.findChildViewById(rootView, id);
      if (mtvSDPart == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails this cast with ClassCastException even when all
      // three rows were found.
      return new FragmentCamPlaybackBinding((ScrollView) rootView, mtvAlbumPart, mtvCloudPart,
          mtvSDPart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
