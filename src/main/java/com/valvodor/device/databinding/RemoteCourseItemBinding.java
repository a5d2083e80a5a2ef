/*
 * Binds a remote_course_item layout: inflate loads it detached, attaches it if asked, and passes
 * it to bind. bind resolves an image and three text views by id, in order. The first missing view
 * aborts binding with an exception naming its id; otherwise the binding is built with the root
 * cast to RelativeLayout.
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

public final class RemoteCourseItemBinding implements ViewBinding {
  /**
   * Root view returned by getRoot(); it must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCourseImage;

  @NonNull
  public final TextView tvCourseContent;

  @NonNull
  public final TextView tvCourseTip;

  @NonNull
  public final TextView tvCourseTitle;

  /**
   * Private; only bind creates instances, and only after every lookup has returned non-null.
   */
  private RemoteCourseItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCourseImage, @NonNull TextView tvCourseContent,
      @NonNull TextView tvCourseTip, @NonNull TextView tvCourseTitle) {
    this.rootView = rootView;
    this.ivCourseImage = ivCourseImage;
    this.tvCourseContent = tvCourseContent;
    this.tvCourseTip = tvCourseTip;
    this.tvCourseTitle = tvCourseTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach off, so parent contributes layout params only; attaching is done below
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.remote_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteCourseItemBinding bind(@NonNull View rootView) {
    // Holds the id in progress; its value at a break decides the error text.
    int id;
    missingId: {
      // Lookup order is image, content, tip, title; when several views are missing, the earliest
      // in this order is the one reported.
      id = R.id.ivCourseImage;
      ImageView ivCourseImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseImage == null) {
        break missingId;
      }

      id = R.id.tvCourseContent;
      TextView tvCourseContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseContent == null) {
        break missingId;
      }

      id = R.id.tvCourseTip;
      TextView tvCourseTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTip == null) {
        break missingId;
      }

      id = R.id.tvCourseTitle;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all lookups; a different root type throws
      // ClassCastException instead of the missing-view exception.
      return new RemoteCourseItemBinding((RelativeLayout) rootView, ivCourseImage, tvCourseContent,
          tvCourseTip, tvCourseTitle);
    }
    // Produces the package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
