/*
 * Gives typed access to the views of the DST detail layout. inflate builds the view tree from
 * R.layout.activity_preference_dst_detail and hands the root to bind. bind looks up seven required
 * children by id and passes them with the root to the private constructor. A missing id makes bind
 * throw rather than return a partial binding.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityPreferenceDstDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root and distinct from rootView; bind finds it by
   * R.id.clyDst, not by casting the root.
   */
  @NonNull
  public final ConstraintLayout clyDst;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final ItemViewEvo itemSwitch;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvDstRegion;

  @NonNull
  public final TextView tvDstTitle;

  @NonNull
  public final TextView tvTimeZoneName;

  private ActivityPreferenceDstDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clyDst, @NonNull AppCompatImageView endIcon,
      @NonNull ItemViewEvo itemSwitch, @NonNull QMUITopBarLayout topbar,
      @NonNull TextView tvDstRegion, @NonNull TextView tvDstTitle, @NonNull TextView tvTimeZoneName) {
    this.rootView = rootView;
    this.clyDst = clyDst;
    this.endIcon = endIcon;
    this.itemSwitch = itemSwitch;
    this.topbar = topbar;
    this.tvDstRegion = tvDstRegion;
    this.tvDstTitle = tvDstTitle;
    this.tvTimeZoneName = tvTimeZoneName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreferenceDstDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached, with no container layout params; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreferenceDstDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind searches; parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.activity_preference_dst_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreferenceDstDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break exits with the first missing id in this order; e.g.
    // if clyDst and endIcon exist but itemSwitch does not, id is R.id.itemSwitch when the block
    // ends.
    missingId: {
      id = R.id.clyDst;
      ConstraintLayout clyDst = ViewBindings.findChildViewById(rootView, id);
      if (clyDst == null) {
        break missingId;
      }

      id = R.id.endIcon;
      AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.itemSwitch;
      ItemViewEvo itemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitch == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvDstRegion;
      TextView tvDstRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvDstRegion == null) {
        break missingId;
      }

      id = R.id.tvDstTitle;
      TextView tvDstTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDstTitle == null) {
        break missingId;
      }

      id = R.id.tvTimeZoneName;
      TextView tvTimeZoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeZoneName == null) {
        break missingId;
      }

      // The layout's root element must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new ActivityPreferenceDstDetailBinding((ConstraintLayout) rootView, clyDst, endIcon,
          itemSwitch, topbar, tvDstRegion, tvDstTitle, tvTimeZoneName);
    }
    // Reached only by a break; the message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
