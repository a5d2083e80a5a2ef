/*
 * Binds the dialog_protocol layout, a ConstraintLayout holding two check boxes, a close image, two
 * LinearLayout rows, a QMUI span text view and two plain text views. inflate builds the tree and
 * passes it to bind, which resolves all eight children in field order and stops at the first
 * missing one. The binding only holds references; any checked state or text is left to the code
 * that uses these fields.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public final class DialogProtocolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed directly; this class neither reads nor sets the checked state of either box.
   */
  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final CheckBox cbSubEmail;

  @NonNull
  public final ImageView ivClose;

  /**
   * Bound as LinearLayout, so the layout must declare this id, and llTerms, on a LinearLayout or a
   * subclass; otherwise the lookup's cast throws.
   */
  @NonNull
  public final LinearLayout llSubEmail;

  @NonNull
  public final LinearLayout llTerms;

  /**
   * The lookup result is cast to QMUISpanTouchFixTextView, so a plain TextView under this id would
   * throw ClassCastException.
   */
  @NonNull
  public final QMUISpanTouchFixTextView tvAgreement;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind creates instances, and it does so after all eight lookups succeed.
   */
  private DialogProtocolBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAgreement, @NonNull CheckBox cbSubEmail, @NonNull ImageView ivClose,
      @NonNull LinearLayout llSubEmail, @NonNull LinearLayout llTerms,
      @NonNull QMUISpanTouchFixTextView tvAgreement, @NonNull TextView tvConfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.cbSubEmail = cbSubEmail;
    this.ivClose = ivClose;
    this.llSubEmail = llSubEmail;
    this.llTerms = llTerms;
    this.tvAgreement = tvAgreement;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root matching layout params; the
    // addView call requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProtocolBinding bind(@NonNull View rootView) {
    // Returns on success; otherwise breaks out with id set to the first missing view.
    int id;
    missingId: {
      // Eight lookups run in this order; with cbSubEmail and tvConfirm both missing, the exception
      // reports cbSubEmail.
      id = R.id.cbAgreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.cbSubEmail;
      CheckBox cbSubEmail = ViewBindings.findChildViewById(rootView, id);
      if (cbSubEmail == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llSubEmail;
      LinearLayout llSubEmail = ViewBindings.findChildViewById(rootView, id);
      if (llSubEmail == null) {
        break missingId;
      }

      id = R.id.llTerms;
      LinearLayout llTerms = ViewBindings.findChildViewById(rootView, id);
      if (llTerms == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      QMUISpanTouchFixTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Assumes the root is a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new DialogProtocolBinding((ConstraintLayout) rootView, cbAgreement, cbSubEmail, ivClose,
          llSubEmail, llTerms, tvAgreement, tvConfirm, tvTitle);
    }
    // Resolves the last assigned id to its resource name, for example the tvTitle entry when only
    // the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
