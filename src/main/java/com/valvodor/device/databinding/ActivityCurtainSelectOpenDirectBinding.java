/*
 * Binds the activity_curtain_select_open_direct layout to eleven public final view fields,
 * including a QMUIButton, two CheckBoxes, two ConstraintLayout rows and the QMUI top bar. The
 * inflate overloads create the view tree and pass it to bind, which looks up each view in
 * declaration order and returns an instance only if none is missing. Otherwise it throws with the
 * first missing id's name. Fields are final and are set once by the private constructor.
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

public final class ActivityCurtainSelectOpenDirectBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the supplied root to ConstraintLayout, so the
   * layout's root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnNext;

  @NonNull
  public final CheckBox cbLTR;

  @NonNull
  public final CheckBox cbRTL;

  @NonNull
  public final ConstraintLayout clLeftToRight;

  @NonNull
  public final ConstraintLayout clRightToLeft;

  @NonNull
  public final ImageView ivLTR;

  @NonNull
  public final ImageView ivRTL;

  /**
   * Bound from the id shadow_view, whose spelling differs from the field name; keep both in mind
   * when editing the layout.
   */
  @NonNull
  public final RelativeLayout shadowView;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvLTR;

  @NonNull
  public final TextView tvRTL;

  /**
   * Private, so bind is the only way to obtain an instance, and it calls this only with views
   * already checked for null.
   */
  private ActivityCurtainSelectOpenDirectBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIButton btnNext, @NonNull CheckBox cbLTR, @NonNull CheckBox cbRTL,
      @NonNull ConstraintLayout clLeftToRight, @NonNull ConstraintLayout clRightToLeft,
      @NonNull ImageView ivLTR, @NonNull ImageView ivRTL, @NonNull RelativeLayout shadowView,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvLTR, @NonNull TextView tvRTL) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbLTR = cbLTR;
    this.cbRTL = cbRTL;
    this.clLeftToRight = clLeftToRight;
    this.clRightToLeft = clRightToLeft;
    this.ivLTR = ivLTR;
    this.ivRTL = ivRTL;
    this.shadowView = shadowView;
    this.topbar = topbar;
    this.tvLTR = tvLTR;
    this.tvRTL = tvRTL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainSelectOpenDirectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainSelectOpenDirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching; the explicit addView then runs
    // only on request, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_curtain_select_open_direct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainSelectOpenDirectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is updated before every lookup, a break leaves id on the first view that was not
    // found. If ivRTL and tvLTR were both missing, the break happens at ivRTL, the seventh lookup,
    // so ivRTL is named and tvLTR is not checked.
    missingId: {
      id = R.id.btnNext;
      QMUIButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cbLTR;
      CheckBox cbLTR = ViewBindings.findChildViewById(rootView, id);
      if (cbLTR == null) {
        break missingId;
      }

      id = R.id.cbRTL;
      CheckBox cbRTL = ViewBindings.findChildViewById(rootView, id);
      if (cbRTL == null) {
        break missingId;
      }

      id = R.id.clLeftToRight;
      ConstraintLayout clLeftToRight = ViewBindings.findChildViewById(rootView, id);
      if (clLeftToRight == null) {
        break missingId;
      }

      id = R.id.clRightToLeft;
      ConstraintLayout clRightToLeft = ViewBindings.findChildViewById(rootView, id);
      if (clRightToLeft == null) {
        break missingId;
      }

      id = R.id.ivLTR;
      ImageView ivLTR = ViewBindings.findChildViewById(rootView, id);
      if (ivLTR == null) {
        break missingId;
      }

      id = R.id.ivRTL;
      ImageView ivRTL = ViewBindings.findChildViewById(rootView, id);
      if (ivRTL == null) {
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

      id = R.id.tvLTR;
      TextView tvLTR = ViewBindings.findChildViewById(rootView, id);
      if (tvLTR == null) {
        break missingId;
      }

      id = R.id.tvRTL;
      TextView tvRTL = ViewBindings.findChildViewById(rootView, id);
      if (tvRTL == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed; a non-ConstraintLayout root fails here with a
      // ClassCastException instead of the missing-view exception.
      return new ActivityCurtainSelectOpenDirectBinding((ConstraintLayout) rootView, btnNext, cbLTR,
          cbRTL, clLeftToRight, clRightToLeft, ivLTR, ivRTL, shadowView, topbar, tvLTR, tvRTL);
    }
    // Reached only through a break; the id is turned into its resource name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
