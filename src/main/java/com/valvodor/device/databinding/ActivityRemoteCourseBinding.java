/*
 * Binds activity_remote_course, rooted at a RelativeLayout, to six final fields: a policy text, a
 * checkbox, a card slide view, a banner, a top bar and a start text. inflate creates the tree and
 * calls bind. bind looks up each id in order and breaks out at the first missing one, throwing
 * with that id's resource name. Otherwise it calls the private constructor with the root and all
 * six children.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.crazysunj.cardslideview.CardSlideView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.MyBGABanner;

public final class ActivityRemoteCourseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under the resource id agree_policy; the field name differs from the id, so layout edits
   * and lookups must use agree_policy.
   */
  @NonNull
  public final AppCompatTextView agreePolicy;

  /**
   * Declared as CheckBox, so the layout's cbMention must be a CheckBox or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final CheckBox cbMention;

  @NonNull
  public final CardSlideView csvRemoteCourse;

  @NonNull
  public final MyBGABanner remoteCourseBanner;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvStartLearnView;

  private ActivityRemoteCourseBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView agreePolicy, @NonNull CheckBox cbMention,
      @NonNull CardSlideView csvRemoteCourse, @NonNull MyBGABanner remoteCourseBanner,
      @NonNull QMUITopBarLayout topBar, @NonNull TextView tvStartLearnView) {
    this.rootView = rootView;
    this.agreePolicy = agreePolicy;
    this.cbMention = cbMention;
    this.csvRemoteCourse = csvRemoteCourse;
    this.remoteCourseBanner = remoteCourseBanner;
    this.topBar = topBar;
    this.tvStartLearnView = tvStartLearnView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the returned view is the RelativeLayout root
    // that bind casts; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_remote_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteCourseBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // Because the id is agree_policy, a missing policy text is reported as id/agree_policy, not
      // as agreePolicy.
      id = R.id.agree_policy;
      AppCompatTextView agreePolicy = ViewBindings.findChildViewById(rootView, id);
      if (agreePolicy == null) {
        break missingId;
      }

      id = R.id.cbMention;
      CheckBox cbMention = ViewBindings.findChildViewById(rootView, id);
      if (cbMention == null) {
        break missingId;
      }

      id = R.id.csvRemoteCourse;
      CardSlideView csvRemoteCourse = ViewBindings.findChildViewById(rootView, id);
      if (csvRemoteCourse == null) {
        break missingId;
      }

      id = R.id.remoteCourseBanner;
      MyBGABanner remoteCourseBanner = ViewBindings.findChildViewById(rootView, id);
      if (remoteCourseBanner == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvStartLearnView;
      TextView tvStartLearnView = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLearnView == null) {
        break missingId;
      }

      // Reached only when all six views are found; the root must be a RelativeLayout or this cast
      // throws ClassCastException.
      return new ActivityRemoteCourseBinding((RelativeLayout) rootView, agreePolicy, cbMention,
          csvRemoteCourse, remoteCourseBanner, topBar, tvStartLearnView);
    }
    // getResourceName resolves id against the root's resources to build the message that names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
