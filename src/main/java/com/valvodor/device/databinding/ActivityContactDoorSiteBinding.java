/*
 * Binds the activity_contact_door_site layout: three parallel groups of card, RelativeLayout,
 * icon, title text and status text, plus a top bar and a save text view, seventeen child views in
 * all. Code obtains an instance from inflate, which inflates the resource and calls bind, or by
 * calling bind on a root it already has. bind resolves every view in a fixed order and passes them
 * to the private constructor. It throws on the first absent one, so a returned instance always
 * carries all seventeen fields.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityContactDoorSiteBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns it with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvDoor;

  @NonNull
  public final CardView cvOther;

  @NonNull
  public final CardView cvWindow;

  @NonNull
  public final ImageView ivDoorIcon;

  @NonNull
  public final ImageView ivOtherIcon;

  @NonNull
  public final ImageView ivWindowIcon;

  @NonNull
  public final RelativeLayout rlDoorPart;

  @NonNull
  public final RelativeLayout rlOtherPart;

  @NonNull
  public final RelativeLayout rlWindowPart;

  /**
   * Here the title bar is a single QMUITopBarLayout whose ID comes from the app's own R class,
   * with no separate app bar or toolbar fields.
   */
  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvContactDoorSiteSave;

  @NonNull
  public final TextView tvDoorStatus;

  @NonNull
  public final TextView tvDoorTitle;

  @NonNull
  public final TextView tvOtherStatus;

  @NonNull
  public final TextView tvOtherTitle;

  @NonNull
  public final TextView tvWindowStatus;

  @NonNull
  public final TextView tvWindowTitle;

  /**
   * Reached only from bind, so every argument has already passed its null check.
   */
  private ActivityContactDoorSiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvDoor, @NonNull CardView cvOther, @NonNull CardView cvWindow,
      @NonNull ImageView ivDoorIcon, @NonNull ImageView ivOtherIcon, @NonNull ImageView ivWindowIcon,
      @NonNull RelativeLayout rlDoorPart, @NonNull RelativeLayout rlOtherPart,
      @NonNull RelativeLayout rlWindowPart, @NonNull QMUITopBarLayout topbar,
      @NonNull TextView tvContactDoorSiteSave, @NonNull TextView tvDoorStatus,
      @NonNull TextView tvDoorTitle, @NonNull TextView tvOtherStatus,
      @NonNull TextView tvOtherTitle, @NonNull TextView tvWindowStatus,
      @NonNull TextView tvWindowTitle) {
    this.rootView = rootView;
    this.cvDoor = cvDoor;
    this.cvOther = cvOther;
    this.cvWindow = cvWindow;
    this.ivDoorIcon = ivDoorIcon;
    this.ivOtherIcon = ivOtherIcon;
    this.ivWindowIcon = ivWindowIcon;
    this.rlDoorPart = rlDoorPart;
    this.rlOtherPart = rlOtherPart;
    this.rlWindowPart = rlWindowPart;
    this.topbar = topbar;
    this.tvContactDoorSiteSave = tvContactDoorSiteSave;
    this.tvDoorStatus = tvDoorStatus;
    this.tvDoorTitle = tvDoorTitle;
    this.tvOtherStatus = tvOtherStatus;
    this.tvOtherTitle = tvOtherTitle;
    this.tvWindowStatus = tvWindowStatus;
    this.tvWindowTitle = tvWindowTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactDoorSiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the returned
    // root, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactDoorSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root itself rather than
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_contact_door_site, parent, false);
    // When true, parent has to be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the order of the field list. If, for example, both cvOther and tvWindowTitle
   * were absent, the exception would name cvOther, because that lookup comes first.
   */
  @NonNull
  public static ActivityContactDoorSiteBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out and report its ID.
    int id;
    missingId: {
      id = R.id.cvDoor;
      CardView cvDoor = ViewBindings.findChildViewById(rootView, id);
      if (cvDoor == null) {
        break missingId;
      }

      id = R.id.cvOther;
      CardView cvOther = ViewBindings.findChildViewById(rootView, id);
      if (cvOther == null) {
        break missingId;
      }

      id = R.id.cvWindow;
      CardView cvWindow = ViewBindings.findChildViewById(rootView, id);
      if (cvWindow == null) {
        break missingId;
      }

      id = R.id.ivDoorIcon;
      ImageView ivDoorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDoorIcon == null) {
        break missingId;
      }

      id = R.id.ivOtherIcon;
      ImageView ivOtherIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherIcon == null) {
        break missingId;
      }

      id = R.id.ivWindowIcon;
      ImageView ivWindowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWindowIcon == null) {
        break missingId;
      }

      id = R.id.rlDoorPart;
      RelativeLayout rlDoorPart = ViewBindings.findChildViewById(rootView, id);
      if (rlDoorPart == null) {
        break missingId;
      }

      id = R.id.rlOtherPart;
      RelativeLayout rlOtherPart = ViewBindings.findChildViewById(rootView, id);
      if (rlOtherPart == null) {
        break missingId;
      }

      id = R.id.rlWindowPart;
      RelativeLayout rlWindowPart = ViewBindings.findChildViewById(rootView, id);
      if (rlWindowPart == null) {
        break missingId;
      }

      // The top bar is found by ID like the plain views. The local's declared type decides what
      // the found view must be.
      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvContactDoorSiteSave;
      TextView tvContactDoorSiteSave = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDoorSiteSave == null) {
        break missingId;
      }

      id = R.id.tvDoorStatus;
      TextView tvDoorStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDoorStatus == null) {
        break missingId;
      }

      id = R.id.tvDoorTitle;
      TextView tvDoorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDoorTitle == null) {
        break missingId;
      }

      id = R.id.tvOtherStatus;
      TextView tvOtherStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherStatus == null) {
        break missingId;
      }

      id = R.id.tvOtherTitle;
      TextView tvOtherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherTitle == null) {
        break missingId;
      }

      id = R.id.tvWindowStatus;
      TextView tvWindowStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWindowStatus == null) {
        break missingId;
      }

      id = R.id.tvWindowTitle;
      TextView tvWindowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWindowTitle == null) {
        break missingId;
      }

      // All seventeen views were found. The root cast requires the layout's top element to be a
      // ConstraintLayout.
      return new ActivityContactDoorSiteBinding((ConstraintLayout) rootView, cvDoor, cvOther,
          cvWindow, ivDoorIcon, ivOtherIcon, ivWindowIcon, rlDoorPart, rlOtherPart, rlWindowPart,
          topbar, tvContactDoorSiteSave, tvDoorStatus, tvDoorTitle, tvOtherStatus, tvOtherTitle,
          tvWindowStatus, tvWindowTitle);
    }
    // id was last set by the failing step, so getResourceName reports that view's full resource
    // name before the NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
