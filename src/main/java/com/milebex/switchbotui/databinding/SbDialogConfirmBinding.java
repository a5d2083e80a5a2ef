/*
 * Binds the sb_dialog_confirm layout: a FrameLayout root with a title, a content text, a slot for
 * a caller-supplied view and positive and negative slots. Either inflate overload builds the view
 * tree and routes it through bind. bind fetches the five children in order and stops at the first
 * absent one with a NullPointerException naming its resource. A returned binding therefore has
 * every field set.
 */
package com.milebex.switchbotui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class SbDialogConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout customView;

  @NonNull
  public final FrameLayout negativeLayout;

  @NonNull
  public final FrameLayout positiveLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes out of bind with all children already resolved.
   */
  private SbDialogConfirmBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout customView,
      @NonNull FrameLayout negativeLayout, @NonNull FrameLayout positiveLayout,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.customView = customView;
    this.negativeLayout = negativeLayout;
    this.positiveLayout = positiveLayout;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not the parent, is returned. A non-null parent still
    // supplies layout params, and addView attaches the view only when asked.
    View root = inflater.inflate(R.layout.sb_dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbDialogConfirmBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, id holds its resource id.
    int id;
    missingId: {
      // customView's id belongs to a different R class than the other ids. The layout must use
      // that same integer, or this first lookup breaks out.
      id = com.tuya.ota.R.id.customView;
      FrameLayout customView = ViewBindings.findChildViewById(rootView, id);
      if (customView == null) {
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

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five lookups succeeded; the cast requires the layout's root to be a FrameLayout.
      return new SbDialogConfirmBinding((FrameLayout) rootView, customView, negativeLayout,
          positiveLayout, tvContent, tvTitle);
    }
    // For example, a layout lacking tvContent fails at the fourth lookup, and the message ends
    // with id/tvContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
