/*
 * Wraps a comment submission form with an attachment picker, a large description input, a
 * NestedScrollView, and a bottom FrameLayout holding the submit button. inflate builds the tree
 * from the layout and passes it to bind, which can also wrap an existing tree. bind looks up the
 * five child views in order and returns a binding only when all of them are present; otherwise it
 * throws, naming the first one missing.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.user.widget.FeedbackAttachmentView;
import com.valvodor.user.widget.FeedbackLargeInputView;

public final class ActivitySubmitCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FeedbackAttachmentView attachments;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final FeedbackLargeInputView description;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Private, so every argument comes from bind and has already been checked for null.
   */
  private ActivitySubmitCommentBinding(@NonNull LinearLayout rootView,
      @NonNull FeedbackAttachmentView attachments, @NonNull FrameLayout bottomLayout,
      @NonNull TextView btnSubmit, @NonNull FeedbackLargeInputView description,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.attachments = attachments;
    this.bottomLayout = bottomLayout;
    this.btnSubmit = btnSubmit;
    this.description = description;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubmitCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the root is inflated detached with
   * parent's layout params and then added explicitly.
   */
  @NonNull
  public static ActivitySubmitCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_submit_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitCommentBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Lookups run attachments, bottomLayout, btnSubmit, description, scrollView; the first null
    // breaks out with id still set to that view's ID.
    missingId: {
      id = R.id.attachments;
      FeedbackAttachmentView attachments = ViewBindings.findChildViewById(rootView, id);
      if (attachments == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.description;
      FeedbackLargeInputView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The scrollView ID comes from a different R class than the other four lookups, so it
      // matches only when the layout uses that same ID value.
      id = com.tuya.ota.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, even when all five children were found.
      return new ActivitySubmitCommentBinding((LinearLayout) rootView, attachments, bottomLayout,
          btnSubmit, description, scrollView);
    }
    // Reached only by a break; id is the failed lookup's ID, resolved to a resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
