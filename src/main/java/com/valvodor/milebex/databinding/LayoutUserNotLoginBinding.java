/*
 * Gives typed access to the ConstraintLayout root of the layout_user_not_login layout and to its
 * three children: an ImageView, a QMUI rounded relative layout and a TextView. inflate builds the
 * view tree and calls bind. bind looks up the three children by id in order and calls the private
 * constructor only when all are found; otherwise it throws a NullPointerException naming the first
 * missing view.
 */
package com.valvodor.milebex.databinding;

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

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

public final class LayoutUserNotLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final QMUIRoundRelativeLayout rlNotLogin;

  @NonNull
  public final TextView tvNotLogin;

  private LayoutUserNotLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull QMUIRoundRelativeLayout rlNotLogin,
      @NonNull TextView tvNotLogin) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rlNotLogin = rlNotLogin;
    this.tvNotLogin = tvNotLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserNotLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserNotLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params suited to it are built for the root;
    // attaching happens below, and only on request.
    View root = inflater.inflate(R.layout.layout_user_not_login, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserNotLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // For example, if ivIcon and rlNotLogin are found but tvNotLogin is not, id holds
    // R.id.tvNotLogin when the break runs, and the exception names that view.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rlNotLogin;
      QMUIRoundRelativeLayout rlNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlNotLogin == null) {
        break missingId;
      }

      id = R.id.tvNotLogin;
      TextView tvNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvNotLogin == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // three lookups have passed.
      return new LayoutUserNotLoginBinding((ConstraintLayout) rootView, ivIcon, rlNotLogin,
          tvNotLogin);
    }
    // Runs only after a break, with id set to the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
