/*
 * Gives typed access to twelve child views of a ConstraintLayout-rooted log row, including a
 * nested LinearLayoutCompat and an ImageFilterView. Inflation and binding are split: the inflate
 * overloads only produce a root view and pass it to bind. bind does all lookups in field order and
 * either returns a fully populated object or throws for the first id it cannot find. Nothing is
 * cached or shared between calls, so each bind call searches the view tree again.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemExecLogBinding implements ViewBinding {
  /**
   * Obtained by casting the view passed to bind, so that view must be the layout's
   * ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageFilterView greyDot;

  @NonNull
  public final LinearLayout infoLl;

  @NonNull
  public final TextView logParamterTv;

  @NonNull
  public final TextView logTitle;

  @NonNull
  public final TextView logType;

  @NonNull
  public final ImageView logTypeIv;

  @NonNull
  public final ImageView plugMiniLogArray;

  @NonNull
  public final LinearLayoutCompat plugMiniLogLayout;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final View topLine;

  /**
   * Private; bind calls it only once all twelve lookups have returned non-null views.
   */
  private ItemExecLogBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull ImageFilterView greyDot, @NonNull LinearLayout infoLl,
      @NonNull TextView logParamterTv, @NonNull TextView logTitle, @NonNull TextView logType,
      @NonNull ImageView logTypeIv, @NonNull ImageView plugMiniLogArray,
      @NonNull LinearLayoutCompat plugMiniLogLayout, @NonNull TextView status,
      @NonNull TextView time, @NonNull View topLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.greyDot = greyDot;
    this.infoLl = infoLl;
    this.logParamterTv = logParamterTv;
    this.logTitle = logTitle;
    this.logType = logType;
    this.logTypeIv = logTypeIv;
    this.plugMiniLogArray = plugMiniLogArray;
    this.plugMiniLogLayout = plugMiniLogLayout;
    this.status = status;
    this.time = time;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExecLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout attributes on the row's root are not applied until it is
    // added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExecLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root rather than the parent is returned because attachToRoot is false. It is
    // added to parent only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_exec_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExecLogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view so its id can be reported.
    int id;
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.greyDot;
      ImageFilterView greyDot = ViewBindings.findChildViewById(rootView, id);
      if (greyDot == null) {
        break missingId;
      }

      // Field names are camel-cased forms of the snake_case ids, e.g. info_ll becomes infoLl and
      // log_type_iv becomes logTypeIv.
      id = R.id.info_ll;
      LinearLayout infoLl = ViewBindings.findChildViewById(rootView, id);
      if (infoLl == null) {
        break missingId;
      }

      id = R.id.log_paramter_tv;
      TextView logParamterTv = ViewBindings.findChildViewById(rootView, id);
      if (logParamterTv == null) {
        break missingId;
      }

      id = R.id.logTitle;
      TextView logTitle = ViewBindings.findChildViewById(rootView, id);
      if (logTitle == null) {
        break missingId;
      }

      id = R.id.logType;
      TextView logType = ViewBindings.findChildViewById(rootView, id);
      if (logType == null) {
        break missingId;
      }

      id = R.id.log_type_iv;
      ImageView logTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (logTypeIv == null) {
        break missingId;
      }

      id = R.id.plugMiniLogArray;
      ImageView plugMiniLogArray = ViewBindings.findChildViewById(rootView, id);
      if (plugMiniLogArray == null) {
        break missingId;
      }

      id = R.id.plugMiniLogLayout;
      LinearLayoutCompat plugMiniLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (plugMiniLogLayout == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // This id is taken from another package's R class, unlike the others here, so the layout's
      // time view must carry that same integer to be found.
      id = com.tuya.ota.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type throws ClassCastException
      // after all lookups succeeded.
      return new ItemExecLogBinding((ConstraintLayout) rootView, bottomLine, greyDot, infoLl,
          logParamterTv, logTitle, logType, logTypeIv, plugMiniLogArray, plugMiniLogLayout, status,
          time, topLine);
    }
    // id still holds the value set just before the failed lookup, e.g. R.id.status if every view
    // before it was found, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
