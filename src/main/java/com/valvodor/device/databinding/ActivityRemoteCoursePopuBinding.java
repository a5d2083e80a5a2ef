/*
 * Binds the views of one RelativeLayout-rooted layout (a card, a card slider, a close image and a
 * banner) into one object with final fields. The inflate overloads build the view tree from the
 * layout resource and pass it to bind. bind also accepts an existing tree, resolves each child by
 * ID, and throws at the first absent one. getRoot returns the top view so the caller can set it as
 * content or add it to a parent.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.crazysunj.cardslideview.CardSlideView;
import com.valvodor.common.widget.MyBGABanner;

public final class ActivityRemoteCoursePopuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardSlideView csvRemoteCoursePopu;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MyBGABanner remoteCoursePopuBanner;

  /**
   * Holds the same object as rootView, because bind casts the root to fill this field instead of
   * searching for a child.
   */
  @NonNull
  public final RelativeLayout rlRemoteMenu;

  /**
   * The constructor is private, so every instance is created through bind after all lookups have
   * succeeded.
   */
  private ActivityRemoteCoursePopuBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull CardSlideView csvRemoteCoursePopu,
      @NonNull ImageView ivClose, @NonNull MyBGABanner remoteCoursePopuBanner,
      @NonNull RelativeLayout rlRemoteMenu) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.csvRemoteCoursePopu = csvRemoteCoursePopu;
    this.ivClose = ivClose;
    this.remoteCoursePopuBanner = remoteCoursePopuBanner;
    this.rlRemoteMenu = rlRemoteMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and stays detached until the
   * caller adds it.
   */
  @NonNull
  public static ActivityRemoteCoursePopuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteCoursePopuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without attaching
    // the root. Attaching happens below only on request, and a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_remote_course_popu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteCoursePopuBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.csvRemoteCoursePopu;
      CardSlideView csvRemoteCoursePopu = ViewBindings.findChildViewById(rootView, id);
      if (csvRemoteCoursePopu == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.remoteCoursePopuBanner;
      MyBGABanner remoteCoursePopuBanner = ViewBindings.findChildViewById(rootView, id);
      if (remoteCoursePopuBanner == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type fails this cast with ClassCastException
      // instead of the missing-view error.
      RelativeLayout rlRemoteMenu = (RelativeLayout) rootView;

      return new ActivityRemoteCoursePopuBinding((RelativeLayout) rootView, cardView,
          csvRemoteCoursePopu, ivClose, remoteCoursePopuBanner, rlRemoteMenu);
    }
    // Reached only through break, with id still holding the ID that failed, so a missing ivClose
    // is reported by its full package:id/ivClose resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
