/*
 * Binds the activity_curtain_light_action_edit layout to typed fields. The layout includes a
 * CandleStickChart, two MaterialNumberPicker controls, a RadioGroup with three RadioButtons, five
 * SBTableView rows, text views, a top bar and two nested bindings for seek-bar sections. inflate
 * builds the view tree and calls bind. bind resolves each ID under the root in a fixed order and
 * exits to a single throw on the first ID that is missing. For the two seek-bar IDs it finds a
 * plain View and wraps it with another binding class's bind. Only after all nineteen lookups
 * succeed does it build the immutable holder.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.github.mikephil.charting.charts.CandleStickChart;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIVerticalTextView;
import com.milebex.ui.list.SBTableView;
import com.valvodor.common.widget.MaterialNumberPicker;

/**
 * All fields are final and non-null once constructed. The two seek-bar fields hold binding objects
 * rather than views.
 */
public final class ActivityCurtainLightActionEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CandleStickChart chartCandle;

  @NonNull
  public final ConstraintLayout clOperate;

  @NonNull
  public final LinearLayout llActionVal;

  @NonNull
  public final MaterialNumberPicker pickerIfCondition;

  @NonNull
  public final MaterialNumberPicker pickerIfValue;

  @NonNull
  public final RadioButton rbOneDays;

  @NonNull
  public final RadioButton rbSevenDays;

  @NonNull
  public final RadioButton rbThreeDays;

  @NonNull
  public final RadioGroup rgTimeRange;

  /**
   * Not a View: it is built by passing the view found under R.id.seekBar1 to
   * LayoutCurtainSingleSeekBarBinding.bind. Views inside that section are reached through this
   * object.
   */
  @NonNull
  public final LayoutCurtainSingleSeekBarBinding seekBar1;

  /**
   * Same pattern as seekBar1, but created with LayoutCurtainMultipleSeekBarBinding.bind on the
   * view found under R.id.seekBar2.
   */
  @NonNull
  public final LayoutCurtainMultipleSeekBarBinding seekBar2;

  @NonNull
  public final SBTableView sivCondiction;

  @NonNull
  public final SBTableView sivDataSource;

  @NonNull
  public final SBTableView sivMotionMode;

  @NonNull
  public final SBTableView sivPeriod;

  @NonNull
  public final SBTableView sivSlideValue;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final QMUIVerticalTextView tvChartTitle;

  @NonNull
  public final TextView tvHintTitle;

  /**
   * Private; bind supplies all twenty arguments, the root plus nineteen resolved items, only after
   * every lookup has succeeded.
   */
  private ActivityCurtainLightActionEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull CandleStickChart chartCandle, @NonNull ConstraintLayout clOperate,
      @NonNull LinearLayout llActionVal,
      @NonNull MaterialNumberPicker pickerIfCondition, @NonNull MaterialNumberPicker pickerIfValue,
      @NonNull RadioButton rbOneDays, @NonNull RadioButton rbSevenDays,
      @NonNull RadioButton rbThreeDays, @NonNull RadioGroup rgTimeRange,
      @NonNull LayoutCurtainSingleSeekBarBinding seekBar1,
      @NonNull LayoutCurtainMultipleSeekBarBinding seekBar2, @NonNull SBTableView sivCondiction,
      @NonNull SBTableView sivDataSource, @NonNull SBTableView sivMotionMode,
      @NonNull SBTableView sivPeriod, @NonNull SBTableView sivSlideValue,
      @NonNull QMUITopBarLayout topbar, @NonNull QMUIVerticalTextView tvChartTitle,
      @NonNull TextView tvHintTitle) {
    this.rootView = rootView;
    this.chartCandle = chartCandle;
    this.clOperate = clOperate;
    this.llActionVal = llActionVal;
    this.pickerIfCondition = pickerIfCondition;
    this.pickerIfValue = pickerIfValue;
    this.rbOneDays = rbOneDays;
    this.rbSevenDays = rbSevenDays;
    this.rbThreeDays = rbThreeDays;
    this.rgTimeRange = rgTimeRange;
    this.seekBar1 = seekBar1;
    this.seekBar2 = seekBar2;
    this.sivCondiction = sivCondiction;
    this.sivDataSource = sivDataSource;
    this.sivMotionMode = sivMotionMode;
    this.sivPeriod = sivPeriod;
    this.sivSlideValue = sivSlideValue;
    this.topbar = topbar;
    this.tvChartTitle = tvChartTitle;
    this.tvHintTitle = tvHintTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainLightActionEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainLightActionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root, which bind requires; parent only
    // informs the layout params.
    View root = inflater.inflate(R.layout.activity_curtain_light_action_edit, parent, false);
    // A null parent with attachToParent set to true cannot be attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainLightActionEditBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported below.
    int id;
    // A failed lookup breaks to the throw after this block, with id set to the failing ID. The
    // return at the end of the block is the only way out on success.
    missingId: {
      id = R.id.chartCandle;
      CandleStickChart chartCandle = ViewBindings.findChildViewById(rootView, id);
      if (chartCandle == null) {
        break missingId;
      }

      id = R.id.clOperate;
      ConstraintLayout clOperate = ViewBindings.findChildViewById(rootView, id);
      if (clOperate == null) {
        break missingId;
      }

      id = R.id.llActionVal;
      LinearLayout llActionVal = ViewBindings.findChildViewById(rootView, id);
      if (llActionVal == null) {
        break missingId;
      }

      id = R.id.pickerIfCondition;
      MaterialNumberPicker pickerIfCondition = ViewBindings.findChildViewById(rootView, id);
      if (pickerIfCondition == null) {
        break missingId;
      }

      id = R.id.pickerIfValue;
      MaterialNumberPicker pickerIfValue = ViewBindings.findChildViewById(rootView, id);
      if (pickerIfValue == null) {
        break missingId;
      }

      // The three RadioButtons are looked up by their own IDs, separately from rgTimeRange, so
      // each must carry an ID in the layout even though they are checked before their group.
      id = R.id.rbOneDays;
      RadioButton rbOneDays = ViewBindings.findChildViewById(rootView, id);
      if (rbOneDays == null) {
        break missingId;
      }

      id = R.id.rbSevenDays;
      RadioButton rbSevenDays = ViewBindings.findChildViewById(rootView, id);
      if (rbSevenDays == null) {
        break missingId;
      }

      id = R.id.rbThreeDays;
      RadioButton rbThreeDays = ViewBindings.findChildViewById(rootView, id);
      if (rbThreeDays == null) {
        break missingId;
      }

      id = R.id.rgTimeRange;
      RadioGroup rgTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (rgTimeRange == null) {
        break missingId;
      }

      id = R.id.seekBar1;
      // Typed as View rather than a widget class because it is only a root to hand to a nested
      // binding. A null result is still reported as a missing ID, like any other lookup.
      View seekBar1 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar1 == null) {
        break missingId;
      }
      // The nested bind runs at this point in the sequence. Any exception it raises ends this
      // method before seekBar2, sivCondiction and the later IDs are checked.
      LayoutCurtainSingleSeekBarBinding binding_seekBar1 = LayoutCurtainSingleSeekBarBinding.bind(seekBar1);

      id = R.id.seekBar2;
      View seekBar2 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar2 == null) {
        break missingId;
      }
      // seekBar2 is resolved and wrapped only after seekBar1 has been, so a problem in the first
      // section is the one surfaced.
      LayoutCurtainMultipleSeekBarBinding binding_seekBar2 = LayoutCurtainMultipleSeekBarBinding.bind(seekBar2);

      // The five SBTableView rows are checked in the order sivCondiction, sivDataSource,
      // sivMotionMode, sivPeriod, sivSlideValue. For example, if only sivPeriod is absent, the
      // lookups for sivCondiction through sivMotionMode succeed and the message names sivPeriod.
      id = R.id.sivCondiction;
      SBTableView sivCondiction = ViewBindings.findChildViewById(rootView, id);
      if (sivCondiction == null) {
        break missingId;
      }

      id = R.id.sivDataSource;
      SBTableView sivDataSource = ViewBindings.findChildViewById(rootView, id);
      if (sivDataSource == null) {
        break missingId;
      }

      id = R.id.sivMotionMode;
      SBTableView sivMotionMode = ViewBindings.findChildViewById(rootView, id);
      if (sivMotionMode == null) {
        break missingId;
      }

      id = R.id.sivPeriod;
      SBTableView sivPeriod = ViewBindings.findChildViewById(rootView, id);
      if (sivPeriod == null) {
        break missingId;
      }

      id = R.id.sivSlideValue;
      SBTableView sivSlideValue = ViewBindings.findChildViewById(rootView, id);
      if (sivSlideValue == null) {
        break missingId;
      }

      // The search covers only views below this rootView, so sharing the topbar ID with other
      // layouts causes no mismatch.
      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvChartTitle;
      QMUIVerticalTextView tvChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTitle == null) {
        break missingId;
      }

      id = R.id.tvHintTitle;
      TextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The seek-bar slots receive the nested
      // bindings, not the raw views found for them, and the cast fails with ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivityCurtainLightActionEditBinding((ConstraintLayout) rootView, chartCandle,
          clOperate, llActionVal, pickerIfCondition, pickerIfValue, rbOneDays, rbSevenDays,
          rbThreeDays, rgTimeRange, binding_seekBar1, binding_seekBar2, sivCondiction, sivDataSource,
          sivMotionMode, sivPeriod, sivSlideValue, topbar, tvChartTitle, tvHintTitle);
    }
    // Reached only on a failed lookup in this method, never after a successful return. The
    // resource name makes the message identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
