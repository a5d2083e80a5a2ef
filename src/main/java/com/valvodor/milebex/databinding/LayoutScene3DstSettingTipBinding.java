/*
 * Binds the layout_scene3_dst_setting_tip layout, rooted at a FrameLayout, to a close image, a
 * LinearLayout tip container and a tip text. Both inflate overloads pass their result to bind.
 * bind resolves the three children in that order and throws NullPointerException with the resource
 * name of the first absent one.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class LayoutScene3DstSettingTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llyTipContainer;

  @NonNull
  public final TextView tvTip;

  private LayoutScene3DstSettingTipBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llyTipContainer, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llyTipContainer = llyTipContainer;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScene3DstSettingTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScene3DstSettingTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_scene3_dst_setting_tip, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScene3DstSettingTipBinding bind(@NonNull View rootView) {
    // The first missing child breaks out so its resource name can be reported.
    int id;
    missingId: {
      // id is set before every lookup so the exception below reports exactly the child that
      // failed.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llyTipContainer;
      LinearLayout llyTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (llyTipContainer == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Casting the root assumes a FrameLayout top element; any other type throws
      // ClassCastException.
      return new LayoutScene3DstSettingTipBinding((FrameLayout) rootView, ivClose, llyTipContainer,
          tvTip);
    }
    // If ivClose is found but llyTipContainer is not, tvTip is never looked up, and the message
    // names llyTipContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
