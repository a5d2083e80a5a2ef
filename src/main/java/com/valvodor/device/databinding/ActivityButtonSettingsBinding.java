/*
 * Binds the button settings layout to typed fields, including a nested
 * LayoutDeviceBaseInfoV2Binding for an included layout, ItemViewEvo rows and a plain TextView.
 * inflate builds R.layout.activity_button_settings without attaching it, adds it to the parent on
 * request, then calls bind. bind checks the nine IDs in a fixed order and leaves at the first one
 * missing, reporting its resource name in a NullPointerException. Only a fully resolved tree
 * reaches the private constructor, so every field of a returned binding is non-null.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityButtonSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding object rather than a View: its widgets are reached through this object, not by
   * looking up IDs inside it.
   */
  @NonNull
  public final LayoutDeviceBaseInfoV2Binding layoutBaseInfo;

  @NonNull
  public final LinearLayoutCompat secondArea;

  @NonNull
  public final ItemViewEvo sivAdvance;

  @NonNull
  public final ItemViewEvo sivBoundDevice;

  @NonNull
  public final TextView sivDelete;

  @NonNull
  public final ItemViewEvo sivFaq;

  @NonNull
  public final ItemViewEvo sivInfo;

  @NonNull
  public final ItemViewEvo sivVersion;

  @NonNull
  public final LinearLayoutCompat thirdArea;

  private ActivityButtonSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutDeviceBaseInfoV2Binding layoutBaseInfo,
      @NonNull LinearLayoutCompat secondArea, @NonNull ItemViewEvo sivAdvance,
      @NonNull ItemViewEvo sivBoundDevice, @NonNull TextView sivDelete,
      @NonNull ItemViewEvo sivFaq, @NonNull ItemViewEvo sivInfo, @NonNull ItemViewEvo sivVersion,
      @NonNull LinearLayoutCompat thirdArea) {
    this.rootView = rootView;
    this.layoutBaseInfo = layoutBaseInfo;
    this.secondArea = secondArea;
    this.sivAdvance = sivAdvance;
    this.sivBoundDevice = sivBoundDevice;
    this.sivDelete = sivDelete;
    this.sivFaq = sivFaq;
    this.sivInfo = sivInfo;
    this.sivVersion = sivVersion;
    this.thirdArea = thirdArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityButtonSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityButtonSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives this layout's root, not the parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_button_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityButtonSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.layoutBaseInfo;
      // Checked first and fetched as a plain View because it roots an included layout that is
      // wrapped in its own binding next.
      View layoutBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseInfo == null) {
        break missingId;
      }
      // Runs before any other ID is checked, so anything this bind throws comes ahead of a report
      // about a missing secondArea or later view.
      LayoutDeviceBaseInfoV2Binding binding_layoutBaseInfo = LayoutDeviceBaseInfoV2Binding.bind(layoutBaseInfo);

      id = R.id.secondArea;
      LinearLayoutCompat secondArea = ViewBindings.findChildViewById(rootView, id);
      if (secondArea == null) {
        break missingId;
      }

      id = R.id.sivAdvance;
      ItemViewEvo sivAdvance = ViewBindings.findChildViewById(rootView, id);
      if (sivAdvance == null) {
        break missingId;
      }

      id = R.id.sivBoundDevice;
      ItemViewEvo sivBoundDevice = ViewBindings.findChildViewById(rootView, id);
      if (sivBoundDevice == null) {
        break missingId;
      }

      id = R.id.sivDelete;
      TextView sivDelete = ViewBindings.findChildViewById(rootView, id);
      if (sivDelete == null) {
        break missingId;
      }

      id = R.id.sivFaq;
      ItemViewEvo sivFaq = ViewBindings.findChildViewById(rootView, id);
      if (sivFaq == null) {
        break missingId;
      }

      id = R.id.sivInfo;
      ItemViewEvo sivInfo = ViewBindings.findChildViewById(rootView, id);
      if (sivInfo == null) {
        break missingId;
      }

      id = R.id.sivVersion;
      ItemViewEvo sivVersion = ViewBindings.findChildViewById(rootView, id);
      if (sivVersion == null) {
        break missingId;
      }

      id = R.id.thirdArea;
      LinearLayoutCompat thirdArea = ViewBindings.findChildViewById(rootView, id);
      if (thirdArea == null) {
        break missingId;
      }

      // All nine lookups have succeeded here. The ConstraintLayout cast is the last step that can
      // still fail.
      return new ActivityButtonSettingsBinding((ConstraintLayout) rootView, binding_layoutBaseInfo,
          secondArea, sivAdvance, sivBoundDevice, sivDelete, sivFaq, sivInfo, sivVersion,
          thirdArea);
    }
    // id holds the ID at which the search stopped. For example, if sivAdvance and sivFaq are both
    // absent, the message names only sivAdvance, because the search left the block at the third
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
