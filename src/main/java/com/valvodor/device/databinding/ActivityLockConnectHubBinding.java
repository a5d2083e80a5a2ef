/*
 * Gives typed, non-null access to the views of the lock hub connection layout. inflate builds the
 * layout and passes its root to bind. bind looks up eight required children in a fixed order and
 * throws on the first one that is absent. On success, every reference is stored once in a final
 * field.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.milebex.ui.loading.SBLoadingView;

public final class ActivityLockConnectHubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView to match the layout, so only text view methods are available on it,
   * not those of a button widget.
   */
  @NonNull
  public final AppCompatTextView btnNext;

  /**
   * A nested ConstraintLayout inside the root. It is a separate view from rootView and from what
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clStart;

  @NonNull
  public final ImageView lvAnimation;

  @NonNull
  public final SBLoadingView pbScan;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvAllows;

  @NonNull
  public final TextView tvConnectHubDesc;

  @NonNull
  public final TextView tvSkipNow;

  private ActivityLockConnectHubBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnNext, @NonNull ConstraintLayout clStart,
      @NonNull ImageView lvAnimation, @NonNull SBLoadingView pbScan,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvAllows,
      @NonNull TextView tvConnectHubDesc, @NonNull TextView tvSkipNow) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.clStart = clStart;
    this.lvAnimation = lvAnimation;
    this.pbScan = pbScan;
    this.topbar = topbar;
    this.tvAllows = tvAllows;
    this.tvConnectHubDesc = tvConnectHubDesc;
    this.tvSkipNow = tvSkipNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockConnectHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockConnectHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, and it is attached only through addView below. That
    // call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_lock_connect_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so when several views are absent the exception names the earliest
   * one; btnNext is reported before clStart, and so on.
   */
  @NonNull
  public static ActivityLockConnectHubBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btnNext;
      // findChildViewById searches only the descendants of rootView. A view with the same id
      // elsewhere in the window is not picked up.
      AppCompatTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.clStart;
      ConstraintLayout clStart = ViewBindings.findChildViewById(rootView, id);
      if (clStart == null) {
        break missingId;
      }

      id = R.id.lvAnimation;
      ImageView lvAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lvAnimation == null) {
        break missingId;
      }

      id = R.id.pbScan;
      SBLoadingView pbScan = ViewBindings.findChildViewById(rootView, id);
      if (pbScan == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvAllows;
      TextView tvAllows = ViewBindings.findChildViewById(rootView, id);
      if (tvAllows == null) {
        break missingId;
      }

      id = R.id.tvConnectHubDesc;
      TextView tvConnectHubDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectHubDesc == null) {
        break missingId;
      }

      id = R.id.tvSkipNow;
      TextView tvSkipNow = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipNow == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root is then cast to ConstraintLayout, so
      // binding a root of another type fails with ClassCastException.
      return new ActivityLockConnectHubBinding((ConstraintLayout) rootView, btnNext, clStart,
          lvAnimation, pbScan, topbar, tvAllows, tvConnectHubDesc, tvSkipNow);
    }
    // id still holds the id of the failed lookup, because the labeled break skips every later
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
