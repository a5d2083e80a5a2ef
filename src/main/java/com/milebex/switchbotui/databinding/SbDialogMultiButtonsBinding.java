/*
 * Binds the sb_dialog_multi_buttons layout: a FrameLayout root with a title, a content text, a
 * slot for a custom view and a LinearLayoutCompat that holds a row of buttons. inflate creates the
 * tree and passes it to bind. bind finds the four children in order and either returns a complete
 * binding or throws at the first one missing. Callers then fill buttonsLayout and customView
 * through the public fields.
 */
package com.milebex.switchbotui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class SbDialogMultiButtonsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat buttonsLayout;

  @NonNull
  public final FrameLayout customView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so each binding comes from bind with all four children confirmed present.
   */
  private SbDialogMultiButtonsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat buttonsLayout, @NonNull FrameLayout customView,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.customView = customView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbDialogMultiButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbDialogMultiButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, is returned. If attachToParent
    // is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.sb_dialog_multi_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbDialogMultiButtonsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, id holds its resource id.
    int id;
    missingId: {
      // Lookup order: buttonsLayout, customView, tvContent, tvTitle; the first null in this
      // sequence is the one reported.
      id = R.id.buttonsLayout;
      LinearLayoutCompat buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      // This id is taken from another package's R class. The layout's custom view must carry that
      // same integer for the lookup to succeed.
      id = com.tuya.ota.R.id.customView;
      FrameLayout customView = ViewBindings.findChildViewById(rootView, id);
      if (customView == null) {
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

      // Requires the layout's root to be a FrameLayout; anything else raises ClassCastException.
      return new SbDialogMultiButtonsBinding((FrameLayout) rootView, buttonsLayout, customView,
          tvContent, tvTitle);
    }
    // For example, a missing tvTitle passes the first three lookups and produces a message ending
    // in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
