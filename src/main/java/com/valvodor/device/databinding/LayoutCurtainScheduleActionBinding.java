/*
 * Binds the curtain schedule action layout, which nests two seek bar layouts, to typed fields.
 * inflate creates the layout and passes its root to bind. bind looks up each child in order, and
 * for the two included seek bars it hands the found view to the nested binding's own bind, so
 * their inner views are resolved as well. Any missing view ends binding with an exception, so
 * seekBar1 and seekBar2 are complete nested bindings rather than bare views.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.milebex.ui.list.SBTableView;

public final class LayoutCurtainScheduleActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llAction;

  /**
   * Binding for the included single seek bar layout; its getRoot() is the view found under
   * R.id.seekBar1.
   */
  @NonNull
  public final LayoutCurtainSingleSeekBarBinding seekBar1;

  @NonNull
  public final LayoutCurtainMultipleSeekBarBinding seekBar2;

  @NonNull
  public final SBTableView sivMotionMode;

  @NonNull
  public final SBTableView sivSlideValue;

  private LayoutCurtainScheduleActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llAction, @NonNull LayoutCurtainSingleSeekBarBinding seekBar1,
      @NonNull LayoutCurtainMultipleSeekBarBinding seekBar2, @NonNull SBTableView sivMotionMode,
      @NonNull SBTableView sivSlideValue) {
    this.rootView = rootView;
    this.llAction = llAction;
    this.seekBar1 = seekBar1;
    this.seekBar2 = seekBar2;
    this.sivMotionMode = sivMotionMode;
    this.sivSlideValue = sivSlideValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCurtainScheduleActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCurtainScheduleActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_curtain_schedule_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCurtainScheduleActionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.llAction;
      ConstraintLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.seekBar1;
      // Fetched as a plain View because the included layout is wrapped by its own binding next. A
      // failure inside that nested bind throws with the inner view's id and stops before seekBar2
      // is looked up.
      View seekBar1 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar1 == null) {
        break missingId;
      }
      LayoutCurtainSingleSeekBarBinding binding_seekBar1 = LayoutCurtainSingleSeekBarBinding.bind(seekBar1);

      id = R.id.seekBar2;
      View seekBar2 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar2 == null) {
        break missingId;
      }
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

      // The root is cast to ConstraintLayout only here, so a root of another type fails after all
      // lookups have succeeded.
      return new LayoutCurtainScheduleActionBinding((ConstraintLayout) rootView, llAction,
          binding_seekBar1, binding_seekBar2, sivMotionMode, sivSlideValue);
    }
    // Reached only through a break, where id names the first absent view. For example, it is
    // R.id.sivMotionMode when both seek bars bind but that table view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
