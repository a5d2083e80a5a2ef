/*
 * Binds the fragment_feedback_list layout: a FrameLayout root holding an empty-state LinearLayout
 * and the feedback RecyclerView. inflate creates the layout, attaches it only on request, and
 * delegates to bind, which requires both children and otherwise throws a NullPointerException
 * naming the first missing id.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class FragmentFeedbackListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both this and feedbackList are required together; bind checks only that each view exists, not
   * its visibility, so switching between list and empty state is left to the caller.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView feedbackList;

  private FragmentFeedbackListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull RecyclerView feedbackList) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.feedbackList = feedbackList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView; with false the root is returned
    // detached.
    View root = inflater.inflate(R.layout.fragment_feedback_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child and reports its id.
    int id;
    missingId: {
      // The empty layout is checked first, so if both children are missing the message names
      // emptyLayout.
      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.feedbackList;
      RecyclerView feedbackList = ViewBindings.findChildViewById(rootView, id);
      if (feedbackList == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException here.
      return new FragmentFeedbackListBinding((FrameLayout) rootView, emptyLayout, feedbackList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
