/*
 * Binds the dialog_cloud_tip layout to typed fields. inflate builds the view tree and passes it to
 * bind, which looks up three required children by id under a LinearLayout root. It returns an
 * instance holding them, or throws naming the first id it could not find.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogCloudTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout btnNotRemind;

  @NonNull
  public final TextView btnSet;

  /**
   * Private, so an instance exists only after bind has found every child.
   */
  private DialogCloudTipBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull LinearLayout btnNotRemind, @NonNull TextView btnSet) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNotRemind = btnNotRemind;
    this.btnSet = btnSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false for attaching, so the parent only supplies layout parameters and
    // attaching is left to addView below. That means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cloud_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudTipBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the missing view. For
    // example, if btnCancel is found but btnNotRemind is not, the message names btnNotRemind and
    // btnSet is never searched.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnNotRemind;
      LinearLayout btnNotRemind = ViewBindings.findChildViewById(rootView, id);
      if (btnNotRemind == null) {
        break missingId;
      }

      id = R.id.btnSet;
      TextView btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      return new DialogCloudTipBinding((LinearLayout) rootView, btnCancel, btnNotRemind, btnSet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
