/*
 * Inflates the dialog_down_progress layout and gathers its ConstraintLayout root and nine required
 * descendants into final fields, including a CircularProgressBar from this codebase's widget
 * package. The root is also exposed as dialogLoadingView. inflate creates the tree and optionally
 * attaches it, then bind resolves each id in a fixed order and hands everything to the private
 * constructor. The first missing id aborts binding with a NullPointerException that names it, so a
 * layout edit that drops or renames one of these ids fails at bind time.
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

public final class DialogDownProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDownResult;

  @NonNull
  public final ConstraintLayout clDowning;

  /**
   * Holds the same view as rootView: bind fills it by casting the root and does not search for it
   * by id.
   */
  @NonNull
  public final ConstraintLayout dialogLoadingView;

  @NonNull
  public final AppCompatImageView ivResult;

  @NonNull
  public final CircularProgressBar pbDownload;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDownTip;

  @NonNull
  public final TextView tvLoadingNum;

  @NonNull
  public final TextView tvResultTip;

  @NonNull
  public final View vLine;

  /**
   * Receives eleven references with the root counted twice; bind passes them only after every
   * lookup has succeeded.
   */
  private DialogDownProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDownResult, @NonNull ConstraintLayout clDowning,
      @NonNull ConstraintLayout dialogLoadingView, @NonNull AppCompatImageView ivResult,
      @NonNull CircularProgressBar pbDownload, @NonNull TextView tvCancel,
      @NonNull TextView tvDownTip, @NonNull TextView tvLoadingNum, @NonNull TextView tvResultTip,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.clDownResult = clDownResult;
    this.clDowning = clDowning;
    this.dialogLoadingView = dialogLoadingView;
    this.ivResult = ivResult;
    this.pbDownload = pbDownload;
    this.tvCancel = tvCancel;
    this.tvDownTip = tvDownTip;
    this.tvLoadingNum = tvLoadingNum;
    this.tvResultTip = tvResultTip;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is forwarded only for layout params; attaching happens in the step below, so the root
    // is never added twice.
    View root = inflater.inflate(R.layout.dialog_down_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records the lookup in progress, and each null result jumps past the return to the throw
    // with that id. Example: if clDownResult and clDowning resolve but ivResult does not, the
    // message reports ivResult.
    missingId: {
      id = R.id.clDownResult;
      // The lookup's generic result is cast to the declared type on assignment, so a view with
      // this id but a different class throws ClassCastException, not the NullPointerException
      // below.
      ConstraintLayout clDownResult = ViewBindings.findChildViewById(rootView, id);
      if (clDownResult == null) {
        break missingId;
      }

      id = R.id.clDowning;
      ConstraintLayout clDowning = ViewBindings.findChildViewById(rootView, id);
      if (clDowning == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after the first two children were found and before the rest are
      // checked.
      ConstraintLayout dialogLoadingView = (ConstraintLayout) rootView;

      id = R.id.ivResult;
      AppCompatImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.pbDownload;
      CircularProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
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

      id = R.id.tvResultTip;
      TextView tvResultTip = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTip == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // rootView and dialogLoadingView receive the same root object.
      return new DialogDownProgressBinding((ConstraintLayout) rootView, clDownResult, clDowning,
          dialogLoadingView, ivResult, pbDownload, tvCancel, tvDownTip, tvLoadingNum, tvResultTip,
          vLine);
    }
    // Only reachable through a break, when id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
