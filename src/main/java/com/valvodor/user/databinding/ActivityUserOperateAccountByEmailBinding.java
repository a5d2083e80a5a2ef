/*
 * Gives typed access to the seven required views of the activity_user_operate_account_by_email
 * layout, whose root is a LinearLayout. inflate creates the view tree and passes its root to bind.
 * bind checks each child id in order and throws a NullPointerException naming the first one it
 * cannot find. Otherwise it builds the instance that keeps those views in final fields.
 */
package com.valvodor.user.databinding;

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

public final class ActivityUserOperateAccountByEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnHasSend;

  @NonNull
  public final ImageView ivCopyAccount;

  @NonNull
  public final ImageView ivCopyRecipient;

  @NonNull
  public final TextView tvEmailContent;

  @NonNull
  public final TextView tvEmailTheme;

  @NonNull
  public final TextView tvInputTip;

  @NonNull
  public final TextView tvRecipient;

  /**
   * Only bind calls this. Five of the seven parameters are TextView and two are ImageView, so the
   * compiler cannot catch arguments swapped within either group.
   */
  private ActivityUserOperateAccountByEmailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnHasSend, @NonNull ImageView ivCopyAccount,
      @NonNull ImageView ivCopyRecipient, @NonNull TextView tvEmailContent,
      @NonNull TextView tvEmailTheme, @NonNull TextView tvInputTip, @NonNull TextView tvRecipient) {
    this.rootView = rootView;
    this.btnHasSend = btnHasSend;
    this.ivCopyAccount = ivCopyAccount;
    this.ivCopyRecipient = ivCopyRecipient;
    this.tvEmailContent = tvEmailContent;
    this.tvEmailTheme = tvEmailTheme;
    this.tvInputTip = tvInputTip;
    this.tvRecipient = tvRecipient;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserOperateAccountByEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserOperateAccountByEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout root. With
    // attachToParent set to true, the root is added to parent afterwards, which throws a
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_user_operate_account_by_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserOperateAccountByEmailBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one leaves the block with its id.
    int id;
    // On a break, id still holds the last assigned value. With btnHasSend found but ivCopyAccount
    // missing, the message reports ivCopyAccount.
    missingId: {
      id = R.id.btnHasSend;
      TextView btnHasSend = ViewBindings.findChildViewById(rootView, id);
      if (btnHasSend == null) {
        break missingId;
      }

      id = R.id.ivCopyAccount;
      ImageView ivCopyAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyAccount == null) {
        break missingId;
      }

      id = R.id.ivCopyRecipient;
      ImageView ivCopyRecipient = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyRecipient == null) {
        break missingId;
      }

      id = R.id.tvEmailContent;
      TextView tvEmailContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailContent == null) {
        break missingId;
      }

      id = R.id.tvEmailTheme;
      TextView tvEmailTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTheme == null) {
        break missingId;
      }

      id = R.id.tvInputTip;
      TextView tvInputTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTip == null) {
        break missingId;
      }

      id = R.id.tvRecipient;
      TextView tvRecipient = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipient == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root class throws ClassCastException even after
      // every child was found.
      return new ActivityUserOperateAccountByEmailBinding((LinearLayout) rootView, btnHasSend,
          ivCopyAccount, ivCopyRecipient, tvEmailContent, tvEmailTheme, tvInputTip, tvRecipient);
    }
    // The resource name, not the int id, goes into the message, so the missing view can be matched
    // by name in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
