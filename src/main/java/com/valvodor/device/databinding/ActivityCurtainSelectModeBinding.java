/*
 * Inflates or wraps the activity_curtain_select_mode layout and exposes its thirteen required
 * views as public final fields, among them a QMUIButton, two CheckBoxes and the QMUI top bar.
 * Control runs from either inflate overload into bind, which checks each view in a fixed order and
 * builds the binding only when all of them are present. Otherwise it throws, naming the first
 * absent id. No state is shared between instances, and the fields never change after construction.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityCurtainSelectModeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind requires the supplied root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnNext;

  @NonNull
  public final CheckBox cbGroup;

  @NonNull
  public final CheckBox cbSingle;

  @NonNull
  public final ConstraintLayout clGroup;

  @NonNull
  public final ConstraintLayout clSingle;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final ImageView ivSingle;

  /**
   * Looked up by the resource id shadow_view; because the field name differs from the id, search
   * the layout for shadow_view when renaming it.
   */
  @NonNull
  public final RelativeLayout shadowView;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvMoreCurtain;

  @NonNull
  public final TextView tvSingle;

  /**
   * Private, so instances come only from bind, and only after every view has been found.
   */
  private ActivityCurtainSelectModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIButton btnNext, @NonNull CheckBox cbGroup, @NonNull CheckBox cbSingle,
      @NonNull ConstraintLayout clGroup, @NonNull ConstraintLayout clSingle,
      @NonNull ImageView ivGroup, @NonNull ImageView ivSingle, @NonNull RelativeLayout shadowView,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvDesc, @NonNull TextView tvGroup,
      @NonNull TextView tvMoreCurtain, @NonNull TextView tvSingle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbGroup = cbGroup;
    this.cbSingle = cbSingle;
    this.clGroup = clGroup;
    this.clSingle = clSingle;
    this.ivGroup = ivGroup;
    this.ivSingle = ivSingle;
    this.shadowView = shadowView;
    this.topbar = topbar;
    this.tvDesc = tvDesc;
    this.tvGroup = tvGroup;
    this.tvMoreCurtain = tvMoreCurtain;
    this.tvSingle = tvSingle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainSelectModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: with no parent, the root is neither attached nor given a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainSelectModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below, so attachToParent
    // true requires a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_curtain_select_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainSelectModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores id before its lookup, so a break leaves id on the first missing view. For
    // example, with both tvGroup and tvSingle removed from the layout, the block breaks at
    // tvGroup, the eleventh lookup, and only tvGroup appears in the message.
    missingId: {
      id = R.id.btnNext;
      QMUIButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cbGroup;
      CheckBox cbGroup = ViewBindings.findChildViewById(rootView, id);
      if (cbGroup == null) {
        break missingId;
      }

      id = R.id.cbSingle;
      CheckBox cbSingle = ViewBindings.findChildViewById(rootView, id);
      if (cbSingle == null) {
        break missingId;
      }

      id = R.id.clGroup;
      ConstraintLayout clGroup = ViewBindings.findChildViewById(rootView, id);
      if (clGroup == null) {
        break missingId;
      }

      id = R.id.clSingle;
      ConstraintLayout clSingle = ViewBindings.findChildViewById(rootView, id);
      if (clSingle == null) {
        break missingId;
      }

      id = R.id.ivGroup;
      ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.ivSingle;
      ImageView ivSingle = ViewBindings.findChildViewById(rootView, id);
      if (ivSingle == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      RelativeLayout shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvGroup;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tvMoreCurtain;
      TextView tvMoreCurtain = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCurtain == null) {
        break missingId;
      }

      id = R.id.tvSingle;
      TextView tvSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingle == null) {
        break missingId;
      }

      // The cast runs only after all thirteen views were found, so a root of the wrong type
      // surfaces as a ClassCastException rather than a missing-view error.
      return new ActivityCurtainSelectModeBinding((ConstraintLayout) rootView, btnNext, cbGroup,
          cbSingle, clGroup, clSingle, ivGroup, ivSingle, shadowView, topbar, tvDesc, tvGroup,
          tvMoreCurtain, tvSingle);
    }
    // Reached only through a break; getResourceName converts the stored id into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
