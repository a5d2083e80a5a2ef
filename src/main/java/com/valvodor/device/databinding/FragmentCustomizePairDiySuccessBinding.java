/*
 * Collects the views of the fragment_customize_pair_diy_success layout: three image views, a
 * RelativeLayout and five text views used as labels and buttons. inflate creates the tree under an
 * optional parent and calls bind. bind looks up all nine children in field order and returns a
 * fully populated binding when every one is found; otherwise it throws a NullPointerException
 * naming the first id that is absent. Callers read the public fields directly and use getRoot for
 * the ConstraintLayout root.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * Every public field is final and is set once by the private constructor, which bind calls only
 * after all nine lookups succeed.
 */
public final class FragmentCustomizePairDiySuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCircleSuccessSignNor;

  @NonNull
  public final AppCompatImageView ivCircleSuccessSignSel;

  @NonNull
  public final AppCompatImageView ivResultSuccessIcon;

  /**
   * Declared as a TextView, so the view carrying this id in the layout must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView ivTestButton;

  @NonNull
  public final RelativeLayout rlCircleSign;

  @NonNull
  public final AppCompatTextView tvSaveButton;

  @NonNull
  public final AppCompatTextView tvSmartlearnSuccess;

  @NonNull
  public final AppCompatTextView tvSmartlearnSuccess3;

  @NonNull
  public final AppCompatTextView tvTryButton;

  private FragmentCustomizePairDiySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCircleSuccessSignNor,
      @NonNull AppCompatImageView ivCircleSuccessSignSel,
      @NonNull AppCompatImageView ivResultSuccessIcon, @NonNull TextView ivTestButton,
      @NonNull RelativeLayout rlCircleSign, @NonNull AppCompatTextView tvSaveButton,
      @NonNull AppCompatTextView tvSmartlearnSuccess,
      @NonNull AppCompatTextView tvSmartlearnSuccess3,
      @NonNull AppCompatTextView tvTryButton) {
    this.rootView = rootView;
    this.ivCircleSuccessSignNor = ivCircleSuccessSignNor;
    this.ivCircleSuccessSignSel = ivCircleSuccessSignSel;
    this.ivResultSuccessIcon = ivResultSuccessIcon;
    this.ivTestButton = ivTestButton;
    this.rlCircleSign = rlCircleSign;
    this.tvSaveButton = tvSaveButton;
    this.tvSmartlearnSuccess = tvSmartlearnSuccess;
    this.tvSmartlearnSuccess3 = tvSmartlearnSuccess3;
    this.tvTryButton = tvTryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomizePairDiySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizePairDiySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout's root; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_customize_pair_diy_success, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizePairDiySuccessBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Resource ids keep the underscores used in the layout while field names drop them; e.g.
    // R.id.tvSmartlearn_success_3 feeds tvSmartlearnSuccess3. If the fifth lookup, rlCircleSign,
    // fails, id still holds R.id.rlCircleSign and the four views already found are discarded.
    missingId: {
      id = R.id.iv_CircleSuccessSignNor;
      AppCompatImageView ivCircleSuccessSignNor = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleSuccessSignNor == null) {
        break missingId;
      }

      id = R.id.iv_CircleSuccessSignSel;
      AppCompatImageView ivCircleSuccessSignSel = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleSuccessSignSel == null) {
        break missingId;
      }

      id = R.id.ivResultSuccessIcon;
      AppCompatImageView ivResultSuccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivResultSuccessIcon == null) {
        break missingId;
      }

      id = R.id.iv_testButton;
      // The generic lookup casts to TextView on assignment, so a view of an unrelated class under
      // this id throws ClassCastException rather than breaking out.
      TextView ivTestButton = ViewBindings.findChildViewById(rootView, id);
      if (ivTestButton == null) {
        break missingId;
      }

      id = R.id.rlCircleSign;
      RelativeLayout rlCircleSign = ViewBindings.findChildViewById(rootView, id);
      if (rlCircleSign == null) {
        break missingId;
      }

      id = R.id.tvSaveButton;
      AppCompatTextView tvSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveButton == null) {
        break missingId;
      }

      id = R.id.tvSmartlearn_success;
      AppCompatTextView tvSmartlearnSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartlearnSuccess == null) {
        break missingId;
      }

      id = R.id.tvSmartlearn_success_3;
      AppCompatTextView tvSmartlearnSuccess3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartlearnSuccess3 == null) {
        break missingId;
      }

      id = R.id.tvTryButton;
      AppCompatTextView tvTryButton = ViewBindings.findChildViewById(rootView, id);
      if (tvTryButton == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout.
      return new FragmentCustomizePairDiySuccessBinding((ConstraintLayout) rootView,
          ivCircleSuccessSignNor, ivCircleSuccessSignSel, ivResultSuccessIcon, ivTestButton,
          rlCircleSign, tvSaveButton, tvSmartlearnSuccess, tvSmartlearnSuccess3, tvTryButton);
    }
    // getResourceName yields the full package:type/entry name for the id left by the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
