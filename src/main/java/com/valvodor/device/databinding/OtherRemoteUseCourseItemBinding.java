/*
 * Holds direct references to ten child views of the other_remote_use_course_item layout and its
 * RelativeLayout root, so callers can reach them without repeated lookups. Either inflate overload
 * builds the view tree and hands it to bind. bind finds each required child by ID in a fixed order
 * and passes them to the private constructor. bind can also wrap a tree that was inflated
 * elsewhere. If any of the IDs is absent, bind throws instead of returning a partial binding.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class OtherRemoteUseCourseItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final LinearLayout llCourse1;

  @NonNull
  public final LinearLayout llCourse2;

  @NonNull
  public final LinearLayout llCourse3;

  @NonNull
  public final NestedScrollView svCourse1;

  @NonNull
  public final NestedScrollView svCourse2;

  @NonNull
  public final NestedScrollView svCourse3;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCourseTip;

  /**
   * Only bind calls this, and only after every argument has been found non-null; that is what
   * backs the NonNull marks on the public fields.
   */
  private OtherRemoteUseCourseItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivContent, @NonNull LinearLayout llCourse1, @NonNull LinearLayout llCourse2,
      @NonNull LinearLayout llCourse3, @NonNull NestedScrollView svCourse1,
      @NonNull NestedScrollView svCourse2, @NonNull NestedScrollView svCourse3,
      @NonNull TextView tvContent, @NonNull TextView tvCourseTip) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivContent = ivContent;
    this.llCourse1 = llCourse1;
    this.llCourse2 = llCourse2;
    this.llCourse3 = llCourse3;
    this.svCourse1 = svCourse1;
    this.svCourse2 = svCourse2;
    this.svCourse3 = svCourse3;
    this.tvContent = tvContent;
    this.tvCourseTip = tvCourseTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherRemoteUseCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets default layout params and stays detached; the
    // caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherRemoteUseCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because attachToRoot true would make inflate return the
    // parent instead of this layout's root; parent is still used to build matching layout params.
    View root = inflater.inflate(R.layout.other_remote_use_course_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherRemoteUseCourseItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID so its name can be reported below.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing only the first one, starting
      // with ivClose, is reported.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivContent;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.llCourse1;
      LinearLayout llCourse1 = ViewBindings.findChildViewById(rootView, id);
      if (llCourse1 == null) {
        break missingId;
      }

      id = R.id.llCourse2;
      LinearLayout llCourse2 = ViewBindings.findChildViewById(rootView, id);
      if (llCourse2 == null) {
        break missingId;
      }

      id = R.id.llCourse3;
      LinearLayout llCourse3 = ViewBindings.findChildViewById(rootView, id);
      if (llCourse3 == null) {
        break missingId;
      }

      id = R.id.svCourse1;
      NestedScrollView svCourse1 = ViewBindings.findChildViewById(rootView, id);
      if (svCourse1 == null) {
        break missingId;
      }

      id = R.id.svCourse2;
      NestedScrollView svCourse2 = ViewBindings.findChildViewById(rootView, id);
      if (svCourse2 == null) {
        break missingId;
      }

      id = R.id.svCourse3;
      NestedScrollView svCourse3 = ViewBindings.findChildViewById(rootView, id);
      if (svCourse3 == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCourseTip;
      TextView tvCourseTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTip == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a RelativeLayout, for example a
      // view from a different layout.
      return new OtherRemoteUseCourseItemBinding((RelativeLayout) rootView, ivClose, ivContent,
          llCourse1, llCourse2, llCourse3, svCourse1, svCourse2, svCourse3, tvContent, tvCourseTip);
    }
    // This is reached only through a break. id then holds the first ID whose lookup returned null,
    // and getResourceName turns it into a package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
