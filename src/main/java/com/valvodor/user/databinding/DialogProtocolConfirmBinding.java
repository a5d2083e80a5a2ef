/*
 * Binds the dialog_protocol_confirm layout, a ConstraintLayout with an agreement view, a reject
 * view, a title and two AppCompatTextView links for protocol and terms. inflate creates the tree
 * and passes it to bind; bind looks up the five children in field order and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogProtocolConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAgreement;

  /**
   * tvProtocol and tvTerms are typed as AppCompatTextView while the other text fields are plain
   * TextView, and each lookup casts to its declared type.
   */
  @NonNull
  public final AppCompatTextView tvProtocol;

  @NonNull
  public final TextView tvReject;

  @NonNull
  public final AppCompatTextView tvTerms;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, once all five lookups returned views.
   */
  private DialogProtocolConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAgreement, @NonNull AppCompatTextView tvProtocol,
      @NonNull TextView tvReject, @NonNull AppCompatTextView tvTerms, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvAgreement = tvAgreement;
    this.tvProtocol = tvProtocol;
    this.tvReject = tvReject;
    this.tvTerms = tvTerms;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProtocolConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProtocolConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_protocol_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProtocolConfirmBinding bind(@NonNull View rootView) {
    // Returns on success; otherwise breaks out with id set to the first missing view.
    int id;
    missingId: {
      // tvAgreement is resolved first, so it is the one reported when several views are missing.
      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      AppCompatTextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tvReject;
      TextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      AppCompatTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new DialogProtocolConfirmBinding((ConstraintLayout) rootView, tvAgreement, tvProtocol,
          tvReject, tvTerms, tvTitle);
    }
    // If only tvReject is missing, id still holds R.id.tvReject here, and its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
