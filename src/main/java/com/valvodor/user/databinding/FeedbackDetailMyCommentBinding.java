/*
 * Holds typed references to the views of the feedback_detail_my_comment layout: an attachments
 * RecyclerView, a divider view, a date label, and a nested field row bound through
 * FeedbackFieldViewBinding. inflate creates the layout, optionally adds it to a parent, and hands
 * the root to bind; bind can also be called on a root that was inflated elsewhere. bind looks up
 * each child in a fixed order and throws a NullPointerException naming the first id it cannot
 * find, so every returned binding has all fields set.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class FeedbackDetailMyCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView attachments;

  @NonNull
  public final FeedbackFieldViewBinding description;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvDate;

  private FeedbackDetailMyCommentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView attachments, @NonNull FeedbackFieldViewBinding description,
      @NonNull View line, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.attachments = attachments;
    this.description = description;
    this.line = line;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackDetailMyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackDetailMyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while this method decides attachment itself; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.feedback_detail_my_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackDetailMyCommentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child and reports its id.
    int id;
    missingId: {
      id = R.id.attachments;
      RecyclerView attachments = ViewBindings.findChildViewById(rootView, id);
      if (attachments == null) {
        break missingId;
      }

      id = R.id.description;
      View description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      // If the included row lacks tvFieldName or tvFieldValue, the nested bind throws here, before
      // line and tvDate are ever checked.
      FeedbackFieldViewBinding binding_description = FeedbackFieldViewBinding.bind(description);

      // This id is read from a different R class than the other lookups, so the divider in the
      // layout must carry that exact id.
      id = com.tuya.ota.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FeedbackDetailMyCommentBinding((LinearLayout) rootView, attachments,
          binding_description, line, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
