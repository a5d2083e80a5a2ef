/*
 * Gives typed access to the views of the activity_keypad_register_lost layout. Either inflate
 * method creates the layout and hands its root to bind, or a caller passes an existing root to
 * bind. bind looks up each required child by id and wraps the two step items in
 * ItemRegLostStepBinding objects. It then returns a binding holding them all, or throws naming the
 * first missing id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityKeypadRegisterLostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ItemRegLostStepBinding clearItemView;

  @NonNull
  public final ItemRegLostStepBinding markItemView;

  @NonNull
  public final TextView tvRetry;

  private ActivityKeypadRegisterLostBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnRetry, @NonNull ItemRegLostStepBinding clearItemView,
      @NonNull ItemRegLostStepBinding markItemView, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.clearItemView = clearItemView;
    this.markItemView = markItemView;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeypadRegisterLostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeypadRegisterLostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent then only supplies layout
    // params, and the layout root itself comes back for bind. Attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_keypad_register_lost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeypadRegisterLostBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Any break leaves id at the view not found and falls through to the throw. Lookups run in
    // alphabetical id order, so with btnRetry present and clearItemView absent, the message names
    // clearItemView.
    missingId: {
      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.clearItemView;
      View clearItemView = ViewBindings.findChildViewById(rootView, id);
      if (clearItemView == null) {
        break missingId;
      }
      // The step item gets its own binding, built from the child found under this id.
      ItemRegLostStepBinding binding_clearItemView = ItemRegLostStepBinding.bind(clearItemView);

      id = R.id.markItemView;
      View markItemView = ViewBindings.findChildViewById(rootView, id);
      if (markItemView == null) {
        break missingId;
      }
      ItemRegLostStepBinding binding_markItemView = ItemRegLostStepBinding.bind(markItemView);

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      return new ActivityKeypadRegisterLostBinding((LinearLayout) rootView, btnRetry,
          binding_clearItemView, binding_markItemView, tvRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
