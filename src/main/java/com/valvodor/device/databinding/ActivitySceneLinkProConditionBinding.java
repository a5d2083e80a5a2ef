/*
 * Binds the views of the activity_scene_link_pro_condition layout to typed public fields. An
 * inflate overload inflates the layout and passes the root to bind. bind can also take a view that
 * already holds this layout. bind finds seven required children by ID in a fixed order and builds
 * the binding only if all are present; otherwise it throws naming the first ID missing.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivitySceneLinkProConditionBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts its argument to ConstraintLayout, so the layout's root
   * must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLightArrow;

  @NonNull
  public final ItemViewEvo iveHumi;

  @NonNull
  public final ItemViewEvo iveTemp;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvCurLight;

  @NonNull
  public final AppCompatTextView tvLight;

  /**
   * A plain View, so callers get only the base View API here without a cast.
   */
  @NonNull
  public final View viewLight;

  private ActivitySceneLinkProConditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLightArrow, @NonNull ItemViewEvo iveHumi,
      @NonNull ItemViewEvo iveTemp, @NonNull QMUITopBarLayout topbar,
      @NonNull AppCompatTextView tvCurLight, @NonNull AppCompatTextView tvLight,
      @NonNull View viewLight) {
    this.rootView = rootView;
    this.ivLightArrow = ivLightArrow;
    this.iveHumi = iveHumi;
    this.iveTemp = iveTemp;
    this.topbar = topbar;
    this.tvCurLight = tvCurLight;
    this.tvLight = tvLight;
    this.viewLight = viewLight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneLinkProConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches on its own; addView attaches when asked, so bind always receives
   * the layout's root. If attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static ActivitySceneLinkProConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scene_link_pro_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneLinkProConditionBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so at a break it names the child that was not found.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and falling through to
    // the throw.
    missingId: {
      id = R.id.ivLightArrow;
      AppCompatImageView ivLightArrow = ViewBindings.findChildViewById(rootView, R.id.ivLightArrow);
      if (ivLightArrow == null) {
        break missingId;
      }

      id = R.id.iveHumi;
      ItemViewEvo iveHumi = ViewBindings.findChildViewById(rootView, R.id.iveHumi);
      if (iveHumi == null) {
        break missingId;
      }

      id = R.id.iveTemp;
      ItemViewEvo iveTemp = ViewBindings.findChildViewById(rootView, R.id.iveTemp);
      if (iveTemp == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, R.id.topbar);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvCurLight;
      AppCompatTextView tvCurLight = ViewBindings.findChildViewById(rootView, R.id.tvCurLight);
      if (tvCurLight == null) {
        break missingId;
      }

      id = R.id.tvLight;
      AppCompatTextView tvLight = ViewBindings.findChildViewById(rootView, R.id.tvLight);
      if (tvLight == null) {
        break missingId;
      }

      id = R.id.viewLight;
      View viewLight = ViewBindings.findChildViewById(rootView, R.id.viewLight);
      if (viewLight == null) {
        break missingId;
      }

      // Reached only when all seven lookups above found their views.
      return new ActivitySceneLinkProConditionBinding((ConstraintLayout) rootView, ivLightArrow,
          iveHumi, iveTemp, topbar, tvCurLight, tvLight, viewLight);
    }
    // Turns the int ID into its package:type/entry name so the error names the missing view, not
    // just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
