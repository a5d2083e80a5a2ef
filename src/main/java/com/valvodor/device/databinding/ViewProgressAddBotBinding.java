/*
 * Gives typed access to the four children of the view_progress_add_bot layout, whose root is a
 * RelativeLayout. The inflate overloads inflate the layout and pass its root to bind, which checks
 * each child in turn and builds the binding only when all four are present. Otherwise it throws
 * with the first missing ID.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.CircularProgressBar;

/**
 * The constructor is private, so only bind creates instances, and each final field is non-null
 * once built. rootCardView is a child found by ID, not the root that getRoot returns.
 */
public final class ViewProgressAddBotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView customerIconIv;

  @NonNull
  public final CircularProgressBar pressProgressBar;

  @NonNull
  public final TextView pressText;

  @NonNull
  public final ConstraintLayout rootCardView;

  private ViewProgressAddBotBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView customerIconIv,
      @NonNull CircularProgressBar pressProgressBar, @NonNull TextView pressText,
      @NonNull ConstraintLayout rootCardView) {
    this.rootView = rootView;
    this.customerIconIv = customerIconIv;
    this.pressProgressBar = pressProgressBar;
    this.pressText = pressText;
    this.rootCardView = rootCardView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressAddBotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressAddBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value, so bind gets the RelativeLayout. Attaching
    // happens afterwards only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_progress_add_bot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressAddBotBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.customer_icon_iv;
      AppCompatImageView customerIconIv = ViewBindings.findChildViewById(rootView, id);
      if (customerIconIv == null) {
        break missingId;
      }

      id = R.id.press_progressBar;
      CircularProgressBar pressProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pressProgressBar == null) {
        break missingId;
      }

      id = R.id.press_text;
      TextView pressText = ViewBindings.findChildViewById(rootView, id);
      if (pressText == null) {
        break missingId;
      }

      id = R.id.root_card_view;
      ConstraintLayout rootCardView = ViewBindings.findChildViewById(rootView, id);
      if (rootCardView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; any other type throws a
      // ClassCastException here, after all four children were found.
      return new ViewProgressAddBotBinding((RelativeLayout) rootView, customerIconIv,
          pressProgressBar, pressText, rootCardView);
    }
    // id still holds the ID of the lookup that returned null, so the message names that one view
    // only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
