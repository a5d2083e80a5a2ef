/*
 * Binds the activity_gradient_top_bar layout. inflate builds the tree and hands it to bind, which
 * finds five child views in order (ivClimateBg, llContainer, nsScroll, topbar, tvTitle) and keeps
 * them with the ConstraintLayout root. The first view not found stops the lookup and throws a
 * NullPointerException with that view's resource name, so every public field of a returned
 * instance is non-null.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityGradientTopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClimateBg;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final NestedScrollView nsScroll;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvTitle;

  private ActivityGradientTopBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClimateBg, @NonNull LinearLayout llContainer,
      @NonNull NestedScrollView nsScroll, @NonNull QMUITopBarLayout topbar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClimateBg = ivClimateBg;
    this.llContainer = llContainer;
    this.nsScroll = nsScroll;
    this.topbar = topbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGradientTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGradientTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; adding the root to it happens below, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_gradient_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGradientTopBarBinding bind(@NonNull View rootView) {
    // Keeps the last id looked up so the error after the labeled block can name the missing view.
    int id;
    missingId: {
      id = R.id.ivClimateBg;
      ImageView ivClimateBg = ViewBindings.findChildViewById(rootView, id);
      if (ivClimateBg == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.nsScroll;
      NestedScrollView nsScroll = ViewBindings.findChildViewById(rootView, id);
      if (nsScroll == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching this point means all five lookups succeeded. The cast fails with
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityGradientTopBarBinding((ConstraintLayout) rootView, ivClimateBg,
          llContainer, nsScroll, topbar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
