/*
 * Wraps the views of the activity_add_bot_link_hub layout so callers reach them as typed fields
 * instead of repeated lookups. Either inflate overload creates the layout and hands its root to
 * bind, or a caller passes an already inflated root to bind directly. bind resolves the six child
 * views in a fixed order and builds the object only when every one is found, so each public field
 * is non-null for the life of the binding.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.layout.QMUIButton;

public final class ActivityAddBotLinkHubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIButton btnAddBotNext;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvBotName;

  @NonNull
  public final TextView tvControl;

  @NonNull
  public final TextView tvDesc;

  private ActivityAddBotLinkHubBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIButton btnAddBotNext, @NonNull ImageView ivIcon, @NonNull ImageView ivStatus,
      @NonNull TextView tvBotName, @NonNull TextView tvControl, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnAddBotNext = btnAddBotNext;
    this.ivIcon = ivIcon;
    this.ivStatus = ivStatus;
    this.tvBotName = tvBotName;
    this.tvControl = tvControl;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBotLinkHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBotLinkHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while still
    // returning the layout's own root rather than parent. Attaching happens separately below, and
    // attachToParent true with a null parent throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.activity_add_bot_link_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBotLinkHubBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any lookup that returns null breaks out of this block and skips the constructor. id still
    // holds the last id tried, so the error names the first absent view: for example, without
    // tvControl the message ends in id/tvControl.
    missingId: {
      id = R.id.btnAddBotNext;
      QMUIButton btnAddBotNext = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBotNext == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tvBotName;
      TextView tvBotName = ViewBindings.findChildViewById(rootView, id);
      if (tvBotName == null) {
        break missingId;
      }

      id = R.id.tvControl;
      TextView tvControl = ViewBindings.findChildViewById(rootView, id);
      if (tvControl == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed.
      return new ActivityAddBotLinkHubBinding((LinearLayout) rootView, btnAddBotNext, ivIcon,
          ivStatus, tvBotName, tvControl, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
