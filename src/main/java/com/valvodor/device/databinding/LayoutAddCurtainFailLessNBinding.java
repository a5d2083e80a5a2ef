/*
 * Binds the single retry view of the layout_add_curtain_fail_less_n resource. inflate builds the
 * layout, optionally attaches it to a parent, and hands its root to bind. bind looks up btnRetry
 * and either returns an instance holding it or throws with that id's resource name.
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

public final class LayoutAddCurtainFailLessNBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRetry;

  private LayoutAddCurtainFailLessNBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnRetry) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddCurtainFailLessNBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddCurtainFailLessNBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params. Attaching happens
    // below, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_add_curtain_fail_less_n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddCurtainFailLessNBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      // A missing btnRetry is the only way to reach the throw below, so the message always names
      // that id.
      if (btnRetry == null) {
        break missingId;
      }

      // The root cast happens only after the lookup succeeds, so a non-ConstraintLayout root fails
      // here with ClassCastException.
      return new LayoutAddCurtainFailLessNBinding((ConstraintLayout) rootView, btnRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
