/*
 * Provides typed, non-null access to the activity_add_lock layout's install animation image, top
 * bar, install description and included next button. The inflate overloads create the tree, and
 * bind validates it. bind walks the ids in a set order and throws naming the first one it cannot
 * find. The included button is passed on to ViewNextButtonBinding.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityAddLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lvAnimation;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvInstallDes;

  @NonNull
  public final ViewNextButtonBinding vNextButton;

  /**
   * Only bind constructs instances, so every field is known to be non-null.
   */
  private ActivityAddLockBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView lvAnimation,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvInstallDes,
      @NonNull ViewNextButtonBinding vNextButton) {
    this.rootView = rootView;
    this.lvAnimation = lvAnimation;
    this.topbar = topbar;
    this.tvInstallDes = tvInstallDes;
    this.vNextButton = vNextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the layout root as the result. addView is then called directly,
    // so a true attachToParent with a null parent is not allowed.
    View root = inflater.inflate(R.layout.activity_add_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddLockBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step records its id before searching, so the error path below knows which view
      // stopped the bind. For example, a missing tvInstallDes leaves id at R.id.tvInstallDes.
      id = R.id.lvAnimation;
      ImageView lvAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lvAnimation == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvInstallDes;
      TextView tvInstallDes = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallDes == null) {
        break missingId;
      }

      id = R.id.vNextButton;
      View vNextButton = ViewBindings.findChildViewById(rootView, id);
      if (vNextButton == null) {
        break missingId;
      }
      // The included next-button layout is validated by its own binding class. Errors from there
      // propagate out of this bind.
      ViewNextButtonBinding binding_vNextButton = ViewNextButtonBinding.bind(vNextButton);

      // Casting assumes a ConstraintLayout root.
      return new ActivityAddLockBinding((ConstraintLayout) rootView, lvAnimation, topbar,
          tvInstallDes, binding_vNextButton);
    }
    // Only reachable by breaking out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
