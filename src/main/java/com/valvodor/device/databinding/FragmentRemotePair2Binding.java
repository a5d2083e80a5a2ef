/*
 * Binds the fragment_remote_pair2 layout to typed, final references to its sixteen child views and
 * its ConstraintLayout root. Callers reach it in one of two ways: through either inflate overload,
 * both of which end in bind, or by calling bind directly on a view tree they already hold. bind
 * looks up each child by id in a fixed order. It builds the object only after every lookup has
 * succeeded, so a caller never gets a half-filled binding; otherwise it throws, naming the first
 * id it could not find.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.remotedownview.CountDownView;

/**
 * Instances come only from bind, and they hold nothing beyond view references. Keeping one alive
 * keeps every referenced view in the inflated tree reachable.
 */
public final class FragmentRemotePair2Binding implements ViewBinding {
  /**
   * This field is private, so callers reach the root only through getRoot, which returns it
   * already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clResultSign;

  @NonNull
  public final ConstraintLayout clWaitSign;

  /**
   * It is filled from R.id.count_down_view, so the field name and the layout id differ. Renaming
   * that id in the layout means changing the lookup in bind, not this field.
   */
  @NonNull
  public final CountDownView countDownView;

  @NonNull
  public final AppCompatImageView ivResultIcon;

  @NonNull
  public final AppCompatImageView ivSmartLearnPairIcon;

  @NonNull
  public final ProgressBar pbLoadingView;

  @NonNull
  public final RelativeLayout rlCountDownTime;

  @NonNull
  public final AppCompatTextView tvGoRecommend;

  /**
   * Unlike the other text fields here, this one is typed as plain TextView, so AppCompat-only
   * methods need a cast.
   */
  @NonNull
  public final TextView tvNoDevice;

  @NonNull
  public final AppCompatTextView tvPairTip;

  @NonNull
  public final AppCompatTextView tvResultMatchAgain;

  @NonNull
  public final AppCompatTextView tvResultNext;

  /**
   * It is filled from R.id.tvSmartlearn_fail; the underscore in the id is not in the field name.
   */
  @NonNull
  public final AppCompatTextView tvSmartlearnFail;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvWaitTip;

  private FragmentRemotePair2Binding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout clResultSign, @NonNull ConstraintLayout clWaitSign,
      @NonNull CountDownView countDownView, @NonNull AppCompatImageView ivResultIcon,
      @NonNull AppCompatImageView ivSmartLearnPairIcon, @NonNull ProgressBar pbLoadingView,
      @NonNull RelativeLayout rlCountDownTime, @NonNull AppCompatTextView tvGoRecommend,
      @NonNull TextView tvNoDevice, @NonNull AppCompatTextView tvPairTip,
      @NonNull AppCompatTextView tvResultMatchAgain, @NonNull AppCompatTextView tvResultNext,
      @NonNull AppCompatTextView tvSmartlearnFail, @NonNull AppCompatTextView tvTip,
      @NonNull AppCompatTextView tvWaitTip) {
    // The constructor is private and only bind calls it, so the argument order here must match the
    // order of the arguments in bind's return statement.
    this.rootView = rootView;
    this.cardView = cardView;
    this.clResultSign = clResultSign;
    this.clWaitSign = clWaitSign;
    this.countDownView = countDownView;
    this.ivResultIcon = ivResultIcon;
    this.ivSmartLearnPairIcon = ivSmartLearnPairIcon;
    this.pbLoadingView = pbLoadingView;
    this.rlCountDownTime = rlCountDownTime;
    this.tvGoRecommend = tvGoRecommend;
    this.tvNoDevice = tvNoDevice;
    this.tvPairTip = tvPairTip;
    this.tvResultMatchAgain = tvResultMatchAgain;
    this.tvResultNext = tvResultNext;
    this.tvSmartlearnFail = tvSmartlearnFail;
    this.tvTip = tvTip;
    this.tvWaitTip = tvWaitTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemotePair2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params for the root, so
    // the root element's layout_ attributes are not applied at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemotePair2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // It passes false even when attaching. With true, inflate would return parent instead of the
    // layout root, and bind needs the layout's own ConstraintLayout. Attachment is done by hand on
    // the next lines.
    View root = inflater.inflate(R.layout.fragment_remote_pair2, parent, false);
    if (attachToParent) {
      // If attachToParent is true but parent is null, this line throws NullPointerException before
      // any view is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemotePair2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup. After a break, id still holds the id that was not
    // found, and the code after the block reads it.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        // A break skips the return and the remaining lookups. For example, if cardView and tvTip
        // are both absent, id still holds R.id.cardView, so only cardView is reported.
        break missingId;
      }

      id = R.id.clResultSign;
      ConstraintLayout clResultSign = ViewBindings.findChildViewById(rootView, id);
      if (clResultSign == null) {
        break missingId;
      }

      id = R.id.clWaitSign;
      ConstraintLayout clWaitSign = ViewBindings.findChildViewById(rootView, id);
      if (clWaitSign == null) {
        break missingId;
      }

      id = R.id.count_down_view;
      CountDownView countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.ivResultIcon;
      AppCompatImageView ivResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivResultIcon == null) {
        break missingId;
      }

      id = R.id.ivSmartLearnPairIcon;
      AppCompatImageView ivSmartLearnPairIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSmartLearnPairIcon == null) {
        break missingId;
      }

      id = R.id.pbLoadingView;
      ProgressBar pbLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingView == null) {
        break missingId;
      }

      id = R.id.rlCountDownTime;
      RelativeLayout rlCountDownTime = ViewBindings.findChildViewById(rootView, id);
      if (rlCountDownTime == null) {
        break missingId;
      }

      id = R.id.tvGoRecommend;
      AppCompatTextView tvGoRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvGoRecommend == null) {
        break missingId;
      }

      id = R.id.tvNoDevice;
      TextView tvNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDevice == null) {
        break missingId;
      }

      id = R.id.tvPairTip;
      AppCompatTextView tvPairTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPairTip == null) {
        break missingId;
      }

      id = R.id.tvResultMatchAgain;
      AppCompatTextView tvResultMatchAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvResultMatchAgain == null) {
        break missingId;
      }

      id = R.id.tvResultNext;
      AppCompatTextView tvResultNext = ViewBindings.findChildViewById(rootView, id);
      if (tvResultNext == null) {
        break missingId;
      }

      id = R.id.tvSmartlearn_fail;
      AppCompatTextView tvSmartlearnFail = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartlearnFail == null) {
        break missingId;
      }

      id = R.id.tvTip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvWaitTip;
      AppCompatTextView tvWaitTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a ConstraintLayout. That
      // check happens only after all sixteen children have been found.
      return new FragmentRemotePair2Binding((ConstraintLayout) rootView, cardView, clResultSign,
          clWaitSign, countDownView, ivResultIcon, ivSmartLearnPairIcon, pbLoadingView,
          rlCountDownTime, tvGoRecommend, tvNoDevice, tvPairTip, tvResultMatchAgain, tvResultNext,
          tvSmartlearnFail, tvTip, tvWaitTip);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view as the layout declares it, not as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
