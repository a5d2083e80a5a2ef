/*
 * Binds the activity_vacuum_collect_dust layout, whose nine required children are three image
 * views, four linear layouts, a switch and a top bar. inflate produces the tree and hands its root
 * to bind, which looks up the children by id in order and throws on the first absent one. The
 * result only stores the references.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityVacuumCollectDustBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of Gently, Normal and Strong has an ImageView and a LinearLayout with that suffix; the
   * binding keeps them as separate fields and does not link them.
   */
  @NonNull
  public final ImageView ivSelLevelGently;

  @NonNull
  public final ImageView ivSelLevelNormal;

  @NonNull
  public final ImageView ivSelLevelStrong;

  @NonNull
  public final LinearLayout llyLevelGently;

  @NonNull
  public final LinearLayout llyLevelNormal;

  @NonNull
  public final LinearLayout llyLevelStrong;

  @NonNull
  public final SwitchCompat sbCollectDust;

  /**
   * Bound as a LinearLayout, so the view with this id must be a LinearLayout or a subclass, or the
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout sivChildLock;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * Argument order matters here, because a swap among the three ImageViews or among the four
   * LinearLayouts would still compile.
   */
  private ActivityVacuumCollectDustBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelLevelGently, @NonNull ImageView ivSelLevelNormal,
      @NonNull ImageView ivSelLevelStrong, @NonNull LinearLayout llyLevelGently,
      @NonNull LinearLayout llyLevelNormal, @NonNull LinearLayout llyLevelStrong,
      @NonNull SwitchCompat sbCollectDust, @NonNull LinearLayout sivChildLock,
      @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.ivSelLevelGently = ivSelLevelGently;
    this.ivSelLevelNormal = ivSelLevelNormal;
    this.ivSelLevelStrong = ivSelLevelStrong;
    this.llyLevelGently = llyLevelGently;
    this.llyLevelNormal = llyLevelNormal;
    this.llyLevelStrong = llyLevelStrong;
    this.sbCollectDust = sbCollectDust;
    this.sivChildLock = sivChildLock;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVacuumCollectDustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVacuumCollectDustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only gives layout params; addView attaches the root when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_vacuum_collect_dust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVacuumCollectDustBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so a break carries the missing id to the message below.
    // For example, with sbCollectDust absent, six lookups succeed, the seventh returns null, and
    // sivChildLock and topbar are never searched.
    missingId: {
      id = R.id.ivSelLevelGently;
      ImageView ivSelLevelGently = ViewBindings.findChildViewById(rootView, id);
      if (ivSelLevelGently == null) {
        break missingId;
      }

      id = R.id.ivSelLevelNormal;
      ImageView ivSelLevelNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivSelLevelNormal == null) {
        break missingId;
      }

      id = R.id.ivSelLevelStrong;
      ImageView ivSelLevelStrong = ViewBindings.findChildViewById(rootView, id);
      if (ivSelLevelStrong == null) {
        break missingId;
      }

      id = R.id.llyLevelGently;
      LinearLayout llyLevelGently = ViewBindings.findChildViewById(rootView, id);
      if (llyLevelGently == null) {
        break missingId;
      }

      id = R.id.llyLevelNormal;
      LinearLayout llyLevelNormal = ViewBindings.findChildViewById(rootView, id);
      if (llyLevelNormal == null) {
        break missingId;
      }

      id = R.id.llyLevelStrong;
      LinearLayout llyLevelStrong = ViewBindings.findChildViewById(rootView, id);
      if (llyLevelStrong == null) {
        break missingId;
      }

      id = R.id.sbCollectDust;
      SwitchCompat sbCollectDust = ViewBindings.findChildViewById(rootView, id);
      if (sbCollectDust == null) {
        break missingId;
      }

      id = R.id.sivChildLock;
      LinearLayout sivChildLock = ViewBindings.findChildViewById(rootView, id);
      if (sivChildLock == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, and the arguments mirror the constructor's
      // parameters in order.
      return new ActivityVacuumCollectDustBinding((ConstraintLayout) rootView, ivSelLevelGently,
          ivSelLevelNormal, ivSelLevelStrong, llyLevelGently, llyLevelNormal, llyLevelStrong,
          sbCollectDust, sivChildLock, topbar);
    }
    // Builds the exception text from the resource name of whichever id broke out of the block
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
