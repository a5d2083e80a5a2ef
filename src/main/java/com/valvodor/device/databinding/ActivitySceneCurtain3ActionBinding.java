/*
 * Binds the activity_scene_curtain3_action layout, including two included sub-layouts, to typed
 * fields. inflate builds the tree from that resource and hands its root to bind, which looks up
 * nine required views by id in a fixed order. The two included layouts are found as plain Views
 * and wrapped by their own binding classes, so seekBar1 and seekBar2 expose nested bindings rather
 * than views. The binding is built only if every lookup succeeds. Otherwise the first miss throws
 * a NullPointerException naming that id's resource. The root is cast to ConstraintLayout.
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

public final class ActivitySceneCurtain3ActionBinding implements ViewBinding {
  /**
   * The object passed to bind, returned by getRoot; all other fields refer to views inside it.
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

  /**
   * A nested binding for the included seekBar1 layout, reached as seekBar1 plus that binding's own
   * fields rather than as a View.
   */
  @NonNull
  public final LayoutCurtain3SingleSeekBarBinding seekBar1;

  @NonNull
  public final LayoutCurtain3MultipleSeekBarBinding seekBar2;

  @NonNull
  public final SBTableView sivMotionMode;

  @NonNull
  public final SBTableView sivSlideValue;

  @NonNull
  public final TextView woButtonStatus;

  private ActivitySceneCurtain3ActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull ConstraintLayout clBtns,
      @NonNull AppCompatTextView confirmBtn, @NonNull ConstraintLayout llAction,
      @NonNull LayoutCurtain3SingleSeekBarBinding seekBar1,
      @NonNull LayoutCurtain3MultipleSeekBarBinding seekBar2, @NonNull SBTableView sivMotionMode,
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
  public static ActivitySceneCurtain3ActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneCurtain3ActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; attaching is done by the explicit addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scene_curtain3_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneCurtain3ActionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Every break skips the constructor and falls through to the throw after the block, so that
    // code runs only on a failed lookup.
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
      // The included layout is looked up as a plain View because its root type is not needed here;
      // only the wrapping binding below is stored.
      View seekBar1 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar1 == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a non-null view; its
      // result replaces the raw View in the constructor call.
      LayoutCurtain3SingleSeekBarBinding binding_seekBar1 = LayoutCurtain3SingleSeekBarBinding.bind(seekBar1);

      id = R.id.seekBar2;
      View seekBar2 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar2 == null) {
        break missingId;
      }
      // The same pattern as seekBar1, but wrapped with the multiple-seek-bar binding class rather
      // than the single one.
      LayoutCurtain3MultipleSeekBarBinding binding_seekBar2 = LayoutCurtain3MultipleSeekBarBinding.bind(seekBar2);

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

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout,
      // even after all lookups succeed.
      return new ActivitySceneCurtain3ActionBinding((ConstraintLayout) rootView, appbar, clBtns,
          confirmBtn, llAction, binding_seekBar1, binding_seekBar2, sivMotionMode, sivSlideValue,
          woButtonStatus);
    }
    // id holds the last lookup tried: if appbar and clBtns were found but confirm_btn was not, the
    // message names R.id.confirm_btn's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
