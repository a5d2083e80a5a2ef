/*
 * Binds the activity_dynamic_action_check layout to a FrameLayout root and five children: two
 * TextViews, a LinearLayout, a BlubDynamicColorEditView and a plain View. Both inflate paths end
 * in bind. bind resolves the five children in field order and throws if one is absent, so a
 * binding never holds a null field.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.bulb.view.BlubDynamicColorEditView;

public final class ActivityDynamicActionCheckBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * btnCancel and btnConfirm are TextViews, so the layout only needs text views under those IDs,
   * not buttons.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final BlubDynamicColorEditView dynamicView;

  /**
   * maskView is held as plain View, so any view type under the ID maskView is accepted.
   */
  @NonNull
  public final View maskView;

  private ActivityDynamicActionCheckBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull LinearLayout contentLayout, @NonNull BlubDynamicColorEditView dynamicView,
      @NonNull View maskView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.contentLayout = contentLayout;
    this.dynamicView = dynamicView;
    this.maskView = maskView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicActionCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicActionCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the layout root, not the parent. The
    // parent is still passed so layout params can be resolved.
    View root = inflater.inflate(R.layout.activity_dynamic_action_check, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicActionCheckBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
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

      id = R.id.dynamicView;
      // The view with ID dynamicView must be a BlubDynamicColorEditView. Another type fails with
      // ClassCastException at this assignment rather than with the missing-view message.
      BlubDynamicColorEditView dynamicView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicView == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new ActivityDynamicActionCheckBinding((FrameLayout) rootView, btnCancel, btnConfirm,
          contentLayout, dynamicView, maskView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if btnCancel is found but btnConfirm is not, id holds R.id.btnConfirm and the
    // message ends with <package>:id/btnConfirm.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
