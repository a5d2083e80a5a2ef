/*
 * Binds a row layout holding a status icon, a loading view and a name label. inflate creates the
 * view tree from the layout resource and passes the root to bind. bind looks up the three children
 * by id in that order and builds the binding from them, or throws a NullPointerException naming
 * the first one it cannot find.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class ItemRegLostStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStatusIcon;

  /**
   * findChildViewById casts to the requested type, so the layout's loadingView element must be
   * this loading view class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final QMUILoadingView loadingView;

  @NonNull
  public final TextView tvName;

  private ItemRegLostStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStatusIcon, @NonNull QMUILoadingView loadingView,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivStatusIcon = ivStatusIcon;
    this.loadingView = loadingView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegLostStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegLostStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned root is the item itself;
    // parent, when given, still sets its layout params.
    View root = inflater.inflate(R.layout.item_reg_lost_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegLostStepBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Each check sets id before its lookup, so a break always leaves id on the view that was
    // missing.
    missingId: {
      id = R.id.ivStatusIcon;
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.loadingView;
      QMUILoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemRegLostStepBinding((ConstraintLayout) rootView, ivStatusIcon, loadingView,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
