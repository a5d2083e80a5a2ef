/*
 * Binds the dialog_loading_progress layout to typed references: a close icon, a
 * CircularProgressBar, two text views and the root itself. inflate creates the tree and delegates
 * to bind, which checks four children in order and throws with the name of the first missing id.
 * The root is stored twice, as the private rootView returned by getRoot and as the public
 * dialogLoadingView.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.CircularProgressBar;

public final class DialogLoadingProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. It is public so callers can reach the root under its
   * layout name as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout dialogLoadingView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final CircularProgressBar pbDownload;

  @NonNull
  public final TextView tvDownTip;

  @NonNull
  public final TextView tvLoadingNum;

  private DialogLoadingProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogLoadingView, @NonNull AppCompatImageView ivClose,
      @NonNull CircularProgressBar pbDownload, @NonNull TextView tvDownTip,
      @NonNull TextView tvLoadingNum) {
    this.rootView = rootView;
    this.dialogLoadingView = dialogLoadingView;
    this.ivClose = ivClose;
    this.pbDownload = pbDownload;
    this.tvDownTip = tvDownTip;
    this.tvLoadingNum = tvLoadingNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation. When attachToParent is true it must be
   * non-null, since addView is then called on it.
   */
  @NonNull
  public static DialogLoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingProgressBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Taken from the root by a cast rather than a lookup, because findChildViewById searches
      // only the root's descendants and would miss the root's own id. A root of another class
      // throws ClassCastException here, before any child is checked.
      ConstraintLayout dialogLoadingView = (ConstraintLayout) rootView;

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pbDownload;
      CircularProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.tvDownTip;
      TextView tvDownTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDownTip == null) {
        break missingId;
      }

      id = R.id.tvLoadingNum;
      TextView tvLoadingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingNum == null) {
        break missingId;
      }

      return new DialogLoadingProgressBinding((ConstraintLayout) rootView, dialogLoadingView,
          ivClose, pbDownload, tvDownTip, tvLoadingNum);
    }
    // Reached only through a break, so id still holds the value assigned just before the lookup
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
