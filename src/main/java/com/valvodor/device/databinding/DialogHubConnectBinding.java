/*
 * Binds the dialog_hub_connect layout, which has nineteen required children under a
 * ConstraintLayout root: three QMUIButtons, three image views, two ConstraintLayout Group helpers,
 * a NestedScrollView, a LinearLayoutCompat, a RelativeLayout, four OptionStepView instances and
 * four text views. inflate creates the views detached and defers to bind. bind looks each child up
 * by id in field order and calls the private constructor only once all nineteen are found. Every
 * field of the resulting holder is final and none is null.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.valvodor.device.impl.button.view.OptionStepView;

public final class DialogHubConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnCheck;

  @NonNull
  public final QMUIButton btnCheckAgain;

  @NonNull
  public final QMUIButton btnDone;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivErrorPic;

  @NonNull
  public final AppCompatImageView ivNetPic;

  /**
   * A ConstraintLayout Group applies visibility and elevation to the views it references rather
   * than containing them, so changing llCheck's visibility affects views laid out elsewhere in the
   * root.
   */
  @NonNull
  public final Group llCheck;

  /**
   * A NestedScrollView holds at most one direct child; scrolling content sits inside that child.
   */
  @NonNull
  public final NestedScrollView llChecking;

  @NonNull
  public final LinearLayoutCompat llError;

  /**
   * Another Group helper, behaving by reference like llCheck.
   */
  @NonNull
  public final Group llStartCheck;

  @NonNull
  public final RelativeLayout llTitle;

  /**
   * The four OptionStepView fields are bound separately by id, step1 to step4, rather than as a
   * collection, so code that iterates them has to list each one.
   */
  @NonNull
  public final OptionStepView step1;

  @NonNull
  public final OptionStepView step2;

  @NonNull
  public final OptionStepView step3;

  @NonNull
  public final OptionStepView step4;

  @NonNull
  public final AppCompatTextView tvChecking;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvErrorTips;

  @NonNull
  public final AppCompatTextView tvTips;

  /**
   * Takes the root followed by the nineteen children in the same order as the field declarations
   * and the lookups in bind; being private, it is called only from bind.
   */
  private DialogHubConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIButton btnCheck, @NonNull QMUIButton btnCheckAgain,
      @NonNull QMUIButton btnDone, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivErrorPic, @NonNull AppCompatImageView ivNetPic,
      @NonNull Group llCheck, @NonNull NestedScrollView llChecking,
      @NonNull LinearLayoutCompat llError, @NonNull Group llStartCheck,
      @NonNull RelativeLayout llTitle, @NonNull OptionStepView step1,
      @NonNull OptionStepView step2, @NonNull OptionStepView step3,
      @NonNull OptionStepView step4, @NonNull AppCompatTextView tvChecking,
      @NonNull AppCompatTextView tvError, @NonNull AppCompatTextView tvErrorTips,
      @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.btnCheckAgain = btnCheckAgain;
    this.btnDone = btnDone;
    this.ivClose = ivClose;
    this.ivErrorPic = ivErrorPic;
    this.ivNetPic = ivNetPic;
    this.llCheck = llCheck;
    this.llChecking = llChecking;
    this.llError = llError;
    this.llStartCheck = llStartCheck;
    this.llTitle = llTitle;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.step4 = step4;
    this.tvChecking = tvChecking;
    this.tvError = tvError;
    this.tvErrorTips = tvErrorTips;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHubConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHubConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the ConstraintLayout root; a non-null parent only
    // supplies its layout params.
    View root = inflater.inflate(R.layout.dialog_hub_connect, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHubConnectBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported below.
    int id;
    // Lookups run in order and the first null ends the block with id set to that view; e.g. a
    // layout missing both llError and tvTips fails on llError, the ninth lookup, and never reaches
    // tvTips.
    missingId: {
      id = R.id.btnCheck;
      QMUIButton btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.btnCheckAgain;
      QMUIButton btnCheckAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckAgain == null) {
        break missingId;
      }

      id = R.id.btnDone;
      QMUIButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivErrorPic;
      AppCompatImageView ivErrorPic = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorPic == null) {
        break missingId;
      }

      id = R.id.ivNetPic;
      AppCompatImageView ivNetPic = ViewBindings.findChildViewById(rootView, id);
      if (ivNetPic == null) {
        break missingId;
      }

      id = R.id.llCheck;
      // Group helpers are matched by id like ordinary views, so the layout must give each Group
      // its own id.
      Group llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.llChecking;
      NestedScrollView llChecking = ViewBindings.findChildViewById(rootView, id);
      if (llChecking == null) {
        break missingId;
      }

      id = R.id.llError;
      LinearLayoutCompat llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.llStartCheck;
      Group llStartCheck = ViewBindings.findChildViewById(rootView, id);
      if (llStartCheck == null) {
        break missingId;
      }

      id = R.id.llTitle;
      RelativeLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.step1;
      OptionStepView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      OptionStepView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step3;
      OptionStepView step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.step4;
      OptionStepView step4 = ViewBindings.findChildViewById(rootView, id);
      if (step4 == null) {
        break missingId;
      }

      id = R.id.tvChecking;
      AppCompatTextView tvChecking = ViewBindings.findChildViewById(rootView, id);
      if (tvChecking == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvErrorTips;
      AppCompatTextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      id = R.id.tvTips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; several arguments share a type (four
      // OptionStepViews, four text views), so a swapped pair would still compile and bind the
      // wrong views.
      return new DialogHubConnectBinding((ConstraintLayout) rootView, btnCheck, btnCheckAgain,
          btnDone, ivClose, ivErrorPic, ivNetPic, llCheck, llChecking, llError, llStartCheck,
          llTitle, step1, step2, step3, step4, tvChecking, tvError, tvErrorTips, tvTips);
    }
    // The id left by the failing step becomes a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
