/*
 * Binds the sb_dialog_bottom_buttons layout: a FrameLayout root holding ten required children,
 * including a title area, a content text, a scrolling button list and a cancel button. inflate
 * builds the view tree and passes it to bind. bind looks up every child, then either returns a
 * binding whose fields are all set or throws. Callers fill the dialog through the public fields
 * and add the result of getRoot to a window or parent.
 */
package com.milebex.switchbotui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class SbDialogBottomButtonsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayoutCompat buttonsLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View contentDivider;

  @NonNull
  public final ScrollView svButtons;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final View titleSpace;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * Reachable only through bind, which passes each child only after a non-null lookup.
   */
  private SbDialogBottomButtonsBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull LinearLayoutCompat buttonsLayout, @NonNull ConstraintLayout container,
      @NonNull View contentDivider, @NonNull ScrollView svButtons,
      @NonNull LinearLayout titleLayout, @NonNull View titleSpace, @NonNull TextView tvContent,
      @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.buttonsLayout = buttonsLayout;
    this.container = container;
    this.contentDivider = contentDivider;
    this.svButtons = svButtons;
    this.titleLayout = titleLayout;
    this.titleSpace = titleSpace;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbDialogBottomButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's XML layout_ attributes are ignored until a parent later sets
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbDialogBottomButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root; the parent, when
    // given, only provides layout params. attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.sb_dialog_bottom_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbDialogBottomButtonsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, id holds its resource id.
    int id;
    missingId: {
      // If several ids are absent, only the first in this lookup order is reported, and that order
      // need not match the order of views in the layout.
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayoutCompat buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      // This id constant comes from a different R class than the others. The lookup matches its
      // integer value, so the layout's container must carry that same id.
      id = com.tuya.ota.R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentDivider;
      View contentDivider = ViewBindings.findChildViewById(rootView, id);
      if (contentDivider == null) {
        break missingId;
      }

      id = R.id.svButtons;
      ScrollView svButtons = ViewBindings.findChildViewById(rootView, id);
      if (svButtons == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleSpace;
      View titleSpace = ViewBindings.findChildViewById(rootView, id);
      if (titleSpace == null) {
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

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Each lookup has succeeded by this point; the cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new SbDialogBottomButtonsBinding((FrameLayout) rootView, btnCancel, buttonsLayout,
          container, contentDivider, svButtons, titleLayout, titleSpace, tvContent, tvTitle,
          viewLine);
    }
    // The message names the failing entry, for example one ending in id/svButtons when only the
    // scroll view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
