/*
 * Holds typed references to the views of the strip schedule layout, whose root is a
 * ConstraintLayout. inflate builds the layout and hands its root to bind. bind looks up 18
 * required children in a fixed order and either builds the instance from all of them or throws,
 * naming the first id it could not find.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;
import com.valvodor.common.ui.RecyclerViewEmptySupport;

public final class ActivityStripScheduleBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the root to ConstraintLayout, so a layout with a different
   * top-level class fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addApplianceTv;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatTextView bulbToolbarTitle;

  @NonNull
  public final CardView cvAddSchedule;

  @NonNull
  public final AppCompatImageView ivDeleteSchedule;

  @NonNull
  public final ImageView ivDeleteScheduleIcon;

  @NonNull
  public final AppCompatImageView ivNoNetWork;

  @NonNull
  public final ImageView ivStripMenuBack;

  @NonNull
  public final LinearLayoutCompat llScheduleEmpty;

  @NonNull
  public final RelativeLayout rlAllSelect;

  @NonNull
  public final RelativeLayout rlDeleteSchedule;

  @NonNull
  public final RecyclerViewEmptySupport rvScheduleList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Declared as an ImageView, so only ImageView operations apply to this view despite its prefix.
   */
  @NonNull
  public final ImageView tvAllSelect;

  @NonNull
  public final TextView tvNoNetWork;

  @NonNull
  public final TextView tvRefreshList;

  @NonNull
  public final AppCompatTextView tvSelectDone;

  @NonNull
  public final AppCompatTextView tvSelectNumber;

  /**
   * Only stores already-resolved views and performs no checks; the non-null guarantee comes from
   * bind.
   */
  private ActivityStripScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addApplianceTv, @NonNull AppBarLayout appbar,
      @NonNull AppCompatTextView bulbToolbarTitle, @NonNull CardView cvAddSchedule,
      @NonNull AppCompatImageView ivDeleteSchedule, @NonNull ImageView ivDeleteScheduleIcon,
      @NonNull AppCompatImageView ivNoNetWork, @NonNull ImageView ivStripMenuBack,
      @NonNull LinearLayoutCompat llScheduleEmpty, @NonNull RelativeLayout rlAllSelect,
      @NonNull RelativeLayout rlDeleteSchedule, @NonNull RecyclerViewEmptySupport rvScheduleList,
      @NonNull Toolbar toolbar, @NonNull ImageView tvAllSelect, @NonNull TextView tvNoNetWork,
      @NonNull TextView tvRefreshList, @NonNull AppCompatTextView tvSelectDone,
      @NonNull AppCompatTextView tvSelectNumber) {
    this.rootView = rootView;
    this.addApplianceTv = addApplianceTv;
    this.appbar = appbar;
    this.bulbToolbarTitle = bulbToolbarTitle;
    this.cvAddSchedule = cvAddSchedule;
    this.ivDeleteSchedule = ivDeleteSchedule;
    this.ivDeleteScheduleIcon = ivDeleteScheduleIcon;
    this.ivNoNetWork = ivNoNetWork;
    this.ivStripMenuBack = ivStripMenuBack;
    this.llScheduleEmpty = llScheduleEmpty;
    this.rlAllSelect = rlAllSelect;
    this.rlDeleteSchedule = rlDeleteSchedule;
    this.rvScheduleList = rvScheduleList;
    this.toolbar = toolbar;
    this.tvAllSelect = tvAllSelect;
    this.tvNoNetWork = tvNoNetWork;
    this.tvRefreshList = tvRefreshList;
    this.tvSelectDone = tvSelectDone;
    this.tvSelectNumber = tvSelectNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are ignored until it is added to
   * a container.
   */
  @NonNull
  public static ActivityStripScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only to generate the root's layout parameters during inflation.
   * Attaching happens afterwards through addView, which throws a NullPointerException if
   * attachToParent is true and parent is null.
   */
  @NonNull
  public static ActivityStripScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root itself, which bind requires, instead of the
    // parent.
    View root = inflater.inflate(R.layout.activity_strip_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws after the root may already have been attached to
    // parent.
    return bind(root);
  }

  /**
   * The walk stops at the first null. For example, with both llScheduleEmpty (ninth) and
   * tvRefreshList (sixteenth) absent, only llScheduleEmpty is named.
   */
  @NonNull
  public static ActivityStripScheduleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Normal exit from this block is only through the final return, so reaching the code after it
    // means id identifies the view that was not found.
    missingId: {
      // The resource entry here is add_appliance_tv, and the local name is its camel-case form;
      // the other ids match their names directly.
      id = R.id.add_appliance_tv;
      AppCompatTextView addApplianceTv = ViewBindings.findChildViewById(rootView, id);
      if (addApplianceTv == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bulbToolbarTitle;
      AppCompatTextView bulbToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (bulbToolbarTitle == null) {
        break missingId;
      }

      id = R.id.cvAddSchedule;
      CardView cvAddSchedule = ViewBindings.findChildViewById(rootView, id);
      if (cvAddSchedule == null) {
        break missingId;
      }

      id = R.id.ivDeleteSchedule;
      AppCompatImageView ivDeleteSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteSchedule == null) {
        break missingId;
      }

      id = R.id.ivDeleteScheduleIcon;
      ImageView ivDeleteScheduleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteScheduleIcon == null) {
        break missingId;
      }

      id = R.id.ivNoNetWork;
      AppCompatImageView ivNoNetWork = ViewBindings.findChildViewById(rootView, id);
      if (ivNoNetWork == null) {
        break missingId;
      }

      id = R.id.ivStripMenuBack;
      ImageView ivStripMenuBack = ViewBindings.findChildViewById(rootView, id);
      if (ivStripMenuBack == null) {
        break missingId;
      }

      id = R.id.llScheduleEmpty;
      LinearLayoutCompat llScheduleEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleEmpty == null) {
        break missingId;
      }

      id = R.id.rlAllSelect;
      RelativeLayout rlAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlAllSelect == null) {
        break missingId;
      }

      id = R.id.rlDeleteSchedule;
      RelativeLayout rlDeleteSchedule = ViewBindings.findChildViewById(rootView, id);
      if (rlDeleteSchedule == null) {
        break missingId;
      }

      id = R.id.rvScheduleList;
      // Assigning the generic lookup result to RecyclerViewEmptySupport means a view of another
      // class under this id fails with a ClassCastException, not null.
      RecyclerViewEmptySupport rvScheduleList = ViewBindings.findChildViewById(rootView, id);
      if (rvScheduleList == null) {
        break missingId;
      }

      // This id is read from another package's R class, so the layout's toolbar must carry that
      // same id value for the lookup to succeed.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAllSelect;
      ImageView tvAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSelect == null) {
        break missingId;
      }

      id = R.id.tvNoNetWork;
      TextView tvNoNetWork = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNetWork == null) {
        break missingId;
      }

      id = R.id.tvRefreshList;
      TextView tvRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshList == null) {
        break missingId;
      }

      id = R.id.tvSelectDone;
      AppCompatTextView tvSelectDone = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDone == null) {
        break missingId;
      }

      id = R.id.tvSelectNumber;
      AppCompatTextView tvSelectNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNumber == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeded, so the root-type check happens
      // last.
      return new ActivityStripScheduleBinding((ConstraintLayout) rootView, addApplianceTv, appbar,
          bulbToolbarTitle, cvAddSchedule, ivDeleteSchedule, ivDeleteScheduleIcon, ivNoNetWork,
          ivStripMenuBack, llScheduleEmpty, rlAllSelect, rlDeleteSchedule, rvScheduleList, toolbar,
          tvAllSelect, tvNoNetWork, tvRefreshList, tvSelectDone, tvSelectNumber);
    }
    // getResourceName converts the numeric id into a readable name for the message, and it throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
