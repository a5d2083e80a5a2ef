/*
 * Gives typed access to the root LinearLayout and seven child views of the
 * activity_keypad_bound_lock_info layout. inflate creates the view tree and hands it to bind. bind
 * resolves each id in field order, stops at the first one it cannot find, and otherwise builds the
 * instance through the private constructor, so every field is set and non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityKeypadBoundLockInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnHelp;

  @NonNull
  public final TextView btnUnbind;

  @NonNull
  public final ImageView ivKeypadIcon;

  @NonNull
  public final ImageView ivLinkIcon;

  @NonNull
  public final ImageView ivLockIcon;

  /**
   * Typed as ConstraintLayout, so bind requires the view with this id to be of that class, not
   * just any container.
   */
  @NonNull
  public final ConstraintLayout layoutBaseInfo;

  @NonNull
  public final TextView tvBindStatus;

  private ActivityKeypadBoundLockInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnHelp, @NonNull TextView btnUnbind, @NonNull ImageView ivKeypadIcon,
      @NonNull ImageView ivLinkIcon, @NonNull ImageView ivLockIcon,
      @NonNull ConstraintLayout layoutBaseInfo, @NonNull TextView tvBindStatus) {
    // bind is the only caller, and it passes only views it has already found.
    this.rootView = rootView;
    this.btnHelp = btnHelp;
    this.btnUnbind = btnUnbind;
    this.ivKeypadIcon = ivKeypadIcon;
    this.ivLinkIcon = ivLinkIcon;
    this.ivLockIcon = ivLockIcon;
    this.layoutBaseInfo = layoutBaseInfo;
    this.tvBindStatus = tvBindStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeypadBoundLockInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent-derived layout parameters; the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeypadBoundLockInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so bind gets the layout root itself; returning the
    // parent instead would make every lookup and the root cast act on the wrong view.
    View root = inflater.inflate(R.layout.activity_keypad_bound_lock_info, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeypadBoundLockInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Recording id first means the error path after the block knows which lookup failed.
      id = R.id.btnHelp;
      TextView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnUnbind;
      TextView btnUnbind = ViewBindings.findChildViewById(rootView, id);
      if (btnUnbind == null) {
        break missingId;
      }

      id = R.id.ivKeypadIcon;
      ImageView ivKeypadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivKeypadIcon == null) {
        break missingId;
      }

      id = R.id.ivLinkIcon;
      ImageView ivLinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkIcon == null) {
        break missingId;
      }

      id = R.id.ivLockIcon;
      ImageView ivLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLockIcon == null) {
        break missingId;
      }

      id = R.id.layoutBaseInfo;
      // The generic lookup result is cast to ConstraintLayout, so a view of another class with
      // this id throws ClassCastException rather than breaking.
      ConstraintLayout layoutBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseInfo == null) {
        break missingId;
      }

      id = R.id.tvBindStatus;
      TextView tvBindStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBindStatus == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityKeypadBoundLockInfoBinding((LinearLayout) rootView, btnHelp, btnUnbind,
          ivKeypadIcon, ivLinkIcon, ivLockIcon, layoutBaseInfo, tvBindStatus);
    }
    // Example: if btnHelp and btnUnbind exist but ivKeypadIcon is absent, id still holds
    // R.id.ivKeypadIcon, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
