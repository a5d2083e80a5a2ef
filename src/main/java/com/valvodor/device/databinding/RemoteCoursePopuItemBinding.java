/*
 * Binds a remote_course_popu_item layout to an image, three text views and a LinearLayout child,
 * under a LinearLayout root. inflate loads it detached, adds it to the parent only on request, and
 * calls bind. bind looks the five children up by id in order and breaks to a shared error path at
 * the first null. Otherwise it passes all of them, with the cast root, to the private constructor.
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

public final class RemoteCoursePopuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCoursePopuImage;

  @NonNull
  public final TextView tvCoursePopuContent;

  /**
   * Despite its tv prefix this is typed and looked up as a LinearLayout, so callers get a
   * container, not a TextView.
   */
  @NonNull
  public final LinearLayout tvCoursePopuTip;

  @NonNull
  public final TextView tvCoursePopuTitle;

  /**
   * Looked up by R.id.tvCourseTip, an id separate from tvCoursePopuTip.
   */
  @NonNull
  public final TextView tvCourseTip;

  private RemoteCoursePopuItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCoursePopuImage, @NonNull TextView tvCoursePopuContent,
      @NonNull LinearLayout tvCoursePopuTip, @NonNull TextView tvCoursePopuTitle,
      @NonNull TextView tvCourseTip) {
    this.rootView = rootView;
    this.ivCoursePopuImage = ivCoursePopuImage;
    this.tvCoursePopuContent = tvCoursePopuContent;
    this.tvCoursePopuTip = tvCoursePopuTip;
    this.tvCoursePopuTitle = tvCoursePopuTitle;
    this.tvCourseTip = tvCourseTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteCoursePopuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are generated and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteCoursePopuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is forced off; the explicit addView below does the attaching and needs a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.remote_course_popu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteCoursePopuItemBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the error path knows which id failed.
    int id;
    missingId: {
      id = R.id.ivCoursePopuImage;
      ImageView ivCoursePopuImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCoursePopuImage == null) {
        break missingId;
      }

      id = R.id.tvCoursePopuContent;
      TextView tvCoursePopuContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCoursePopuContent == null) {
        break missingId;
      }

      id = R.id.tvCoursePopuTip;
      // findChildViewById returns the view as the requested type, so a different view type under
      // this id would fail with ClassCastException rather than reach the break.
      LinearLayout tvCoursePopuTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCoursePopuTip == null) {
        break missingId;
      }

      id = R.id.tvCoursePopuTitle;
      TextView tvCoursePopuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCoursePopuTitle == null) {
        break missingId;
      }

      id = R.id.tvCourseTip;
      TextView tvCourseTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTip == null) {
        break missingId;
      }

      return new RemoteCoursePopuItemBinding((LinearLayout) rootView, ivCoursePopuImage,
          tvCoursePopuContent, tvCoursePopuTip, tvCoursePopuTitle, tvCourseTip);
    }
    // Only reached by a break; builds the message from the failed id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
