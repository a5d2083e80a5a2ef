/*
 * Inflates or binds the dialog_device_notify_bottom_tip layout and holds typed references to its
 * FrameLayout root and eight child views, among them a PAGImageView inside a QMUIRoundFrameLayout
 * and four TextViews. Both inflate overloads end in bind. bind looks up each child by id and only
 * then calls the private constructor, so an instance either holds all nine references or is never
 * created. A missing child ends bind with a NullPointerException that names the resource of the
 * first id not found.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

import org.libpag.PAGImageView;

public final class DialogDeviceNotifyBottomTipBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and returned by getRoot. bind casts it to FrameLayout, so
   * a layout whose root is another type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUIRoundFrameLayout bgIcon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final PAGImageView ivIcon;

  @NonNull
  public final LinearLayoutCompat llBottom;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has already
   * checked for null.
   */
  private DialogDeviceNotifyBottomTipBinding(@NonNull FrameLayout rootView,
      @NonNull QMUIRoundFrameLayout bgIcon, @NonNull ImageView ivClose,
      @NonNull PAGImageView ivIcon, @NonNull LinearLayoutCompat llBottom,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgIcon = bgIcon;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.llBottom = llBottom;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceNotifyBottomTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceNotifyBottomTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so parent is used only to build the root's
    // layout params. The addView below does the attaching when asked, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_device_notify_bottom_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceNotifyBottomTipBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block is left either by the return at its end, after all eight lookups succeed,
    // or by a break that leaves id set to the failing lookup. For example, if ivClose and tvTitle
    // were both absent, id would stay R.id.ivClose, because the lookups stop at the first miss.
    missingId: {
      id = R.id.bgIcon;
      QMUIRoundFrameLayout bgIcon = ViewBindings.findChildViewById(rootView, id);
      if (bgIcon == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      PAGImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayoutCompat llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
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

      return new DialogDeviceNotifyBottomTipBinding((FrameLayout) rootView, bgIcon, ivClose, ivIcon,
          llBottom, tvCancel, tvConfirm, tvContent, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
