/*
 * Binds the wheel_dialog_title_bar layout, a FrameLayout holding three TextViews with cancel, ok
 * and title ids. inflate hands the new root to bind, which looks up the three ids in that order
 * and throws NullPointerException naming the first one absent. The root is cast only when all
 * three are found, so a missing child is reported before a wrong root type would be.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class WheelDialogTitleBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView wheelIdTitleBarCancel;

  @NonNull
  public final TextView wheelIdTitleBarOk;

  @NonNull
  public final TextView wheelIdTitleBarTitle;

  /**
   * Private, so every instance comes through bind with all three views verified non-null.
   */
  private WheelDialogTitleBarBinding(@NonNull FrameLayout rootView,
      @NonNull TextView wheelIdTitleBarCancel, @NonNull TextView wheelIdTitleBarOk,
      @NonNull TextView wheelIdTitleBarTitle) {
    this.rootView = rootView;
    this.wheelIdTitleBarCancel = wheelIdTitleBarCancel;
    this.wheelIdTitleBarOk = wheelIdTitleBarOk;
    this.wheelIdTitleBarTitle = wheelIdTitleBarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelDialogTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no container layout params, and
    // attachToParent must stay false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelDialogTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wheel_dialog_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelDialogTitleBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is written before its search, so the value left in id at a break identifies the
    // missing view. When all three are present, control returns from inside the block and the
    // throw below is skipped.
    missingId: {
      id = R.id.wheel_id_title_bar_cancel;
      TextView wheelIdTitleBarCancel = ViewBindings.findChildViewById(rootView, id);
      if (wheelIdTitleBarCancel == null) {
        break missingId;
      }

      id = R.id.wheel_id_title_bar_ok;
      TextView wheelIdTitleBarOk = ViewBindings.findChildViewById(rootView, id);
      if (wheelIdTitleBarOk == null) {
        break missingId;
      }

      id = R.id.wheel_id_title_bar_title;
      TextView wheelIdTitleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (wheelIdTitleBarTitle == null) {
        break missingId;
      }

      return new WheelDialogTitleBarBinding((FrameLayout) rootView, wheelIdTitleBarCancel,
          wheelIdTitleBarOk, wheelIdTitleBarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
