/*
 * Binds the views of the fragment_function layout to typed fields so callers can reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated view straight to bind. bind looks
 * up sixteen child views in a fixed order. At the first lookup that returns null it throws with
 * that view's resource name. Otherwise it hands all sixteen, plus the root cast to LinearLayout,
 * to the private constructor, and the resulting object only holds final references.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class FragmentFunctionBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot; bind fills it by
   * casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout blumLinearLayout;

  @NonNull
  public final TextView directionTx;

  @NonNull
  public final ImageView ivBlum;

  @NonNull
  public final ImageView ivCloudVideo;

  @NonNull
  public final ImageView ivMoveDetect;

  @NonNull
  public final ImageView ivNight;

  @NonNull
  public final ImageView ivPlayBack;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final LinearLayout llCloudVideo;

  @NonNull
  public final LinearLayout moveDetectLinearLayout;

  @NonNull
  public final LinearLayout nightLinearLayout;

  @NonNull
  public final LinearLayout playBackLinearLayout;

  @NonNull
  public final LinearLayout privacyLinearLayout;

  @NonNull
  public final TextView tvMoveDetect;

  @NonNull
  public final TextView tvNight;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private FragmentFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blumLinearLayout, @NonNull TextView directionTx,
      @NonNull ImageView ivBlum, @NonNull ImageView ivCloudVideo, @NonNull ImageView ivMoveDetect,
      @NonNull ImageView ivNight, @NonNull ImageView ivPlayBack, @NonNull ImageView ivPrivacy,
      @NonNull LinearLayout llCloudVideo, @NonNull LinearLayout moveDetectLinearLayout,
      @NonNull LinearLayout nightLinearLayout, @NonNull LinearLayout playBackLinearLayout,
      @NonNull LinearLayout privacyLinearLayout, @NonNull TextView tvMoveDetect,
      @NonNull TextView tvNight, @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.blumLinearLayout = blumLinearLayout;
    this.directionTx = directionTx;
    this.ivBlum = ivBlum;
    this.ivCloudVideo = ivCloudVideo;
    this.ivMoveDetect = ivMoveDetect;
    this.ivNight = ivNight;
    this.ivPlayBack = ivPlayBack;
    this.ivPrivacy = ivPrivacy;
    this.llCloudVideo = llCloudVideo;
    this.moveDetectLinearLayout = moveDetectLinearLayout;
    this.nightLinearLayout = nightLinearLayout;
    this.playBackLinearLayout = playBackLinearLayout;
    this.privacyLinearLayout = privacyLinearLayout;
    this.tvMoveDetect = tvMoveDetect;
    this.tvNight = tvNight;
    this.tvPrivacy = tvPrivacy;
  }

  /**
   * Returns the same LinearLayout that bind cast from its argument, so callers can place or return
   * the inflated hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static FragmentFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since addView is then called on it.
   */
  @NonNull
  public static FragmentFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent to build layout params;
    // attaching, if asked for, happens in the next step through addView.
    View root = inflater.inflate(R.layout.fragment_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child view throws while the root is already
    // inside parent.
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of this layout; the cast before the constructor throws
   * ClassCastException for any other root type.
   */
  @NonNull
  public static FragmentFunctionBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a forward jump: each lookup stores its resource id in id first, so a
    // break leaves id naming exactly the view that was not found and skips the constructor call.
    missingId: {
      id = R.id.blumLinearLayout;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no match exists.
      LinearLayout blumLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (blumLinearLayout == null) {
        break missingId;
      }

      id = R.id.directionTx;
      TextView directionTx = ViewBindings.findChildViewById(rootView, id);
      if (directionTx == null) {
        break missingId;
      }

      id = R.id.ivBlum;
      ImageView ivBlum = ViewBindings.findChildViewById(rootView, id);
      if (ivBlum == null) {
        break missingId;
      }

      id = R.id.ivCloudVideo;
      ImageView ivCloudVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudVideo == null) {
        break missingId;
      }

      id = R.id.ivMoveDetect;
      ImageView ivMoveDetect = ViewBindings.findChildViewById(rootView, id);
      if (ivMoveDetect == null) {
        break missingId;
      }

      id = R.id.ivNight;
      ImageView ivNight = ViewBindings.findChildViewById(rootView, id);
      if (ivNight == null) {
        break missingId;
      }

      id = R.id.ivPlayBack;
      ImageView ivPlayBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayBack == null) {
        break missingId;
      }

      id = R.id.ivPrivacy;
      ImageView ivPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.llCloudVideo;
      LinearLayout llCloudVideo = ViewBindings.findChildViewById(rootView, id);
      if (llCloudVideo == null) {
        break missingId;
      }

      id = R.id.moveDetectLinearLayout;
      LinearLayout moveDetectLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (moveDetectLinearLayout == null) {
        break missingId;
      }

      id = R.id.nightLinearLayout;
      LinearLayout nightLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (nightLinearLayout == null) {
        break missingId;
      }

      id = R.id.playBackLinearLayout;
      LinearLayout playBackLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (playBackLinearLayout == null) {
        break missingId;
      }

      id = R.id.privacyLinearLayout;
      LinearLayout privacyLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLinearLayout == null) {
        break missingId;
      }

      id = R.id.tvMoveDetect;
      TextView tvMoveDetect = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveDetect == null) {
        break missingId;
      }

      id = R.id.tvNight;
      TextView tvNight = ViewBindings.findChildViewById(rootView, id);
      if (tvNight == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded.
      return new FragmentFunctionBinding((LinearLayout) rootView, blumLinearLayout, directionTx,
          ivBlum, ivCloudVideo, ivMoveDetect, ivNight, ivPlayBack, ivPrivacy, llCloudVideo,
          moveDetectLinearLayout, nightLinearLayout, playBackLinearLayout, privacyLinearLayout,
          tvMoveDetect, tvNight, tvPrivacy);
    }
    // Example: if ivBlum is absent, id still holds R.id.ivBlum, getResourceName gives a string of
    // the form package:id/ivBlum, and the message reads Missing required view with ID:
    // package:id/ivBlum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
