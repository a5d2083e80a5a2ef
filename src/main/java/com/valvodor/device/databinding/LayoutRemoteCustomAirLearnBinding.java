/*
 * Wraps the inflated air-learn layout so callers reach each of its views through typed final
 * fields instead of repeated ID lookups. Either inflate overload inflates the layout resource and
 * hands the root to bind. bind finds every required child by ID, binds the included state layout
 * through its own binding class, and only then calls the private constructor. The fields are set
 * once and never reassigned, so an instance stays tied to the view tree it was bound to. bind does
 * no caching, so binding the same tree twice yields two wrappers over the same views.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.airbnb.lottie.LottieAnimationView;
import com.valvodor.common.widget.CircleImageview;

public final class LayoutRemoteCustomAirLearnBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ConstraintLayout; it is the same
   * object that was passed to bind, cast after every child was found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupAirControl;

  @NonNull
  public final Group groupTurn;

  @NonNull
  public final AppCompatImageView ivAirMode;

  @NonNull
  public final CircleImageview ivSignNor;

  @NonNull
  public final CircleImageview ivSignSel;

  @NonNull
  public final AppCompatImageView ivTempMinus;

  @NonNull
  public final AppCompatImageView ivTempPlus;

  @NonNull
  public final AppCompatImageView ivTurnOff;

  @NonNull
  public final LottieAnimationView ivTurnOffGuide;

  @NonNull
  public final AppCompatImageView ivTurnOn;

  @NonNull
  public final LottieAnimationView ivTurnOnGuide;

  @NonNull
  public final AppCompatImageView ivWindSpeed;

  /**
   * Holds a nested binding rather than a view: bind looks the included layout up as a plain View
   * and passes it to LayoutTestAirStateBinding.bind.
   */
  @NonNull
  public final LayoutTestAirStateBinding layoutAirState;

  @NonNull
  public final Space spaceTurnOff;

  @NonNull
  public final Space spaceTurnOn;

  @NonNull
  public final AppCompatTextView tvAirMode;

  @NonNull
  public final AppCompatTextView tvTemp;

  @NonNull
  public final AppCompatTextView tvWindSpeed;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found in the tree; the constructor just stores references and does no checks of its own.
   */
  private LayoutRemoteCustomAirLearnBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupAirControl, @NonNull Group groupTurn,
      @NonNull AppCompatImageView ivAirMode, @NonNull CircleImageview ivSignNor,
      @NonNull CircleImageview ivSignSel, @NonNull AppCompatImageView ivTempMinus,
      @NonNull AppCompatImageView ivTempPlus, @NonNull AppCompatImageView ivTurnOff,
      @NonNull LottieAnimationView ivTurnOffGuide, @NonNull AppCompatImageView ivTurnOn,
      @NonNull LottieAnimationView ivTurnOnGuide, @NonNull AppCompatImageView ivWindSpeed,
      @NonNull LayoutTestAirStateBinding layoutAirState, @NonNull Space spaceTurnOff,
      @NonNull Space spaceTurnOn, @NonNull AppCompatTextView tvAirMode,
      @NonNull AppCompatTextView tvTemp, @NonNull AppCompatTextView tvWindSpeed) {
    this.rootView = rootView;
    this.groupAirControl = groupAirControl;
    this.groupTurn = groupTurn;
    this.ivAirMode = ivAirMode;
    this.ivSignNor = ivSignNor;
    this.ivSignSel = ivSignSel;
    this.ivTempMinus = ivTempMinus;
    this.ivTempPlus = ivTempPlus;
    this.ivTurnOff = ivTurnOff;
    this.ivTurnOffGuide = ivTurnOffGuide;
    this.ivTurnOn = ivTurnOn;
    this.ivTurnOnGuide = ivTurnOnGuide;
    this.ivWindSpeed = ivWindSpeed;
    this.layoutAirState = layoutAirState;
    this.spaceTurnOff = spaceTurnOff;
    this.spaceTurnOn = spaceTurnOn;
    this.tvAirMode = tvAirMode;
    this.tvTemp = tvTemp;
    this.tvWindSpeed = tvWindSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout parameters are not resolved against any container,
   * and the view stays detached for the caller to add.
   */
  @NonNull
  public static LayoutRemoteCustomAirLearnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving parent to the inflater with attach set to false lets it build layout parameters suited
   * to parent without attaching. Attaching is then done by addView, so parent must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static LayoutRemoteCustomAirLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_remote_custom_air_learn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in a fixed order and stops at the first one that is missing. id always holds
   * the ID being tried, so after a break it names the absent view. For example, if groupAirControl
   * and groupTurn are found but ivAirMode is not, id equals R.id.ivAirMode and the exception names
   * that resource.
   */
  @NonNull
  public static LayoutRemoteCustomAirLearnBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a shared failure exit: every null check breaks out to the
    // error-reporting code below, while success returns from inside the block.
    missingId: {
      id = R.id.groupAirControl;
      Group groupAirControl = ViewBindings.findChildViewById(rootView, id);
      if (groupAirControl == null) {
        break missingId;
      }

      id = R.id.groupTurn;
      Group groupTurn = ViewBindings.findChildViewById(rootView, id);
      if (groupTurn == null) {
        break missingId;
      }

      id = R.id.ivAirMode;
      AppCompatImageView ivAirMode = ViewBindings.findChildViewById(rootView, id);
      if (ivAirMode == null) {
        break missingId;
      }

      id = R.id.ivSignNor;
      CircleImageview ivSignNor = ViewBindings.findChildViewById(rootView, id);
      if (ivSignNor == null) {
        break missingId;
      }

      id = R.id.ivSignSel;
      CircleImageview ivSignSel = ViewBindings.findChildViewById(rootView, id);
      if (ivSignSel == null) {
        break missingId;
      }

      id = R.id.ivTempMinus;
      AppCompatImageView ivTempMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivTempMinus == null) {
        break missingId;
      }

      id = R.id.ivTempPlus;
      AppCompatImageView ivTempPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivTempPlus == null) {
        break missingId;
      }

      id = R.id.ivTurnOff;
      AppCompatImageView ivTurnOff = ViewBindings.findChildViewById(rootView, id);
      if (ivTurnOff == null) {
        break missingId;
      }

      id = R.id.ivTurnOffGuide;
      LottieAnimationView ivTurnOffGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivTurnOffGuide == null) {
        break missingId;
      }

      id = R.id.ivTurnOn;
      AppCompatImageView ivTurnOn = ViewBindings.findChildViewById(rootView, id);
      if (ivTurnOn == null) {
        break missingId;
      }

      id = R.id.ivTurnOnGuide;
      LottieAnimationView ivTurnOnGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivTurnOnGuide == null) {
        break missingId;
      }

      id = R.id.ivWindSpeed;
      AppCompatImageView ivWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivWindSpeed == null) {
        break missingId;
      }

      // The included layout is fetched as a plain View because the binding built from it, not the
      // view, is what gets stored.
      id = R.id.layoutAirState;
      View layoutAirState = ViewBindings.findChildViewById(rootView, id);
      if (layoutAirState == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so it is ready when the
      // constructor is called.
      LayoutTestAirStateBinding binding_layoutAirState = LayoutTestAirStateBinding.bind(layoutAirState);

      id = R.id.spaceTurnOff;
      Space spaceTurnOff = ViewBindings.findChildViewById(rootView, id);
      if (spaceTurnOff == null) {
        break missingId;
      }

      id = R.id.spaceTurnOn;
      Space spaceTurnOn = ViewBindings.findChildViewById(rootView, id);
      if (spaceTurnOn == null) {
        break missingId;
      }

      id = R.id.tvAirMode;
      AppCompatTextView tvAirMode = ViewBindings.findChildViewById(rootView, id);
      if (tvAirMode == null) {
        break missingId;
      }

      id = R.id.tvTemp;
      AppCompatTextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tvWindSpeed;
      AppCompatTextView tvWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvWindSpeed == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child was found. A missing
      // child is therefore reported before a root of another type would raise ClassCastException.
      return new LayoutRemoteCustomAirLearnBinding((ConstraintLayout) rootView, groupAirControl,
          groupTurn, ivAirMode, ivSignNor, ivSignSel, ivTempMinus, ivTempPlus, ivTurnOff,
          ivTurnOffGuide, ivTurnOn, ivTurnOnGuide, ivWindSpeed, binding_layoutAirState, spaceTurnOff,
          spaceTurnOn, tvAirMode, tvTemp, tvWindSpeed);
    }
    // Resolves the numeric ID to its resource name so the message is readable; the
    // NullPointerException signals a layout that lacks a view this binding requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
