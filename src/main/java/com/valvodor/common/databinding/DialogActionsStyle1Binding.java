/*
 * Binds the dialog_actions_style1 layout: a LinearLayout root with a cancel button, an action
 * RecyclerView and a message view, and no title or divider view. bind resolves the three children
 * in turn and builds the binding only when all of them exist. Otherwise it reports the first
 * missing id.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * View binding for dialog_actions_style1.
 */
public final class DialogActionsStyle1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final RecyclerView rvActions;

  @NonNull
  public final TextView tvMessage;

  private DialogActionsStyle1Binding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel, @NonNull RecyclerView rvActions, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.rvActions = rvActions;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionsStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionsStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for its layout params, then attached with addView only if
    // attachToParent is set.
    View root = inflater.inflate(R.layout.dialog_actions_style1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionsStyle1Binding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks out to the error path, with id naming that view.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.rvActions;
      RecyclerView rvActions = ViewBindings.findChildViewById(rootView, id);
      if (rvActions == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails for a layout rooted in another view type.
      return new DialogActionsStyle1Binding((LinearLayout) rootView, btnCancel, rvActions, tvMessage);
    }
    // Example: with rvActions absent, the message names rvActions, even if tvMessage is absent as
    // well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
