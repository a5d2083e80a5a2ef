/*
 * Binds the top section of the recommendation guide: a background image, a title with its own
 * layout, a description text and a frame view, all under a ConstraintLayout root. The inflate
 * overloads create the view tree and pass its root to bind, which resolves five child ids and
 * casts the root, throwing an exception naming the first missing id. getRoot and contentLayout
 * return the same root object.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class Scene3RecommendGuideTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  /**
   * Filled by casting the root in bind, not by an id lookup, so it is the view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView desText;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayoutCompat titleLayout;

  @NonNull
  public final FrameLayout topView;

  private Scene3RecommendGuideTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView desText, @NonNull TextView title,
      @NonNull LinearLayoutCompat titleLayout, @NonNull FrameLayout topView) {
    this.rootView = rootView;
    this.background = background;
    this.contentLayout = contentLayout;
    this.desText = desText;
    this.title = title;
    this.titleLayout = titleLayout;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Scene3RecommendGuideTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the view carries no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Scene3RecommendGuideTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding happens next when requested, and fails
    // at addView if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.scene3_recommend_guide_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Scene3RecommendGuideTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The background and title ids come from another module's R class, so that module's
      // resources must declare both.
      id = com.tuya.ota.R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // The cast follows the background lookup, so a missing background is reported before a wrong
      // root type raises ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.desText;
      TextView desText = ViewBindings.findChildViewById(rootView, id);
      if (desText == null) {
        break missingId;
      }

      id = com.tuya.ota.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayoutCompat titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.topView;
      FrameLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root is cast once more here, so the root field and contentLayout hold the same object.
      return new Scene3RecommendGuideTopBinding((ConstraintLayout) rootView, background,
          contentLayout, desText, title, titleLayout, topView);
    }
    // Only the first failing id is named; the lookup order is background, desText, title,
    // titleLayout, topView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
