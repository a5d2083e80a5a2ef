/*
 * Binds the activity_ceiling_action_edit layout into a holder with two TextViews, a LinearLayout,
 * a plain View, a nested CeilingLightSettingChunkBinding and two references to the
 * LinearLayoutCompat root. inflate feeds bind. bind resolves the children in order, wraps the
 * lightSetting child in its own binding, and throws with the missing id's name if any lookup
 * fails.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityCeilingActionEditBinding implements ViewBinding {
  /**
   * The underscore is needed because the public field rootView already takes that name. getRoot
   * returns this field, and bind passes the same root view for both.
   */
  @NonNull
  private final LinearLayoutCompat rootView_;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * A nested binding rather than a view; its root is the child found under R.id.lightSetting.
   */
  @NonNull
  public final CeilingLightSettingChunkBinding lightSetting;

  @NonNull
  public final View maskView;

  @NonNull
  public final LinearLayoutCompat rootView;

  private ActivityCeilingActionEditBinding(@NonNull LinearLayoutCompat rootView_,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull LinearLayout contentLayout, @NonNull CeilingLightSettingChunkBinding lightSetting,
      @NonNull View maskView, @NonNull LinearLayoutCompat rootView) {
    this.rootView_ = rootView_;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.contentLayout = contentLayout;
    this.lightSetting = lightSetting;
    this.maskView = maskView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityCeilingActionEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCeilingActionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the root is added to it with
    // addView after inflating.
    View root = inflater.inflate(R.layout.activity_ceiling_action_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCeilingActionEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.lightSetting;
      View lightSetting = ViewBindings.findChildViewById(rootView, id);
      if (lightSetting == null) {
        break missingId;
      }
      // The nested binding is created right after its view is found and before maskView is looked
      // up. Anything this call throws therefore surfaces ahead of a missing maskView.
      CeilingLightSettingChunkBinding binding_lightSetting = CeilingLightSettingChunkBinding.bind(lightSetting);

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      // The layout's root view is also exposed as the public rootView field
      LinearLayoutCompat rootLayout = (LinearLayoutCompat) rootView;

      return new ActivityCeilingActionEditBinding((LinearLayoutCompat) rootView, btnCancel,
          btnConfirm, contentLayout, binding_lightSetting, maskView, rootLayout);
    }
    // Example: if maskView is absent, id is R.id.maskView at the break, even though the nested
    // lightSetting binding was already built and is then discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
