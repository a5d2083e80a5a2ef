/*
 * Binds the not-work dialog layout, whose root is a RelativeLayout, to a card menu, a close icon
 * and five text options, plus the root itself. inflate creates the view from its layout resource
 * and ends in bind, which looks up each child by id and throws on the first one missing.
 * rlNotWorkPart and getRoot return the same RelativeLayout object, so code may use either to reach
 * the root.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogNotWorkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvNotWorkMenu;

  @NonNull
  public final AppCompatImageView ivNotWorkClose;

  /**
   * Holds the same object as rootView rather than a separate child, so changes made through it act
   * on the whole dialog root.
   */
  @NonNull
  public final RelativeLayout rlNotWorkPart;

  @NonNull
  public final AppCompatTextView tvCustomRemote;

  @NonNull
  public final AppCompatTextView tvFeedback;

  @NonNull
  public final AppCompatTextView tvHandRemote;

  @NonNull
  public final AppCompatTextView tvReTryRemote;

  @NonNull
  public final AppCompatTextView tvTestTip;

  private DialogNotWorkBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvNotWorkMenu,
      @NonNull AppCompatImageView ivNotWorkClose, @NonNull RelativeLayout rlNotWorkPart,
      @NonNull AppCompatTextView tvCustomRemote, @NonNull AppCompatTextView tvFeedback,
      @NonNull AppCompatTextView tvHandRemote, @NonNull AppCompatTextView tvReTryRemote,
      @NonNull AppCompatTextView tvTestTip) {
    this.rootView = rootView;
    this.cvNotWorkMenu = cvNotWorkMenu;
    this.ivNotWorkClose = ivNotWorkClose;
    this.rlNotWorkPart = rlNotWorkPart;
    this.tvCustomRemote = tvCustomRemote;
    this.tvFeedback = tvFeedback;
    this.tvHandRemote = tvHandRemote;
    this.tvReTryRemote = tvReTryRemote;
    this.tvTestTip = tvTestTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root proper layout params;
    // attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.dialog_not_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotWorkBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the throw at the end with id naming the view sought; for example,
    // a missing tvFeedback stops the search before tvHandRemote, tvReTryRemote and tvTestTip.
    missingId: {
      id = R.id.cvNotWorkMenu;
      CardView cvNotWorkMenu = ViewBindings.findChildViewById(rootView, id);
      if (cvNotWorkMenu == null) {
        break missingId;
      }

      id = R.id.ivNotWorkClose;
      AppCompatImageView ivNotWorkClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNotWorkClose == null) {
        break missingId;
      }

      // The root view itself is the rlNotWorkPart layout.
      RelativeLayout rlNotWorkPart = (RelativeLayout) rootView;

      // rlNotWorkPart takes no lookup and so can never be the view named in the exception; the
      // search resumes here with the text children.
      id = R.id.tvCustomRemote;
      AppCompatTextView tvCustomRemote = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomRemote == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      AppCompatTextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvHandRemote;
      AppCompatTextView tvHandRemote = ViewBindings.findChildViewById(rootView, id);
      if (tvHandRemote == null) {
        break missingId;
      }

      id = R.id.tvReTryRemote;
      AppCompatTextView tvReTryRemote = ViewBindings.findChildViewById(rootView, id);
      if (tvReTryRemote == null) {
        break missingId;
      }

      id = R.id.tvTestTip;
      AppCompatTextView tvTestTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTestTip == null) {
        break missingId;
      }

      // The root is cast a second time here, to the same RelativeLayout already assigned to
      // rlNotWorkPart; a root of another type has already failed at the earlier cast.
      return new DialogNotWorkBinding((RelativeLayout) rootView, cvNotWorkMenu, ivNotWorkClose,
          rlNotWorkPart, tvCustomRemote, tvFeedback, tvHandRemote, tvReTryRemote, tvTestTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
