/*
 * Ties the six views of the activity_lock_group_auto_test layout to typed fields. These include a
 * nested ConstraintLayout named topArea besides the root. Both inflate overloads inflate the
 * layout detached, attach it to a parent only when asked, and then call bind. bind resolves each
 * id in declaration order and constructs the object only if all six are present. The first missing
 * one ends the bind with an exception naming that resource.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityLockGroupAutoTestBinding implements ViewBinding {
  /**
   * Private root of the layout, returned through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An AppCompatButton, so bind requires the layout element to be that class or a subclass of it.
   */
  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final LottieAnimationView lavPairing;

  /**
   * A separate ConstraintLayout, found by its own id inside the root and distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout topArea;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvReDoCalibration;

  @NonNull
  public final TextView tvTitle;

  private ActivityLockGroupAutoTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDone, @NonNull LottieAnimationView lavPairing,
      @NonNull ConstraintLayout topArea, @NonNull QMUITopBarLayout topbar,
      @NonNull TextView tvReDoCalibration, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.lavPairing = lavPairing;
    this.topArea = topArea;
    this.topbar = topbar;
    this.tvReDoCalibration = tvReDoCalibration;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockGroupAutoTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the caller must install the root, for example
    // with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockGroupAutoTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, which keeps the returned view as the layout root that bind
    // expects. The addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_lock_group_auto_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockGroupAutoTestBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves the failing view's id for the
    // message. Example: if btnDone and lavPairing resolve but topArea does not, id is R.id.topArea
    // and the last three lookups are skipped.
    missingId: {
      id = R.id.btnDone;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.lavPairing;
      LottieAnimationView lavPairing = ViewBindings.findChildViewById(rootView, id);
      if (lavPairing == null) {
        break missingId;
      }

      id = R.id.topArea;
      // Both the root and this child are ConstraintLayouts, but only this one is found by id. The
      // root comes from the cast below.
      ConstraintLayout topArea = ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvReDoCalibration;
      TextView tvReDoCalibration = ViewBindings.findChildViewById(rootView, id);
      if (tvReDoCalibration == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Assumes a ConstraintLayout root. Any other root type fails here with ClassCastException.
      return new ActivityLockGroupAutoTestBinding((ConstraintLayout) rootView, btnDone, lavPairing,
          topArea, topbar, tvReDoCalibration, tvTitle);
    }
    // getResourceName gives the readable package:type/name form of the missing id for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
