/*
 * Gives typed access to the five required children of the activity_lock_guide_start layout: the
 * btnInstalled button, the lvAnimation image, the top bar and two texts. inflate builds the layout
 * and delegates to bind. bind validates the tree and either returns the holder or throws an error
 * naming the first absent view.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityLockGuideStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnInstalled;

  /**
   * lvAnimation is declared as ImageView, so bind accepts any view under this id that is an
   * ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView lvAnimation;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvInstallDes;

  @NonNull
  public final TextView tvProcess;

  private ActivityLockGuideStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnInstalled, @NonNull ImageView lvAnimation,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvInstallDes, @NonNull TextView tvProcess) {
    this.rootView = rootView;
    this.btnInstalled = btnInstalled;
    this.lvAnimation = lvAnimation;
    this.topbar = topbar;
    this.tvInstallDes = tvInstallDes;
    this.tvProcess = tvProcess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockGuideStartBinding inflate(@NonNull LayoutInflater inflater) {
    // This builds a detached root, and the caller must then place getRoot() in a window or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockGuideStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned view is the layout root rather than the parent, even
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_lock_guide_start, parent, false);
    if (attachToParent) {
      // parent must not be null on this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockGuideStartBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnInstalled;
      // If btnInstalled is missing, bind stops here and reports it; lvAnimation and the views
      // after it are not checked.
      AppCompatButton btnInstalled = ViewBindings.findChildViewById(rootView, id);
      if (btnInstalled == null) {
        break missingId;
      }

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

      id = R.id.tvProcess;
      TextView tvProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvProcess == null) {
        break missingId;
      }

      // All five lookups have succeeded at this point; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivityLockGuideStartBinding((ConstraintLayout) rootView, btnInstalled,
          lvAnimation, topbar, tvInstallDes, tvProcess);
    }
    // This turns the failed id into its package:type/entry resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
