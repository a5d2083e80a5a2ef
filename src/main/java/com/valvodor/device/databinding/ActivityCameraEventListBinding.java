/*
 * Binds the activity_camera_event_list layout: title menu, edit and delete controls, two
 * refreshable lists with their LRecyclerViews, an empty-state group and a background view. inflate
 * inflates the layout and passes its root to bind, which resolves twenty-three child ids in a
 * fixed order and then calls the private constructor. The root view is stored in two fields, the
 * private rootView_ behind getRoot and the public rootView, both receiving the same object from
 * bind. A missing id stops bind with a NullPointerException naming that id, so a returned binding
 * has no null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.valvodor.common.ui.SwipeRefreshView;
import com.valvodor.common.widget.complexlistview.LRecyclerView;

public final class ActivityCameraEventListBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this private root field apart from the public rootView field;
   * getRoot returns this one.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView btnEditDone;

  @NonNull
  public final ConstraintLayout clEditPart;

  @NonNull
  public final ConstraintLayout clTitleMenu;

  @NonNull
  public final ConstraintLayout clTitlePart;

  @NonNull
  public final ConstraintLayout cvDelete;

  @NonNull
  public final QMUIAlphaImageButton ivBtnSelectAll;

  @NonNull
  public final AppCompatImageView ivDeleteEvent;

  @NonNull
  public final AppCompatImageView ivEventEmptyIcon;

  @NonNull
  public final ImageView ivMenuBack;

  @NonNull
  public final AppCompatTextView ivMenuEdit;

  @NonNull
  public final AppCompatImageView ivPingPu;

  @NonNull
  public final RelativeLayout rlAllEventEmpty;

  /**
   * bind passes rootView_ into this slot as well, so it holds the same view as getRoot, not a
   * separately looked-up child.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LRecyclerView rvEventList;

  @NonNull
  public final LRecyclerView rvPingPu;

  @NonNull
  public final SwipeRefreshView srvEventList;

  @NonNull
  public final SwipeRefreshView srvPingPuList;

  @NonNull
  public final ConstraintLayout toolbarContent;

  @NonNull
  public final TextView tvDeleteEvent;

  @NonNull
  public final TextView tvMenuDate;

  @NonNull
  public final AppCompatTextView tvMenuTitle;

  @NonNull
  public final TextView tvMenuType;

  @NonNull
  public final TextView tvSelectedIndex;

  @NonNull
  public final View vGrayBg;

  /**
   * Parameters follow field order; rootView_ and rootView are distinct parameters even though bind
   * supplies one object for both.
   */
  private ActivityCameraEventListBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView btnEditDone, @NonNull ConstraintLayout clEditPart,
      @NonNull ConstraintLayout clTitleMenu, @NonNull ConstraintLayout clTitlePart,
      @NonNull ConstraintLayout cvDelete, @NonNull QMUIAlphaImageButton ivBtnSelectAll,
      @NonNull AppCompatImageView ivDeleteEvent, @NonNull AppCompatImageView ivEventEmptyIcon,
      @NonNull ImageView ivMenuBack, @NonNull AppCompatTextView ivMenuEdit,
      @NonNull AppCompatImageView ivPingPu, @NonNull RelativeLayout rlAllEventEmpty,
      @NonNull ConstraintLayout rootView, @NonNull LRecyclerView rvEventList,
      @NonNull LRecyclerView rvPingPu, @NonNull SwipeRefreshView srvEventList,
      @NonNull SwipeRefreshView srvPingPuList, @NonNull ConstraintLayout toolbarContent,
      @NonNull TextView tvDeleteEvent, @NonNull TextView tvMenuDate,
      @NonNull AppCompatTextView tvMenuTitle, @NonNull TextView tvMenuType,
      @NonNull TextView tvSelectedIndex, @NonNull View vGrayBg) {
    this.rootView_ = rootView_;
    this.btnEditDone = btnEditDone;
    this.clEditPart = clEditPart;
    this.clTitleMenu = clTitleMenu;
    this.clTitlePart = clTitlePart;
    this.cvDelete = cvDelete;
    this.ivBtnSelectAll = ivBtnSelectAll;
    this.ivDeleteEvent = ivDeleteEvent;
    this.ivEventEmptyIcon = ivEventEmptyIcon;
    this.ivMenuBack = ivMenuBack;
    this.ivMenuEdit = ivMenuEdit;
    this.ivPingPu = ivPingPu;
    this.rlAllEventEmpty = rlAllEventEmpty;
    this.rootView = rootView;
    this.rvEventList = rvEventList;
    this.rvPingPu = rvPingPu;
    this.srvEventList = srvEventList;
    this.srvPingPuList = srvPingPuList;
    this.toolbarContent = toolbarContent;
    this.tvDeleteEvent = tvDeleteEvent;
    this.tvMenuDate = tvMenuDate;
    this.tvMenuTitle = tvMenuTitle;
    this.tvMenuType = tvMenuType;
    this.tvSelectedIndex = tvSelectedIndex;
    this.vGrayBg = vGrayBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root view that bind cast to ConstraintLayout, the same object as the public
    // rootView field.
    return rootView_;
  }

  @NonNull
  public static ActivityCameraEventListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root carries no parent layout params and stays detached until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root rather than parent; with attachToParent true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_camera_event_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraEventListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id in {@code id}.
    int id;
    missingId: {
      // The first twelve lookups run before the root is cast, so a missing btnEditDone through
      // rlAllEventEmpty is reported even if the root has the wrong type.
      id = R.id.btnEditDone;
      TextView btnEditDone = ViewBindings.findChildViewById(rootView, id);
      if (btnEditDone == null) {
        break missingId;
      }

      id = R.id.clEditPart;
      ConstraintLayout clEditPart = ViewBindings.findChildViewById(rootView, id);
      if (clEditPart == null) {
        break missingId;
      }

      id = R.id.clTitleMenu;
      ConstraintLayout clTitleMenu = ViewBindings.findChildViewById(rootView, id);
      if (clTitleMenu == null) {
        break missingId;
      }

      id = R.id.clTitlePart;
      ConstraintLayout clTitlePart = ViewBindings.findChildViewById(rootView, id);
      if (clTitlePart == null) {
        break missingId;
      }

      id = R.id.cvDelete;
      ConstraintLayout cvDelete = ViewBindings.findChildViewById(rootView, id);
      if (cvDelete == null) {
        break missingId;
      }

      id = R.id.ivBtnSelectAll;
      // The generic lookup is cast to each declared type, so an id on a different widget class
      // fails with ClassCastException rather than the missing-view exception.
      QMUIAlphaImageButton ivBtnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnSelectAll == null) {
        break missingId;
      }

      id = R.id.ivDeleteEvent;
      AppCompatImageView ivDeleteEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteEvent == null) {
        break missingId;
      }

      id = R.id.ivEventEmptyIcon;
      AppCompatImageView ivEventEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEventEmptyIcon == null) {
        break missingId;
      }

      id = R.id.ivMenuBack;
      ImageView ivMenuBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuBack == null) {
        break missingId;
      }

      id = R.id.ivMenuEdit;
      // Declared as AppCompatTextView, so callers get text-view APIs on this field despite its
      // prefix.
      AppCompatTextView ivMenuEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuEdit == null) {
        break missingId;
      }

      id = R.id.ivPingPu;
      AppCompatImageView ivPingPu = ViewBindings.findChildViewById(rootView, id);
      if (ivPingPu == null) {
        break missingId;
      }

      id = R.id.rlAllEventEmpty;
      RelativeLayout rlAllEventEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlAllEventEmpty == null) {
        break missingId;
      }

      // The cast sits between lookups: a root that is not a ConstraintLayout throws
      // ClassCastException here, before rvEventList and the later ids are checked, so their
      // absence would then go unreported.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.rvEventList;
      // From here the remaining eleven ids are checked; for example, with rvPingPu and tvMenuDate
      // both absent, the exception names rvPingPu.
      LRecyclerView rvEventList = ViewBindings.findChildViewById(rootView, id);
      if (rvEventList == null) {
        break missingId;
      }

      id = R.id.rvPingPu;
      LRecyclerView rvPingPu = ViewBindings.findChildViewById(rootView, id);
      if (rvPingPu == null) {
        break missingId;
      }

      id = R.id.srvEventList;
      SwipeRefreshView srvEventList = ViewBindings.findChildViewById(rootView, id);
      if (srvEventList == null) {
        break missingId;
      }

      id = R.id.srvPingPuList;
      SwipeRefreshView srvPingPuList = ViewBindings.findChildViewById(rootView, id);
      if (srvPingPuList == null) {
        break missingId;
      }

      id = R.id.toolbarContent;
      ConstraintLayout toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }

      id = R.id.tvDeleteEvent;
      TextView tvDeleteEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteEvent == null) {
        break missingId;
      }

      id = R.id.tvMenuDate;
      TextView tvMenuDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuDate == null) {
        break missingId;
      }

      id = R.id.tvMenuTitle;
      AppCompatTextView tvMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitle == null) {
        break missingId;
      }

      id = R.id.tvMenuType;
      TextView tvMenuType = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuType == null) {
        break missingId;
      }

      id = R.id.tvSelectedIndex;
      TextView tvSelectedIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedIndex == null) {
        break missingId;
      }

      id = R.id.vGrayBg;
      // Typed as plain View, so any widget class with this id satisfies the lookup.
      View vGrayBg = ViewBindings.findChildViewById(rootView, id);
      if (vGrayBg == null) {
        break missingId;
      }

      // rootView_ is passed twice, filling both the private root field and the public rootView
      // field with one object.
      return new ActivityCameraEventListBinding(rootView_, btnEditDone, clEditPart, clTitleMenu,
          clTitlePart, cvDelete, ivBtnSelectAll, ivDeleteEvent, ivEventEmptyIcon, ivMenuBack,
          ivMenuEdit, ivPingPu, rlAllEventEmpty, rootView_, rvEventList, rvPingPu, srvEventList,
          srvPingPuList, toolbarContent, tvDeleteEvent, tvMenuDate, tvMenuTitle, tvMenuType,
          tvSelectedIndex, vGrayBg);
    }
    // Reached only through a break, with id holding the first absent view; its full resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
