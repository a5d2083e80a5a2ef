/*
 * Binds dialog_curtain_quicksetting, a FrameLayout holding two included sublayouts, one for an
 * error state and one for normal controls. bind finds each include's root by id and passes it to
 * the matching nested binding's bind. The outer object therefore exposes typed bindings instead of
 * raw views. Callers reach the inner views through layoutError and layoutNormal.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogCurtainQuicksettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DialogCurtainQuicksettingErrorBinding layoutError;

  @NonNull
  public final DialogCurtainQuicksettingNormalBinding layoutNormal;

  private DialogCurtainQuicksettingBinding(@NonNull FrameLayout rootView,
      @NonNull DialogCurtainQuicksettingErrorBinding layoutError,
      @NonNull DialogCurtainQuicksettingNormalBinding layoutNormal) {
    this.rootView = rootView;
    this.layoutError = layoutError;
    this.layoutNormal = layoutNormal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCurtainQuicksettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCurtainQuicksettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_curtain_quicksetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCurtainQuicksettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutError;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // The nested bind runs before layoutNormal is looked up. If a view inside the error include
      // is missing, its own NullPointerException escapes this method uncaught and names that inner
      // id, even when layoutNormal is missing too.
      DialogCurtainQuicksettingErrorBinding binding_layoutError = DialogCurtainQuicksettingErrorBinding.bind(layoutError);

      id = R.id.layoutNormal;
      View layoutNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutNormal == null) {
        break missingId;
      }
      DialogCurtainQuicksettingNormalBinding binding_layoutNormal = DialogCurtainQuicksettingNormalBinding.bind(layoutNormal);

      return new DialogCurtainQuicksettingBinding((FrameLayout) rootView, binding_layoutError,
          binding_layoutNormal);
    }
    // Reached only when one of the two include ids is missing; failures inside the nested binds
    // never get here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
