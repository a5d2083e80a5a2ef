/*
 * Holds typed references to a notice banner layout: a ConstraintLayout root containing a required
 * ImageView and a required TextView. Either inflate overload ends in bind, which can also wrap an
 * existing view. bind checks the image first, then the text, and throws naming whichever is
 * missing first.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class TopNoticeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * Bound from the layout id notice_tv; the field name differs from the id's spelling.
   */
  @NonNull
  public final TextView noticeTv;

  private TopNoticeLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView noticeTv) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.noticeTv = noticeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attaching happens in the next step. That step throws
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.top_notice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopNoticeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block lands on the throw. id then holds arrow's id if the image is
    // absent, or notice_tv's id if only the text is absent.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.notice_tv;
      TextView noticeTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTv == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after both lookups succeed, so a wrong root type
      // fails with ClassCastException here.
      return new TopNoticeLayoutBinding((ConstraintLayout) rootView, arrow, noticeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
