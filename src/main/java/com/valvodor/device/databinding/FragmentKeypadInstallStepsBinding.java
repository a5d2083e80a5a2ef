/*
 * Gives typed access to six views of the fragment_keypad_install_steps layout: four text views
 * besides the step texts' neighbours, namely two text buttons, three step text views and one image
 * view. inflate creates the tree and passes its root to bind. bind resolves each id in a fixed
 * order and builds the binding only when all six exist; otherwise it throws with the first missing
 * id's resource name. The root is cast to ConstraintLayout, so the layout's top view must be one.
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

/**
 * The public fields are set once in the constructor and stay non-null for the binding's whole
 * life.
 */
public final class FragmentKeypadInstallStepsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnUninstall;

  @NonNull
  public final ImageView ivGuideImage;

  @NonNull
  public final TextView tvStepDesc;

  @NonNull
  public final TextView tvStepName;

  @NonNull
  public final TextView tvStepPosition;

  private FragmentKeypadInstallStepsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSave, @NonNull TextView btnUninstall, @NonNull ImageView ivGuideImage,
      @NonNull TextView tvStepDesc, @NonNull TextView tvStepName,
      @NonNull TextView tvStepPosition) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnUninstall = btnUninstall;
    this.ivGuideImage = ivGuideImage;
    this.tvStepDesc = tvStepDesc;
    this.tvStepName = tvStepName;
    this.tvStepPosition = tvStepPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeypadInstallStepsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeypadInstallStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then adds the root itself only when
    // attachToParent is true. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_keypad_install_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeypadInstallStepsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnUninstall;
      TextView btnUninstall = ViewBindings.findChildViewById(rootView, id);
      if (btnUninstall == null) {
        break missingId;
      }

      id = R.id.ivGuideImage;
      ImageView ivGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideImage == null) {
        break missingId;
      }

      id = R.id.tvStepDesc;
      TextView tvStepDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStepDesc == null) {
        break missingId;
      }

      id = R.id.tvStepName;
      TextView tvStepName = ViewBindings.findChildViewById(rootView, id);
      if (tvStepName == null) {
        break missingId;
      }

      id = R.id.tvStepPosition;
      TextView tvStepPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvStepPosition == null) {
        break missingId;
      }

      // All six lookups have passed by this point. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentKeypadInstallStepsBinding((ConstraintLayout) rootView, btnSave,
          btnUninstall, ivGuideImage, tvStepDesc, tvStepName, tvStepPosition);
    }
    // For example, if ivGuideImage and tvStepName were both absent, the checks stop at
    // ivGuideImage, so only its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
