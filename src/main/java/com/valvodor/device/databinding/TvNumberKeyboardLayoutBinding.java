/*
 * Binds the views of the tv_number_keyboard_layout resource into one holder object. inflate builds
 * the view tree from that layout, attaches it to a parent if asked, and passes the root to bind.
 * bind looks up each numbered text view by ID and stores them, with the ConstraintLayout root, in
 * public final fields. Every lookup must succeed: the first absent ID stops binding with an
 * exception naming that ID, so a partly filled instance is never built.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * Instances come only from the static factories because the constructor is private, and every
 * field points into the one tree that was bound.
 */
public final class TvNumberKeyboardLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, the accessor that the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textTv0;

  @NonNull
  public final AppCompatTextView textTv1;

  @NonNull
  public final AppCompatTextView textTv10;

  @NonNull
  public final AppCompatTextView textTv11;

  @NonNull
  public final AppCompatTextView textTv12;

  @NonNull
  public final AppCompatTextView textTv2;

  @NonNull
  public final AppCompatTextView textTv3;

  @NonNull
  public final AppCompatTextView textTv4;

  @NonNull
  public final AppCompatTextView textTv5;

  @NonNull
  public final AppCompatTextView textTv6;

  @NonNull
  public final AppCompatTextView textTv7;

  @NonNull
  public final AppCompatTextView textTv8;

  @NonNull
  public final AppCompatTextView textTv9;

  /**
   * Parameters follow the sorted field-name order, which is also the order bind passes them in;
   * swapping two of these same-typed arguments would still compile but would wire a field to the
   * wrong key.
   */
  private TvNumberKeyboardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textTv0, @NonNull AppCompatTextView textTv1,
      @NonNull AppCompatTextView textTv10, @NonNull AppCompatTextView textTv11,
      @NonNull AppCompatTextView textTv12, @NonNull AppCompatTextView textTv2,
      @NonNull AppCompatTextView textTv3, @NonNull AppCompatTextView textTv4,
      @NonNull AppCompatTextView textTv5, @NonNull AppCompatTextView textTv6,
      @NonNull AppCompatTextView textTv7, @NonNull AppCompatTextView textTv8,
      @NonNull AppCompatTextView textTv9) {
    this.rootView = rootView;
    this.textTv0 = textTv0;
    this.textTv1 = textTv1;
    this.textTv10 = textTv10;
    this.textTv11 = textTv11;
    this.textTv12 = textTv12;
    this.textTv2 = textTv2;
    this.textTv3 = textTv3;
    this.textTv4 = textTv4;
    this.textTv5 = textTv5;
    this.textTv6 = textTv6;
    this.textTv7 = textTv7;
    this.textTv8 = textTv8;
    this.textTv9 = textTv9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvNumberKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root gets no parent-derived layout params and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvNumberKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent is passed only so the inflater can build
    // layout params suited to it, and any attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.tv_number_keyboard_layout, parent, false);
    // When attachToParent is true, parent has to be non-null, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvNumberKeyboardLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so when a check fails and control leaves the block
    // it still names the missing view.
    int id;
    // The labeled block works as a forward jump: every null check breaks out to the error path
    // after it, and only the path where all lookups succeed returns from inside.
    missingId: {
      id = R.id.text_tv_0;
      // findChildViewById searches the children of rootView for the ID, not rootView itself, and
      // returns null when nothing matches.
      AppCompatTextView textTv0 = ViewBindings.findChildViewById(rootView, id);
      if (textTv0 == null) {
        break missingId;
      }

      id = R.id.text_tv_1;
      AppCompatTextView textTv1 = ViewBindings.findChildViewById(rootView, id);
      if (textTv1 == null) {
        break missingId;
      }

      // Lookups run in string-sorted name order, so text_tv_10 is checked before text_tv_2; if
      // text_tv_2 and text_tv_9 are both absent, the message names text_tv_2 because it comes
      // first.
      id = R.id.text_tv_10;
      AppCompatTextView textTv10 = ViewBindings.findChildViewById(rootView, id);
      if (textTv10 == null) {
        break missingId;
      }

      id = R.id.text_tv_11;
      AppCompatTextView textTv11 = ViewBindings.findChildViewById(rootView, id);
      if (textTv11 == null) {
        break missingId;
      }

      id = R.id.text_tv_12;
      AppCompatTextView textTv12 = ViewBindings.findChildViewById(rootView, id);
      if (textTv12 == null) {
        break missingId;
      }

      id = R.id.text_tv_2;
      AppCompatTextView textTv2 = ViewBindings.findChildViewById(rootView, id);
      if (textTv2 == null) {
        break missingId;
      }

      id = R.id.text_tv_3;
      AppCompatTextView textTv3 = ViewBindings.findChildViewById(rootView, id);
      if (textTv3 == null) {
        break missingId;
      }

      id = R.id.text_tv_4;
      AppCompatTextView textTv4 = ViewBindings.findChildViewById(rootView, id);
      if (textTv4 == null) {
        break missingId;
      }

      id = R.id.text_tv_5;
      AppCompatTextView textTv5 = ViewBindings.findChildViewById(rootView, id);
      if (textTv5 == null) {
        break missingId;
      }

      id = R.id.text_tv_6;
      AppCompatTextView textTv6 = ViewBindings.findChildViewById(rootView, id);
      if (textTv6 == null) {
        break missingId;
      }

      id = R.id.text_tv_7;
      AppCompatTextView textTv7 = ViewBindings.findChildViewById(rootView, id);
      if (textTv7 == null) {
        break missingId;
      }

      id = R.id.text_tv_8;
      AppCompatTextView textTv8 = ViewBindings.findChildViewById(rootView, id);
      if (textTv8 == null) {
        break missingId;
      }

      id = R.id.text_tv_9;
      AppCompatTextView textTv9 = ViewBindings.findChildViewById(rootView, id);
      if (textTv9 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; binding a view of another type
      // passes every lookup and then throws ClassCastException here.
      return new TvNumberKeyboardLayoutBinding((ConstraintLayout) rootView, textTv0, textTv1,
          textTv10, textTv11, textTv12, textTv2, textTv3, textTv4, textTv5, textTv6, textTv7,
          textTv8, textTv9);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows a
    // readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
