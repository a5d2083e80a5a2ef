/*
 * Holds typed references to the views of the fragment_playback layout so callers need not look
 * each one up by ID. A caller gets an instance from inflate, which inflates the layout and passes
 * the result to bind, or calls bind directly on a view it already has. bind looks up each required
 * child by ID in a fixed order and wraps the bottom tab child in its own binding. It then either
 * builds the instance with every reference filled or throws an exception naming the first ID it
 * could not find. All fields are final and set once in the private constructor.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.valvodor.milebex.R;

import com.valvodor.switchbotwebrtc.databinding.BottomTabBinding;

public final class FragmentPlaybackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomTabBinding bottomTab;

  @NonNull
  public final ImageView btnArrow;

  @NonNull
  public final ImageView btnRecord;

  @NonNull
  public final ImageView btnScreen;

  @NonNull
  public final ImageView btnSpeaker;

  @NonNull
  public final ImageView btnTakePhoto;

  @NonNull
  public final LinearLayout contentLinearLayout;

  /**
   * Same object as rootView: bind fills it by casting the root itself, with no ID lookup.
   */
  @NonNull
  public final RelativeLayout fragmentRoot;

  @NonNull
  public final ViewPager2 vpContainer;

  private FragmentPlaybackBinding(@NonNull RelativeLayout rootView, @NonNull BottomTabBinding bottomTab,
      @NonNull ImageView btnArrow, @NonNull ImageView btnRecord, @NonNull ImageView btnScreen,
      @NonNull ImageView btnSpeaker, @NonNull ImageView btnTakePhoto,
      @NonNull LinearLayout contentLinearLayout, @NonNull RelativeLayout fragmentRoot,
      @NonNull ViewPager2 vpContainer) {
    this.rootView = rootView;
    this.bottomTab = bottomTab;
    this.btnArrow = btnArrow;
    this.btnRecord = btnRecord;
    this.btnScreen = btnScreen;
    this.btnSpeaker = btnSpeaker;
    this.btnTakePhoto = btnTakePhoto;
    this.contentLinearLayout = contentLinearLayout;
    this.fragmentRoot = fragmentRoot;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params suited to that container, while
    // false leaves attaching to the step below.
    View root = inflater.inflate(R.layout.fragment_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaybackBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so after a break id still names the view that was
    // missing; if several are absent, the first one in this order is reported.
    missingId: {
      id = R.id.bottomTab;
      View bottomTab = ViewBindings.findChildViewById(rootView, id);
      if (bottomTab == null) {
        break missingId;
      }
      BottomTabBinding bindingBottomTab = BottomTabBinding.bind(bottomTab);

      id = R.id.btnArrow;
      ImageView btnArrow = ViewBindings.findChildViewById(rootView, id);
      if (btnArrow == null) {
        break missingId;
      }

      id = R.id.btnRecord;
      ImageView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btnScreen;
      ImageView btnScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnScreen == null) {
        break missingId;
      }

      id = R.id.btnSpeaker;
      ImageView btnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeaker == null) {
        break missingId;
      }

      id = R.id.btnTakePhoto;
      ImageView btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.contentLinearLayout;
      LinearLayout contentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLinearLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails this cast with a
      // ClassCastException.
      RelativeLayout fragmentRoot = (RelativeLayout) rootView;

      id = R.id.vp_container;
      ViewPager2 vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      return new FragmentPlaybackBinding((RelativeLayout) rootView, bindingBottomTab, btnArrow,
          btnRecord, btnScreen, btnSpeaker, btnTakePhoto, contentLinearLayout, fragmentRoot,
          vpContainer);
    }
    // Reached only through a break, since the block ends in a return. It turns the numeric ID into
    // its resource name for the message and throws, rather than returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
