/*
 * Binds the activity_scene3_humi_action layout to eight typed view fields. inflate creates the
 * tree and passes its root to bind, which looks up each child by id in turn and builds the object
 * only when all are found. The first id that cannot be found is reported by name in a
 * NullPointerException, and the root must be a ConstraintLayout for the final cast to succeed.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.milebex.ui.list.SBTableView;

public final class ActivityScene3HumiActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final ConstraintLayout clBtns;

  @NonNull
  public final AppCompatTextView confirmBtn;

  @NonNull
  public final View line;

  @NonNull
  public final SBTableView sivAuto;

  @NonNull
  public final SBTableView sivManual;

  @NonNull
  public final SBTableView sivOff;

  @NonNull
  public final SBTableView sivOn;

  /**
   * Private, so instances come only from bind once every lookup has succeeded.
   */
  private ActivityScene3HumiActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull ConstraintLayout clBtns,
      @NonNull AppCompatTextView confirmBtn, @NonNull View line, @NonNull SBTableView sivAuto,
      @NonNull SBTableView sivManual, @NonNull SBTableView sivOff, @NonNull SBTableView sivOn) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.clBtns = clBtns;
    this.confirmBtn = confirmBtn;
    this.line = line;
    this.sivAuto = sivAuto;
    this.sivManual = sivManual;
    this.sivOff = sivOff;
    this.sivOn = sivOn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScene3HumiActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for its layout params but attaches by hand; a true attachToParent with
   * a null parent fails at addView.
   */
  @NonNull
  public static ActivityScene3HumiActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scene3_humi_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScene3HumiActionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and leaves id set to the failed lookup, which
    // the throw below reports.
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

      // The line view's id is taken from another package's R class, so the layout must use that id
      // for the lookup to succeed.
      id = com.tuya.ota.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.sivAuto;
      SBTableView sivAuto = ViewBindings.findChildViewById(rootView, id);
      if (sivAuto == null) {
        break missingId;
      }

      id = R.id.sivManual;
      SBTableView sivManual = ViewBindings.findChildViewById(rootView, id);
      if (sivManual == null) {
        break missingId;
      }

      id = R.id.sivOff;
      SBTableView sivOff = ViewBindings.findChildViewById(rootView, id);
      if (sivOff == null) {
        break missingId;
      }

      id = R.id.sivOn;
      SBTableView sivOn = ViewBindings.findChildViewById(rootView, id);
      if (sivOn == null) {
        break missingId;
      }

      return new ActivityScene3HumiActionBinding((ConstraintLayout) rootView, appbar, clBtns,
          confirmBtn, line, sivAuto, sivManual, sivOff, sivOn);
    }
    // The resource name replaces the bare integer in the message, e.g. a missing sivOn is reported
    // as a name ending in id/sivOn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
