/*
 * Binds the battery camera night mode screen's layout to its six required children: one container,
 * four table views and the top bar. Callers either inflate through one of the two inflate methods
 * or pass an existing root to bind. bind resolves the children in order and either returns a full
 * binding or throws, naming the first missing id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.milebex.ui.list.SBTableView;

public final class ActivityBatteryCamNightModeBinding implements ViewBinding {
  /**
   * The root is a plain LinearLayout while llRedWhitePart is a LinearLayoutCompat, so bind casts
   * the root to LinearLayout specifically.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat llRedWhitePart;

  @NonNull
  public final SBTableView sivAuto;

  @NonNull
  public final SBTableView sivClose;

  @NonNull
  public final SBTableView sivOpen;

  @NonNull
  public final SBTableView sivRedWhite;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * Only bind calls this, after confirming every argument is non-null.
   */
  private ActivityBatteryCamNightModeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat llRedWhitePart, @NonNull SBTableView sivAuto,
      @NonNull SBTableView sivClose, @NonNull SBTableView sivOpen, @NonNull SBTableView sivRedWhite,
      @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.llRedWhitePart = llRedWhitePart;
    this.sivAuto = sivAuto;
    this.sivClose = sivClose;
    this.sivOpen = sivOpen;
    this.sivRedWhite = sivRedWhite;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatteryCamNightModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatteryCamNightModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root, not parent, goes to bind. When attaching is
    // asked for, addView does it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_battery_cam_night_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatteryCamNightModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Every null lookup leaves the block for the shared throw after it; the only normal way out of
    // the block is its return.
    missingId: {
      id = R.id.llRedWhitePart;
      LinearLayoutCompat llRedWhitePart = ViewBindings.findChildViewById(rootView, id);
      if (llRedWhitePart == null) {
        break missingId;
      }

      id = R.id.sivAuto;
      SBTableView sivAuto = ViewBindings.findChildViewById(rootView, id);
      if (sivAuto == null) {
        break missingId;
      }

      id = R.id.sivClose;
      SBTableView sivClose = ViewBindings.findChildViewById(rootView, id);
      if (sivClose == null) {
        break missingId;
      }

      id = R.id.sivOpen;
      SBTableView sivOpen = ViewBindings.findChildViewById(rootView, id);
      if (sivOpen == null) {
        break missingId;
      }

      id = R.id.sivRedWhite;
      SBTableView sivRedWhite = ViewBindings.findChildViewById(rootView, id);
      if (sivRedWhite == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // All six views have been found by this point. The root cast throws ClassCastException if
      // the given root is not a LinearLayout.
      return new ActivityBatteryCamNightModeBinding((LinearLayout) rootView, llRedWhitePart, sivAuto,
          sivClose, sivOpen, sivRedWhite, topbar);
    }
    // id names the failed lookup. For example, a missing sivOpen stops the checks at the fourth
    // lookup, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
