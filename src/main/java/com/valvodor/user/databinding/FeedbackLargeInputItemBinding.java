/*
 * Binds the feedback_large_input_item layout: a title, a length label, an editable content field
 * and a LinearLayout container, all under a LinearLayout root. inflate creates the layout, adds it
 * to parent only when asked, and passes the root to bind. bind requires each of the four children
 * in the order container, content, length, title, and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class FeedbackLargeInputItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only layout container among the bound children; it is required in the same way as the text
   * views and exposed with its LinearLayout type.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EditText tvContent;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvTitle;

  private FeedbackLargeInputItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull EditText tvContent, @NonNull TextView tvLength,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tvContent = tvContent;
    this.tvLength = tvLength;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackLargeInputItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackLargeInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.feedback_large_input_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackLargeInputItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child and reports its id.
    int id;
    missingId: {
      // The container is checked first, so a layout missing it reports contentLayout even when
      // other children are missing too.
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvContent;
      EditText tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLength;
      // The length label is a plain TextView beside the EditText; bind only checks that it exists,
      // not what it shows.
      TextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and the arguments follow the constructor's order,
      // not the lookup order's meaning.
      return new FeedbackLargeInputItemBinding((LinearLayout) rootView, contentLayout, tvContent,
          tvLength, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
