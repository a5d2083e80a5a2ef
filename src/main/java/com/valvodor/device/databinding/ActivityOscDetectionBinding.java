/*
 * Holds typed references to the views of the activity_osc_detection layout, so callers can reach
 * them without their own lookups. Both inflate methods inflate that layout and pass its root to
 * bind. bind looks up 21 child views by id, one after another, and hands them with the root to the
 * private constructor. bind stops at the first id it cannot find and throws a NullPointerException
 * naming that id's resource, so a returned binding never holds a null field. The root must be a
 * LinearLayoutCompat, because bind casts it to one.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.milebex.ui.tip.SBTopTipView;
import com.valvodor.common.widget.ItemViewEvo;

/**
 * Every field is final and is set once by the private constructor, so instances come only from
 * bind after all lookups have succeeded.
 */
public final class ActivityOscDetectionBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is private and reached through getRoot, which returns it with
   * its concrete LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat firstArea;

  @NonNull
  public final LinearLayoutCompat fourArea;

  @NonNull
  public final LinearLayoutCompat llDeteMode;

  @NonNull
  public final LinearLayoutCompat secondArea;

  @NonNull
  public final ItemViewEvo sivAllMove;

  @NonNull
  public final ItemViewEvo sivChooseArea;

  @NonNull
  public final ItemViewEvo sivDeteMode;

  @NonNull
  public final ItemViewEvo sivDetectWarnSwitch;

  @NonNull
  public final ItemViewEvo sivMotionEnable;

  @NonNull
  public final ItemViewEvo sivPeopleMove;

  @NonNull
  public final ItemViewEvo sivPetMove;

  @NonNull
  public final ItemViewEvo sivSensitive;

  @NonNull
  public final ItemViewEvo sivTimePlan;

  @NonNull
  public final ItemViewEvo sivWarnVoice;

  @NonNull
  public final ItemViewEvo sivWarnVoiceSize;

  @NonNull
  public final ItemViewEvo sivWarnVoiceValue;

  @NonNull
  public final LinearLayoutCompat thirdArea;

  @NonNull
  public final SBTopTipView topTipViewCam;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvAllMoveTip;

  @NonNull
  public final LinearLayoutCompat zeroArea;

  /**
   * Only bind calls this, after each argument has passed its null check; the arguments are stored
   * as given.
   */
  private ActivityOscDetectionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat firstArea, @NonNull LinearLayoutCompat fourArea,
      @NonNull LinearLayoutCompat llDeteMode, @NonNull LinearLayoutCompat secondArea,
      @NonNull ItemViewEvo sivAllMove, @NonNull ItemViewEvo sivChooseArea,
      @NonNull ItemViewEvo sivDeteMode, @NonNull ItemViewEvo sivDetectWarnSwitch,
      @NonNull ItemViewEvo sivMotionEnable, @NonNull ItemViewEvo sivPeopleMove,
      @NonNull ItemViewEvo sivPetMove, @NonNull ItemViewEvo sivSensitive,
      @NonNull ItemViewEvo sivTimePlan, @NonNull ItemViewEvo sivWarnVoice,
      @NonNull ItemViewEvo sivWarnVoiceSize, @NonNull ItemViewEvo sivWarnVoiceValue,
      @NonNull LinearLayoutCompat thirdArea, @NonNull SBTopTipView topTipViewCam,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvAllMoveTip,
      @NonNull LinearLayoutCompat zeroArea) {
    // Fields are assigned in parameter order, and the constructor call at the end of bind passes
    // the views in this same order. Adding a view means changing the field, this parameter list
    // and that call together.
    this.rootView = rootView;
    this.firstArea = firstArea;
    this.fourArea = fourArea;
    this.llDeteMode = llDeteMode;
    this.secondArea = secondArea;
    this.sivAllMove = sivAllMove;
    this.sivChooseArea = sivChooseArea;
    this.sivDeteMode = sivDeteMode;
    this.sivDetectWarnSwitch = sivDetectWarnSwitch;
    this.sivMotionEnable = sivMotionEnable;
    this.sivPeopleMove = sivPeopleMove;
    this.sivPetMove = sivPetMove;
    this.sivSensitive = sivSensitive;
    this.sivTimePlan = sivTimePlan;
    this.sivWarnVoice = sivWarnVoice;
    this.sivWarnVoiceSize = sivWarnVoiceSize;
    this.sivWarnVoiceValue = sivWarnVoiceValue;
    this.thirdArea = thirdArea;
    this.topTipViewCam = topTipViewCam;
    this.topbar = topbar;
    this.tvAllMoveTip = tvAllMoveTip;
    this.zeroArea = zeroArea;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the same root view that bind received, already cast to LinearLayoutCompat.
    return rootView;
  }

  @NonNull
  public static ActivityOscDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOscDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout root itself and
    // can go straight to bind; a non-null parent here only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_osc_detection, parent, false);
    // Attaching is done by hand after inflation; a true flag needs a non-null parent, since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOscDetectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the constructor call and
    // landing on the throw below, with id still holding the id that failed.
    missingId: {
      // Example: if firstArea is found but fourArea is not, id equals R.id.fourArea when the break
      // runs, and the error names that resource.
      id = R.id.firstArea;
      // A null result means no view with this id lies under the root; the block ends at once and
      // later ids are not searched.
      LinearLayoutCompat firstArea = ViewBindings.findChildViewById(rootView, id);
      if (firstArea == null) {
        break missingId;
      }

      id = R.id.fourArea;
      // If a view with this id exists but has another type, the generic assignment fails with a
      // ClassCastException instead of the named missing-view error.
      LinearLayoutCompat fourArea = ViewBindings.findChildViewById(rootView, id);
      if (fourArea == null) {
        break missingId;
      }

      id = R.id.llDeteMode;
      LinearLayoutCompat llDeteMode = ViewBindings.findChildViewById(rootView, id);
      if (llDeteMode == null) {
        break missingId;
      }

      id = R.id.secondArea;
      LinearLayoutCompat secondArea = ViewBindings.findChildViewById(rootView, id);
      if (secondArea == null) {
        break missingId;
      }

      id = R.id.sivAllMove;
      ItemViewEvo sivAllMove = ViewBindings.findChildViewById(rootView, id);
      if (sivAllMove == null) {
        break missingId;
      }

      id = R.id.sivChooseArea;
      ItemViewEvo sivChooseArea = ViewBindings.findChildViewById(rootView, id);
      if (sivChooseArea == null) {
        break missingId;
      }

      id = R.id.sivDeteMode;
      ItemViewEvo sivDeteMode = ViewBindings.findChildViewById(rootView, id);
      if (sivDeteMode == null) {
        break missingId;
      }

      id = R.id.sivDetectWarnSwitch;
      ItemViewEvo sivDetectWarnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sivDetectWarnSwitch == null) {
        break missingId;
      }

      id = R.id.sivMotionEnable;
      ItemViewEvo sivMotionEnable = ViewBindings.findChildViewById(rootView, id);
      if (sivMotionEnable == null) {
        break missingId;
      }

      id = R.id.sivPeopleMove;
      ItemViewEvo sivPeopleMove = ViewBindings.findChildViewById(rootView, id);
      if (sivPeopleMove == null) {
        break missingId;
      }

      id = R.id.sivPetMove;
      ItemViewEvo sivPetMove = ViewBindings.findChildViewById(rootView, id);
      if (sivPetMove == null) {
        break missingId;
      }

      id = R.id.sivSensitive;
      ItemViewEvo sivSensitive = ViewBindings.findChildViewById(rootView, id);
      if (sivSensitive == null) {
        break missingId;
      }

      id = R.id.sivTimePlan;
      ItemViewEvo sivTimePlan = ViewBindings.findChildViewById(rootView, id);
      if (sivTimePlan == null) {
        break missingId;
      }

      id = R.id.sivWarnVoice;
      ItemViewEvo sivWarnVoice = ViewBindings.findChildViewById(rootView, id);
      if (sivWarnVoice == null) {
        break missingId;
      }

      id = R.id.sivWarnVoiceSize;
      ItemViewEvo sivWarnVoiceSize = ViewBindings.findChildViewById(rootView, id);
      if (sivWarnVoiceSize == null) {
        break missingId;
      }

      id = R.id.sivWarnVoiceValue;
      ItemViewEvo sivWarnVoiceValue = ViewBindings.findChildViewById(rootView, id);
      if (sivWarnVoiceValue == null) {
        break missingId;
      }

      id = R.id.thirdArea;
      LinearLayoutCompat thirdArea = ViewBindings.findChildViewById(rootView, id);
      if (thirdArea == null) {
        break missingId;
      }

      id = R.id.topTipViewCam;
      SBTopTipView topTipViewCam = ViewBindings.findChildViewById(rootView, id);
      if (topTipViewCam == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvAllMoveTip;
      TextView tvAllMoveTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAllMoveTip == null) {
        break missingId;
      }

      // This is the last check; only after it succeeds does control reach the constructor call.
      id = R.id.zeroArea;
      LinearLayoutCompat zeroArea = ViewBindings.findChildViewById(rootView, id);
      if (zeroArea == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; if the inflated root is not a
      // LinearLayoutCompat, this cast throws a ClassCastException.
      return new ActivityOscDetectionBinding((LinearLayoutCompat) rootView, firstArea, fourArea,
          llDeteMode, secondArea, sivAllMove, sivChooseArea, sivDeteMode, sivDetectWarnSwitch,
          sivMotionEnable, sivPeopleMove, sivPetMove, sivSensitive, sivTimePlan, sivWarnVoice,
          sivWarnVoiceSize, sivWarnVoiceValue, thirdArea, topTipViewCam, topbar, tvAllMoveTip,
          zeroArea);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name; this path returns nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
