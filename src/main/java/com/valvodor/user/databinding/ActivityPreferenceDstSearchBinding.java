/*
 * Builds a typed handle over a search screen's view tree, holding its text input, clear and delete
 * icons, mask, divider, title and result list. Callers use inflate to create the tree from the
 * layout resource, or bind to wrap a tree that already exists. Both paths end in bind, which looks
 * up every view by ID and either returns a fully populated instance or throws. The instance only
 * holds references and keeps no other state, so one can be made per inflated tree and read freely
 * after that.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityPreferenceDstSearchBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers get the outer FrameLayout through
   * the ViewBinding contract rather than as a field.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is assigned once in the constructor, and bind only builds an instance once
   * every lookup has returned non-null, so none of these fields is null on a returned binding.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final LinearLayout dialogEditLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final AppCompatImageView ivClearInput;

  @NonNull
  public final View maskView;

  @NonNull
  public final RecyclerView rcvDst;

  @NonNull
  public final TextView titleTv;

  /**
   * Private so that bind is the only way to get an instance, which ensures every argument has
   * already passed bind's null checks.
   */
  private ActivityPreferenceDstSearchBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView deleteIv,
      @NonNull LinearLayout dialogEditLayout, @NonNull View dividerView, @NonNull EditText etInput,
      @NonNull AppCompatImageView ivClearInput, @NonNull View maskView,
      @NonNull RecyclerView rcvDst, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.deleteIv = deleteIv;
    this.dialogEditLayout = dialogEditLayout;
    this.dividerView = dividerView;
    this.etInput = etInput;
    this.ivClearInput = ivClearInput;
    this.maskView = maskView;
    this.rcvDst = rcvDst;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreferenceDstSearchBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because it is used directly to add the view;
   * with false, parent may be null and only affects how the root is inflated.
   */
  @NonNull
  public static ActivityPreferenceDstSearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false while still passing parent lets the parent's layout params
    // apply to the root, yet leaves adding the view to the explicit addView call below.
    View root = inflater.inflate(R.layout.activity_preference_dst_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreferenceDstSearchBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Each lookup breaks out of this labelled block on its first null, which skips the return and
    // reaches the throw with id still holding the failed ID; for example, if etInput is missing,
    // the block stops there and the later lookups for ivClearInput, maskView, rcvDst and titleTv
    // never run.
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.delete_iv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.dialogEditLayout;
      LinearLayout dialogEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditLayout == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivClearInput;
      AppCompatImageView ivClearInput = ViewBindings.findChildViewById(rootView, id);
      if (ivClearInput == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.rcvDst;
      RecyclerView rcvDst = ViewBindings.findChildViewById(rootView, id);
      if (rcvDst == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the root view passed in to be a FrameLayout; any other root type fails
      // here with a ClassCastException even when all nine child views were found.
      return new ActivityPreferenceDstSearchBinding((FrameLayout) rootView, contentLayout,
          deleteIv, dialogEditLayout, dividerView, etInput, ivClearInput, maskView, rcvDst,
          titleTv);
    }
    // Only reached through a break, so id is the first ID in lookup order that had no matching
    // descendant, and it is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
