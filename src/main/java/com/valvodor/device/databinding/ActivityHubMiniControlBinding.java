/*
 * Gives typed access to the thirteen views of the activity_hub_mini_control layout. These include
 * an add-appliance label, a content container, a Group, empty-state views, a RecyclerView inside a
 * NestedScrollView, a top bar and schedule text. Both inflate overloads end in bind, which
 * requires every one of the thirteen views. It checks them in declaration order and throws at the
 * first absence, so a partly matching layout never yields an instance. All references, including
 * the root, are final and fixed at construction.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityHubMiniControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addApplianceTv;

  @NonNull
  public final ConstraintLayout contentCl;

  @NonNull
  public final Group groupSchedule;

  @NonNull
  public final ImageView ivRemoteEmptyIcon;

  @NonNull
  public final RelativeLayout rlAddRemote;

  @NonNull
  public final RelativeLayout rlRemoteEmpty;

  @NonNull
  public final ImageView rvHubControlHead;

  @NonNull
  public final RecyclerView rvHubMini;

  @NonNull
  public final NestedScrollView svRemoteList;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvGoToSetNow;

  @NonNull
  public final AppCompatTextView tvRemoteEmptyTip;

  @NonNull
  public final TextView tvSchedule;

  /**
   * Private because bind is the only place where all thirteen views are known to be present.
   */
  private ActivityHubMiniControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addApplianceTv, @NonNull ConstraintLayout contentCl,
      @NonNull Group groupSchedule, @NonNull ImageView ivRemoteEmptyIcon,
      @NonNull RelativeLayout rlAddRemote, @NonNull RelativeLayout rlRemoteEmpty,
      @NonNull ImageView rvHubControlHead, @NonNull RecyclerView rvHubMini,
      @NonNull NestedScrollView svRemoteList, @NonNull QMUITopBarLayout topBar,
      @NonNull TextView tvGoToSetNow, @NonNull AppCompatTextView tvRemoteEmptyTip,
      @NonNull TextView tvSchedule) {
    this.rootView = rootView;
    this.addApplianceTv = addApplianceTv;
    this.contentCl = contentCl;
    this.groupSchedule = groupSchedule;
    this.ivRemoteEmptyIcon = ivRemoteEmptyIcon;
    this.rlAddRemote = rlAddRemote;
    this.rlRemoteEmpty = rlRemoteEmpty;
    this.rvHubControlHead = rvHubControlHead;
    this.rvHubMini = rvHubMini;
    this.svRemoteList = svRemoteList;
    this.topBar = topBar;
    this.tvGoToSetNow = tvGoToSetNow;
    this.tvRemoteEmptyTip = tvRemoteEmptyTip;
    this.tvSchedule = tvSchedule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHubMiniControlBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false yield a detached root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHubMiniControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. The explicit addView below does
    // that only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_hub_mini_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHubMiniControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first null. For example, if add_appliance_tv and content_cl are found
      // but groupSchedule is missing, the block exits with id equal to R.id.groupSchedule. The ten
      // later views are skipped, and the error names groupSchedule.
      id = R.id.add_appliance_tv;
      AppCompatTextView addApplianceTv = ViewBindings.findChildViewById(rootView, id);
      if (addApplianceTv == null) {
        break missingId;
      }

      id = R.id.content_cl;
      ConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, id);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.groupSchedule;
      Group groupSchedule = ViewBindings.findChildViewById(rootView, id);
      if (groupSchedule == null) {
        break missingId;
      }

      id = R.id.ivRemoteEmptyIcon;
      ImageView ivRemoteEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoteEmptyIcon == null) {
        break missingId;
      }

      id = R.id.rlAddRemote;
      RelativeLayout rlAddRemote = ViewBindings.findChildViewById(rootView, id);
      if (rlAddRemote == null) {
        break missingId;
      }

      id = R.id.rlRemoteEmpty;
      RelativeLayout rlRemoteEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlRemoteEmpty == null) {
        break missingId;
      }

      id = R.id.rvHubControlHead;
      ImageView rvHubControlHead = ViewBindings.findChildViewById(rootView, id);
      if (rvHubControlHead == null) {
        break missingId;
      }

      id = R.id.rvHubMini;
      RecyclerView rvHubMini = ViewBindings.findChildViewById(rootView, id);
      if (rvHubMini == null) {
        break missingId;
      }

      id = R.id.svRemoteList;
      NestedScrollView svRemoteList = ViewBindings.findChildViewById(rootView, id);
      if (svRemoteList == null) {
        break missingId;
      }

      // The id here is R.id.topBar with a capital B. It is a different resource field from the
      // R.id.topbar the other hub layouts use, so this layout must declare the top bar under
      // exactly that name.
      id = R.id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvGoToSetNow;
      TextView tvGoToSetNow = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToSetNow == null) {
        break missingId;
      }

      id = R.id.tvRemoteEmptyTip;
      AppCompatTextView tvRemoteEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteEmptyTip == null) {
        break missingId;
      }

      id = R.id.tvSchedule;
      TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      // The cast needs the layout's top-level view to be a ConstraintLayout; otherwise it throws
      // ClassCastException after all lookups have passed.
      return new ActivityHubMiniControlBinding((ConstraintLayout) rootView, addApplianceTv,
          contentCl, groupSchedule, ivRemoteEmptyIcon, rlAddRemote, rlRemoteEmpty, rvHubControlHead,
          rvHubMini, svRemoteList, topBar, tvGoToSetNow, tvRemoteEmptyTip, tvSchedule);
    }
    // Only reached via a break, with id naming the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
