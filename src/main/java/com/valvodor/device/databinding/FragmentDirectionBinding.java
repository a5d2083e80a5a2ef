/*
 * Wraps the fragment_direction layout, a RelativeLayout root holding a WoRoundMenuView, and
 * exposes that view as roundMenuView. Both inflate overloads end in bind, which throws a
 * NullPointerException naming the ID if the menu view cannot be found.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.kvs.ui.widget.WoRoundMenuView;

public final class FragmentDirectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WoRoundMenuView roundMenuView;

  private FragmentDirectionBinding(@NonNull RelativeLayout rootView,
      @NonNull WoRoundMenuView roundMenuView) {
    this.rootView = rootView;
    this.roundMenuView = roundMenuView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the root is attached through addView only
    // when attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_direction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDirectionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.roundMenuView;
      WoRoundMenuView roundMenuView = ViewBindings.findChildViewById(rootView, id);
      if (roundMenuView == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout or the cast throws ClassCastException; the menu
      // view is searched for among its descendants, not on the root itself.
      return new FragmentDirectionBinding((RelativeLayout) rootView, roundMenuView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
