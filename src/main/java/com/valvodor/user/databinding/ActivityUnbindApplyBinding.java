/*
 * Holds typed references to the sixteen required views of the activity_unbind_apply layout, whose
 * root is a FrameLayout. Both inflate overloads end in bind, which can also be called on a root
 * inflated elsewhere. bind resolves the children one by one in a fixed order and leaves at the
 * first missing id, throwing a NullPointerException with that id's resource name. When every
 * lookup succeeds, it passes all of them to the private constructor, which only copies them into
 * final fields.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityUnbindApplyBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot. bind casts the incoming view to FrameLayout, so a different
   * root class throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout applyLayout;

  /**
   * Typed as LinearLayoutCompat, while applyLayout and manualSuccessLayout are plain LinearLayout.
   * The lookup in bind casts to the type declared here, so the layout's view must be this class or
   * a subclass.
   */
  @NonNull
  public final LinearLayoutCompat autoSuccessLayout;

  @NonNull
  public final TextView backToHome;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final TextView btnAddDevice;

  @NonNull
  public final TextView btnAutoSubmit;

  @NonNull
  public final TextView btnManualSubmit;

  @NonNull
  public final TextView deviceType;

  @NonNull
  public final TextView deviceUnbindContent;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageFilterView ivSample;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final LinearLayout manualSuccessLayout;

  @NonNull
  public final TextView tvUnbindFail1;

  @NonNull
  public final TextView tvUnbindFail2;

  @NonNull
  public final TextView viewDetail;

  /**
   * Nine parameters are TextView and two are LinearLayoutCompat, so a swapped argument compiles
   * without error; the order must match the call at the end of bind.
   */
  private ActivityUnbindApplyBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout applyLayout, @NonNull LinearLayoutCompat autoSuccessLayout,
      @NonNull TextView backToHome, @NonNull LinearLayoutCompat bottomLayout,
      @NonNull TextView btnAddDevice, @NonNull TextView btnAutoSubmit,
      @NonNull TextView btnManualSubmit, @NonNull TextView deviceType,
      @NonNull TextView deviceUnbindContent, @NonNull ImageView ivDelete,
      @NonNull ImageFilterView ivSample, @NonNull ImageView ivUpload,
      @NonNull LinearLayout manualSuccessLayout, @NonNull TextView tvUnbindFail1,
      @NonNull TextView tvUnbindFail2, @NonNull TextView viewDetail) {
    this.rootView = rootView;
    this.applyLayout = applyLayout;
    this.autoSuccessLayout = autoSuccessLayout;
    this.backToHome = backToHome;
    this.bottomLayout = bottomLayout;
    this.btnAddDevice = btnAddDevice;
    this.btnAutoSubmit = btnAutoSubmit;
    this.btnManualSubmit = btnManualSubmit;
    this.deviceType = deviceType;
    this.deviceUnbindContent = deviceUnbindContent;
    this.ivDelete = ivDelete;
    this.ivSample = ivSample;
    this.ivUpload = ivUpload;
    this.manualSuccessLayout = manualSuccessLayout;
    this.tvUnbindFail1 = tvUnbindFail1;
    this.tvUnbindFail2 = tvUnbindFail2;
    this.viewDetail = viewDetail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnbindApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnbindApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater, which is never told to attach. When
    // attachToParent is true, the root is added by hand, which needs a non-null parent. bind still
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_unbind_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnbindApplyBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one leaves the block with its id.
    int id;
    // id holds the first id whose view was not found when the block is left. For example, if
    // applyLayout, autoSuccessLayout and backToHome resolve but bottomLayout does not, the
    // exception names bottomLayout and the remaining twelve ids are never checked.
    missingId: {
      id = R.id.applyLayout;
      LinearLayout applyLayout = ViewBindings.findChildViewById(rootView, id);
      if (applyLayout == null) {
        break missingId;
      }

      id = R.id.autoSuccessLayout;
      LinearLayoutCompat autoSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoSuccessLayout == null) {
        break missingId;
      }

      id = R.id.backToHome;
      TextView backToHome = ViewBindings.findChildViewById(rootView, id);
      if (backToHome == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayoutCompat bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnAddDevice;
      TextView btnAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDevice == null) {
        break missingId;
      }

      id = R.id.btnAutoSubmit;
      TextView btnAutoSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoSubmit == null) {
        break missingId;
      }

      id = R.id.btnManualSubmit;
      TextView btnManualSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnManualSubmit == null) {
        break missingId;
      }

      id = R.id.deviceType;
      TextView deviceType = ViewBindings.findChildViewById(rootView, id);
      if (deviceType == null) {
        break missingId;
      }

      id = R.id.deviceUnbindContent;
      TextView deviceUnbindContent = ViewBindings.findChildViewById(rootView, id);
      if (deviceUnbindContent == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivSample;
      // A view with this id whose class is not ImageFilterView or a subclass makes this generic
      // assignment throw ClassCastException rather than reaching the null check.
      ImageFilterView ivSample = ViewBindings.findChildViewById(rootView, id);
      if (ivSample == null) {
        break missingId;
      }

      id = R.id.ivUpload;
      ImageView ivUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.manualSuccessLayout;
      LinearLayout manualSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (manualSuccessLayout == null) {
        break missingId;
      }

      id = R.id.tvUnbindFail1;
      TextView tvUnbindFail1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbindFail1 == null) {
        break missingId;
      }

      id = R.id.tvUnbindFail2;
      TextView tvUnbindFail2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbindFail2 == null) {
        break missingId;
      }

      id = R.id.viewDetail;
      TextView viewDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewDetail == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups found a view; the argument order mirrors the
      // constructor's parameter list.
      return new ActivityUnbindApplyBinding((FrameLayout) rootView, applyLayout, autoSuccessLayout,
          backToHome, bottomLayout, btnAddDevice, btnAutoSubmit, btnManualSubmit, deviceType,
          deviceUnbindContent, ivDelete, ivSample, ivUpload, manualSuccessLayout, tvUnbindFail1,
          tvUnbindFail2, viewDetail);
    }
    // Turns the numeric id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
