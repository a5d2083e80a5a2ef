/*
 * Gives typed access to the activity_add_ptwo layout. It holds a top bar, a content area, a next
 * button and its container, and a loading view. It also holds two included step sections, each
 * wrapped in its own binding class. inflate builds the layout and delegates to bind. bind resolves
 * every required view in a fixed order and fails with a NullPointerException that names the first
 * missing id. The root RelativeLayout is exposed twice: privately through getRoot and publicly as
 * rootView.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.milebex.ui.loading.SBLoadingView;

public final class ActivityAddPtwoBinding implements ViewBinding {
  /**
   * Returned by getRoot. It holds the same object as the public rootView field.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final LinearLayoutCompat contentView;

  @NonNull
  public final TextView nextBto;

  @NonNull
  public final ConstraintLayout nextLayout;

  @NonNull
  public final SBLoadingView progressBar;

  @NonNull
  public final PtwoStep0LayoutBinding ptwoStep0;

  @NonNull
  public final PtwoStep1LayoutBinding ptwoStep1;

  /**
   * Same instance as rootLayout, exposed as a public field. Both values come from casting the one
   * root passed to bind.
   */
  @NonNull
  public final RelativeLayout rootView;

  private ActivityAddPtwoBinding(@NonNull RelativeLayout rootLayout,
      @NonNull QMUITopBarLayout appbar, @NonNull LinearLayoutCompat contentView,
      @NonNull TextView nextBto, @NonNull ConstraintLayout nextLayout,
      @NonNull SBLoadingView progressBar, @NonNull PtwoStep0LayoutBinding ptwoStep0,
      @NonNull PtwoStep1LayoutBinding ptwoStep1, @NonNull RelativeLayout rootView) {
    this.rootLayout = rootLayout;
    this.appbar = appbar;
    this.contentView = contentView;
    this.nextBto = nextBto;
    this.nextLayout = nextLayout;
    this.progressBar = progressBar;
    this.ptwoStep0 = ptwoStep0;
    this.ptwoStep1 = ptwoStep1;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityAddPtwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPtwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false. parent only supplies layout params, and the addView below
    // does any attaching. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_add_ptwo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPtwoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in this order: appbar, contentView, nextBto, nextLayout, progress_bar,
    // ptwoStep0, ptwoStep1. The first one that returns null ends the block.
    missingId: {
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayoutCompat contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.nextBto;
      TextView nextBto = ViewBindings.findChildViewById(rootView, id);
      if (nextBto == null) {
        break missingId;
      }

      id = R.id.nextLayout;
      ConstraintLayout nextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      SBLoadingView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ptwoStep0;
      // The included section is found as a plain View and wrapped only after the null check. A
      // missing include is therefore reported with its own id here, not by the step binding.
      View ptwoStep0 = ViewBindings.findChildViewById(rootView, id);
      if (ptwoStep0 == null) {
        break missingId;
      }
      PtwoStep0LayoutBinding binding_ptwoStep0 = PtwoStep0LayoutBinding.bind(ptwoStep0);

      id = R.id.ptwoStep1;
      View ptwoStep1 = ViewBindings.findChildViewById(rootView, id);
      if (ptwoStep1 == null) {
        break missingId;
      }
      PtwoStep1LayoutBinding binding_ptwoStep1 = PtwoStep1LayoutBinding.bind(ptwoStep1);

      // Taken from the root rather than looked up, so no null check is needed. If the root is not
      // a RelativeLayout, this cast throws a ClassCastException.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      return new ActivityAddPtwoBinding((RelativeLayout) rootView, appbar, contentView, nextBto,
          nextLayout, progressBar, binding_ptwoStep0, binding_ptwoStep1, rootView2);
    }
    // Converts the id left by the break into its resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
