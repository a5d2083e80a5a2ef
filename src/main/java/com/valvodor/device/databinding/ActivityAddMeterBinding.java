/*
 * Gives typed access to the views of the activity_add_meter layout. Both inflate methods end in
 * bind, and a caller can also pass an already inflated view straight to bind. bind looks up each
 * required child in a fixed order. It builds an instance only when every lookup succeeds, and
 * otherwise throws with the first absent ID.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.ui.RoundCircleFrameLayout;

import org.libpag.PAGImageView;

public final class ActivityAddMeterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCircleFrameLayout clyLogo;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final PAGImageView ivLogo2;

  @NonNull
  public final AppCompatTextView text2Tv;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * Binding object for an included layout rather than a plain view. bind builds it from the view
   * found under R.id.vNextButton.
   */
  @NonNull
  public final ViewNextButtonBinding vNextButton;

  private ActivityAddMeterBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCircleFrameLayout clyLogo, @NonNull AppCompatImageView ivLogo,
      @NonNull PAGImageView ivLogo2, @NonNull AppCompatTextView text2Tv,
      @NonNull QMUITopBarLayout topbar, @NonNull ViewNextButtonBinding vNextButton) {
    this.rootView = rootView;
    this.clyLogo = clyLogo;
    this.ivLogo = ivLogo;
    this.ivLogo2 = ivLogo2;
    this.text2Tv = text2Tv;
    this.topbar = topbar;
    this.vNextButton = vNextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMeterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the add is done by hand below. bind therefore
    // always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_add_meter, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMeterBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a failed lookup breaks out past the return to the throw below. At that point
    // id still holds the ID that failed.
    missingId: {
      // Lookups run in this order and stop at the first failure. For example, if both ivLogo and
      // topbar are absent, only ivLogo is reported.
      id = R.id.clyLogo;
      RoundCircleFrameLayout clyLogo = ViewBindings.findChildViewById(rootView, id);
      if (clyLogo == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivLogo2;
      PAGImageView ivLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo2 == null) {
        break missingId;
      }

      id = R.id.text2_tv;
      AppCompatTextView text2Tv = ViewBindings.findChildViewById(rootView, id);
      if (text2Tv == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.vNextButton;
      View vNextButton = ViewBindings.findChildViewById(rootView, id);
      if (vNextButton == null) {
        break missingId;
      }
      // The found view is wrapped by ViewNextButtonBinding.bind. Anything it throws leaves this
      // method unchanged.
      ViewNextButtonBinding binding_vNextButton = ViewNextButtonBinding.bind(vNextButton);

      // The cast expects a LinearLayout root. It runs only after all six lookups have succeeded.
      return new ActivityAddMeterBinding((LinearLayout) rootView, clyLogo, ivLogo, ivLogo2,
          text2Tv, topbar, binding_vNextButton);
    }
    // Turns the int ID into its resource name, so the exception names the view instead of showing
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
