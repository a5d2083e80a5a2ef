/*
 * Binds the fan settings layout, whose sixteen views include one nested included layout. inflate
 * creates the tree without attaching it, optionally adds it to the parent, and passes it to bind.
 * bind looks up each view in the order of the fields, and the first missing one ends the lookup
 * with a NullPointerException carrying its resource name. The included layoutBaseInfo view is
 * found like the others and then handed to LayoutDeviceBaseInfoV2Binding.bind, so that field
 * exposes the nested binding rather than the raw view. All fields are final and set once by the
 * private constructor.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.textview.MaterialTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binding Class for layout <code>R.layout.activity_fan_setting</code>
 */
public final class ActivityFanSettingBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; bind casts the given view to ConstraintLayout, so a root
   * of another type fails with a ClassCastException.
   */
  private final ConstraintLayout rootView;

  /**
   * Binding field for <em>alarmTv</em>.
   */
  public final TextView alarmTv;

  /**
   * Binding field for <em>cloudServiceText</em>.
   */
  public final MaterialTextView cloudServiceText;

  /**
   * Binding field for <em>cloudState</em>.
   */
  public final TextView cloudState;

  /**
   * Binding field for <em>firstArea</em>.
   */
  public final LinearLayoutCompat firstArea;

  /**
   * Binding field for <em>layoutBaseInfo</em>.
   */
  public final LayoutDeviceBaseInfoV2Binding layoutBaseInfo;

  /**
   * Binding field for <em>mTvFaq</em>.
   */
  public final MaterialTextView mTvFaq;

  /**
   * Binding field for <em>secondArea</em>.
   */
  public final LinearLayoutCompat secondArea;

  /**
   * Binding field for <em>sivAdvance</em>.
   */
  public final MaterialTextView sivAdvance;

  /**
   * Binding field for <em>sivCloudService</em>.
   */
  public final FrameLayout sivCloudService;

  /**
   * Binding field for <em>sivDelete</em>.
   */
  public final TextView sivDelete;

  /**
   * Binding field for <em>sivHistory</em>.
   */
  public final MaterialTextView sivHistory;

  /**
   * Binding field for <em>sivInfo</em>.
   */
  public final MaterialTextView sivInfo;

  /**
   * Binding field for <em>sivRetrunFactory</em>.
   */
  public final FrameLayout sivRetrunFactory;

  /**
   * Binding field for <em>sivVersion</em>.
   */
  public final MaterialTextView sivVersion;

  /**
   * Binding field for <em>thirdArea</em>.
   */
  public final LinearLayoutCompat thirdArea;

  /**
   * Binding field for <em>topbar</em>.
   */
  public final QMUITopBarLayout topbar;

  /**
   * Reachable only from bind, after every lookup has succeeded, so none of the public fields can
   * be null.
   */
  private ActivityFanSettingBinding(ConstraintLayout rootView, TextView alarmTv,
      MaterialTextView cloudServiceText, TextView cloudState, LinearLayoutCompat firstArea,
      LayoutDeviceBaseInfoV2Binding layoutBaseInfo, MaterialTextView mTvFaq,
      LinearLayoutCompat secondArea, MaterialTextView sivAdvance, FrameLayout sivCloudService,
      TextView sivDelete, MaterialTextView sivHistory, MaterialTextView sivInfo,
      FrameLayout sivRetrunFactory, MaterialTextView sivVersion, LinearLayoutCompat thirdArea,
      QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.alarmTv = alarmTv;
    this.cloudServiceText = cloudServiceText;
    this.cloudState = cloudState;
    this.firstArea = firstArea;
    this.layoutBaseInfo = layoutBaseInfo;
    this.mTvFaq = mTvFaq;
    this.secondArea = secondArea;
    this.sivAdvance = sivAdvance;
    this.sivCloudService = sivCloudService;
    this.sivDelete = sivDelete;
    this.sivHistory = sivHistory;
    this.sivInfo = sivInfo;
    this.sivRetrunFactory = sivRetrunFactory;
    this.sivVersion = sivVersion;
    this.thirdArea = thirdArea;
    this.topbar = topbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches, so the root's layout_ attributes are not turned
   * into layout params by any parent.
   */
  public static ActivityFanSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFanSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false is passed even when the caller asks to attach, because bind needs the inflated root
    // itself; inflating with attach set to true would return the parent instead. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fan_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFanSettingBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path after it, skipping the
    // constructor call.
    missingId: {
      id = R.id.alarmTv;
      TextView alarmTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmTv == null) {
        break missingId;
      }

      id = R.id.cloudServiceText;
      MaterialTextView cloudServiceText = ViewBindings.findChildViewById(rootView, id);
      if (cloudServiceText == null) {
        break missingId;
      }

      id = R.id.cloudState;
      TextView cloudState = ViewBindings.findChildViewById(rootView, id);
      if (cloudState == null) {
        break missingId;
      }

      id = R.id.firstArea;
      LinearLayoutCompat firstArea = ViewBindings.findChildViewById(rootView, id);
      if (firstArea == null) {
        break missingId;
      }

      // Looked up as a plain View because only the root of the included layout is known here; the
      // nested binding resolves that layout's own children on the next step.
      id = R.id.layoutBaseInfo;
      View layoutBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseInfo == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind is not caught here, so it propagates out of
      // this method unchanged.
      LayoutDeviceBaseInfoV2Binding binding_layoutBaseInfo = LayoutDeviceBaseInfoV2Binding.bind(layoutBaseInfo);

      id = R.id.mTvFaq;
      MaterialTextView mTvFaq = ViewBindings.findChildViewById(rootView, id);
      if (mTvFaq == null) {
        break missingId;
      }

      id = R.id.secondArea;
      LinearLayoutCompat secondArea = ViewBindings.findChildViewById(rootView, id);
      if (secondArea == null) {
        break missingId;
      }

      id = R.id.sivAdvance;
      MaterialTextView sivAdvance = ViewBindings.findChildViewById(rootView, id);
      if (sivAdvance == null) {
        break missingId;
      }

      id = R.id.sivCloudService;
      FrameLayout sivCloudService = ViewBindings.findChildViewById(rootView, id);
      if (sivCloudService == null) {
        break missingId;
      }

      id = R.id.sivDelete;
      TextView sivDelete = ViewBindings.findChildViewById(rootView, id);
      if (sivDelete == null) {
        break missingId;
      }

      id = R.id.sivHistory;
      MaterialTextView sivHistory = ViewBindings.findChildViewById(rootView, id);
      if (sivHistory == null) {
        break missingId;
      }

      id = R.id.sivInfo;
      MaterialTextView sivInfo = ViewBindings.findChildViewById(rootView, id);
      if (sivInfo == null) {
        break missingId;
      }

      id = R.id.sivRetrunFactory;
      FrameLayout sivRetrunFactory = ViewBindings.findChildViewById(rootView, id);
      if (sivRetrunFactory == null) {
        break missingId;
      }

      id = R.id.sivVersion;
      MaterialTextView sivVersion = ViewBindings.findChildViewById(rootView, id);
      if (sivVersion == null) {
        break missingId;
      }

      id = R.id.thirdArea;
      LinearLayoutCompat thirdArea = ViewBindings.findChildViewById(rootView, id);
      if (thirdArea == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast assumes the layout root is a
      // ConstraintLayout.
      return new ActivityFanSettingBinding((ConstraintLayout) rootView, alarmTv, cloudServiceText,
          cloudState, firstArea, binding_layoutBaseInfo, mTvFaq, secondArea, sivAdvance,
          sivCloudService, sivDelete, sivHistory, sivInfo, sivRetrunFactory, sivVersion, thirdArea,
          topbar);
    }
    // id still holds the value set just before the failing lookup, so the message names the first
    // missing view in field order. For example, if sivDelete is absent but every view before it
    // exists, the message reports sivDelete's resource name, even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
