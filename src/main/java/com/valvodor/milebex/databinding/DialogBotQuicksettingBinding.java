/*
 * Binds the dialog_bot_quicksetting layout. inflate builds the view tree and hands its root to
 * bind. bind looks up the two required children by id and wraps them, with the root cast to
 * ConstraintLayout, in a holder of final references. A missing child makes bind throw a
 * NullPointerException naming its id, so a returned instance never holds a null view.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.ui.SlideToggle;

public final class DialogBotQuicksettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnContainer;

  @NonNull
  public final SlideToggle slide;

  private DialogBotQuicksettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnContainer, @NonNull SlideToggle slide) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.slide = slide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBotQuicksettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBotQuicksettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, but the root is not
    // attached here, so the addView below is the only attach. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.dialog_bot_quicksetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBotQuicksettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_container;
      ConstraintLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      // This id comes from another module's R class, unlike btn_container above.
      id = com.tuya.ota.R.id.slide;
      SlideToggle slide = ViewBindings.findChildViewById(rootView, id);
      if (slide == null) {
        break missingId;
      }

      return new DialogBotQuicksettingBinding((ConstraintLayout) rootView, btnContainer, slide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
