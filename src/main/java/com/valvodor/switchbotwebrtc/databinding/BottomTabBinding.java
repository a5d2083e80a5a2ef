/*
 * Wraps the bottom_tab layout: inflate turns the layout resource into a view tree and hands its
 * root to bind, which looks up twelve required child views by id and stores them with the root in
 * final fields. Callers can also call bind directly on a view they inflated themselves. If any
 * child id is absent, bind throws instead of returning a binding with nulls, so every public field
 * is non-null once an instance exists.
 */
package com.valvodor.switchbotwebrtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * Instances come only from bind, since the constructor is private, and the final fields tie each
 * binding to the views of a single inflation.
 */
public final class BottomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView FuncImage;

  @NonNull
  public final TextView FuncTx;

  @NonNull
  public final ImageView directionImage;

  @NonNull
  public final TextView directionTx;

  @NonNull
  public final ImageView messageImage;

  @NonNull
  public final TextView messageTx;

  @NonNull
  public final ImageView storageImage;

  @NonNull
  public final TextView storageTx;

  @NonNull
  public final LinearLayout tabDirection;

  @NonNull
  public final LinearLayout tabFunc;

  @NonNull
  public final LinearLayout tabMessage;

  @NonNull
  public final LinearLayout tabStorage;

  /**
   * Only stores its arguments; bind, its sole caller, has already rejected every null view.
   */
  private BottomTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView FuncImage,
      @NonNull TextView FuncTx, @NonNull ImageView directionImage, @NonNull TextView directionTx,
      @NonNull ImageView messageImage, @NonNull TextView messageTx,
      @NonNull ImageView storageImage, @NonNull TextView storageTx,
      @NonNull LinearLayout tabDirection, @NonNull LinearLayout tabFunc,
      @NonNull LinearLayout tabMessage, @NonNull LinearLayout tabStorage) {
    this.rootView = rootView;
    this.FuncImage = FuncImage;
    this.FuncTx = FuncTx;
    this.directionImage = directionImage;
    this.directionTx = directionTx;
    this.messageImage = messageImage;
    this.messageTx = messageTx;
    this.storageImage = storageImage;
    this.storageTx = storageTx;
    this.tabDirection = tabDirection;
    this.tabFunc = tabFunc;
    this.tabMessage = tabMessage;
    this.tabStorage = tabStorage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller must place it in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it; attaching is
    // always left false here and done by the next step instead.
    View root = inflater.inflate(R.layout.bottom_tab, parent, false);
    // parent is dereferenced on this branch, so attachToParent may be true only when a parent is
    // given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in declaration order and each overwrites id before searching; for example, if
    // tabFunc is absent, the first nine lookups succeed, id holds R.id.tabFunc at the break, and
    // the exception names that resource.
    missingId: {
      id = R.id.FuncImage;
      ImageView FuncImage = ViewBindings.findChildViewById(rootView, id);
      if (FuncImage == null) {
        break missingId;
      }

      id = R.id.FuncTx;
      TextView FuncTx = ViewBindings.findChildViewById(rootView, id);
      if (FuncTx == null) {
        break missingId;
      }

      id = R.id.directionImage;
      ImageView directionImage = ViewBindings.findChildViewById(rootView, id);
      if (directionImage == null) {
        break missingId;
      }

      id = R.id.directionTx;
      TextView directionTx = ViewBindings.findChildViewById(rootView, id);
      if (directionTx == null) {
        break missingId;
      }

      id = R.id.messageImage;
      ImageView messageImage = ViewBindings.findChildViewById(rootView, id);
      if (messageImage == null) {
        break missingId;
      }

      id = R.id.messageTx;
      TextView messageTx = ViewBindings.findChildViewById(rootView, id);
      if (messageTx == null) {
        break missingId;
      }

      id = R.id.storageImage;
      ImageView storageImage = ViewBindings.findChildViewById(rootView, id);
      if (storageImage == null) {
        break missingId;
      }

      id = R.id.storageTx;
      TextView storageTx = ViewBindings.findChildViewById(rootView, id);
      if (storageTx == null) {
        break missingId;
      }

      id = R.id.tabDirection;
      LinearLayout tabDirection = ViewBindings.findChildViewById(rootView, id);
      if (tabDirection == null) {
        break missingId;
      }

      id = R.id.tabFunc;
      LinearLayout tabFunc = ViewBindings.findChildViewById(rootView, id);
      if (tabFunc == null) {
        break missingId;
      }

      id = R.id.tabMessage;
      LinearLayout tabMessage = ViewBindings.findChildViewById(rootView, id);
      if (tabMessage == null) {
        break missingId;
      }

      id = R.id.tabStorage;
      LinearLayout tabStorage = ViewBindings.findChildViewById(rootView, id);
      if (tabStorage == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new BottomTabBinding((LinearLayout) rootView, FuncImage, FuncTx, directionImage,
          directionTx, messageImage, messageTx, storageImage, storageTx, tabDirection, tabFunc,
          tabMessage, tabStorage);
    }
    // Converts the numeric id into its resource name so the message identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
