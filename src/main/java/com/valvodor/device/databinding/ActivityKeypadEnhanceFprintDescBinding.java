/*
 * Binds the activity_keypad_enhance_fprint_desc layout, whose root is a ScrollView, to a holder
 * for its single btnNext view. Both inflate overloads end in bind, so the same lookup and failure
 * rules apply whether the caller inflates here or binds a tree it already has.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityKeypadEnhanceFprintDescBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnNext;

  private ActivityKeypadEnhanceFprintDescBinding(@NonNull ScrollView rootView,
      @NonNull TextView btnNext) {
    this.rootView = rootView;
    this.btnNext = btnNext;
  }

  /**
   * Returns the ScrollView that bind received, with its concrete type kept.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeypadEnhanceFprintDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeypadEnhanceFprintDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or addView below is called on null.
    View root = inflater.inflate(R.layout.activity_keypad_enhance_fprint_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeypadEnhanceFprintDescBinding bind(@NonNull View rootView) {
    int id;
    // The block label lets one shared throw serve every lookup. A null result skips the return and
    // falls through to the exception.
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ScrollView. Binding a tree with any
      // other root throws ClassCastException.
      return new ActivityKeypadEnhanceFprintDescBinding((ScrollView) rootView, btnNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
