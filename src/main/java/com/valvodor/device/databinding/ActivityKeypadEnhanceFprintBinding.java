/*
 * Binds the activity_keypad_enhance_fprint layout to a typed holder. inflate builds the view tree
 * and passes its root to bind, which looks up the btnDelete view and stores it, together with the
 * LinearLayout root, in an object whose fields never change.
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

public final class ActivityKeypadEnhanceFprintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDelete;

  private ActivityKeypadEnhanceFprintBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDelete) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use layout methods
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeypadEnhanceFprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeypadEnhanceFprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params for the root, and attachToRoot
    // stays false. Attaching happens below, which lets a null parent work when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.activity_keypad_enhance_fprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeypadEnhanceFprintBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup returns null, break jumps to the code after this block while id still holds
    // the failed ID, so the exception names that view.
    missingId: {
      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      return new ActivityKeypadEnhanceFprintBinding((LinearLayout) rootView, btnDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
