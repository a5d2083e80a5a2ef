/*
 * Gives typed access to a site-name editing layout: an AppCompatEditText for the name, cancel and
 * save texts, a tip, a title and a divider view. Either inflate overload builds the tree and hands
 * the root to bind. bind finds all six children in order and constructs the holder, or throws
 * naming the first absent one. The edit text's content is not read or written here; callers work
 * with etSiteName directly to get or set the name.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class EditSiteNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etSiteName;

  @NonNull
  public final TextView tvCancelBtn;

  @NonNull
  public final TextView tvEditSiteTip;

  @NonNull
  public final TextView tvSiteSave;

  @NonNull
  public final TextView tvSiteTitle;

  @NonNull
  public final View vLine;

  private EditSiteNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etSiteName, @NonNull TextView tvCancelBtn,
      @NonNull TextView tvEditSiteTip, @NonNull TextView tvSiteSave, @NonNull TextView tvSiteTitle,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.etSiteName = etSiteName;
    this.tvCancelBtn = tvCancelBtn;
    this.tvEditSiteTip = tvEditSiteTip;
    this.tvSiteSave = tvSiteSave;
    this.tvSiteTitle = tvSiteTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditSiteNameBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is built without a parent, so its layout_ attributes do not become layout params
    // until it is added to a container that supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditSiteNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attaching is always disabled; the parent only determines the layout
    // params type, and addView below does the single attach.
    View root = inflater.inflate(R.layout.edit_site_name, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditSiteNameBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups follow a fixed order, and each one first stores its id, so the message names the
    // earliest missing view. Views after it are never searched.
    missingId: {
      id = R.id.etSiteName;
      AppCompatEditText etSiteName = ViewBindings.findChildViewById(rootView, id);
      if (etSiteName == null) {
        break missingId;
      }

      id = R.id.tvCancelBtn;
      TextView tvCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelBtn == null) {
        break missingId;
      }

      id = R.id.tvEditSiteTip;
      TextView tvEditSiteTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEditSiteTip == null) {
        break missingId;
      }

      id = R.id.tvSiteSave;
      TextView tvSiteSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteSave == null) {
        break missingId;
      }

      id = R.id.tvSiteTitle;
      TextView tvSiteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      // vLine is typed as plain View, so any view with this id matches and no cast can fail here.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException if the layout's root is of
      // another type.
      return new EditSiteNameBinding((ConstraintLayout) rootView, etSiteName, tvCancelBtn,
          tvEditSiteTip, tvSiteSave, tvSiteTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
