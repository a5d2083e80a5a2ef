/*
 * Holds the views of the activity_add_link_pro layout: an animated PAGImageView logo inside a
 * RoundCircleFrameLayout, a top bar, a description and a next-label TextView. inflate builds the
 * view tree and always hands its root to bind. bind resolves the five ids in order and constructs
 * the binding only if all of them are present. Unlike the other screens, this layout has no
 * included sub-binding.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.ui.RoundCircleFrameLayout;

import org.libpag.PAGImageView;

public final class ActivityAddLinkProBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PAGImageView ivLogo;

  @NonNull
  public final RoundCircleFrameLayout lyLogo;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final TextView tvNext;

  /**
   * Private constructor. Each argument has already been checked for null by bind.
   */
  private ActivityAddLinkProBinding(@NonNull ConstraintLayout rootView,
      @NonNull PAGImageView ivLogo, @NonNull RoundCircleFrameLayout lyLogo,
      @NonNull QMUITopBarLayout topbar, @NonNull AppCompatTextView tvDesc,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.lyLogo = lyLogo;
    this.topbar = topbar;
    this.tvDesc = tvDesc;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddLinkProBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddLinkProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the root comes back on its own and is added
    // by hand. Callers passing true must also pass a parent.
    View root = inflater.inflate(R.layout.activity_add_link_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddLinkProBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, and only the first failure is reported. If both tvDesc and
      // tvNext are absent, the message names tvDesc alone.
      id = R.id.ivLogo;
      PAGImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.lyLogo;
      RoundCircleFrameLayout lyLogo = ViewBindings.findChildViewById(rootView, id);
      if (lyLogo == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvNext;
      // A plain TextView is enough here. Any TextView subclass with this id also satisfies the
      // lookup.
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A different root type throws ClassCastException
      // rather than the missing-view error.
      return new ActivityAddLinkProBinding((ConstraintLayout) rootView, ivLogo, lyLogo, topbar,
          tvDesc, tvNext);
    }
    // The numeric id from the break is converted to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
