/*
 * Binds the feedback_attachment_add layout, which exposes no child views; the binding holds only
 * the root and gives callers a typed inflate and getRoot for that layout.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valvodor.milebex.R;

public final class FeedbackAttachmentAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FeedbackAttachmentAddBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackAttachmentAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackAttachmentAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_attachment_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackAttachmentAddBinding bind(@NonNull View rootView) {
    // This null test is the only check bind makes, since there are no children to look up; a
    // non-null root that is not a ConstraintLayout fails on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FeedbackAttachmentAddBinding((ConstraintLayout) rootView);
  }
}
