/*
 * Holds typed references to the views of the remote examination screen layout, so callers look
 * each view up only once. inflate builds the view tree from the layout and hands it to bind. bind
 * looks up each required child in a fixed order, binds two included sub-layouts through their own
 * binding classes, and passes everything to the private constructor. If any lookup comes back
 * null, bind stops at that point and throws, naming the resource of the first ID it could not
 * find. getRoot returns the RelativeLayout the tree was bound from.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityRemoteExaminationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout abTopTitle;

  @NonNull
  public final TextView examinationTip;

  @NonNull
  public final AppCompatTextView examinationToolbarTitle;

  @NonNull
  public final ImageView ivMenuBack;

  /**
   * Not a View but the binding of an included layout, so its inner views are reached through this
   * object's own fields.
   */
  @NonNull
  public final LayoutRemoteCustomKeyGuideBinding layoutGuide;

  @NonNull
  public final AppCompatTextView notResponsive;

  @NonNull
  public final FrameLayout remoteExamFragmentContainer;

  @NonNull
  public final LinearLayout testResultLL;

  @NonNull
  public final AppCompatTextView tvBackTip;

  @NonNull
  public final AppCompatTextView tvSaveRemote;

  @NonNull
  public final ViewQuestTopPartBinding viewQuestPart;

  /**
   * Private, so an instance can only be made through bind, after its lookups have all returned
   * non-null.
   */
  private ActivityRemoteExaminationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout abTopTitle, @NonNull TextView examinationTip,
      @NonNull AppCompatTextView examinationToolbarTitle, @NonNull ImageView ivMenuBack,
      @NonNull LayoutRemoteCustomKeyGuideBinding layoutGuide,
      @NonNull AppCompatTextView notResponsive,
      @NonNull FrameLayout remoteExamFragmentContainer, @NonNull LinearLayout testResultLL,
      @NonNull AppCompatTextView tvBackTip, @NonNull AppCompatTextView tvSaveRemote,
      @NonNull ViewQuestTopPartBinding viewQuestPart) {
    this.rootView = rootView;
    this.abTopTitle = abTopTitle;
    this.examinationTip = examinationTip;
    this.examinationToolbarTitle = examinationToolbarTitle;
    this.ivMenuBack = ivMenuBack;
    this.layoutGuide = layoutGuide;
    this.notResponsive = notResponsive;
    this.remoteExamFragmentContainer = remoteExamFragmentContainer;
    this.testResultLL = testResultLL;
    this.tvBackTip = tvBackTip;
    this.tvSaveRemote = tvSaveRemote;
    this.viewQuestPart = viewQuestPart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteExaminationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are derived from a parent and the root is attached
    // nowhere; the caller places it, for example through getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteExaminationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; the parent is
    // passed only so layout params can be made from it, and attaching is then done by addView
    // below.
    View root = inflater.inflate(R.layout.activity_remote_examination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteExaminationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Every break out of this labeled block skips the return and lands on the error path, with id
    // still holding the ID that failed.
    missingId: {
      id = R.id.abTopTitle;
      AppBarLayout abTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (abTopTitle == null) {
        break missingId;
      }

      id = R.id.examinationTip;
      TextView examinationTip = ViewBindings.findChildViewById(rootView, id);
      if (examinationTip == null) {
        break missingId;
      }

      id = R.id.examination_toolbar_title;
      AppCompatTextView examinationToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (examinationToolbarTitle == null) {
        break missingId;
      }

      id = R.id.ivMenuBack;
      ImageView ivMenuBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuBack == null) {
        break missingId;
      }

      id = R.id.layoutGuide;
      View layoutGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuide == null) {
        break missingId;
      }
      // Binding the included layout here runs its own checks, so a view absent inside it throws
      // from LayoutRemoteCustomKeyGuideBinding.bind rather than being reported below.
      LayoutRemoteCustomKeyGuideBinding binding_layoutGuide = LayoutRemoteCustomKeyGuideBinding.bind(layoutGuide);

      id = R.id.notResponsive;
      AppCompatTextView notResponsive = ViewBindings.findChildViewById(rootView, id);
      if (notResponsive == null) {
        break missingId;
      }

      id = R.id.remote_exam_fragment_container;
      FrameLayout remoteExamFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (remoteExamFragmentContainer == null) {
        break missingId;
      }

      id = R.id.testResultLL;
      LinearLayout testResultLL = ViewBindings.findChildViewById(rootView, id);
      if (testResultLL == null) {
        break missingId;
      }

      id = R.id.tvBackTip;
      AppCompatTextView tvBackTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBackTip == null) {
        break missingId;
      }

      id = R.id.tvSaveRemote;
      AppCompatTextView tvSaveRemote = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveRemote == null) {
        break missingId;
      }

      id = R.id.view_quest_part;
      View viewQuestPart = ViewBindings.findChildViewById(rootView, id);
      if (viewQuestPart == null) {
        break missingId;
      }
      ViewQuestTopPartBinding binding_viewQuestPart = ViewQuestTopPartBinding.bind(viewQuestPart);

      // The cast expects the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityRemoteExaminationBinding((RelativeLayout) rootView, abTopTitle,
          examinationTip, examinationToolbarTitle, ivMenuBack, binding_layoutGuide, notResponsive,
          remoteExamFragmentContainer, testResultLL, tvBackTip, tvSaveRemote, binding_viewQuestPart);
    }
    // getResourceName turns the numeric ID into its full resource name, so an absent
    // examination_toolbar_title is reported under that layout name, not under the field name
    // examinationToolbarTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
