/*
 * Gives typed access to the ten required child views of activity_keypad_edit_email, whose root
 * must be a LinearLayoutCompat. inflate inflates the layout, optionally attaches it, then calls
 * bind. bind finds each view by ID in constructor-argument order and builds the binding only when
 * all were found, so every public field is non-null. A missing ID ends bind with a
 * NullPointerException naming that ID instead of a result.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityKeypadEditEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * bind casts the view with this ID to FrameLayout; a view of another class throws
   * ClassCastException there.
   */
  @NonNull
  public final FrameLayout btnAdd;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final View emailLine1;

  @NonNull
  public final View emailLine2;

  /**
   * This class only stores the reference and sets nothing on the list.
   */
  @NonNull
  public final RecyclerView rvEmailList;

  @NonNull
  public final TextView tvCloudTip;

  @NonNull
  public final TextView tvEmailAlarmTip;

  @NonNull
  public final TextView tvEmailNum;

  @NonNull
  public final TextView tvEmailSyncTip;

  @NonNull
  public final TextView tvEmailTitle;

  /**
   * Several arguments share a type (two Views, six TextViews), so a reordered argument would
   * compile and mislabel fields; keep the order matching the call in bind.
   */
  private ActivityKeypadEditEmailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout btnAdd, @NonNull TextView btnSave, @NonNull View emailLine1,
      @NonNull View emailLine2, @NonNull RecyclerView rvEmailList, @NonNull TextView tvCloudTip,
      @NonNull TextView tvEmailAlarmTip, @NonNull TextView tvEmailNum,
      @NonNull TextView tvEmailSyncTip, @NonNull TextView tvEmailTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnSave = btnSave;
    this.emailLine1 = emailLine1;
    this.emailLine2 = emailLine2;
    this.rvEmailList = rvEmailList;
    this.tvCloudTip = tvCloudTip;
    this.tvEmailAlarmTip = tvEmailAlarmTip;
    this.tvEmailNum = tvEmailNum;
    this.tvEmailSyncTip = tvEmailSyncTip;
    this.tvEmailTitle = tvEmailTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeypadEditEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeypadEditEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets LayoutParams suited to it; attachToRoot is false, and
    // attaching is done by the addView below.
    View root = inflater.inflate(R.layout.activity_keypad_edit_email, parent, false);
    // parent must be non-null here, or addView throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeypadEditEmailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A break jumps past the return with id still set to the failing lookup; falling out of the
    // block therefore always means failure.
    missingId: {
      id = R.id.btnAdd;
      FrameLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.emailLine1;
      View emailLine1 = ViewBindings.findChildViewById(rootView, id);
      if (emailLine1 == null) {
        break missingId;
      }

      id = R.id.emailLine2;
      View emailLine2 = ViewBindings.findChildViewById(rootView, id);
      if (emailLine2 == null) {
        break missingId;
      }

      id = R.id.rvEmailList;
      RecyclerView rvEmailList = ViewBindings.findChildViewById(rootView, id);
      if (rvEmailList == null) {
        break missingId;
      }

      id = R.id.tvCloudTip;
      TextView tvCloudTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudTip == null) {
        break missingId;
      }

      id = R.id.tvEmailAlarmTip;
      TextView tvEmailAlarmTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailAlarmTip == null) {
        break missingId;
      }

      id = R.id.tvEmailNum;
      TextView tvEmailNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailNum == null) {
        break missingId;
      }

      id = R.id.tvEmailSyncTip;
      TextView tvEmailSyncTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailSyncTip == null) {
        break missingId;
      }

      id = R.id.tvEmailTitle;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat, even when every child
      // exists.
      return new ActivityKeypadEditEmailBinding((LinearLayoutCompat) rootView, btnAdd, btnSave,
          emailLine1, emailLine2, rvEmailList, tvCloudTip, tvEmailAlarmTip, tvEmailNum,
          tvEmailSyncTip, tvEmailTitle);
    }
    // Example: with tvEmailNum missing, every lookup before it succeeded, id equals
    // R.id.tvEmailNum, and the message ends with its package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
