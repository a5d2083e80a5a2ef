/*
 * Binds the humidifier settings layout to typed fields. inflate builds
 * R.layout.activity_humidifier_setting and passes its root to bind, which looks up eighteen views
 * beneath it in field order. One of them, layoutBaseInfo, is an included layout. Its root view is
 * found by id and wrapped in its own LayoutDeviceBaseInfoV2Binding, so callers reach it through
 * that nested binding instead of a raw View. Any missing view ends bind with a
 * NullPointerException that names it.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.textview.MaterialTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityHumidifierSettingBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout and is distinct from firstArea, secondArea and thirdArea, which
   * are descendants found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alarmTv;

  @NonNull
  public final View cloudServiceDivider;

  @NonNull
  public final MaterialTextView cloudServiceText;

  @NonNull
  public final TextView cloudState;

  @NonNull
  public final LinearLayoutCompat firstArea;

  /**
   * Holds a nested binding rather than a view, built in bind from the view found under the id
   * layoutBaseInfo.
   */
  @NonNull
  public final LayoutDeviceBaseInfoV2Binding layoutBaseInfo;

  @NonNull
  public final MaterialTextView mTvFaq;

  @NonNull
  public final MaterialTextView nfcItem;

  @NonNull
  public final LinearLayoutCompat secondArea;

  @NonNull
  public final MaterialTextView sivAdvance;

  /**
   * sivCloudService and sivQuestion are FrameLayout containers, unlike the other siv fields, which
   * are text views.
   */
  @NonNull
  public final FrameLayout sivCloudService;

  @NonNull
  public final TextView sivDelete;

  @NonNull
  public final MaterialTextView sivHistory;

  @NonNull
  public final MaterialTextView sivInfo;

  @NonNull
  public final FrameLayout sivQuestion;

  @NonNull
  public final MaterialTextView sivVersion;

  @NonNull
  public final LinearLayoutCompat thirdArea;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * Private; its nineteen arguments match bind's lookups one to one, with the nested binding
   * taking the place of the layoutBaseInfo view.
   */
  private ActivityHumidifierSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alarmTv, @NonNull View cloudServiceDivider,
      @NonNull MaterialTextView cloudServiceText, @NonNull TextView cloudState,
      @NonNull LinearLayoutCompat firstArea,
      @NonNull LayoutDeviceBaseInfoV2Binding layoutBaseInfo, @NonNull MaterialTextView mTvFaq,
      @NonNull MaterialTextView nfcItem, @NonNull LinearLayoutCompat secondArea,
      @NonNull MaterialTextView sivAdvance, @NonNull FrameLayout sivCloudService,
      @NonNull TextView sivDelete, @NonNull MaterialTextView sivHistory,
      @NonNull MaterialTextView sivInfo, @NonNull FrameLayout sivQuestion,
      @NonNull MaterialTextView sivVersion, @NonNull LinearLayoutCompat thirdArea,
      @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.alarmTv = alarmTv;
    this.cloudServiceDivider = cloudServiceDivider;
    this.cloudServiceText = cloudServiceText;
    this.cloudState = cloudState;
    this.firstArea = firstArea;
    this.layoutBaseInfo = layoutBaseInfo;
    this.mTvFaq = mTvFaq;
    this.nfcItem = nfcItem;
    this.secondArea = secondArea;
    this.sivAdvance = sivAdvance;
    this.sivCloudService = sivCloudService;
    this.sivDelete = sivDelete;
    this.sivHistory = sivHistory;
    this.sivInfo = sivInfo;
    this.sivQuestion = sivQuestion;
    this.sivVersion = sivVersion;
    this.thirdArea = thirdArea;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHumidifierSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated standalone and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHumidifierSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only and is never the inflater's attach target, so the
    // root is added at most once, here by addView.
    View root = inflater.inflate(R.layout.activity_humidifier_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHumidifierSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Views are checked in field order, so the first missing one in that order is reported even if
    // later ones are also absent.
    missingId: {
      id = R.id.alarmTv;
      TextView alarmTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmTv == null) {
        break missingId;
      }

      id = R.id.cloudServiceDivider;
      View cloudServiceDivider = ViewBindings.findChildViewById(rootView, id);
      if (cloudServiceDivider == null) {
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

      id = R.id.layoutBaseInfo;
      // Found as a plain View because what sits at this id is the root of an included layout; it
      // is checked for null before being handed to the nested bind.
      View layoutBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseInfo == null) {
        break missingId;
      }
      // The nested bind sits in the middle of the lookup chain, so it runs only if the five
      // earlier views were found, and before mTvFaq and the rest are checked.
      LayoutDeviceBaseInfoV2Binding binding_layoutBaseInfo = LayoutDeviceBaseInfoV2Binding.bind(layoutBaseInfo);

      id = R.id.mTvFaq;
      MaterialTextView mTvFaq = ViewBindings.findChildViewById(rootView, id);
      if (mTvFaq == null) {
        break missingId;
      }

      id = R.id.nfcItem;
      MaterialTextView nfcItem = ViewBindings.findChildViewById(rootView, id);
      if (nfcItem == null) {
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

      id = R.id.sivQuestion;
      FrameLayout sivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (sivQuestion == null) {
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

      // Passes binding_layoutBaseInfo, not the raw view, so the field exposes the nested binding;
      // the root must be a ConstraintLayout or the cast throws ClassCastException.
      return new ActivityHumidifierSettingBinding((ConstraintLayout) rootView, alarmTv,
          cloudServiceDivider, cloudServiceText, cloudState, firstArea, binding_layoutBaseInfo,
          mTvFaq, nfcItem, secondArea, sivAdvance, sivCloudService, sivDelete, sivHistory, sivInfo,
          sivQuestion, sivVersion, thirdArea, topbar);
    }
    // id is reassigned before each lookup, layoutBaseInfo included, so after a break it names the
    // view that failed; if only thirdArea is missing, the message names thirdArea after sixteen
    // successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
