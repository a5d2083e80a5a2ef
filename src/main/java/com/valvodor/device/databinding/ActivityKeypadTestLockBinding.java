/*
 * Gives typed access to the views of the keypad test-lock layout: the passcode container, the
 * loading and error groups, the result and tip texts, and retry and skip. inflate builds the tree
 * and hands it to bind. bind looks up eight required views by id, in field order, and fails on the
 * first one that is absent. The built object holds only final references, so a screen can keep it
 * for as long as it keeps the view tree.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUILoadingView;

/**
 * Binds activity_keypad_test_lock: the test passcode (one TextView per digit inside layoutPassword), the
 * loading part and the error part with its result text.
 */
public final class ActivityKeypadTestLockBinding implements ViewBinding {
  /**
   * The root passed to bind, returned unchanged by getRoot. bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final TextView btnSkip;

  /**
   * errorLayout and loadingLayout are bound separately. Nothing in this class chooses which one is
   * shown; callers set their visibility.
   */
  @NonNull
  public final LinearLayout errorLayout;

  /**
   * bind looks up only the container, so views inside it must be reached through this field.
   */
  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final QMUILoadingView loadingView;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTestTip;

  /**
   * Called only from bind once all eight views are found, so each field is non-null for the
   * object's whole life.
   */
  private ActivityKeypadTestLockBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnRetry, @NonNull TextView btnSkip, @NonNull LinearLayout errorLayout, @NonNull LinearLayout layoutPassword, @NonNull LinearLayout loadingLayout, @NonNull QMUILoadingView loadingView, @NonNull TextView tvResult, @NonNull TextView tvTestTip) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.btnSkip = btnSkip;
    this.errorLayout = errorLayout;
    this.layoutPassword = layoutPassword;
    this.loadingLayout = loadingLayout;
    this.loadingView = loadingView;
    this.tvResult = tvResult;
    this.tvTestTip = tvTestTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeypadTestLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching. The caller then adds
    // getRoot to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeypadTestLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach the root. The parent, when given, still lets the root's
    // layout parameters be built from it.
    View root = inflater.inflate(R.layout.activity_keypad_test_lock, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeypadTestLockBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it holds the id of the view that was
    // not found.
    int id;
    missingId: {
      // Lookups run in this order. If several views are missing, only the first in this sequence
      // is reported.
      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.layoutPassword;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loadingView;
      QMUILoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvTestTip;
      TextView tvTestTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTestTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityKeypadTestLockBinding((ConstraintLayout) rootView, btnRetry, btnSkip, errorLayout, layoutPassword, loadingLayout, loadingView, tvResult, tvTestTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full name of the missing id, for example one ending in
    // id/tvResult, and the thrown NullPointerException carries it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
