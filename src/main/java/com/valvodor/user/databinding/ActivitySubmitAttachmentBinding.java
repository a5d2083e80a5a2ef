/*
 * Wraps an attachment submission form with an apply title and description, an image hint, an
 * attachment picker, a large description input, an email input and a bottom area holding a submit
 * button. inflate builds the tree and passes it to bind, which can also wrap a tree that already
 * exists. bind takes one field directly from the root and looks the rest up in order, throwing on
 * the first one it cannot find. The binding holds only view references, all non-null once built.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.user.widget.FeedbackAttachmentView;
import com.valvodor.user.widget.FeedbackInputView;
import com.valvodor.user.widget.FeedbackLargeInputView;

public final class ActivitySubmitAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field holds the same view object as rootView, because bind assigns the root to both, so
   * changes made through applyLayout also affect the view that getRoot returns.
   */
  @NonNull
  public final LinearLayout applyLayout;

  @NonNull
  public final FeedbackAttachmentView attachments;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final FeedbackLargeInputView description;

  @NonNull
  public final FeedbackInputView email;

  @NonNull
  public final TextView tvApplyDesc;

  @NonNull
  public final TextView tvApplyTitle;

  @NonNull
  public final TextView tvImageDesc;

  /**
   * Private; bind passes the root twice, once as rootView and once as applyLayout.
   */
  private ActivitySubmitAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout applyLayout, @NonNull FeedbackAttachmentView attachments,
      @NonNull LinearLayoutCompat bottomLayout, @NonNull TextView btnSubmit,
      @NonNull FeedbackLargeInputView description, @NonNull FeedbackInputView email,
      @NonNull TextView tvApplyDesc, @NonNull TextView tvApplyTitle, @NonNull TextView tvImageDesc) {
    this.rootView = rootView;
    this.applyLayout = applyLayout;
    this.attachments = attachments;
    this.bottomLayout = bottomLayout;
    this.btnSubmit = btnSubmit;
    this.description = description;
    this.email = email;
    this.tvApplyDesc = tvApplyDesc;
    this.tvApplyTitle = tvApplyTitle;
    this.tvImageDesc = tvImageDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubmitAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the root is attached by the addView below, and only when
    // requested, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_submit_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitAttachmentBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // No lookup is done for this field: the root itself is cast to LinearLayout and used, so it
      // can never be the missing view, and a root of another type fails here with
      // ClassCastException.
      LinearLayout applyLayout = (LinearLayout) rootView;

      id = R.id.attachments;
      FeedbackAttachmentView attachments = ViewBindings.findChildViewById(rootView, id);
      if (attachments == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayoutCompat bottomLayout = ViewBindings.findChildViewById(rootView, id);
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

      // This ID comes from a different R class than the other lookups in this method, so the email
      // view is found only if the layout uses that same ID value.
      id = com.tuya.ota.R.id.email;
      FeedbackInputView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.tvApplyDesc;
      TextView tvApplyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyDesc == null) {
        break missingId;
      }

      id = R.id.tvApplyTitle;
      TextView tvApplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTitle == null) {
        break missingId;
      }

      id = R.id.tvImageDesc;
      TextView tvImageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvImageDesc == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and applyLayout refer to the same object
      // in the finished binding.
      return new ActivitySubmitAttachmentBinding((LinearLayout) rootView, applyLayout, attachments,
          bottomLayout, btnSubmit, description, email, tvApplyDesc, tvApplyTitle, tvImageDesc);
    }
    // id reflects the last lookup tried, so the message names the first of the eight looked-up
    // views that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
