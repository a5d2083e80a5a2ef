/*
 * Holds typed references to the views of the activity_curtain_sensitive layout, so a screen
 * reaches them through one object instead of repeated id lookups. An instance comes from either
 * inflate method, which builds the layout and hands its root to bind, or from bind called directly
 * on a view tree that already exists. bind resolves every field once, in a fixed order, and either
 * returns a fully populated instance or throws. As a result, no field of a returned binding is
 * null, and all of them stay tied to the tree they were bound against.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.github.mikephil.charting.charts.CandleStickChart;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIVerticalTextView;
import com.valvodor.common.widget.ItemViewEvo;

/**
 * The constructor is private, so instances exist only through bind. The root is kept private and
 * exposed through getRoot, as the ViewBinding interface requires.
 */
public final class ActivityCurtainSensitiveBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives. A root of any other type
   * fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final CandleStickChart chartCandle;

  @NonNull
  public final ConstraintLayout clChart;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSolarPanel;

  @NonNull
  public final RadioButton rbOneDays;

  @NonNull
  public final RadioButton rbSevenDays;

  @NonNull
  public final RadioButton rbThreeDays;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final RadioGroup rgTimeRange;

  @NonNull
  public final RelativeLayout rlNoSolarPanel;

  @NonNull
  public final ItemViewEvo sivDataSource;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final QMUIVerticalTextView tvChartTitle;

  @NonNull
  public final TextView tvHintTitle;

  @NonNull
  public final TextView tvNoSolar;

  /**
   * vgChart and vgNoSolar are ConstraintLayout Group helpers, so setting the visibility of one
   * applies it to every view that group references in the layout.
   */
  @NonNull
  public final Group vgChart;

  @NonNull
  public final Group vgNoSolar;

  /**
   * Stores the views exactly as bind found them and checks nothing itself. The non-null guarantee
   * therefore rests on bind having verified each argument first.
   */
  private ActivityCurtainSensitiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnAdd, @NonNull CandleStickChart chartCandle,
      @NonNull ConstraintLayout clChart, @NonNull ImageView ivIcon, @NonNull ImageView ivSolarPanel,
      @NonNull RadioButton rbOneDays, @NonNull RadioButton rbSevenDays,
      @NonNull RadioButton rbThreeDays, @NonNull RecyclerView rcvList,
      @NonNull RadioGroup rgTimeRange, @NonNull RelativeLayout rlNoSolarPanel,
      @NonNull ItemViewEvo sivDataSource, @NonNull QMUITopBarLayout topbar,
      @NonNull QMUIVerticalTextView tvChartTitle, @NonNull TextView tvHintTitle,
      @NonNull TextView tvNoSolar, @NonNull Group vgChart, @NonNull Group vgNoSolar) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.chartCandle = chartCandle;
    this.clChart = clChart;
    this.ivIcon = ivIcon;
    this.ivSolarPanel = ivSolarPanel;
    this.rbOneDays = rbOneDays;
    this.rbSevenDays = rbSevenDays;
    this.rbThreeDays = rbThreeDays;
    this.rcvList = rcvList;
    this.rgTimeRange = rgTimeRange;
    this.rlNoSolarPanel = rlNoSolarPanel;
    this.sivDataSource = sivDataSource;
    this.topbar = topbar;
    this.tvChartTitle = tvChartTitle;
    this.tvHintTitle = tvHintTitle;
    this.tvNoSolar = tvNoSolar;
    this.vgChart = vgChart;
    this.vgNoSolar = vgNoSolar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainSensitiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout attributes on the XML root are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainSensitiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given. The parent only supplies
    // layout params, and attaching happens separately below, so the returned view is the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_curtain_sensitive, parent, false);
    // When attachToParent is true, parent must be non-null, or this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivityCurtainSensitiveBinding.bind(root);
  }

  @NonNull
  public static ActivityCurtainSensitiveBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps out of this labeled block with id still holding the id just searched
    // for. Lookups run in a fixed order, so when several views are absent only the first in this
    // order is reported. For example, if both rbOneDays and rcvList are absent, the message names
    // rbOneDays.
    missingId: {
      id = R.id.btnAdd;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.chartCandle;
      CandleStickChart chartCandle = ViewBindings.findChildViewById(rootView, id);
      if (chartCandle == null) {
        break missingId;
      }

      id = R.id.clChart;
      ConstraintLayout clChart = ViewBindings.findChildViewById(rootView, id);
      if (clChart == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivSolarPanel;
      ImageView ivSolarPanel = ViewBindings.findChildViewById(rootView, id);
      if (ivSolarPanel == null) {
        break missingId;
      }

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

      id = R.id.rcvList;
      RecyclerView rcvList = ViewBindings.findChildViewById(rootView, id);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.rgTimeRange;
      RadioGroup rgTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (rgTimeRange == null) {
        break missingId;
      }

      id = R.id.rlNoSolarPanel;
      RelativeLayout rlNoSolarPanel = ViewBindings.findChildViewById(rootView, id);
      if (rlNoSolarPanel == null) {
        break missingId;
      }

      id = R.id.sivDataSource;
      ItemViewEvo sivDataSource = ViewBindings.findChildViewById(rootView, id);
      if (sivDataSource == null) {
        break missingId;
      }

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

      id = R.id.tvNoSolar;
      TextView tvNoSolar = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSolar == null) {
        break missingId;
      }

      id = R.id.vgChart;
      Group vgChart = ViewBindings.findChildViewById(rootView, id);
      if (vgChart == null) {
        break missingId;
      }

      id = R.id.vgNoSolar;
      Group vgNoSolar = ViewBindings.findChildViewById(rootView, id);
      if (vgNoSolar == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeeded. The cast requires the root passed in to
      // be a ConstraintLayout itself.
      return new ActivityCurtainSensitiveBinding((ConstraintLayout) rootView, btnAdd, chartCandle,
          clChart, ivIcon, ivSolarPanel, rbOneDays, rbSevenDays, rbThreeDays, rcvList, rgTimeRange,
          rlNoSolarPanel, sivDataSource, topbar, tvChartTitle, tvHintTitle, tvNoSolar, vgChart,
          vgNoSolar);
    }
    // Converts the numeric id into its resource name, in the form package:type/entry, so the
    // message names the missing view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither inflate nor bind declares it, and it reaches whoever
    // asked for the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
