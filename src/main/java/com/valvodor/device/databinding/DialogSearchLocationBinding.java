/*
 * Gives typed access to the views of the search-location dialog layout, so callers avoid repeated
 * id lookups. Both inflate methods build the view tree and then call bind. Callers that already
 * hold an inflated root can call bind directly. bind resolves each child by id in a fixed order
 * and passes them all to the private constructor. Two members, emptyView and lyClearHistory, are
 * nested bindings built from a found view. Every field is final, so an instance always refers to
 * the view tree it was bound to.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogSearchLocationBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind fills it with a cast of the view it was
   * given, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View blankView;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final LinearLayout dialogEditLayout;

  @NonNull
  public final View dividerView;

  /**
   * Holds a binding for a sub-layout rather than a single view. bind locates the view with id
   * emptyView and wraps it through that class's own bind.
   */
  @NonNull
  public final EmptyViewSearchLocationBinding emptyView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final AppCompatImageView ivClearInput;

  @NonNull
  public final FooterViewClearHistoryBinding lyClearHistory;

  @NonNull
  public final RecyclerView rcvResult;

  @NonNull
  public final TextView titleTv;

  private DialogSearchLocationBinding(@NonNull LinearLayout rootView, @NonNull View blankView,
      @NonNull ImageView deleteIv, @NonNull LinearLayout dialogEditLayout,
      @NonNull View dividerView, @NonNull EmptyViewSearchLocationBinding emptyView,
      @NonNull EditText etInput, @NonNull AppCompatImageView ivClearInput,
      @NonNull FooterViewClearHistoryBinding lyClearHistory, @NonNull RecyclerView rcvResult,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.deleteIv = deleteIv;
    this.dialogEditLayout = dialogEditLayout;
    this.dividerView = dividerView;
    this.emptyView = emptyView;
    this.etInput = etInput;
    this.ivClearInput = ivClearInput;
    this.lyClearHistory = lyClearHistory;
    this.rcvResult = rcvResult;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater size the root for that
    // parent but leaves attaching to the next step. The call therefore returns the layout's own
    // root, not the parent.
    View root = inflater.inflate(R.layout.dialog_search_location, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchLocationBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Each step stores id before its lookup, so after any break id still holds the view that was
    // not found. When several views are missing, only the first one in this order is reported.
    missingId: {
      id = R.id.blankView;
      View blankView = ViewBindings.findChildViewById(rootView, id);
      if (blankView == null) {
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

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Only reached once the emptyView container exists. The views inside that sub-layout are
      // resolved by the nested class's bind, starting from this view.
      EmptyViewSearchLocationBinding binding_emptyView = EmptyViewSearchLocationBinding.bind(emptyView);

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

      id = R.id.lyClearHistory;
      View lyClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (lyClearHistory == null) {
        break missingId;
      }
      // Same pattern as emptyView: the found container is wrapped in its own binding before the
      // remaining lookups continue.
      FooterViewClearHistoryBinding binding_lyClearHistory = FooterViewClearHistoryBinding.bind(lyClearHistory);

      id = R.id.rcvResult;
      RecyclerView rcvResult = ViewBindings.findChildViewById(rootView, id);
      if (rcvResult == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup has succeeded. A missing view is
      // therefore reported by id even when the root is the wrong type.
      return new DialogSearchLocationBinding((LinearLayout) rootView, blankView, deleteIv,
          dialogEditLayout, dividerView, binding_emptyView, etInput, ivClearInput,
          binding_lyClearHistory, rcvResult, titleTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message names the missing view, for example one ending in
    // id/etInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
