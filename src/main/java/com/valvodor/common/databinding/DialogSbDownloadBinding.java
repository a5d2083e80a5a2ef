/*
 * Binds the dialog_sb_download layout, a ConstraintLayout root with twelve required children:
 * three plain Views, two Group helpers, an icon, a ProgressBar and five AppCompatTextViews.
 * inflate builds the tree and hands it to bind. bind looks the children up one at a time and
 * either returns a full instance or throws, naming the first id it cannot find. All fields are
 * final, so a binding refers to the same views for its whole life.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogSbDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  /**
   * Group is a ConstraintLayout helper whose visibility is applied to the views it references.
   * Setting these two fields' visibility therefore affects sets of views, not a single widget.
   */
  @NonNull
  public final Group groupCancel1;

  @NonNull
  public final Group groupCancel2;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View lineDiv1;

  @NonNull
  public final View lineDiv2;

  /**
   * A plain ProgressBar. tvProgress is required alongside it, but nothing in this class keeps the
   * two in step.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvCancel1;

  @NonNull
  public final AppCompatTextView tvCancel2;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final AppCompatTextView tvProgress;

  /**
   * Private, so instances come only from bind, after every one of the twelve children has been
   * found.
   */
  private DialogSbDownloadBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull Group groupCancel1, @NonNull Group groupCancel2, @NonNull ImageView ivIcon,
      @NonNull View lineDiv1, @NonNull View lineDiv2, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tvCancel1, @NonNull AppCompatTextView tvCancel2,
      @NonNull AppCompatTextView tvMsg, @NonNull AppCompatTextView tvOk,
      @NonNull AppCompatTextView tvProgress) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.groupCancel1 = groupCancel1;
    this.groupCancel2 = groupCancel2;
    this.ivIcon = ivIcon;
    this.lineDiv1 = lineDiv1;
    this.lineDiv2 = lineDiv2;
    this.progressBar = progressBar;
    this.tvCancel1 = tvCancel1;
    this.tvCancel2 = tvCancel2;
    this.tvMsg = tvMsg;
    this.tvOk = tvOk;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSbDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that parent only supplies layout params. A true
   * attachToParent needs a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static DialogSbDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sb_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs twelve lookups in declaration order. When several children are missing, only the
   * first in that order, starting at bottomLine, reaches the exception.
   */
  @NonNull
  public static DialogSbDownloadBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.groupCancel1;
      Group groupCancel1 = ViewBindings.findChildViewById(rootView, id);
      if (groupCancel1 == null) {
        break missingId;
      }

      id = R.id.groupCancel2;
      Group groupCancel2 = ViewBindings.findChildViewById(rootView, id);
      if (groupCancel2 == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.lineDiv1;
      View lineDiv1 = ViewBindings.findChildViewById(rootView, id);
      if (lineDiv1 == null) {
        break missingId;
      }

      id = R.id.lineDiv2;
      View lineDiv2 = ViewBindings.findChildViewById(rootView, id);
      if (lineDiv2 == null) {
        break missingId;
      }

      // This id constant is qualified with another package instead of the imported one. The lookup
      // still searches this root for that value, so the layout's progress bar must carry exactly
      // that id.
      id = com.tuya.ota.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCancel1;
      AppCompatTextView tvCancel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel1 == null) {
        break missingId;
      }

      id = R.id.tvCancel2;
      AppCompatTextView tvCancel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel2 == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      AppCompatTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvOk;
      AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all twelve children are found, so a root of the
      // wrong class is reported as ClassCastException rather than as a missing view.
      return new DialogSbDownloadBinding((ConstraintLayout) rootView, bottomLine, groupCancel1,
          groupCancel2, ivIcon, lineDiv1, lineDiv2, progressBar, tvCancel1, tvCancel2, tvMsg, tvOk,
          tvProgress);
    }
    // id still holds the constant set just before the failed lookup, which getResourceName turns
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
