/*
 * Wraps the activity_curtain_select_calibration_type layout in a binding whose public final fields
 * give typed access to its ten required views: two image views, two AppCompatTextViews, two
 * ConstraintLayout containers, a QMUI top bar and three TextViews. Both inflate overloads inflate
 * the layout and delegate to bind, which resolves every field in a fixed order and either returns
 * a binding or throws, so no field of a returned instance is null. The root view is held privately
 * and exposed only through getRoot.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityCurtainSelectCalibrationTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final AppCompatImageView endIconM;

  @NonNull
  public final AppCompatTextView mainTv;

  @NonNull
  public final ConstraintLayout sivAuto;

  @NonNull
  public final ConstraintLayout sivManual;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvAutoTitle;

  @NonNull
  public final TextView tvCliType;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescM;

  /**
   * Private, so bind is the only path that creates an instance, and it passes the views in only
   * after confirming none is null.
   */
  private ActivityCurtainSelectCalibrationTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView endIcon, @NonNull AppCompatImageView endIconM,
      @NonNull AppCompatTextView mainTv, @NonNull ConstraintLayout sivAuto,
      @NonNull ConstraintLayout sivManual, @NonNull QMUITopBarLayout topbar,
      @NonNull AppCompatTextView tvAutoTitle, @NonNull TextView tvCliType, @NonNull TextView tvDesc,
      @NonNull TextView tvDescM) {
    this.rootView = rootView;
    this.endIcon = endIcon;
    this.endIconM = endIconM;
    this.mainTv = mainTv;
    this.sivAuto = sivAuto;
    this.sivManual = sivManual;
    this.topbar = topbar;
    this.tvAutoTitle = tvAutoTitle;
    this.tvCliType = tvCliType;
    this.tvDesc = tvDesc;
    this.tvDescM = tvDescM;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainSelectCalibrationTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload: with no parent, the root is neither attached nor given a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainSelectCalibrationTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching happens by hand below, and
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_curtain_select_calibration_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainSelectCalibrationTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so breaking out of this block leaves it on the first missing
    // view. The order decides what is reported: if mainTv and tvDesc were both absent, the break
    // comes at mainTv, third in order, and tvDesc goes unreported until mainTv exists.
    missingId: {
      id = R.id.endIcon;
      AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.endIconM;
      AppCompatImageView endIconM = ViewBindings.findChildViewById(rootView, id);
      if (endIconM == null) {
        break missingId;
      }

      id = R.id.mainTv;
      AppCompatTextView mainTv = ViewBindings.findChildViewById(rootView, id);
      if (mainTv == null) {
        break missingId;
      }

      id = R.id.sivAuto;
      ConstraintLayout sivAuto = ViewBindings.findChildViewById(rootView, id);
      if (sivAuto == null) {
        break missingId;
      }

      id = R.id.sivManual;
      ConstraintLayout sivManual = ViewBindings.findChildViewById(rootView, id);
      if (sivManual == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvAutoTitle;
      AppCompatTextView tvAutoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoTitle == null) {
        break missingId;
      }

      id = R.id.tvCliType;
      TextView tvCliType = ViewBindings.findChildViewById(rootView, id);
      if (tvCliType == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDescM;
      TextView tvDescM = ViewBindings.findChildViewById(rootView, id);
      if (tvDescM == null) {
        break missingId;
      }

      return new ActivityCurtainSelectCalibrationTypeBinding((ConstraintLayout) rootView, endIcon,
          endIconM, mainTv, sivAuto, sivManual, topbar, tvAutoTitle, tvCliType, tvDesc, tvDescM);
    }
    // Reached only through a break; the resource name makes the NullPointerException message name
    // the view instead of showing a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
