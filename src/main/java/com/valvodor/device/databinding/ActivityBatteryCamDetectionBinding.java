/*
 * Binds the battery camera detection screen's layout to typed references for its seventeen
 * required children. Callers get an instance in one of two ways: through either inflate method,
 * which both end in bind, or by passing an already inflated root straight to bind. bind resolves
 * the children in field order. It either returns a fully populated instance or throws, naming the
 * first id it could not find, so an instance never holds a null view. The fields are final and set
 * once, so a binding refers to one view tree for its whole life.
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

public final class ActivityBatteryCamDetectionBinding implements ViewBinding {
  /**
   * The inflated root is kept private and handed out through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The child fields are public so callers can read them directly. Each is non-null once
   * constructed, because bind stops before construction if any lookup returns null.
   */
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

  /**
   * Private, so instances come only from bind, which has already checked every argument. The
   * constructor just stores references and does no checks of its own.
   */
  private ActivityBatteryCamDetectionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat fourArea, @NonNull LinearLayoutCompat secondArea,
      @NonNull ItemViewEvo sivAreaDetection, @NonNull ItemViewEvo sivChooseArea,
      @NonNull ItemViewEvo sivDetectWarnSwitch, @NonNull ItemViewEvo sivMotionEnable,
      @NonNull ItemViewEvo sivPeopleMove, @NonNull ItemViewEvo sivPetMove,
      @NonNull ItemViewEvo sivSensitive, @NonNull ItemViewEvo sivTimePlan,
      @NonNull ItemViewEvo sivWarnVoice, @NonNull ItemViewEvo sivWarnVoiceSize,
      @NonNull ItemViewEvo sivWarnVoiceValue, @NonNull LinearLayoutCompat thirdArea,
      @NonNull SBTopTipView topTipViewCam, @NonNull QMUITopBarLayout topbar,
      @NonNull TextView tvMotionTip) {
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
  }

  /**
   * Returns the same root that bind received, narrowed to LinearLayoutCompat; bind casts the root
   * to that type before construction.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false), so the returned root is detached and gets no layout
   * params from a parent.
   */
  @NonNull
  public static ActivityBatteryCamDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and adds it to parent when attachToParent is true; passing true with a
   * null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityBatteryCamDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller wants attaching. With true
    // it would return parent instead of the layout's own root, and bind would receive the wrong
    // view. parent then only supplies layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_battery_cam_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required child is missing, bind throws here, after the view has already been added to
    // parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids, not only one produced by inflate. The root
   * itself must be a LinearLayoutCompat or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static ActivityBatteryCamDetectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labeled block sends every failed lookup to one shared error path. The block ends in a
    // return, so code after it runs only when a view was missing.
    missingId: {
      id = R.id.fourArea;
      // findChildViewById searches the views below rootView. A view with this id but a different
      // class fails this assignment with ClassCastException instead of taking the missing-view
      // path.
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

      // This is the last lookup; the constructor is reached only when it also succeeds.
      id = R.id.tvMotionTip;
      TextView tvMotionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionTip == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed, so no argument is null. The root cast
      // happens here, so a wrong root type is reported only after every child has been found.
      return new ActivityBatteryCamDetectionBinding((LinearLayoutCompat) rootView, fourArea,
          secondArea, sivAreaDetection, sivChooseArea, sivDetectWarnSwitch, sivMotionEnable,
          sivPeopleMove, sivPetMove, sivSensitive, sivTimePlan, sivWarnVoice, sivWarnVoiceSize,
          sivWarnVoiceValue, thirdArea, topTipViewCam, topbar, tvMotionTip);
    }
    // id still holds the value from the failed lookup. For example, if secondArea is absent the
    // checks stop at the second lookup, and the message names that resource rather than fourArea.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate get either a complete
    // binding or an exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
