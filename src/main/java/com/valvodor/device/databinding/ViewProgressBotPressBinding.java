/*
 * Gives typed access to the same four children as ViewProgressAddBotBinding, with the same IDs,
 * types and lookup order, but for the view_progress_bot_press layout. inflate inflates that layout
 * and hands its RelativeLayout root to bind, which checks each child and throws on the first one
 * missing. A layout change must keep these four IDs in both layouts for both bindings to work.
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
 * Instances come only from bind through the private constructor. All five references are final and
 * never change after construction.
 */
public final class ViewProgressBotPressBinding implements ViewBinding {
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

  private ViewProgressBotPressBinding(@NonNull RelativeLayout rootView,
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
  public static ViewProgressBotPressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressBotPressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself, which bind needs. With attachToParent true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_progress_bot_press, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressBotPressBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    // Each failed lookup breaks out with id set to that view's ID. For example, a missing
    // press_text leaves id equal to R.id.press_text.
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

      // rootView is cast only after all four children are found, so a root that is not a
      // RelativeLayout fails with a ClassCastException here.
      return new ViewProgressBotPressBinding((RelativeLayout) rootView, customerIconIv,
          pressProgressBar, pressText, rootCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
