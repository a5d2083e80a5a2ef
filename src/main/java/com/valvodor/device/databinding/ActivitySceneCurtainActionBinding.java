/*
 * Binds the activity_scene_curtain_action layout, including two included seek-bar layouts, to
 * typed fields. inflate builds the tree from that resource and hands its root to bind, which looks
 * up nine required views by id in a fixed order. The two includes are located as plain Views and
 * then wrapped by their own binding classes, LayoutCurtainSingleSeekBarBinding and
 * LayoutCurtainMultipleSeekBarBinding. The binding is constructed only when every lookup succeeds;
 * the first null aborts with a NullPointerException naming that id. The root must be a
 * ConstraintLayout because bind casts it.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.milebex.ui.list.SBTableView;

public final class ActivitySceneCurtainActionBinding implements ViewBinding {
  /**
   * The view passed to bind and returned by getRoot; it contains every view referenced by the
   * other fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final ConstraintLayout clBtns;

  @NonNull
  public final AppCompatTextView confirmBtn;

  @NonNull
  public final ConstraintLayout llAction;

  @NonNull
  public final LayoutCurtainSingleSeekBarBinding seekBar1;

  /**
   * A nested binding for the second included layout; callers reach its views through this object's
   * own fields.
   */
  @NonNull
  public final LayoutCurtainMultipleSeekBarBinding seekBar2;

  @NonNull
  public final SBTableView sivMotionMode;

  @NonNull
  public final SBTableView sivSlideValue;

  @NonNull
  public final TextView woButtonStatus;

  private ActivitySceneCurtainActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull ConstraintLayout clBtns,
      @NonNull AppCompatTextView confirmBtn, @NonNull ConstraintLayout llAction,
      @NonNull LayoutCurtainSingleSeekBarBinding seekBar1,
      @NonNull LayoutCurtainMultipleSeekBarBinding seekBar2, @NonNull SBTableView sivMotionMode,
      @NonNull SBTableView sivSlideValue, @NonNull TextView woButtonStatus) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.clBtns = clBtns;
    this.confirmBtn = confirmBtn;
    this.llAction = llAction;
    this.seekBar1 = seekBar1;
    this.seekBar2 = seekBar2;
    this.sivMotionMode = sivMotionMode;
    this.sivSlideValue = sivSlideValue;
    this.woButtonStatus = woButtonStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneCurtainActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneCurtainActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching is done by addView
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scene_curtain_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneCurtainActionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // A break anywhere in this block bypasses the return and lands on the error path just after
    // it.
    missingId: {
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.clBtns;
      ConstraintLayout clBtns = ViewBindings.findChildViewById(rootView, id);
      if (clBtns == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      AppCompatTextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.llAction;
      ConstraintLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.seekBar1;
      // Typed as a plain View since only the included layout's binding is kept, not its root type.
      View seekBar1 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar1 == null) {
        break missingId;
      }
      // Reached only after the null check, so the included binding is always created from a found
      // view.
      LayoutCurtainSingleSeekBarBinding binding_seekBar1 = LayoutCurtainSingleSeekBarBinding.bind(seekBar1);

      id = R.id.seekBar2;
      View seekBar2 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar2 == null) {
        break missingId;
      }
      // Wraps the second include with the multiple-seek-bar binding; a miss on seekBar2 still
      // breaks before any wrapping is attempted.
      LayoutCurtainMultipleSeekBarBinding binding_seekBar2 = LayoutCurtainMultipleSeekBarBinding.bind(seekBar2);

      id = R.id.sivMotionMode;
      SBTableView sivMotionMode = ViewBindings.findChildViewById(rootView, id);
      if (sivMotionMode == null) {
        break missingId;
      }

      id = R.id.sivSlideValue;
      SBTableView sivSlideValue = ViewBindings.findChildViewById(rootView, id);
      if (sivSlideValue == null) {
        break missingId;
      }

      id = R.id.wo_button_status;
      TextView woButtonStatus = ViewBindings.findChildViewById(rootView, id);
      if (woButtonStatus == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new ActivitySceneCurtainActionBinding((ConstraintLayout) rootView, appbar, clBtns,
          confirmBtn, llAction, binding_seekBar1, binding_seekBar2, sivMotionMode, sivSlideValue,
          woButtonStatus);
    }
    // id names the failed lookup: if all views up to sivMotionMode exist but sivSlideValue does
    // not, the message names R.id.sivSlideValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
