/*
 * Binds the dialog_other_platform_login layout: a LinearLayout root with a cancel button, a
 * platform icon, a platform name and a title. Callers use inflate to build and bind in one step,
 * or call bind on a tree they inflated themselves; in both cases all four children are required,
 * or a NullPointerException naming the first missing one is thrown.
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

public final class DialogOtherPlatformLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView ivPlatformIcon;

  @NonNull
  public final TextView tvPlatformName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, so no field can hold null.
   */
  private DialogOtherPlatformLoginBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull ImageView ivPlatformIcon,
      @NonNull TextView tvPlatformName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivPlatformIcon = ivPlatformIcon;
    this.tvPlatformName = tvPlatformName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOtherPlatformLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtherPlatformLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; when attachToParent is true it
    // must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_other_platform_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtherPlatformLoginBinding bind(@NonNull View rootView) {
    // Returns on success; otherwise breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // The order of these lookups decides which id is reported: with btnCancel and tvTitle both
      // missing, the message names btnCancel.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ivPlatformIcon;
      ImageView ivPlatformIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlatformIcon == null) {
        break missingId;
      }

      id = R.id.tvPlatformName;
      TextView tvPlatformName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogOtherPlatformLoginBinding((LinearLayout) rootView, btnCancel, ivPlatformIcon,
          tvPlatformName, tvTitle);
    }
    // Converts the id of the failed lookup to its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
