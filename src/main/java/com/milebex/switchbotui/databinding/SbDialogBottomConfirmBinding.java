/*
 * Binds the sb_dialog_bottom_confirm layout, a FrameLayout root with a title, a content slot and
 * separate positive and negative slots. The inflate overloads hand their new view to bind. bind
 * checks each of the five children in order and builds the binding only when all are present.
 * Because the slot fields are FrameLayouts, callers can add their own views into them.
 */
package com.milebex.switchbotui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class SbDialogBottomConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FrameLayout negativeLayout;

  @NonNull
  public final FrameLayout positiveLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only path that creates an instance, after checking every argument for
   * null.
   */
  private SbDialogBottomConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout container, @NonNull FrameLayout contentLayout,
      @NonNull FrameLayout negativeLayout, @NonNull FrameLayout positiveLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.negativeLayout = negativeLayout;
    this.positiveLayout = positiveLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbDialogBottomConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbDialogBottomConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent. Attaching
    // happens below through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sb_dialog_bottom_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbDialogBottomConfirmBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, id holds its resource id.
    int id;
    missingId: {
      // The container id is read from another package's R class. Its integer must match the id on
      // the layout's container, or bind throws here.
      id = com.tuya.ota.R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.negativeLayout;
      FrameLayout negativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (negativeLayout == null) {
        break missingId;
      }

      id = R.id.positiveLayout;
      FrameLayout positiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (positiveLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // ClassCastException results if the root view is not a FrameLayout.
      return new SbDialogBottomConfirmBinding((FrameLayout) rootView, container, contentLayout,
          negativeLayout, positiveLayout, tvTitle);
    }
    // getResourceName turns the failing int back into a readable package:type/entry name, for
    // example one ending in id/positiveLayout, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
