/*
 * Binds the dialog_quick_setting layout, exposing eleven public view fields besides the private
 * root. Either inflate overload builds the tree and passes it to bind. bind looks up ten of the
 * views in a fixed order, jumps to a single throw on the first one it cannot find, and otherwise
 * constructs the binding with every field set. Three of the ids come from a different package's R
 * class, and quickSettingLayout is not looked up at all but taken from the root itself.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogQuickSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomBtn;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout containerCover;

  @NonNull
  public final TextView curStatus;

  @NonNull
  public final TextView desText;

  @NonNull
  public final TextView errorBtn;

  @NonNull
  public final TextView errorTx;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ProgressBar pbLoadingView;

  /**
   * Always the same object as the root, so reading this field and calling getRoot give one view.
   */
  @NonNull
  public final ConstraintLayout quickSettingLayout;

  @NonNull
  public final TextView title;

  private DialogQuickSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomBtn, @NonNull FrameLayout container,
      @NonNull ConstraintLayout containerCover, @NonNull TextView curStatus, @NonNull TextView desText,
      @NonNull TextView errorBtn, @NonNull TextView errorTx, @NonNull View line,
      @NonNull ProgressBar pbLoadingView, @NonNull ConstraintLayout quickSettingLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomBtn = bottomBtn;
    this.container = container;
    this.containerCover = containerCover;
    this.curStatus = curStatus;
    this.desText = desText;
    this.errorBtn = errorBtn;
    this.errorTx = errorTx;
    this.line = line;
    this.pbLoadingView = pbLoadingView;
    this.quickSettingLayout = quickSettingLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuickSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuickSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attach set to false, the inflater uses parent only to create
    // layout params; attaching happens through addView below when requested.
    View root = inflater.inflate(R.layout.dialog_quick_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickSettingBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break from this labeled block skips the return and lands on the throw, which is the only
    // way out of bind besides a fully built binding.
    missingId: {
      id = R.id.bottom_btn;
      TextView bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      // The id is read from the other package's R class, but the lookup still searches this tree,
      // so the layout must contain a view carrying that resource id.
      id = com.tuya.ota.R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_cover;
      ConstraintLayout containerCover = ViewBindings.findChildViewById(rootView, id);
      if (containerCover == null) {
        break missingId;
      }

      id = R.id.cur_status;
      TextView curStatus = ViewBindings.findChildViewById(rootView, id);
      if (curStatus == null) {
        break missingId;
      }

      id = R.id.desText;
      TextView desText = ViewBindings.findChildViewById(rootView, id);
      if (desText == null) {
        break missingId;
      }

      id = R.id.error_btn;
      TextView errorBtn = ViewBindings.findChildViewById(rootView, id);
      if (errorBtn == null) {
        break missingId;
      }

      id = R.id.error_tx;
      TextView errorTx = ViewBindings.findChildViewById(rootView, id);
      if (errorTx == null) {
        break missingId;
      }

      // Another id taken from the other package's R class; resolved the same way as container.
      id = com.tuya.ota.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.pbLoadingView;
      ProgressBar pbLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingView == null) {
        break missingId;
      }

      // No lookup and no null check: the root is cast directly, so this step can never trigger the
      // missing-view exception. A root that is not a ConstraintLayout throws ClassCastException
      // here, before title is looked up.
      ConstraintLayout quickSettingLayout = (ConstraintLayout) rootView;

      id = com.tuya.ota.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogQuickSettingBinding((ConstraintLayout) rootView, bottomBtn, container,
          containerCover, curStatus, desText, errorBtn, errorTx, line, pbLoadingView,
          quickSettingLayout, title);
    }
    // Reports only the first missing view in lookup order: if both error_tx and pbLoadingView are
    // absent, id still holds R.id.error_tx at the break, so that name appears after the fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
