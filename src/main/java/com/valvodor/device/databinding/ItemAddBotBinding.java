/*
 * Holds the views of the item_add_bot layout, whose root is a LinearLayout. bind takes the root as
 * the constraintLayout field first, then finds four children by id in turn: two ImageViews, a
 * ProgressDesView and a TextView. inflate creates the layout and always ends in bind, which throws
 * on the first id not found.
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

import com.valvodor.common.widget.ProgressDesView;

public final class ItemAddBotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout constraintLayout;

  @NonNull
  public final ImageView ivBotLock;

  @NonNull
  public final ImageView ivBotSelect;

  @NonNull
  public final ProgressDesView pdvBotControl;

  @NonNull
  public final TextView tvBotName;

  private ItemAddBotBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout constraintLayout, @NonNull ImageView ivBotLock,
      @NonNull ImageView ivBotSelect, @NonNull ProgressDesView pdvBotControl,
      @NonNull TextView tvBotName) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.ivBotLock = ivBotLock;
    this.ivBotSelect = ivBotSelect;
    this.pdvBotControl = pdvBotControl;
    this.tvBotName = tvBotName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddBotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_bot, parent, false);
    if (attachToParent) {
      // Adding by hand requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddBotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any id is checked.
      LinearLayout constraintLayout = (LinearLayout) rootView;

      // No id is assigned before this point, so the first recorded id is ivBotLock; the cast above
      // cannot trigger the missing-id path.
      id = R.id.ivBotLock;
      ImageView ivBotLock = ViewBindings.findChildViewById(rootView, id);
      if (ivBotLock == null) {
        break missingId;
      }

      id = R.id.ivBotSelect;
      ImageView ivBotSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivBotSelect == null) {
        break missingId;
      }

      id = R.id.pdvBotControl;
      // The result is cast to ProgressDesView on assignment, so a view with this id but another
      // class throws ClassCastException instead of being reported as missing.
      ProgressDesView pdvBotControl = ViewBindings.findChildViewById(rootView, id);
      if (pdvBotControl == null) {
        break missingId;
      }

      id = R.id.tvBotName;
      TextView tvBotName = ViewBindings.findChildViewById(rootView, id);
      if (tvBotName == null) {
        break missingId;
      }

      return new ItemAddBotBinding((LinearLayout) rootView, constraintLayout, ivBotLock,
          ivBotSelect, pdvBotControl, tvBotName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
