/*
 * Ties four views of the activity_lock_google_assistant layout to typed fields. The views are a
 * card container, two SettingItemView rows and the top bar. Both inflate overloads inflate
 * detached, attach on request, and then call bind. bind checks each required id in a fixed order
 * and builds the object only when all four exist. If one is missing, it throws with that view's
 * resource name.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.SettingItemView;

public final class ActivityLockGoogleAssistantBinding implements ViewBinding {
  /**
   * Root view, private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvSettings;

  /**
   * Has the same type as sivSetPinCode, so only the order of the constructor arguments keeps the
   * two from being swapped.
   */
  @NonNull
  public final SettingItemView sivOpenGoogle;

  @NonNull
  public final SettingItemView sivSetPinCode;

  @NonNull
  public final QMUITopBarLayout topbar;

  private ActivityLockGoogleAssistantBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvSettings, @NonNull SettingItemView sivOpenGoogle,
      @NonNull SettingItemView sivSetPinCode, @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.cvSettings = cvSettings;
    this.sivOpenGoogle = sivOpenGoogle;
    this.sivSetPinCode = sivSetPinCode;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockGoogleAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockGoogleAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the layout root itself. If attachToParent is true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_lock_google_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockGoogleAssistantBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being searched, so the break leaves it on the first absent
    // view. Example: if cvSettings exists but sivOpenGoogle does not, id is R.id.sivOpenGoogle.
    missingId: {
      id = R.id.cvSettings;
      CardView cvSettings = ViewBindings.findChildViewById(rootView, id);
      if (cvSettings == null) {
        break missingId;
      }

      id = R.id.sivOpenGoogle;
      SettingItemView sivOpenGoogle = ViewBindings.findChildViewById(rootView, id);
      if (sivOpenGoogle == null) {
        break missingId;
      }

      id = R.id.sivSetPinCode;
      SettingItemView sivSetPinCode = ViewBindings.findChildViewById(rootView, id);
      if (sivSetPinCode == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise ClassCastException is thrown here.
      return new ActivityLockGoogleAssistantBinding((ConstraintLayout) rootView, cvSettings,
          sivOpenGoogle, sivSetPinCode, topbar);
    }
    // Builds the exception message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
