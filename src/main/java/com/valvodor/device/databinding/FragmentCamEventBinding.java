/*
 * Holds typed references to the views of the fragment_cam_event layout: the event list, its
 * swipe-refresh container, the loading bar, the empty and retry panels, and the top date row, so
 * callers need no repeated id lookups. Either inflate overload builds the view tree and hands it
 * to bind. bind looks up each required child by id and passes them all to the private constructor,
 * and it can also be called directly on a tree inflated elsewhere. The fields of the result never
 * change, and getRoot returns the same ConstraintLayout that bind received.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.ui.SwipeRefreshView;
import com.valvodor.common.widget.complexlistview.LRecyclerView;

/**
 * Instances come only from bind, since the constructor is private, and every public field is final
 * and non-null once built.
 */
public final class FragmentCamEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivEventEmptyIcon;

  @NonNull
  public final AppCompatImageView ivEventRetryIcon;

  @NonNull
  public final ImageView ivEventTopIcon;

  @NonNull
  public final ProgressBar pbEventLoading;

  @NonNull
  public final RelativeLayout rlEventEmpty;

  @NonNull
  public final RelativeLayout rlEventRetry;

  @NonNull
  public final ConstraintLayout rlTopPart;

  @NonNull
  public final LRecyclerView rvCamEvent;

  @NonNull
  public final SwipeRefreshView srvEvent;

  @NonNull
  public final TextView tvAllTopEvent;

  @NonNull
  public final TextView tvEventTopDate;

  private FragmentCamEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivEventEmptyIcon, @NonNull AppCompatImageView ivEventRetryIcon,
      @NonNull ImageView ivEventTopIcon, @NonNull ProgressBar pbEventLoading,
      @NonNull RelativeLayout rlEventEmpty, @NonNull RelativeLayout rlEventRetry,
      @NonNull ConstraintLayout rlTopPart, @NonNull LRecyclerView rvCamEvent,
      @NonNull SwipeRefreshView srvEvent, @NonNull TextView tvAllTopEvent,
      @NonNull TextView tvEventTopDate) {
    this.rootView = rootView;
    this.ivEventEmptyIcon = ivEventEmptyIcon;
    this.ivEventRetryIcon = ivEventRetryIcon;
    this.ivEventTopIcon = ivEventTopIcon;
    this.pbEventLoading = pbEventLoading;
    this.rlEventEmpty = rlEventEmpty;
    this.rlEventRetry = rlEventRetry;
    this.rlTopPart = rlTopPart;
    this.rvCamEvent = rvCamEvent;
    this.srvEvent = srvEvent;
    this.tvAllTopEvent = tvAllTopEvent;
    this.tvEventTopDate = tvEventTopDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCamEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCamEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment forced off, so the inflater returns the layout's own root rather
    // than the parent, and attaches by hand below; parent is still passed so its layout params
    // apply to the root.
    View root = inflater.inflate(R.layout.fragment_cam_event, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCamEventBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each lookup stores its id before searching, so after a break id names exactly the absent
    // view; e.g. if both icon lookups succeed but ivEventTopIcon is absent, id still holds
    // R.id.ivEventTopIcon when control leaves the block.
    missingId: {
      id = R.id.ivEventEmptyIcon;
      // The generic lookup casts to the declared type on assignment, so a view of an unrelated
      // class under this id throws ClassCastException rather than breaking out.
      AppCompatImageView ivEventEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEventEmptyIcon == null) {
        break missingId;
      }

      id = R.id.ivEventRetryIcon;
      AppCompatImageView ivEventRetryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEventRetryIcon == null) {
        break missingId;
      }

      id = R.id.ivEventTopIcon;
      ImageView ivEventTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEventTopIcon == null) {
        break missingId;
      }

      id = R.id.pbEventLoading;
      ProgressBar pbEventLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbEventLoading == null) {
        break missingId;
      }

      id = R.id.rlEventEmpty;
      RelativeLayout rlEventEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEventEmpty == null) {
        break missingId;
      }

      id = R.id.rlEventRetry;
      RelativeLayout rlEventRetry = ViewBindings.findChildViewById(rootView, id);
      if (rlEventRetry == null) {
        break missingId;
      }

      id = R.id.rlTopPart;
      ConstraintLayout rlTopPart = ViewBindings.findChildViewById(rootView, id);
      if (rlTopPart == null) {
        break missingId;
      }

      id = R.id.rvCamEvent;
      LRecyclerView rvCamEvent = ViewBindings.findChildViewById(rootView, id);
      if (rvCamEvent == null) {
        break missingId;
      }

      id = R.id.srvEvent;
      SwipeRefreshView srvEvent = ViewBindings.findChildViewById(rootView, id);
      if (srvEvent == null) {
        break missingId;
      }

      id = R.id.tvAllTopEvent;
      TextView tvAllTopEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTopEvent == null) {
        break missingId;
      }

      id = R.id.tvEventTopDate;
      TextView tvEventTopDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTopDate == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the cast requires the root itself to be
      // a ConstraintLayout.
      return new FragmentCamEventBinding((ConstraintLayout) rootView, ivEventEmptyIcon,
          ivEventRetryIcon, ivEventTopIcon, pbEventLoading, rlEventEmpty, rlEventRetry, rlTopPart,
          rvCamEvent, srvEvent, tvAllTopEvent, tvEventTopDate);
    }
    // Turns the failing integer id into its full resource name, so an absent child is reported
    // here, by name, rather than surfacing later as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
