/*
 * Binds the dialog_family_role_bottom layout to typed references for its ConstraintLayout root and
 * five required children: cancel and sure text views, a divider, a RecyclerView and a title. Both
 * inflate overloads end in bind, which is also the entry point for a view inflated elsewhere.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogFamilyRoleBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final TextView sureTv;

  @NonNull
  public final TextView titleTv;

  private DialogFamilyRoleBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTv, @NonNull View dividerView, @NonNull RecyclerView recycleview,
      @NonNull TextView sureTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.dividerView = dividerView;
    this.recycleview = recycleview;
    this.sureTv = sureTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFamilyRoleBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for inflating without a parent; the returned root is left detached from any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFamilyRoleBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below applies attachToParent, not the inflater. That way bind always receives
    // the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.dialog_family_role_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFamilyRoleBottomBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup the break skips the constructor, and id still holds the id that failed.
    // For example, with cancel_tv and divider_view present but recycleview absent, the sequence
    // stops at the third lookup and the message names recycleview.
    missingId: {
      id = R.id.cancel_tv;
      // The found view is cast to TextView at this assignment, so a view of another type under
      // this id throws ClassCastException instead of being reported as missing.
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.recycleview;
      RecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.sure_tv;
      TextView sureTv = ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogFamilyRoleBottomBinding((ConstraintLayout) rootView, cancelTv, dividerView,
          recycleview, sureTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name; bind never
    // returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
