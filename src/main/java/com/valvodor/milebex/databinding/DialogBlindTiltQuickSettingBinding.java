/*
 * Binds the dialog_blind_tilt_quick_setting layout, whose FrameLayout root contains two
 * AnimatedButtons, an included error section and a ConstraintLayout with id quick_container. bind
 * looks these up in order, and the included section is wrapped in its own
 * DialogCurtainQuicksettingErrorBinding. Both inflate overloads funnel into bind. Any absent view
 * ends the search with a NullPointerException naming its resource id.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.AnimatedButton;

public final class DialogBlindTiltQuickSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AnimatedButton abLeft;

  @NonNull
  public final AnimatedButton abRight;

  @NonNull
  public final DialogCurtainQuicksettingErrorBinding layoutError;

  @NonNull
  public final ConstraintLayout quickContainer;

  private DialogBlindTiltQuickSettingBinding(@NonNull FrameLayout rootView,
      @NonNull AnimatedButton abLeft, @NonNull AnimatedButton abRight,
      @NonNull DialogCurtainQuicksettingErrorBinding layoutError,
      @NonNull ConstraintLayout quickContainer) {
    this.rootView = rootView;
    this.abLeft = abLeft;
    this.abRight = abRight;
    this.layoutError = layoutError;
    this.quickContainer = quickContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlindTiltQuickSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlindTiltQuickSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_blind_tilt_quick_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlindTiltQuickSettingBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup in progress, so a break reports the first absent view. For example, if
    // abRight is missing, layoutError and quick_container are not searched.
    missingId: {
      id = R.id.abLeft;
      AnimatedButton abLeft = ViewBindings.findChildViewById(rootView, id);
      if (abLeft == null) {
        break missingId;
      }

      id = R.id.abRight;
      AnimatedButton abRight = ViewBindings.findChildViewById(rootView, id);
      if (abRight == null) {
        break missingId;
      }

      id = R.id.layoutError;
      // The included section is fetched as a plain View and passed to
      // DialogCurtainQuicksettingErrorBinding.bind. The field therefore holds that nested binding,
      // not the view.
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // This nested bind runs before quick_container is checked, so it has already run when the
      // later lookup then fails.
      DialogCurtainQuicksettingErrorBinding binding_layoutError = DialogCurtainQuicksettingErrorBinding.bind(layoutError);

      // The resource name quick_container differs from the field name quickContainer, and a
      // missing view is reported under the resource name.
      id = R.id.quick_container;
      ConstraintLayout quickContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a different root type throws ClassCastException.
      return new DialogBlindTiltQuickSettingBinding((FrameLayout) rootView, abLeft, abRight,
          binding_layoutError, quickContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
