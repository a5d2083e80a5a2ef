/*
 * Binds the views of the activity_kvs_detection_setting layout, whose LinearLayoutCompat root
 * holds ItemViewEvo rows, LinearLayoutCompat containers, a QMUITopBarLayout, an SBTopTipView and a
 * TextView, to typed final fields. The inflate methods create the tree and pass it to bind, and
 * bind can also be called on a tree inflated elsewhere. bind checks every required ID in field
 * order and builds the binding through the private constructor when all are found. Otherwise it
 * throws a NullPointerException naming the first missing ID.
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
 * Every field is final and assigned once in the constructor, so the binding's view references stay
 * fixed for its lifetime.
 */
public final class ActivityKvsDetectionSettingBinding implements ViewBinding {
  /**
   * Root given to bind and returned by getRoot; it is the only field not exposed publicly.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat fourArea;

  @NonNull
  public final LinearLayoutCompat secondArea;

  @NonNull
  public final ItemViewEvo sivAreaDetection;

  @NonNull
  public final ItemViewEvo sivChooseArea;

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
  public final TextView tvMotionTip;

  @NonNull
  public final LinearLayoutCompat zeroArea;

  /**
   * Reached only from bind, which passes the arguments in the same order as the fields; the
   * constructor stores them without checks.
   */
  private ActivityKvsDetectionSettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat fourArea, @NonNull LinearLayoutCompat secondArea,
      @NonNull ItemViewEvo sivAreaDetection, @NonNull ItemViewEvo sivChooseArea,
      @NonNull ItemViewEvo sivDetectWarnSwitch, @NonNull ItemViewEvo sivMotionEnable,
      @NonNull ItemViewEvo sivPeopleMove, @NonNull ItemViewEvo sivPetMove,
      @NonNull ItemViewEvo sivSensitive, @NonNull ItemViewEvo sivTimePlan,
      @NonNull ItemViewEvo sivWarnVoice, @NonNull ItemViewEvo sivWarnVoiceSize,
      @NonNull ItemViewEvo sivWarnVoiceValue, @NonNull LinearLayoutCompat thirdArea,
      @NonNull SBTopTipView topTipViewCam, @NonNull QMUITopBarLayout topbar,
      @NonNull TextView tvMotionTip, @NonNull LinearLayoutCompat zeroArea) {
    this.rootView = rootView;
    this.fourArea = fourArea;
    this.secondArea = secondArea;
    this.sivAreaDetection = sivAreaDetection;
    this.sivChooseArea = sivChooseArea;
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
    this.tvMotionTip = tvMotionTip;
    this.zeroArea = zeroArea;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the stored root, which is the view the inflate methods created or the view the
    // caller passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityKvsDetectionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given a container's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKvsDetectionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout's own root and the
    // parent, if any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_kvs_detection_setting, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attaching, so a missing view throws while the root may already sit
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityKvsDetectionSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the failing ID for the
    // error path after the block, while full success returns from inside.
    missingId: {
      id = R.id.fourArea;
      // Returns null when no view within rootView has this ID; the generic result is assigned to
      // the declared type, so a view with this ID but another class would fail with
      // ClassCastException instead.
      LinearLayoutCompat fourArea = ViewBindings.findChildViewById(rootView, id);
      if (fourArea == null) {
        break missingId;
      }

      id = R.id.secondArea;
      LinearLayoutCompat secondArea = ViewBindings.findChildViewById(rootView, id);
      if (secondArea == null) {
        break missingId;
      }

      id = R.id.sivAreaDetection;
      ItemViewEvo sivAreaDetection = ViewBindings.findChildViewById(rootView, id);
      if (sivAreaDetection == null) {
        break missingId;
      }

      id = R.id.sivChooseArea;
      ItemViewEvo sivChooseArea = ViewBindings.findChildViewById(rootView, id);
      if (sivChooseArea == null) {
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

      // The QMUI and com.milebex views are looked up exactly like platform views; only the
      // declared type differs.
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

      id = R.id.tvMotionTip;
      TextView tvMotionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionTip == null) {
        break missingId;
      }

      id = R.id.zeroArea;
      LinearLayoutCompat zeroArea = ViewBindings.findChildViewById(rootView, id);
      if (zeroArea == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only here, so with every view present, a root of
      // another class passes all eighteen lookups and then fails with ClassCastException.
      return new ActivityKvsDetectionSettingBinding((LinearLayoutCompat) rootView, fourArea,
          secondArea, sivAreaDetection, sivChooseArea, sivDetectWarnSwitch, sivMotionEnable,
          sivPeopleMove, sivPetMove, sivSensitive, sivTimePlan, sivWarnVoice, sivWarnVoiceSize,
          sivWarnVoiceValue, thirdArea, topTipViewCam, topbar, tvMotionTip, zeroArea);
    }
    // Converts the failing numeric ID into its full resource name, so the exception message shows,
    // for example, a name ending in id/topbar rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
