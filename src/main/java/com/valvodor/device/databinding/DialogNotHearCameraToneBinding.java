/*
 * Binds the not-hear-camera-tone dialog layout, rooted in a ConstraintLayout, to a QMUI button, a
 * title, a step tip and two connecting texts. inflate builds the layout and passes its root to
 * bind, and bind resolves the five children by id and either returns a binding holding all of them
 * or throws naming the first one missing.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.layout.QMUIButton;

public final class DialogNotHearCameraToneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnGotIt;

  @NonNull
  public final TextView tvConnecting;

  @NonNull
  public final TextView tvConnecting1;

  @NonNull
  public final TextView tvStepTip;

  @NonNull
  public final TextView tvTitle;

  private DialogNotHearCameraToneBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIButton btnGotIt, @NonNull TextView tvConnecting,
      @NonNull TextView tvConnecting1, @NonNull TextView tvStepTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.tvConnecting = tvConnecting;
    this.tvConnecting1 = tvConnecting1;
    this.tvStepTip = tvStepTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotHearCameraToneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotHearCameraToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by addView below, so a null
    // parent works unless attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_not_hear_camera_tone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotHearCameraToneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go btnGotIt, tvConnecting, tvConnecting1, tvStepTip, tvTitle; if tvStepTip were
    // absent, id would hold R.id.tvStepTip at the break and tvTitle would never be searched.
    missingId: {
      id = R.id.btnGotIt;
      QMUIButton btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.tvConnecting;
      TextView tvConnecting = ViewBindings.findChildViewById(rootView, id);
      if (tvConnecting == null) {
        break missingId;
      }

      id = R.id.tvConnecting1;
      TextView tvConnecting1 = ViewBindings.findChildViewById(rootView, id);
      if (tvConnecting1 == null) {
        break missingId;
      }

      id = R.id.tvStepTip;
      TextView tvStepTip = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root element to be a ConstraintLayout; a different root type throws
      // ClassCastException instead of the missing-view exception.
      return new DialogNotHearCameraToneBinding((ConstraintLayout) rootView, btnGotIt, tvConnecting,
          tvConnecting1, tvStepTip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as a NullPointerException carrying the resource name, never as a
    // null field in a returned binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
