/*
 * Gives typed access to the eighteen views under the ConstraintLayout root of
 * fragment_cam_direction. They are two ConstraintLayouts, eleven ImageViews, three TextViews, a
 * plain View, a RecyclerView and a RelativeLayout. bind finds them in a fixed order and fails on
 * the first absent id. The inflate overloads only create the tree and delegate to bind, so the
 * same checks guard every way in.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * Views of fragment_cam_direction: the pan-tilt pad and the collected-site list.
 */
public final class FragmentCamDirectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDirection;

  /**
   * The four ivDirection views and the four Select views are separate ImageViews. Nothing here
   * links a direction to its select image, so keeping them in step is up to callers.
   */
  @NonNull
  public final ImageView ivDirectionTop;

  @NonNull
  public final ImageView ivDirectionBottom;

  @NonNull
  public final ImageView ivDirectionLeft;

  @NonNull
  public final ImageView ivDirectionRight;

  @NonNull
  public final ImageView ivTopSelect;

  @NonNull
  public final ImageView ivBottomSelect;

  @NonNull
  public final ImageView ivLeftSelect;

  @NonNull
  public final ImageView ivRightSelect;

  @NonNull
  public final TextView tvCollectSite;

  /**
   * findChildViewById is generic, so each assignment in bind casts the found view to the field's
   * type. A layout view of another class makes bind throw ClassCastException rather than the
   * missing-view error. vLine is declared as plain View, so any class with that id passes.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final ConstraintLayout clSiteList;

  @NonNull
  public final TextView tvSiteTip;

  @NonNull
  public final TextView tvSiteHelp;

  @NonNull
  public final ImageView ivSiteClose;

  /**
   * No adapter or layout manager is set here. A RecyclerView without a layout manager lays out no
   * items, so callers have to supply both before the list shows anything.
   */
  @NonNull
  public final RecyclerView rvCamSite;

  /**
   * The binding sets no visibility on rlSiteEmpty or rvCamSite; which of them shows comes from the
   * layout defaults until callers change it.
   */
  @NonNull
  public final RelativeLayout rlSiteEmpty;

  @NonNull
  public final ImageView ivAddSite;

  /**
   * Private, so bind is the only way to create an instance; the argument order matches the lookup
   * order in bind.
   */
  private FragmentCamDirectionBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clDirection, @NonNull ImageView ivDirectionTop, @NonNull ImageView ivDirectionBottom, @NonNull ImageView ivDirectionLeft, @NonNull ImageView ivDirectionRight, @NonNull ImageView ivTopSelect, @NonNull ImageView ivBottomSelect, @NonNull ImageView ivLeftSelect, @NonNull ImageView ivRightSelect, @NonNull TextView tvCollectSite, @NonNull View vLine, @NonNull ConstraintLayout clSiteList, @NonNull TextView tvSiteTip, @NonNull TextView tvSiteHelp, @NonNull ImageView ivSiteClose, @NonNull RecyclerView rvCamSite, @NonNull RelativeLayout rlSiteEmpty, @NonNull ImageView ivAddSite) {
    this.rootView = rootView;
    this.clDirection = clDirection;
    this.ivDirectionTop = ivDirectionTop;
    this.ivDirectionBottom = ivDirectionBottom;
    this.ivDirectionLeft = ivDirectionLeft;
    this.ivDirectionRight = ivDirectionRight;
    this.ivTopSelect = ivTopSelect;
    this.ivBottomSelect = ivBottomSelect;
    this.ivLeftSelect = ivLeftSelect;
    this.ivRightSelect = ivRightSelect;
    this.tvCollectSite = tvCollectSite;
    this.vLine = vLine;
    this.clSiteList = clSiteList;
    this.tvSiteTip = tvSiteTip;
    this.tvSiteHelp = tvSiteHelp;
    this.ivSiteClose = ivSiteClose;
    this.rvCamSite = rvCamSite;
    this.rlSiteEmpty = rlSiteEmpty;
    this.ivAddSite = ivAddSite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has nothing to build layout params from, so the root's layout_
   * attributes are dropped until it is added to a container.
   */
  @NonNull
  public static FragmentCamDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCamDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured with addView instead of the inflater's own attach flag, which
    // would make inflate return the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cam_direction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCamDirectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so breaking out of this block leaves id on the
    // first missing view, and no later view is searched.
    missingId: {
      id = R.id.clDirection;
      ConstraintLayout clDirection = ViewBindings.findChildViewById(rootView, id);
      if (clDirection == null) {
        break missingId;
      }

      id = R.id.ivDirectionTop;
      ImageView ivDirectionTop = ViewBindings.findChildViewById(rootView, id);
      if (ivDirectionTop == null) {
        break missingId;
      }

      id = R.id.ivDirectionBottom;
      ImageView ivDirectionBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivDirectionBottom == null) {
        break missingId;
      }

      id = R.id.ivDirectionLeft;
      ImageView ivDirectionLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivDirectionLeft == null) {
        break missingId;
      }

      id = R.id.ivDirectionRight;
      ImageView ivDirectionRight = ViewBindings.findChildViewById(rootView, id);
      if (ivDirectionRight == null) {
        break missingId;
      }

      id = R.id.ivTopSelect;
      ImageView ivTopSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivTopSelect == null) {
        break missingId;
      }

      id = R.id.ivBottomSelect;
      ImageView ivBottomSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSelect == null) {
        break missingId;
      }

      id = R.id.ivLeftSelect;
      ImageView ivLeftSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftSelect == null) {
        break missingId;
      }

      id = R.id.ivRightSelect;
      ImageView ivRightSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivRightSelect == null) {
        break missingId;
      }

      id = R.id.tvCollectSite;
      TextView tvCollectSite = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectSite == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.clSiteList;
      ConstraintLayout clSiteList = ViewBindings.findChildViewById(rootView, id);
      if (clSiteList == null) {
        break missingId;
      }

      id = R.id.tvSiteTip;
      TextView tvSiteTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteTip == null) {
        break missingId;
      }

      id = R.id.tvSiteHelp;
      TextView tvSiteHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteHelp == null) {
        break missingId;
      }

      id = R.id.ivSiteClose;
      ImageView ivSiteClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSiteClose == null) {
        break missingId;
      }

      id = R.id.rvCamSite;
      RecyclerView rvCamSite = ViewBindings.findChildViewById(rootView, id);
      if (rvCamSite == null) {
        break missingId;
      }

      id = R.id.rlSiteEmpty;
      RelativeLayout rlSiteEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlSiteEmpty == null) {
        break missingId;
      }

      id = R.id.ivAddSite;
      ImageView ivAddSite = ViewBindings.findChildViewById(rootView, id);
      if (ivAddSite == null) {
        break missingId;
      }

      return new FragmentCamDirectionBinding((ConstraintLayout) rootView, clDirection, ivDirectionTop, ivDirectionBottom, ivDirectionLeft, ivDirectionRight, ivTopSelect, ivBottomSelect, ivLeftSelect, ivRightSelect, tvCollectSite, vLine, clSiteList, tvSiteTip, tvSiteHelp, ivSiteClose, rvCamSite, rlSiteEmpty, ivAddSite);
    }
    // If only rvCamSite were missing, fifteen lookups would succeed and the message would end in
    // <package>:id/rvCamSite.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
