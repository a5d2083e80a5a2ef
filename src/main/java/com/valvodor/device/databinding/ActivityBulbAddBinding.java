/*
 * Gives typed access to the views of the bulb-adding screen's layout. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind finds each required child by id, wraps
 * the three step containers in their own binding objects and passes all of them to the private
 * constructor. Every field is final and points into the single tree returned by getRoot. If any
 * required child is absent, bind throws rather than returning a partial binding.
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

public final class ActivityBulbAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final BulbAddStep1Binding bulbStep1;

  @NonNull
  public final BulbAddStep2Binding bulbStep2;

  @NonNull
  public final BulbAddStep3Binding bulbStep3;

  @NonNull
  public final LinearLayoutCompat contentView;

  @NonNull
  public final TextView netConnectTips;

  @NonNull
  public final TextView nextBto;

  @NonNull
  public final ConstraintLayout nextLayout;

  @NonNull
  public final SBLoadingView progressBar;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView skipBto;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivityBulbAddBinding(@NonNull RelativeLayout rootView_,
      @NonNull QMUITopBarLayout appbar, @NonNull BulbAddStep1Binding bulbStep1,
      @NonNull BulbAddStep2Binding bulbStep2, @NonNull BulbAddStep3Binding bulbStep3,
      @NonNull LinearLayoutCompat contentView, @NonNull TextView netConnectTips,
      @NonNull TextView nextBto, @NonNull ConstraintLayout nextLayout,
      @NonNull SBLoadingView progressBar, @NonNull RelativeLayout rootView,
      @NonNull TextView skipBto) {
    this.rootView_ = rootView_;
    this.appbar = appbar;
    this.bulbStep1 = bulbStep1;
    this.bulbStep2 = bulbStep2;
    this.bulbStep3 = bulbStep3;
    this.contentView = contentView;
    this.netConnectTips = netConnectTips;
    this.nextBto = nextBto;
    this.nextLayout = nextLayout;
    this.progressBar = progressBar;
    this.rootView = rootView;
    this.skipBto = skipBto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityBulbAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBulbAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached but with the parent, so the root still gets layout parameters from it;
    // attaching through inflate would return the parent instead of this root. The manual addView
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bulb_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBulbAddBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out of this labelled block leaves id
    // naming the first child not found; with appbar and skipBto both absent, the message names
    // appbar.
    missingId: {
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bulbStep1;
      View bulbStep1 = ViewBindings.findChildViewById(rootView, id);
      if (bulbStep1 == null) {
        break missingId;
      }
      // The step container is found as a plain View, then bound through the step binding's own
      // bind method.
      BulbAddStep1Binding bulbStep1Binding = BulbAddStep1Binding.bind(bulbStep1);

      id = R.id.bulbStep2;
      View bulbStep2 = ViewBindings.findChildViewById(rootView, id);
      if (bulbStep2 == null) {
        break missingId;
      }
      BulbAddStep2Binding bulbStep2Binding = BulbAddStep2Binding.bind(bulbStep2);

      id = R.id.bulbStep3;
      View bulbStep3 = ViewBindings.findChildViewById(rootView, id);
      if (bulbStep3 == null) {
        break missingId;
      }
      BulbAddStep3Binding bulbStep3Binding = BulbAddStep3Binding.bind(bulbStep3);

      id = R.id.contentView;
      LinearLayoutCompat contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.netConnectTips;
      TextView netConnectTips = ViewBindings.findChildViewById(rootView, id);
      if (netConnectTips == null) {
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

      // The root is cast, not looked up; a root that is not a RelativeLayout throws
      // ClassCastException here, before skipBto is checked.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.skipBto;
      TextView skipBto = ViewBindings.findChildViewById(rootView, id);
      if (skipBto == null) {
        break missingId;
      }

      return new ActivityBulbAddBinding((RelativeLayout) rootView, appbar, bulbStep1Binding,
          bulbStep2Binding, bulbStep3Binding, contentView, netConnectTips, nextBto, nextLayout,
          progressBar, rootView2, skipBto);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
