/*
 * Wraps the inflated activity_ceiling_action_sun layout in an object that holds typed, non-null
 * references to its child views. Both inflate overloads end in bind. bind looks up each required
 * child by id in a fixed order and wraps the included preview layout in its own binding. Only
 * after that does it call the private constructor, so every instance has all fields set. getRoot
 * returns the FrameLayout passed to bind. Callers reach the children through the public final
 * fields without further lookups.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityCeilingActionSunBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final View maskView;

  /**
   * Holds a nested binding rather than a View: bind finds the included layout's root and hands it
   * to CeilingCommonPreviewLayoutBinding.bind, so the preview's children are reached through this
   * object.
   */
  @NonNull
  public final CeilingCommonPreviewLayoutBinding previewLayout;

  @NonNull
  public final RecyclerView recyclerview;

  private ActivityCeilingActionSunBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat bottomLayout, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull LinearLayout contentLayout,
      @NonNull TextView emptyText, @NonNull View maskView,
      @NonNull CeilingCommonPreviewLayoutBinding previewLayout,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.contentLayout = contentLayout;
    this.emptyText = emptyText;
    this.maskView = maskView;
    this.previewLayout = previewLayout;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCeilingActionSunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCeilingActionSunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params suited to
    // parent without adding the view. The return value is then the layout's own root rather than
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_ceiling_action_sun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCeilingActionSunBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottomLayout;
      LinearLayoutCompat bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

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

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      View previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }
      // Nothing here catches a failure inside the nested bind, so it propagates straight to the
      // caller before recyclerview is searched.
      CeilingCommonPreviewLayoutBinding binding_previewLayout = CeilingCommonPreviewLayoutBinding.bind(previewLayout);

      // This id comes from another package's R class, not the R imported above, though the lookup
      // still searches the same root view.
      id = com.qihoo.sweeper_map.R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type fails with
      // ClassCastException only after every child lookup has succeeded.
      return new ActivityCeilingActionSunBinding((FrameLayout) rootView, bottomLayout, btnCancel,
          btnConfirm, contentLayout, emptyText, maskView, binding_previewLayout, recyclerview);
    }
    // Reached only by a break, so id still holds the first id whose lookup returned null. For
    // example, if btnCancel is absent the message names btnCancel, and btnConfirm and the later
    // views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
